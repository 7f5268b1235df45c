/*
 * Builds a table indexed by UserType ordinal that maps PARTICULAR to 1 and PROFESSIONAL to 2 and
 * leaves other types at 0; a NoSuchFieldError for either constant is swallowed, so the table is
 * still built.
 */
package app.feed;

import com.brivovik.dat.models.user.AnyUser;

public abstract class UserTypeMapping {
    public static final int[] $SwitchMap$com$w3is2$dat$models$user$AnyUser$UserType;

    static {
        int[] mapping = new int[AnyUser.UserType.values().length];
        try {
            mapping[AnyUser.UserType.PARTICULAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // constant not present at runtime
        }
        try {
            mapping[AnyUser.UserType.PROFESSIONAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            // constant not present at runtime
        }
        $SwitchMap$com$w3is2$dat$models$user$AnyUser$UserType = mapping;
    }
}
