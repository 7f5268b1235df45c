/*
 * Names the two row kinds of the user list, each with the int view-type code that UserAdapter
 * returns from getItemViewType and compares in onCreateViewHolder and onBindViewHolder.
 */
package app.clicks;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ItemType {
    USER(1),
    LOADER(2);

    private final int type;
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    private ItemType(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }
}
