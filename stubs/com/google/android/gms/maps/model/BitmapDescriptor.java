/*
 * Stand-in for the map service's BitmapDescriptor, a marker icon: the default marker in a hue.
 */
package com.google.android.gms.maps.model;

public class BitmapDescriptor {
    public final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }
}
