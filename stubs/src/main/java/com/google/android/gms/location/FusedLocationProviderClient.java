// Stand-in for Play services location's FusedLocationProviderClient (play-services-location needs
// Play services and can't run here). The device position is taken from a setting: the system
// property "dat.location" as "latitude,longitude" (default 40.4168,-3.7038); "none" means no fix,
// and then no update is delivered. An update is delivered once, on the given looper, after
// requestLocationUpdates, unless removeLocationUpdates came first.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class FusedLocationProviderClient {
    public static final String LOCATION_PROPERTY = "dat.location";
    public static final String DEFAULT_LOCATION = "40.4168,-3.7038";

    private static final Set<LocationCallback> ACTIVE =
            Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    FusedLocationProviderClient(Context context) {
    }

    /** The position the setting gives, or null when it says "none" or can't be read. */
    public static Location currentLocation() {
        String value = System.getProperty(LOCATION_PROPERTY, DEFAULT_LOCATION).trim();
        String[] parts = value.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            Location location = new Location("fused");
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
            location.setAccuracy(10f);
            location.setTime(System.currentTimeMillis());
            return location;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Returns nothing and ignores the request; the library returns a Task and keeps delivering
     * updates at the requested interval.
     */
    public void requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        ACTIVE.add(callback);
        // A null looper means the main thread here; the library then calls back on the calling
        // thread's looper.
        Looper target = looper != null ? looper : Looper.getMainLooper();
        new Handler(target).post(() -> {
            Location location = currentLocation();
            if (location != null && ACTIVE.contains(callback)) {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }
        });
    }

    public void removeLocationUpdates(LocationCallback callback) {
        ACTIVE.remove(callback);
    }
}
