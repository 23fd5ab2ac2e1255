/*
 * Stand-in for the request error that the app calls u.t_2: wraps the com.android.volley.VolleyError that Volley gives.
 */
package u;

import com.android.volley.VolleyError;

public class t_2 extends VolleyError {
    public t_2(VolleyError cause) {
        super(cause);
    }
}
