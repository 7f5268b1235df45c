/*
 * Process-wide location source. attach registers a callback and replays the cached fix, refresh
 * registers one fused-location request on the main looper, and each result updates lastLocation
 * before reaching every callback. No method here stops the updates; refresh replaces them only
 * when asked to restart.
 */
package app.session;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import app.database.SynchronizedLazy;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * The app's one source of the device location: screens attach a LocationCallback and get the last
 * known location at once and every new one while location updates run (they start on the first
 * attach, once the location permission is granted).
 */
public final class SessionStore {
    /** Single store per process, made from the first Context passed to get. */
    public static final SynchronizedLazy<SessionStore> instanceLazy = new SynchronizedLazy<>(Factory.factory);

    public final Context context;
    /**
     * This is null until the first location result arrives, then holds the newest fix.
     */
    public Location lastLocation;
    public final ArrayList<LocationCallback> callbacks = new ArrayList<>();
    /**
     * This is the one registered update callback; null means updates have not started, for example
     * because permission was missing.
     */
    private com.google.android.gms.location.LocationCallback updates;

    public SessionStore(Context context) {
        // The application context is kept when there is one, so the process-wide store does not
        // hold on to an Activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Adds the callback (once), gives it the last known location, and starts updates (again when restart). */
    public final void attach(Context context, LocationCallback callback, boolean restart) {
        // A callback attached twice is still called only once per location.
        if (!this.callbacks.contains(callback)) {
            this.callbacks.add(callback);
        }
        if (this.lastLocation != null) {
            callback.onLocationChanged(this.lastLocation);
        }
        // refresh runs even for a callback already attached, so each attach is also a chance to
        // start updates after permission was granted.
        refresh(restart);
    }

    /** Starts the location updates if they don't run (or restarts them); needs the location permission. */
    public final void refresh(boolean restart) {
        // Either fine or coarse permission is enough. With neither, this returns without
        // registering and updates stays null, so a later attach tries again.
        if (this.context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && this.context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(this.context);
        if (this.updates != null) {
            if (!restart) {
                return;
            }
            // The old registration is removed before the new one is made, so a restart never
            // leaves two active.
            client.removeLocationUpdates(this.updates);
        }
        this.updates = new com.google.android.gms.location.LocationCallback() {
            @Override
            public void onLocationResult(LocationResult result) {
                Location location = result.getLastLocation();
                lastLocation = location;
                // The loop iterates a copy, so a callback that attaches another during delivery
                // does not cause a ConcurrentModificationException.
                for (LocationCallback callback : new ArrayList<>(callbacks)) {
                    callback.onLocationChanged(location);
                }
            }
        };
        // Asks for a fix about every 10 s, accepts one as often as every 5 s, at balanced power
        // accuracy.
        LocationRequest request = LocationRequest.create().setInterval(10000L).setFastestInterval(5000L).setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        client.requestLocationUpdates(request, this.updates, Looper.getMainLooper());
    }

    /** Function reference to the constructor, for instanceLazy. */
    public static final class Factory extends FunctionReferenceImpl implements Function1 {
        public static final Factory factory = new Factory();

        private Factory() {
            // These are the arity 1, the owner class, and the constructor's name and JVM
            // signature.
            super(1, SessionStore.class, "<init>", "<init>(Landroid/content/Context;)V", 0);
        }

        @Override
        public Object invoke(Object context) {
            return new SessionStore((Context) context);
        }
    }
}
