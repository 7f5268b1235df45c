package app.place.ui;

import entries.EntryList;
import enumsupport.EntryListFactory;

public enum CountryRowType {
    COUNTRY(1),
    LOADER(2);

    private static final EntryList ENTRIES;
    private final int type;

    static {
        CountryRowType[] values = CountryRowType.values();
        ENTRIES = EntryListFactory.of(values);
    }

    /**
     * type is the fixed row code, 1 for COUNTRY and 2 for LOADER; ENTRIES follow declaration
     * order.
     */
    CountryRowType(int type) {
        this.type = type;
    }

    public final int getType() {
        return this.type;
    }

    public static EntryList getEntries() {
        return CountryRowType.ENTRIES;
    }
}
