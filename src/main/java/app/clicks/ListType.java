/*
 * Two list row kinds, PROVINCE and LOADER, carry the int type codes 1 and 2, and getEntries
 * returns a cached read-only list of the constants.
 */
package app.clicks;
import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ListType {
    PROVINCE(1),
    LOADER(2);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int type;

    ListType(int i) {
        this.type = i;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getType() {
        return this.type;
    }
}
