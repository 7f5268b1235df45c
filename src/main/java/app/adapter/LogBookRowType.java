/*
 * Row kinds for the logbook list, each carrying a fixed integer view type: 1 for a logbook row, 2
 * for a loader row.
 */
package app.adapter;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LogBookRowType {
    LOGBOOK(1),
    LOADER(2);

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final int type;

    LogBookRowType(int type) {
        this.type = type;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final int getType() {
        return this.type;
    }
}
