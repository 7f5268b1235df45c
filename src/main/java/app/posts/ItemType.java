package app.posts;

public enum ItemType {
    IMAGE(1),
    EMPTY(2);

    /**
     * Built once from values(), so its order follows the declaration order.
     */
    private static final x6.a_2 ENTRIES = F1.o_2.d(values());
    private final int type;

    ItemType(int type) {
        this.type = type;
    }

    public final static x6.a_2 getEntries() {
        return ENTRIES;
    }

    /**
     * Numeric view type: 1 for IMAGE, 2 for EMPTY.
     */
    public final int getType() {
        return this.type;
    }

}
