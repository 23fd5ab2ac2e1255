/*
 * Stand-in for the retry policy that the app calls u.e_2: hands on to Volley's DefaultRetryPolicy.
 */
package u;

import com.android.volley.DefaultRetryPolicy;

public class e_2 extends DefaultRetryPolicy {
    public e_2(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        super(initialTimeoutMs, maxNumRetries, backoffMultiplier);
    }
}
