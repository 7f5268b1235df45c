package app.profile;

import F1.o_2;

import x6.a_2;

public enum ItemType {
    REVIEW(1),
    LOADER(2);

    private static final a_2 $ENTRIES = o_2.d(values());
    private final int type;

    private ItemType(int type) {
        this.type = type;
    }

    public static a_2 getEntries() {
        return $ENTRIES;
    }

    public final int getType() {
        return this.type;
    }
}
