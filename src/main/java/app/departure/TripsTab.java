/*
 * Lists the two trips tabs, each carrying the ViewPager2 position it occupies, which
 * TripsTabsAdapter matches against.
 */
package app.departure;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TripsTab{
    DEPARTURES (0),
    DESTINATIONS  (1);

    private final int type;
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    TripsTab(int type) { this.type = type; }

    public final int getType() {return type;}
    public static EnumEntries getEntries() {return ENTRIES;}

}
