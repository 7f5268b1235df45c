/*
 * Lookup table for switches on AnyUser.UserType: PARTICULAR maps to 1, PROFESSIONAL to 2, and any
 * other ordinal stays 0. A constant missing at runtime is skipped.
 */
package app.home;

import com.brivovik.dat.models.user.AnyUser;

/**
 * Maps {@link AnyUser.UserType} ordinals to switch case indexes.
 */
public abstract class PartnerTypeSwitchMap {
    public static final int[] $SwitchMap$com$w3is2$dat$models$user$AnyUser$UserType;

    static {
        int[] ordinals = new int[AnyUser.UserType.values().length];
        try {
            ordinals[AnyUser.UserType.PARTICULAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AnyUser.UserType.PROFESSIONAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$w3is2$dat$models$user$AnyUser$UserType = ordinals;
    }
}
