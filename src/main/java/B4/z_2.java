package B4;

import app.task.O1_2;

import java.util.HashMap;

/**
 * Holds one O1_2 built once at class load from the class-to-handler table below and the provider
 * from q4.h_2.
 */
public abstract class z_2 {
    public static final O1_2 a;

    static {
        // Each class registered here is removed from the second map, so only the first one handles it.
        HashMap hashMap = new HashMap();
        HashMap hashMap2 = new HashMap();
        p4.a_2 provider = q4.h_2.a;
        // Every put is followed by a remove of the same key from hashMap2, so no class appears in
        // both maps given to O1_2.
        hashMap.put(z_2.class, c.a);
        hashMap2.remove(z_2.class);
        hashMap.put(C4.e_2.class, b.a);
        hashMap2.remove(C4.e_2.class);
        hashMap.put(C4.d_2.class, a_2.a);
        hashMap2.remove(C4.d_2.class);
        // Both maps are copied before being handed over, so later changes to the local maps would
        // not reach O1_2.
        a = new O1_2(new HashMap(hashMap), new HashMap(hashMap2), provider, 17);
    }
}
