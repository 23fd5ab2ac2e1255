/*
 * Stand-in for the map service's marker that the app calls q0.c_2: its options, and a removes it from its map.
 */
package q0;

import java.util.List;

public class c_2 {
    public final d_2 options;
    private final List<c_2> markers;

    public c_2(d_2 options, List<c_2> markers) {
        this.options = options;
        this.markers = markers;
    }

    public void a() {
        markers.remove(this);
    }
}
