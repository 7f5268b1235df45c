/*
 * Runs a screen's load again when invoked. Every kind, known or not, goes to
 * FollowingFragment.loadFollowing.
 */
package app.callbacks;

import android.content.Context;

import app.followers.FollowingFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Retry after a refreshed token (written by social_a for its screens; ApiErrorListener calls it).
 * Kind 6: asks app.followers.FollowingFragment for its page of followed users again.
 */
public final class LoadCallback implements Function0 {
    public final int kind;
    public final Context context;
    /**
     * Must be a FollowingFragment, because invoke casts it to one.
     */
    public final Object target;

    public LoadCallback(int kind, Context context, Object target) {
        this.kind = kind;
        this.context = context;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 6:
            default:
                ((FollowingFragment) target).loadFollowing();
                // Returns Unit.INSTANCE, Kotlin's no-value result, after starting the reload.
                return Unit.INSTANCE;
        }
    }
}
