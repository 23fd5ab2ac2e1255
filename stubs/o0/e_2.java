/*
 * Stand-in for the map service's map-ready callback that the app calls o0.e_2.
 */
package o0;

public interface e_2 {
    void d(c_2 map);
}
