package app.clicks;

import enums.EnumEntryList;
import enumsupport.EnumEntriesFactory;

/**
 * List row kinds; type is the stable code, so reordering the constants leaves the codes unchanged.
 */
public enum ListType {
    PROVINCE(1),
    LOADER(2);

    private static final EnumEntryList $ENTRIES = EnumEntriesFactory.enumEntries(values());
    private final int type;

    ListType(int i) {
        this.type = i;
    }

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }

    public final int getType() {
        return this.type;
    }
}
