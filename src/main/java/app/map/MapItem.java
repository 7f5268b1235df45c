/*
 * The one thing every clustered map item must give: its position.
 */
package app.map;

import com.google.android.gms.maps.model.LatLng;

/**
 * A point shown on a clustered map (app.maps.clustering): what the map's marker listeners are
 * told about. Every clustering item (app.maps.clustering.ClusterItem) is one.
 */
public interface MapItem {
    LatLng getPosition();
}
