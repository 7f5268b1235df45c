/*
 * Four place-list kinds, each with a fixed int code from 0 to 3 that PlacesListFragment stores in
 * its bundles and matches back by scanning getEntries.
 */
package app.place.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PlaceListType {
    ALL(0),
    DIVES(1),
    WRECKS(2),
    PROFESSIONALS(3);

    private static final EnumEntries<PlaceListType> ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int type;

    PlaceListType(int type) {
        this.type = type;
    }

    public static EnumEntries<PlaceListType> getEntries() {
        return ENTRIES;
    }

    public final int getType() {
        return this.type;
    }
}
