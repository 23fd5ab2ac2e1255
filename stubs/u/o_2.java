/*
 * Stand-in for the response listeners that the app calls u.o_2.b_2 (success) and u.o_2.a_2 (error),
 * which Volley's Response.Listener and Response.ErrorListener reach through v.l_2.
 */
package u;

public class o_2 {
    public interface b_2<T> {
        void a(T response);
    }

    public interface a_2 {
        void a(t_2 error);
    }
}
