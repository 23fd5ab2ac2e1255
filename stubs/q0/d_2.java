/*
 * Stand-in for the map service's marker options that the app calls q0.d_2: position (p), title (q), icon (l).
 */
package q0;

import com.google.android.gms.maps.model.LatLng;

public class d_2 {
    public LatLng position;
    public String title;
    public a_2 icon;

    public d_2 p(LatLng position) {
        this.position = position;
        return this;
    }

    public d_2 q(String title) {
        this.title = title;
        return this;
    }

    public d_2 l(a_2 icon) {
        this.icon = icon;
        return this;
    }
}
