/*
 * Builds a table indexed by FollowingStatus ordinal that maps ACCEPTED to 1 and PENDING to 2 and
 * leaves every other status at 0, for a switch over those ints.
 */
package app.feed;

import com.brivovik.dat.models.user.AnyUser;

public abstract class FollowingStatusMapping {
    public static final int[] $SwitchMap$com$w3is2$dat$models$user$AnyUser$FollowingStatus;

    static {
        // A NoSuchFieldError for either constant is swallowed, so the table is still built.
        int[] mapping = new int[AnyUser.FollowingStatus.values().length];
        try {
            mapping[AnyUser.FollowingStatus.ACCEPTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // constant not present at runtime
        }
        try {
            mapping[AnyUser.FollowingStatus.PENDING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            // constant not present at runtime
        }
        $SwitchMap$com$w3is2$dat$models$user$AnyUser$FollowingStatus = mapping;
    }
}
