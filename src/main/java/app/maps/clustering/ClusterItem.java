package app.maps.clustering;

import com.google.android.gms.maps.model.LatLng;

/** A point that MapController groups into clusters. */
public interface ClusterItem {
    LatLng getPosition();
}
