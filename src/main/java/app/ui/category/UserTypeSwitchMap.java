/*
 * Maps each AnyUser.UserType ordinal to a case number: PARTICULAR to 1, PROFESSIONAL to 2 and any
 * other type to 0. Each NoSuchFieldError catch keeps initialization going if that constant is
 * absent at run time.
 */
package app.ui.category;

import com.brivovik.dat.models.user.AnyUser;

public abstract class UserTypeSwitchMap {

    public static final int[] $SwitchMap$com$w3is2$dat$models$user$AnyUser$UserType;

    static {
        int[] is = new int[AnyUser.UserType.values().length];
        try {
            is[AnyUser.UserType.PARTICULAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[AnyUser.UserType.PROFESSIONAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$w3is2$dat$models$user$AnyUser$UserType = is;
    }
}
