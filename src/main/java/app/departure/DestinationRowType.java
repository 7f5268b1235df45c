/*
 * Defines the two row kinds of the destinations list, each with an integer code (1 and 2) returned
 * by getType; ENTRIES lists them in declaration order.
 */
package app.departure;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DestinationRowType{
    DESTINATION(1),
    LOADER(2);

    private final int type;
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    DestinationRowType(int type) {
        this.type = type;
    }

    public final int getType() {
        return this.type;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

}
