/*
 * Maps each AnyUser.UserType ordinal to a small case number, PARTICULAR to 1 and PROFESSIONAL to
 * 2, for switches such as the one in StartupTask.
 */
package app.actions;

import com.brivovik.dat.models.user.AnyUser;

public abstract class UserTypeMapping {
    public static final int[] $SwitchMap$com$w3is2$dat$models$user$AnyUser$UserType;

    static {
        int[] mapping = new int[AnyUser.UserType.values().length];
        // If a constant is missing at runtime, NoSuchFieldError is swallowed and its slot stays 0.
        try {
            mapping[AnyUser.UserType.PARTICULAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[AnyUser.UserType.PROFESSIONAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$w3is2$dat$models$user$AnyUser$UserType = mapping;
    }
}
