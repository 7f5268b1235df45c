/*
 * Single map-wide listener that finds a marker's collection in allMarkers and delegates to that
 * collection's listeners or adapter. A marker added without a collection, or a collection with no
 * listener, gets the neutral answer: false for a marker tap, nothing for an info-window tap, and
 * null views.
 */
package app.maps.clustering;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import java.util.HashMap;

/**
 * Knows which collection each marker on the map belongs to, and hands marker taps, info-window
 * taps and info-window views on to that collection's listeners.
 */
public final class MarkerManager implements GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener,
        GoogleMap.InfoWindowAdapter {
    public final GoogleMap map;
    /**
     * Written only by MarkerCollection's add, remove and clear, so it stays in step with each
     * collection's own list.
     */
    public final HashMap<Marker, MarkerCollection> allMarkers = new HashMap<>();

    public MarkerManager(GoogleMap map) {
        this.map = map;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        MarkerCollection collection = allMarkers.get(marker);
        // False leaves the tap unconsumed, so the map's default marker handling runs.
        return collection != null && collection.markerClickListener != null
                && collection.markerClickListener.onMarkerClick(marker);
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        MarkerCollection collection = allMarkers.get(marker);
        if (collection != null && collection.infoWindowClickListener != null) {
            collection.infoWindowClickListener.onInfoWindowClick(marker);
        }
    }

    @Override
    public View getInfoWindow(Marker marker) {
        MarkerCollection collection = allMarkers.get(marker);
        // Null lets the map fall back to its default window.
        return collection != null && collection.infoWindowAdapter != null
                ? collection.infoWindowAdapter.getInfoWindow(marker) : null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        MarkerCollection collection = allMarkers.get(marker);
        return collection != null && collection.infoWindowAdapter != null
                ? collection.infoWindowAdapter.getInfoContents(marker) : null;
    }
}
