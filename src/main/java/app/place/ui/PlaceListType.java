package app.place.ui;

public enum PlaceListType {
    ALL(0),
    DIVES(1),
    WRECKS(2),
    PROFESSIONALS(3);

    private static final x6.a_2 ENTRIES = F1.o_2.d(values());
    private final int type;

    PlaceListType(int type) {
        // The stored type is what the list fragment matches against its int argument, so these
        // values must stay unique.
        this.type = type;
    }

    public static x6.a_2 getEntries() {
        return ENTRIES;
    }

    public final int getType() {
        return this.type;
    }
}
