/*
 * Stand-in for the map service's marker icon factory that the app calls q0.b_2.
 */
package q0;

public class b_2 {
    /** The default marker in the given hue. */
    public static a_2 a(float hue) {
        return new a_2(hue);
    }
}
