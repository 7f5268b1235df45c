/*
 * Lookup table indexed by AnyUser.UserType ordinal: PARTICULAR maps to 1, PROFESSIONAL to 2 and
 * any other type to 0. A constant missing at runtime raises NoSuchFieldError, which is caught and
 * leaves that slot at 0.
 */
package app.place.ui;

import com.brivovik.dat.models.user.AnyUser;

public abstract class UserTypeSwitchMap
{
    public static final int[] $SwitchMap$com$w3is2$dat$models$user$AnyUser$UserType;

    static {
        int[] map = new int[AnyUser.UserType.values().length];
        try {
            map[AnyUser.UserType.PARTICULAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[AnyUser.UserType.PROFESSIONAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$w3is2$dat$models$user$AnyUser$UserType = map;
    }
}
