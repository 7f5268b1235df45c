/*
 * Builds a lookup table from each user-type ordinal to a switch label: 1 for PARTICULAR, 2 for
 * PROFESSIONAL and 0 for any other constant, which the user-type switches send to a throwing
 * default branch.
 */
package app.session;

import com.brivovik.dat.models.user.AnyUser;

public abstract class UserTypeMapping {
    public static final int[] $SwitchMap$com$w3is2$dat$models$user$AnyUser$UserType;

    static {
        int[] iArr;
        iArr = new int[AnyUser.UserType.values().length];
        // Each assignment is guarded, so a constant missing at run time leaves its slot at 0.
        try {
            iArr[AnyUser.UserType.PARTICULAR.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[AnyUser.UserType.PROFESSIONAL.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$com$w3is2$dat$models$user$AnyUser$UserType = iArr;
    }
}
