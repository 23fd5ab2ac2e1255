/*
 * Stand-in for the map service's map that the app calls o0.c_2. No map is drawn here: it keeps the state the app
 * sets (map type, my-location layer, markers, camera target and zoom).
 */
package o0;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    public int mapType = 1;
    public boolean myLocationEnabled;
    public final List<q0.c_2> markers = new ArrayList<>();
    public com.google.android.gms.maps.model.LatLng target;
    public float zoom;

    /** Adds a marker. */
    public q0.c_2 a(q0.d_2 options) {
        q0.c_2 marker = new q0.c_2(options, markers);
        markers.add(marker);
        return marker;
    }

    /** Animates the camera; this stand-in moves it at once. */
    public void b(a_2 update) {
        update.a(this);
    }

    public int c() {
        return mapType;
    }

    /** Moves the camera. */
    public void d(a_2 update) {
        update.a(this);
    }

    public void e(int type) {
        mapType = type;
    }

    /** Turns the my-location layer on or off. */
    public void f(boolean enabled) {
        myLocationEnabled = enabled;
    }
}
