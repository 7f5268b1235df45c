/*
 * Two row kinds for the country list, each carrying an int view type code: COUNTRY is 1 and LOADER
 * is 2. ENTRIES is built once from values() when the class loads.
 */
package app.place.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CountryRowType {
    COUNTRY(1),
    LOADER(2);

    private static final EnumEntries<CountryRowType> ENTRIES;
    private final int type;

    static {
        CountryRowType[] values = CountryRowType.values();
        ENTRIES = EnumEntriesKt.enumEntries(values);
    }

    CountryRowType(int type) {
        this.type = type;
    }

    public final int getType() {
        return this.type;
    }

    public static EnumEntries<CountryRowType> getEntries() {
        return CountryRowType.ENTRIES;
    }
}
