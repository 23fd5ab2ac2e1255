/*
 * Stand-in for the location service's LocationRequest: keeps the interval (d), fastest interval (c) and
 * priority (e) that the app sets.
 */
package com.google.android.gms.location;

public class LocationRequest {
    public long interval;
    public long fastestInterval;
    public int priority;

    public LocationRequest d(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest c(long millis) {
        fastestInterval = millis;
        return this;
    }

    public LocationRequest e(int priority) {
        this.priority = priority;
        return this;
    }
}
