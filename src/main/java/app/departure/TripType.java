/*
 * Lists two trip item kinds, each carrying a fixed integer code (DEPARTURE 1, LOADER 2) read
 * through getType.
 */
package app.departure;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TripType {
    DEPARTURE(1),
    LOADER(2);

    /**
     * The entries are built once from values(), so getEntries returns the same list on every call.
     */
    private static final EnumEntries<TripType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int type;

    TripType(int type) {
        this.type = type;
    }

    public static EnumEntries<TripType> getEntries() {
        return $ENTRIES;
    }

    public final int getType() {
        return this.type;
    }
}
