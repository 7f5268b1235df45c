/*
 * Handles a failed followers request by stopping further page loads and ending the refresh on the
 * FollowersFragment held as target.
 */
package listeners;

import app.followers.FollowersFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Request error callback (written by social_a for its screens). Kind 24: GET_FOLLOWERS of
 * app.followers.FollowersFragment failed: the list asks for no further pages and the refresh ends.
 */
public final class FailureCallback implements Function1 {
    public final int kind;
    public final Object target;

    public FailureCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object error) {
        switch (kind) {
            case 24:
            // Every kind takes this branch, so target must be a FollowersFragment or the cast
            // throws.
            default: {
                FollowersFragment fragment = (FollowersFragment) target;
                // With no adapter there is nothing to stop, but the refresh still ends.
                if (fragment.adapter != null) {
                    fragment.adapter.hasMore = false;
                }
                fragment.finishRefresh();
                return Unit.INSTANCE;
            }
        }
    }
}
