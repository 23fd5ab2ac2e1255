/*
 * Stand-in for the request queue that v.m_2.b returns: hands each request on to a Volley RequestQueue.
 */
package u;

import com.android.volley.RequestQueue;

public class n_2 {
    private final RequestQueue queue;

    public n_2(RequestQueue queue) {
        this.queue = queue;
    }

    public <T> m_2<T> a(m_2<T> request) {
        queue.add(request.request);
        return request;
    }
}
