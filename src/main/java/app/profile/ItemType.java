/*
 * Two kinds of row, each carrying a fixed int code read through getType. getEntries returns a list
 * built once from values().
 */
package app.profile;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ItemType {
    REVIEW(1),
    LOADER(2);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int type;

    private ItemType(int type) {
        this.type = type;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getType() {
        return this.type;
    }
}
