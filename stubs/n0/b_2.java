/*
 * Stand-in for the location service's fused location provider, a device service: hands requests for updates (a)
 * and their removal (b) on to the platform LocationManager's GPS provider.
 */
package n0;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;

import java.util.HashMap;
import java.util.Map;

import z.f_2;

public class b_2 {
    private final Map<d_2, LocationListener> listeners = new HashMap<>();

    private static LocationManager manager(f_2 client) {
        return (LocationManager) client.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void a(f_2 client, LocationRequest request, d_2 listener) {
        LocationListener platformListener = listener::h;
        listeners.put(listener, platformListener);
        manager(client).requestLocationUpdates(LocationManager.GPS_PROVIDER, request.interval, 0f,
                platformListener, Looper.getMainLooper());
    }

    public void b(f_2 client, d_2 listener) {
        LocationListener platformListener = listeners.remove(listener);
        if (platformListener != null) {
            manager(client).removeUpdates(platformListener);
        }
    }
}
