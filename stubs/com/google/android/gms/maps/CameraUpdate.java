/*
 * Stand-in for the map service's CameraUpdate, made by CameraUpdateFactory and applied to a GoogleMap.
 */
package com.google.android.gms.maps;

public interface CameraUpdate {
    void applyTo(GoogleMap map);
}
