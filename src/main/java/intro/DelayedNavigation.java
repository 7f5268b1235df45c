/*
 * Decides where the app goes after the splash. A signed-in user is handed to the session's
 * routing, anyone else gets the intro screen, and the starting activity is finished either way.
 */
package intro;

import android.app.Activity;
import android.content.Intent;

import app.session.UserSession;

import com.brivovik.dat.splash.PresentationActivity;

/**
 * The step the splash screen posts to run 2 s after it starts (kind 0): a signed-in user is routed
 * by the session (main screen or account activation), anyone else sees the intro pager; the splash
 * screen then finishes.
 */
public final class DelayedNavigation implements Runnable {

    public final Activity activity;
    public final int kind;

    public DelayedNavigation(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        Activity activity = this.activity;
        if (UserSession.INSTANCE.getUser() != null) {
            UserSession.INSTANCE.routeUser(activity);
        } else {
            activity.startActivity(new Intent(activity, PresentationActivity.class));
        }
        // Finishing in both branches keeps the splash off the back stack, so Back from the next
        // screen does not return to it.
        activity.finish();
    }
}
