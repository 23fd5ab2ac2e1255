/*
 * Stand-in for the map service's camera update, made by o0.b_2 and applied to a map by o0.c_2.
 */
package o0;

public interface a_2 {
    void a(c_2 map);
}
