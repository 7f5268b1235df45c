/*
 * Lookup table used by switch statements on NavigationMenu.Destination. Each listed destination's
 * ordinal maps to a case number from 1 to 5, and unlisted ordinals stay 0.
 */
package app.home;

import com.brivovik.dat.common.NavigationMenu;

/**
 * Maps {@link NavigationMenu.Destination} ordinals to switch case indexes.
 */
public abstract class NavigationMenuSwitchMap {
    public static final int[] $SwitchMap$com$w3is2$dat$common$NavigationMenu$Destination;

    static {
        // The array is sized by the current enum, so every ordinal has a slot.
        int[] ordinals = new int[NavigationMenu.Destination.values().length];
        try {
            // NoSuchFieldError is caught so that a constant missing at runtime leaves its slot 0
            // instead of failing class initialisation.
            ordinals[NavigationMenu.Destination.CUSTOM_USER_FRAGMENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NavigationMenu.Destination.PLACES_FRAGMENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NavigationMenu.Destination.TRIPS_FRAGMENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NavigationMenu.Destination.INSURANCES_FRAGMENT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NavigationMenu.Destination.MORE_FRAGMENT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$w3is2$dat$common$NavigationMenu$Destination = ordinals;
    }
}
