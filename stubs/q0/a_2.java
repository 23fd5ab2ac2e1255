/*
 * Stand-in for the map service's marker icon that the app calls q0.a_2: the default marker in a hue.
 */
package q0;

public class a_2 {
    public final float hue;

    a_2(float hue) {
        this.hue = hue;
    }
}
