/*
 * Sections of a user's logbook, each paired with a fixed index: dives 0, companions 1, countries
 * 2.
 */
package app.adapter;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LogbookSection {
    DIVES(0),
    COMPANIONS(1),
    COUNTRIES(2);

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final int type;

    LogbookSection(int type) {
        this.type = type;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final int getType() {
        return this.type;
    }
}
