/*
 * Lists two item kinds, each with an int code (IMAGE is 1, EMPTY is 2), and exposes the constants
 * as Kotlin EnumEntries.
 */
package app.posts;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ItemType {
    IMAGE(1),
    EMPTY(2);

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int type;

    ItemType(int type) {
        this.type = type;
    }

    public final static EnumEntries getEntries() {
        return ENTRIES;
    }

    public final int getType() {
        return this.type;
    }

}
