/*
 * Lists the three row kinds of the place detail list, each carrying a fixed integer code from 1 to
 * 3.
 */
package app.place.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ItemType {
    DETAIL(1),
    COMMENT(2),
    LOADER(3);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int type;

    ItemType(int type) {
        this.type = type;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getType() {
        return type;
    }
}
