package app.actions;

import android.view.View;

import z0.b0_2;

/**
 * Holder with no binding and no click handling.
 */
public final class EmptyNotificationHolder extends b0_2 {

    public EmptyNotificationHolder(View view) {
        super(view);
    }
}
