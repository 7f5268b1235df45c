/*
 * Names the two kinds of list row, an animal row and a loading row, each with a fixed int code (1
 * and 2) returned by getType; entries is built once in the static block.
 */
package app.ui.category;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum AnimalItemType {
    ANIMAL(1),
    LOADER(2);

    private static final EnumEntries<AnimalItemType> entries;
    private final int type;

    private AnimalItemType(final int type) {
        this.type = type;
    }

    public static EnumEntries<AnimalItemType> getEntries() {
        return entries;
    }

    public final int getType() {
        return this.type;
    }

    static {
        entries = EnumEntriesKt.enumEntries(values());
    }
}
