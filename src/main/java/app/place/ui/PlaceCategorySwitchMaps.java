/*
 * Builds the same two ordinal-to-case tables as the first two in AllSwitchMaps: PlaceListType from
 * ALL as 1 to PROFESSIONALS as 4, and Place.PlaceType with PROFESSIONAL as 1 and POI as 2. Both
 * are filled once when the class is first used.
 */
package app.place.ui;

import com.brivovik.dat.models.place.Place;

public abstract class PlaceCategorySwitchMaps {
    public static final int[] $SwitchMap$places$PlaceListType;
    public static final int[] $SwitchMap$com$w3is2$dat$models$place$Place$PlaceType;

    static {
        int[] listTypes = new int[PlaceListType.values().length];
        try {
            listTypes[PlaceListType.ALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            listTypes[PlaceListType.DIVES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            listTypes[PlaceListType.WRECKS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            listTypes[PlaceListType.PROFESSIONALS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$places$PlaceListType = listTypes;
        // Any Place.PlaceType constant other than PROFESSIONAL and POI keeps 0 here, which matches
        // neither case 1 nor case 2.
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
    }
}
