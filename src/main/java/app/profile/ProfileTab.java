package app.profile;

import F1.o_2;

import x6.a_2;

/**
 * Pager tabs; type is the page position in the own-profile pager.
 */
public enum ProfileTab {
    SELLING(0),
    FAVORITES(1),
    RATINGS(2),
    HISTORY(3);

    private static final a_2 $ENTRIES = o_2.d(values());
    private final int type;

    private ProfileTab(int type) {
        this.type = type;
    }

    public static a_2 getEntries() {
        return $ENTRIES;
    }

    public final int getType() {
        return this.type;
    }
}
