/*
 * Contract for grouping items per zoom.
 */
package app.maps.clustering;

import java.util.Set;

/** Groups items into clusters for a zoom level. */
public interface ClusterAlgorithm {
    void addItem(ClusterItem item);

    void clearItems();

    Set<Cluster> getClusters(float zoom);
}
