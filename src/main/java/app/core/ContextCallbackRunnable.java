/*
 * Runs a location request with a context. Every kind, not just 7, reaches the default branch,
 * which passes context and target to ContactClickAction.requestLocation, so target must implement
 * LocationCallback.
 */
package app.core;

import android.content.Context;

import app.session.LocationCallback;

/**
 * Main-thread steps posted with a Context; kind picks the step. 7: the logbook map
 * (adapter.UserProfileFragment) requests the device position (its onLocationChanged).
 */
public final class ContextCallbackRunnable implements Runnable {
    public final int kind;
    public final Context context;
    public final Object target;

    public ContextCallbackRunnable(int kind, Context context, Object target) {
        this.kind = kind;
        this.context = context;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                ContactClickAction.requestLocation(this.context, (LocationCallback) this.target);
                return;
        }
    }
}
