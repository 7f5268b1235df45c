/*
 * Builds a table from each ItemType ordinal to a case number from 1 to 3, used when switching on
 * row kinds.
 */
package app.place.ui;

public abstract class ItemTypeSwitchMap {
    public static final int[] $SwitchMap$app$place$ui$ItemType;

    static {
        // The table is sized by the current enum. A constant missing at run time raises
        // NoSuchFieldError, which is caught and leaves that slot at 0.
        int[] mapping = new int[ItemType.values().length];
        try {
            mapping[ItemType.DETAIL.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mapping[ItemType.COMMENT.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mapping[ItemType.LOADER.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$app$place$ui$ItemType = mapping;
    }
}
