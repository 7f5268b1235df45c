/*
 * Lists four row kinds, each with an int code returned by getType. The entries list is built once
 * from values().
 */
package app.feed;
import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ViewType {
    /**
     * The codes run 0 to 3 in declaration order, so each code equals its ordinal.
     */
    LOADER(0),
    COMMENT(1),
    POST_HEADER(2),
    LOGBOOK_HEADER(3);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int type;

    ViewType(int type) {
        this.type = type;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getType() {
        return this.type;
    }
}
