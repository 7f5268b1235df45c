/*
 * Single ordinal-to-case table for PlaceListType, mapping ALL, DIVES, WRECKS and PROFESSIONALS to
 * 1 through 4, filled once in the static initializer.
 */
package app.place.ui;

public abstract class PlaceTypeSwitchMaps {
    public static final int[] $SwitchMap$places$PlaceListType;

    static {
        int[] listTypes = new int[PlaceListType.values().length];
        // A NoSuchFieldError for one constant is swallowed, leaving its slot 0 without stopping
        // the other stores.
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
    }
}
