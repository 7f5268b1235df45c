/*
 * Two row kinds, CITY and LOADER, each carrying an integer type code (1 and 2) that getType
 * returns; getEntries returns the cached entry list.
 */
package app.clicks;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ListKind {

    CITY(1),

    LOADER(2);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int type;

    ListKind(int i) {

        this.type = i;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getType() {
        return type;
    }
}
