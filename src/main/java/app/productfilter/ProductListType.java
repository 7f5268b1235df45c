package app.productfilter;

import F1.o_2;

/**
 * View-type codes for the product list; the numbers are what the adapter returns, so they must
 * stay unique.
 */
public enum ProductListType {
    MARKET(1),
    LOADER(2);

    private static final x6.a_2 entries;
    private final int type;

    static {
        ProductListType[] productListTypeArrValues;
        productListTypeArrValues = values();
        // A fixed list of entries built once from values().
        entries = o_2.d(productListTypeArrValues);
    }

    ProductListType(int i) {
        this.type = i;
    }

    public static x6.a_2 getEntries() {
        return entries;
    }

    public final int getType() {
        return this.type;
    }
}
