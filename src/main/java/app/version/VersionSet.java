/*
 * Renders library versions as space-separated name/version tokens. A fixed set is formatted once
 * at construction, and describe appends the current contents of a shared holder whose state is a
 * HashSet of LibraryVersion.
 */
package app.version;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class VersionSet {
    public final String formattedVersions;
    public final SharedStateHolder stateHolder;

    /**
     * Joins the entries in the set's iteration order, with a single space between tokens and none
     * trailing; {a 1, b 2} gives "a/1 b/2", and an empty set gives an empty string.
     */
    public static String formatVersions(Set set) {
        StringBuilder sb = new StringBuilder();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            LibraryVersion libraryVersion = (LibraryVersion) it.next();
            sb.append(libraryVersion.libraryName);
            sb.append('/');
            sb.append(libraryVersion.version);
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    public final String describe() {
        SharedStateHolder sharedStateHolder = this.stateHolder;
        Set unmodifiableSet;
        synchronized (((HashSet) sharedStateHolder.state)) {
            unmodifiableSet = Collections.unmodifiableSet((HashSet) sharedStateHolder.state);
        }
        // With no dynamic entries, the fixed string is returned without a trailing space.
        if (unmodifiableSet.isEmpty()) {
            return this.formattedVersions;
        }
        String str = this.formattedVersions;
        return str + " " + formatVersions(sharedStateHolder.getSnapshot());
    }

    public VersionSet(Set set, SharedStateHolder sharedStateHolder) {
        this.formattedVersions = formatVersions(set);
        this.stateHolder = sharedStateHolder;
    }
}
