/*
 * Wraps a deferred action as a Kotlin Function0 so Kotlin code can invoke it. invoke switches on
 * kind and returns Unit.INSTANCE, as that interface requires.
 */
package callbacks;

import android.content.Context;

import app.followers.FollowersFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Retry after a refreshed token (written by social_a for its screens; ApiErrorListener calls it).
 * Kind 5: asks app.followers.FollowersFragment for its followers page again.
 */
public final class ContextCallback implements Function0 {
    public final int kind;
    public final Context context;
    public final Object target;

    public ContextCallback(int kind, Context context, Object target) {
        this.kind = kind;
        this.context = context;
        this.target = target;
    }

    @Override
    public Object invoke() {
        // Every kind, not only 5, falls through to the same branch and casts target to
        // FollowersFragment. A target of any other type throws a ClassCastException.
        switch (kind) {
            case 5:
            default:
                ((FollowersFragment) target).fetchFollowers();
                return Unit.INSTANCE;
        }
    }
}
