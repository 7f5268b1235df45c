/*
 * Lookup tables that turn an enum constant's ordinal into a small case number for switches over
 * PlaceListType, Place.PlaceType and PlacesFragment.SpotType. Each table is sized to its enum's
 * constant count and filled once in the static initializer. Slots for constants not listed keep 0.
 */
package app.place.ui;

import com.brivovik.dat.models.place.Place;

public abstract class AllSwitchMaps {
    public static final int[] $SwitchMap$places$PlaceListType;
    public static final int[] $SwitchMap$com$w3is2$dat$models$place$Place$PlaceType;
    public static final int[] $SwitchMap$places$PlacesFragment$PlaceCategory;

    static {
        int[] listTypes = new int[PlaceListType.values().length];
        // Each store has its own try block, so a constant missing at runtime raises
        // NoSuchFieldError only for that entry; its slot stays 0 and the rest of the table is
        // still filled.
        try {
            listTypes[PlaceListType.ALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            listTypes[PlaceListType.DIVES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Example: WRECKS has ordinal 2, so listTypes[2] becomes 3.
            listTypes[PlaceListType.WRECKS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            listTypes[PlaceListType.PROFESSIONALS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$places$PlaceListType = listTypes;
        int[] placeTypes = new int[Place.PlaceType.values().length];
        try {
            placeTypes[Place.PlaceType.PROFESSIONAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            placeTypes[Place.PlaceType.POI.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$w3is2$dat$models$place$Place$PlaceType = placeTypes;
        // Sized by PlacesFragment.SpotType, although the result is stored under the PlaceCategory
        // field name.
        int[] categories = new int[PlacesFragment.SpotType.values().length];
        try {
            categories[PlacesFragment.SpotType.PROFESSIONAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            categories[PlacesFragment.SpotType.DIVE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            categories[PlacesFragment.SpotType.WRECK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$places$PlacesFragment$PlaceCategory = categories;
    }
}
