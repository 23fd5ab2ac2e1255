/*
 * Stand-in for the location service's entry points that the app calls n0.e_2: the API to add to a client (c) and
 * the fused location provider (d).
 */
package n0;

public class e_2 {
    public static final z.a_2 c = new z.a_2();
    public static final b_2 d = new b_2();
}
