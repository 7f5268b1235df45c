/*
 * Two content tabs, each tied to a fixed integer code returned by getType.
 */
package app.followers;

public enum ContentTab {
    POSTS(0),
    TAGS(1);

    private final int type;

    ContentTab(int type) {
        this.type = type;
    }

    public final int getType() {
        return this.type;
    }
}
