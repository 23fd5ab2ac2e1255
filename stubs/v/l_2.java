/*
 * Stand-in for the string request that the app calls v.l_2: hands on to Volley's StringRequest, posting the
 * fields that o() returns.
 */
package v;

import com.android.volley.toolbox.StringRequest;

import java.util.Map;

import u.m_2;
import u.o_2;
import u.t_2;

public class l_2 extends m_2<String> {
    public l_2(int method, String url, final o_2.b_2<String> listener, final o_2.a_2 errorListener) {
        request = new StringRequest(method, url, listener::a, error -> errorListener.a(new t_2(error))) {
            @Override
            protected Map<String, String> getParams() {
                return o();
            }
        };
    }
}
