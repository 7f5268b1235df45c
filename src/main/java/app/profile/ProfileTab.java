/*
 * Four profile pages, each carrying the pager position it occupies, from 0 to 3, which
 * ProfilePagerAdapter matches against requested positions. getEntries returns a list built once
 * from values().
 */
package app.profile;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ProfileTab {
    SELLING(0),
    FAVORITES(1),
    RATINGS(2),
    HISTORY(3);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int type;

    private ProfileTab(int type) {
        this.type = type;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getType() {
        return this.type;
    }
}
