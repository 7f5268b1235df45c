/*
 * Wraps another algorithm and memoises its result per integer zoom level. Any change to the items
 * clears the whole cache, so the next request per level recomputes.
 */
package app.maps.clustering;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** Keeps the clusters of each whole zoom level until the items change. */
public final class CachingClusterAlgorithm implements ClusterAlgorithm {
    private final ClusterAlgorithm algorithm;
    private final Map<Integer, Set<Cluster>> cache = new HashMap<>();

    public CachingClusterAlgorithm(ClusterAlgorithm algorithm) {
        this.algorithm = algorithm;
    }

    @Override
    public void addItem(ClusterItem item) {
        // The add and the clear happen under one lock so getClusters cannot cache a result
        // computed before this item existed.
        synchronized (cache) {
            algorithm.addItem(item);
            cache.clear();
        }
    }

    @Override
    public void clearItems() {
        synchronized (cache) {
            algorithm.clearItems();
            cache.clear();
        }
    }

    @Override
    public Set<Cluster> getClusters(float zoom) {
        // Truncates the zoom, so 12.2 and 12.9 share level 12's clusters and the delegate always
        // sees a whole number.
        int level = (int) zoom;
        synchronized (cache) {
            Set<Cluster> clusters = cache.get(level);
            if (clusters == null) {
                clusters = algorithm.getClusters(level);
                // The same set instance is returned to every later caller of that level until
                // items change.
                cache.put(level, clusters);
            }
            return clusters;
        }
    }
}
