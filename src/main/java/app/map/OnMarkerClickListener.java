/*
 * Callback for taps on a map item's info window.
 */
package app.map;

/**
 * Told when the info window of an item's marker is tapped on a clustered map
 * (MapController.setClickListener).
 */
public interface OnMarkerClickListener {
    void onMarkerClick(MapItem marker);
}
