/*
 * Callback fired when a single item's marker becomes the selected one.
 */
package app.map;

/**
 * Told when the marker of one item (not a cluster) is tapped on a clustered map; the item is then
 * the selected one and its info window opens (MapController.setListener).
 */
public interface OnMarkerSelectListener {
    void onMarkerSelected(MapItem marker);
}
