/*
 * Greedy grouping in quadratic time: items are visited in insertion order and each free item
 * claims every still-free item within a square box around it. The box half-width comes from 100
 * screen pixels at the floored zoom, measured in Web Mercator units, so clusters shrink as the
 * zoom rises. Results depend on insertion order, since an item already taken never joins a later
 * cluster.
 */
package app.maps.clustering;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Groups each not yet grouped item with every other free item within 100 px (at 256 px per world
 * tile) of it at the given zoom; the cluster stands at the first item's position.
 */
public final class DistanceClusterAlgorithm implements ClusterAlgorithm {
    private static final int MAX_DISTANCE_PX = 100;
    private final List<ClusterItem> items = new ArrayList<>();

    @Override
    public synchronized void addItem(ClusterItem item) {
        items.add(item);
    }

    @Override
    public synchronized void clearItems() {
        items.clear();
    }

    @Override
    public synchronized Set<Cluster> getClusters(float zoom) {
        // The world spans 256 * 2^zoom px, so span is 100 px as a fraction of it: about 0.39 at
        // zoom 0, about 0.00038 at zoom 10; 10.9 is treated as 10.
        double span = MAX_DISTANCE_PX / Math.pow(2.0, Math.floor(zoom)) / 256.0;
        Set<ClusterItem> grouped = new HashSet<>();
        Set<Cluster> clusters = new LinkedHashSet<>();
        for (ClusterItem item : items) {
            if (grouped.contains(item)) {
                continue;
            }
            double[] p = project(item.getPosition());
            Cluster cluster = new Cluster(item.getPosition());
            // The inner loop includes the outer item itself at distance 0, so every cluster has at
            // least that item.
            for (ClusterItem other : items) {
                if (grouped.contains(other)) {
                    continue;
                }
                double[] q = project(other.getPosition());
                // A square test on each axis separately, not a circular distance.
                if (Math.abs(p[0] - q[0]) <= span && Math.abs(p[1] - q[1]) <= span) {
                    cluster.add(other);
                    grouped.add(other);
                }
            }
            // LinkedHashSet keeps clusters in the order they were formed.
            clusters.add(cluster);
        }
        return clusters;
    }

    /** Web Mercator position in [0, 1] x [0, 1]. */
    static double[] project(LatLng latLng) {
        // Longitude -180 maps to 0 and 180 to 1.
        double x = latLng.longitude / 360.0 + 0.5;
        double sin = Math.sin(Math.toRadians(latLng.latitude));
        // Clamping keeps the log finite at the poles, where sine reaches plus or minus 1.
        sin = Math.max(-0.9999, Math.min(0.9999, sin));
        // The equator maps to 0.5 and northern latitudes to smaller y.
        double y = 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
        return new double[] {x, y};
    }
}
