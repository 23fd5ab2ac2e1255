/*
 * Stand-in for the map service's GoogleMap. No map is drawn here: it keeps the state the app sets (map type,
 * my-location layer, markers, camera target and zoom).
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public int mapType = 1;
    public boolean myLocationEnabled;
    public final List<Marker> markers = new ArrayList<>();
    public LatLng target;
    public float zoom;

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    /** This stand-in moves the camera at once. */
    public void animateCamera(CameraUpdate update) {
        update.applyTo(this);
    }

    public int getMapType() {
        return mapType;
    }

    public void moveCamera(CameraUpdate update) {
        update.applyTo(this);
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }
}
