/*
 * Holds lookup arrays indexed by enum ordinal, which SortComparator uses to branch on a place's
 * type. Each array is sized to its enum and filled once when the class loads.
 */
package app.database;

import com.brivovik.dat.models.place.Place;
import com.brivovik.dat.models.user.AnyUser;

// Ordinal-to-case tables for the enum switches in SortComparator.
public abstract class PlaceUserSwitchMaps {
    public static final int[] $SwitchMap$com$w3is2$dat$models$user$AnyUser$UserType;
    public static final int[] $SwitchMap$com$w3is2$dat$models$place$Place$PlaceType;

    static {
        // Listed constants map to 1 and 2; every other constant keeps 0. A constant missing at run
        // time raises NoSuchFieldError, which is swallowed so the rest of the table still fills.
        int[] userTypes = new int[AnyUser.UserType.values().length];
        try {
            userTypes[AnyUser.UserType.PARTICULAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            userTypes[AnyUser.UserType.PROFESSIONAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$w3is2$dat$models$user$AnyUser$UserType = userTypes;
        int[] placeTypes = new int[Place.PlaceType.values().length];
        try {
            placeTypes[Place.PlaceType.POI.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            placeTypes[Place.PlaceType.PROFESSIONAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$w3is2$dat$models$place$Place$PlaceType = placeTypes;
    }
}
