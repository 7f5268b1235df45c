/*
 * Enum of two adapter kinds, each holding a fixed integer code (1 and 2) returned by getType;
 * getEntries returns the entry list built once from values().
 */
package app.adapter;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum AdapterType {
    LOGBOOK_COMPANION(1),
    LOADER(2);
    private static final EnumEntries<AdapterType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int type;

    AdapterType(int i) {
        this.type = i;
    }

    public static EnumEntries<AdapterType> getEntries() {
        return $ENTRIES;
    }

    public final int getType() {
        return this.type;
    }
}
