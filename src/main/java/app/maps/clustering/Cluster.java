/*
 * A position plus the items grouped there.
 */
package app.maps.clustering;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** A group of items drawn as one marker at a central position. */
public final class Cluster {
    private final LatLng position;
    private final List<ClusterItem> items = new ArrayList<>();

    public Cluster(LatLng position) {
        this.position = position;
    }

    /**
     * Package-private, so only this package's algorithms fill a cluster.
     */
    void add(ClusterItem item) {
        items.add(item);
    }

    public LatLng getPosition() {
        return position;
    }

    public Collection<ClusterItem> getItems() {
        // Read-only view over the live list, so it still reflects items added later.
        return Collections.unmodifiableList(items);
    }

    public int getSize() {
        return items.size();
    }
}
