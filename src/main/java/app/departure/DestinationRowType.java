package app.departure;

import app.enums.EnumEntryList;
import app.helpers.EnumEntriesFactory;

/**
 * Row kinds for the destinations list; DESTINATION is type 1 and LOADER is type 2.
 */
public enum DestinationRowType{
    DESTINATION(1),
    LOADER(2);

    private final int type;
    private static final EnumEntryList ENTRIES = EnumEntriesFactory.entriesOf(values());

    DestinationRowType(int type) {
        this.type = type;
    }

    public final int getType() {
        return this.type;
    }

    public static EnumEntryList getEntries() {
        return ENTRIES;
    }

}
