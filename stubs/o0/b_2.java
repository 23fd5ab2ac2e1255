/*
 * Stand-in for the map service's camera update factory that the app calls o0.b_2: move to a point (a),
 * zoom in (b), zoom out (c), zoom to a level (d).
 */
package o0;

import com.google.android.gms.maps.model.LatLng;

public class b_2 {
    public static a_2 a(LatLng target) {
        return map -> map.target = target;
    }

    public static a_2 b() {
        return map -> map.zoom++;
    }

    public static a_2 c() {
        return map -> map.zoom--;
    }

    public static a_2 d(float zoom) {
        return map -> map.zoom = zoom;
    }
}
