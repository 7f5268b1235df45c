/*
 * Zero-argument callback that calls loadUsers on the fragment and returns Unit. The fragment's own
 * state decides which page is requested again, whatever context or kind was stored.
 */
package app.followers;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Retry of UserSelectFragment's user search after the session token was renewed: the current page
 * is requested again (kind 0 particulars, 1 all users).
 */
public final class ErrorHandler implements Function0 {
    public final Context context;
    public final UserSelectFragment fragment;
    public final int kind;

    public ErrorHandler(Context context, UserSelectFragment fragment, int kind) {
        this.context = context;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        fragment.loadUsers();
        return Unit.INSTANCE;
    }
}
