/*
 * Cluster-tap callback.
 */
package app.maps.clustering;

/** Told when a cluster marker is tapped; true consumes the tap. */
public interface OnClusterClickListener {
    boolean onClusterClick(Cluster cluster);
}
