/*
 * Kinds of rows the feed can show, each carrying an int code equal to its declaration order, from
 * LOADER 0 to NO_MORE_FRIENDS_POSTS 3.
 */
package app.feed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum WallItemType {
    LOADER(0),
    POST(1),
    LOGBOOK_POST(2),
    NO_MORE_FRIENDS_POSTS(3);

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int type;

    WallItemType(int i) {
        this.type = i;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    public final int getType() {
        return this.type;
    }
}
