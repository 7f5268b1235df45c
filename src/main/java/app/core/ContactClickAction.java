/*
 * Asks for the device position on behalf of a screen. run passes context and target to
 * requestLocation, which attaches the callback to the shared SessionStore. It answers null at once
 * only when no fix is stored and neither location permission is granted.
 */
package app.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import app.session.LocationCallback;
import app.session.SessionStore;

/**
 * Location requests posted by the screens; kind picks the screen. 16: the product detail
 * (review.ProductDetailFragment) asks the app's location source for the device position, which
 * arrives in its onLocationChanged (at once with the last known fix, then on every update).
 */
public final class ContactClickAction implements Runnable {
    public final int kind;
    public final Context context;
    public final Object target;

    public ContactClickAction(int kind, Context context, Object target) {
        this.kind = kind;
        this.context = context;
        this.target = target;
    }

    @Override
    public final void run() {
        // 16 (and any screen posted here): the target is the screen that receives the position.
        requestLocation(this.context, (LocationCallback) this.target);
    }

    /**
     * Attaches the screen to the location source (app.session.SessionStore); without the location
     * permission and with no known position the screen is told at once, with no location. Also
     * used by the product list (app.core.CallbackRunnable kind 14).
     */
    public static void requestLocation(Context context, LocationCallback callback) {
        SessionStore store = SessionStore.instanceLazy.get(context);
        // Attaching happens before the check, so the callback stays registered even when it is
        // also told null right away.
        store.attach(context, callback, false);
        // Either fine or coarse permission counts, so a coarse-only grant is treated as permitted.
        boolean permitted = context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        // A stored fix without permission, or permission without a fix, sends nothing from here.
        // Only when both are missing is null delivered at once.
        if (store.lastLocation == null && !permitted) {
            callback.onLocationChanged(null);
        }
    }
}
