/*
 * An item MapController can cluster; its position comes from MapItem.
 */
package app.maps.clustering;

import com.google.android.gms.maps.model.LatLng;

import app.map.MapItem;

/** A point that MapController groups into clusters; the map's marker listeners see it as a MapItem. */
public interface ClusterItem extends MapItem {
    @Override
    LatLng getPosition();
}
