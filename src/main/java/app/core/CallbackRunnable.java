/*
 * Runs one of several unrelated main-thread steps, chosen by kind. Each step casts target, and for
 * kind 14 also context, to the type it needs. The two-argument constructor leaves context null, so
 * it fits only kinds that ignore context. An unknown kind is accepted at construction and throws
 * IllegalArgumentException only when run.
 */
package app.core;

import androidx.fragment.app.Fragment;

import com.brivovik.dat.main.ForegroundNotificationActionReceiver;

import kotlin.jvm.functions.Function1;

/**
 * Main-thread steps posted by several classes; kind picks the step and how target is used.
 * 8: the notification receiver opens the notifications (after unwinding one activity).
 * 13: a session callback receives true.
 * 5: the logbook map panel re-clusters its markers. 14: the product list requests the location.
 * 17, 29: an edit screen whose confirmation dialog closed goes back.
 */
public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Object context;
    public final Object target;

    public CallbackRunnable(int kind, Object target) {
        this(kind, null, target);
    }

    public CallbackRunnable(int kind, Object context, Object target) {
        this.kind = kind;
        this.context = context;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 8:
                ((ForegroundNotificationActionReceiver) this.target).openNotifications();
                return;
            case 13:
                ((Function1) this.target).invoke(Boolean.TRUE);
                return;
            case 17:
            case 29: {
                Fragment fragment = (Fragment) this.target;
                // requireActivity throws for a detached fragment, so the check comes first and a
                // detached fragment skips going back entirely.
                if (fragment.getActivity() != null) {
                    fragment.requireActivity().onBackPressed();
                }
                return;
            }
            case 5: {
                // The logbook map panel was shown for the first time: its markers are clustered
                // again now that the map has its size.
                app.adapter.UserProfileFragment fragment = (app.adapter.UserProfileFragment) this.target;
                // With no map controller, nothing happens and no clustering is requested.
                if (fragment.getMapController() != null) {
                    fragment.getMapController().requestClustering();
                }
                return;
            }
            case 14:
                // The product list asks for the device position; its first fix (or null) loads the list.
                ContactClickAction.requestLocation((android.content.Context) this.context, (app.session.LocationCallback) this.target);
                return;
            default:
                throw new IllegalArgumentException("CallbackRunnable kind " + this.kind);
        }
    }
}
