package app.adapter;

import entries.EnumEntriesFactory;
import enums.EnumEntryList;

/**
 * Each constant carries a numeric type code, read through getType.
 */
public enum AdapterType {
    LOGBOOK_COMPANION(1),
    LOADER(2);
    /**
     * Built once from values(), so every call to getEntries returns the same list in declaration
     * order.
     */
    private static final EnumEntryList<AdapterType> $ENTRIES = EnumEntriesFactory.create(values());
    private final int type;

    AdapterType(int i) {
        this.type = i;
    }

    public static EnumEntryList<AdapterType> getEntries() {
        return $ENTRIES;
    }

    public final int getType() {
        return this.type;
    }
}
