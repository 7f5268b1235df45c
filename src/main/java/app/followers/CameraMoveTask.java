/*
 * Runs one of several small jobs chosen by kind, with source and target typed as Object and cast
 * according to kind. Kinds 3 and 5 are handled directly. Every other kind falls through to the
 * location request, which casts source to Context and target to LocationCallback. A caller's pair
 * must therefore match its kind, or the cast throws.
 */
package app.followers;

import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import app.session.LocationCallback;
import kotlin.jvm.functions.Function1;

/**
 * Main-thread tasks posted by the screens that need a position or a map move. Kinds 0, 1, 2 and 6
 * ask the device for one location fix (user search, people to follow, professional form, wall)
 * and hand it to the LocationCallback in target; kind 3 moves the map in source to the LatLng in
 * target; kind 5 hands the saved share images in target to the callback in source.
 */
public final class CameraMoveTask implements Runnable {
    public final int kind;
    public final Object source;
    public final Object target;

    public CameraMoveTask(int kind, Object source, Object target) {
        this.kind = kind;
        this.source = source;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                ((GoogleMap) source).moveCamera(CameraUpdateFactory.newLatLngZoom((LatLng) target, 15f));
                return;
            case 5:
                ((Function1) source).invoke(target);
                return;
            // Any kind other than 3 and 5 is treated as a location request, not only the kinds
            // named in the class comment.
            default:
                requestLocation((Context) source, (LocationCallback) target);
        }
    }

    /** One fix, then the updates stop; the callback gets null when no position is available. */
    private static void requestLocation(Context context, LocationCallback callback) {
        FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(context);
        // Balanced power accuracy with a single update limits the request to one fix.
        LocationRequest request = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                .setNumUpdates(1);
        client.requestLocationUpdates(request, new com.google.android.gms.location.LocationCallback() {
            @Override
            public void onLocationResult(LocationResult result) {
                // The callback removes itself on its first result, so later results do not reach
                // it.
                client.removeLocationUpdates(this);
                Location location = result != null ? result.getLastLocation() : null;
                callback.onLocationChanged(location);
            }
        }, Looper.getMainLooper());
    }
}
