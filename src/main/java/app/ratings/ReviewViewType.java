/*
 * Tells review rows apart from the trailing loader row; the int from getType is what RecyclerView
 * receives as the view type.
 */
package app.ratings;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ReviewViewType {
    RATING(1),
    LOADER(2);
    private static final EnumEntries<ReviewViewType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int type;

    ReviewViewType(int i) {
        this.type = i;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getType() {
        return this.type;
    }
}
