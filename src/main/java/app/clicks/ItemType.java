package app.clicks;

/**
 * View-type codes returned and checked by UserAdapter; each must be unique.
 */
public enum ItemType {
    USER(1),
    LOADER(2);

    private final int type;
    private static final x6.a_2 ENTRIES = F1.o_2.d(values());

    public static x6.a_2 getEntries() {
        return ENTRIES;
    }

    private ItemType(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }
}
