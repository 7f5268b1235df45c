/*
 * Single-item tap callback.
 */
package app.maps.clustering;

/** Told when a single item's marker is tapped; true consumes the tap. */
public interface OnClusterItemClickListener {
    boolean onClusterItemClick(ClusterItem item);
}
