/*
 * Row kinds for ProductAdapter, each carrying the int that getItemViewType returns: MARKET is 1
 * for product cards and LOADER is 2 for the trailing loader row.
 */
package app.productfilter;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ProductListType {
    MARKET(1),
    LOADER(2);

    private static final EnumEntries entries;
    private final int type;

    static {
        ProductListType[] productListTypeArrValues;
        productListTypeArrValues = values();
        entries = EnumEntriesKt.enumEntries(productListTypeArrValues);
    }

    ProductListType(int i) {
        this.type = i;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final int getType() {
        return this.type;
    }
}
