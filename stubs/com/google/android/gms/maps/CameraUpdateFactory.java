/*
 * Stand-in for the map service's CameraUpdateFactory.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public class CameraUpdateFactory {
    public static CameraUpdate newLatLng(LatLng target) {
        return map -> map.target = target;
    }

    public static CameraUpdate zoomIn() {
        return map -> map.zoom++;
    }

    public static CameraUpdate zoomOut() {
        return map -> map.zoom--;
    }

    public static CameraUpdate zoomTo(float zoom) {
        return map -> map.zoom = zoom;
    }
}
