/*
 * Tracks pending f_2 entries in a set; cancelAll calls b on each, removes it from the HashMap held
 * in mapHolder's s field, then empties the set.
 */
package app.registry;

import W1.F_2;

import Z2.b;
import Z2.c;
import Z2.e_2;

import b3.f_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public final class PendingTaskRegistry {
    public final F_2 store;
    public final F_2 mapHolder;
    public final HashSet pendingTasks = new HashSet();
    public b bindingListener;
    public c sessionListener;
    public e_2 callbackHandler;
    public Z2.a_2 sessionConfig;

    /**
     * store and mapHolder refer to the same handle.
     */
    public PendingTaskRegistry(F_2 mapHandle) {
        this.store = mapHandle;
        this.mapHolder = mapHandle;
    }

    public final void cancelAll() {
        HashSet hashSet = this.pendingTasks;
        Iterator it = hashSet.iterator();
        while (it.hasNext()) {
            f_2 marker = (f_2) it.next();
            F_2 mapHandle = this.mapHolder;
            marker.b();
            ((HashMap) mapHandle.s).remove(marker);
        }
        // Cleared once after the loop, because removing from the set inside the loop without the
        // iterator would throw ConcurrentModificationException.
        hashSet.clear();
    }
}
