package app.departure;

import app.enums.EnumEntryList;
import app.helpers.EnumEntriesFactory;

/**
 * Pager tabs; each type equals the pager position that TripsTabsAdapter maps to it.
 */
public enum TripsTab{
    DEPARTURES (0),
    DESTINATIONS  (1);

    private final int type;
    private static final EnumEntryList ENTRIES = EnumEntriesFactory.entriesOf(values());

    TripsTab(int type) { this.type = type; }

    public final int getType() {return type;}
    public static EnumEntryList getEntries() {return ENTRIES;}

}
