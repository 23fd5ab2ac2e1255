/*
 * Stand-in for the location service's location listener that the app calls n0.d_2.
 */
package n0;

import android.location.Location;

public interface d_2 {
    void h(Location location);
}
