/*
 * Stand-in for the HTTP request class that the app calls u.m_2 (a request of the Volley request queue).
 * It hands on to a com.android.volley.Request that its subclasses build.
 */
package u;

import com.android.volley.Request;
import com.android.volley.RetryPolicy;

import java.util.Map;

public abstract class m_2<T> {
    protected Request<T> request;

    /** The form fields posted with the request. */
    protected Map<String, String> o() {
        return null;
    }

    /** Sets the retry policy (timeout, retries, backoff). */
    public m_2<T> J(RetryPolicy policy) {
        request.setRetryPolicy(policy);
        return this;
    }
}
