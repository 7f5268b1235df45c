// Stand-in for Play services location's LocationCallback (play-services-location can't run here).
package com.google.android.gms.location;

/**
 * Lacks the library's onLocationAvailability.
 */
public abstract class LocationCallback {
    public void onLocationResult(LocationResult locationResult) {
    }
}
