/*
 * Row kinds for UserListAdapter, whose getItemViewType returns these codes: 1 for users and 2 for
 * the loader.
 */
package app.followers;

public enum ListItemType {
    USER(1),
    LOADER(2);

    private final int type;

    ListItemType(int type) {
        this.type = type;
    }

    public final int getType() {
        return this.type;
    }
}
