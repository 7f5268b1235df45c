/*
 * A group of markers that share listeners and an info-window adapter. addMarker puts a marker on
 * the map and records it both locally and in the MarkerManager's allMarkers, which is how the
 * manager routes a tap back here. remove and clear undo both records and take the markers off the
 * map.
 */
package app.maps.clustering;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** A set of markers on the map with its own tap listeners and info-window views. */
public final class MarkerCollection {
    public final MarkerManager manager;
    private final List<Marker> markers = new ArrayList<>();
    public GoogleMap.OnMarkerClickListener markerClickListener;
    public GoogleMap.OnInfoWindowClickListener infoWindowClickListener;
    public GoogleMap.InfoWindowAdapter infoWindowAdapter;

    public MarkerCollection(MarkerManager manager) {
        this.manager = manager;
    }

    /** The views of the info windows of this collection's markers. */
    public void setInfoWindowAdapter(GoogleMap.InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    /** Tells of taps on the info windows of this collection's markers. */
    public void setOnInfoWindowClickListener(GoogleMap.OnInfoWindowClickListener listener) {
        this.infoWindowClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        // Registering with the manager is what makes its tap and info-window routing reach this
        // collection's listeners.
        Marker marker = manager.map.addMarker(options);
        markers.add(marker);
        manager.allMarkers.put(marker, this);
        return marker;
    }

    public boolean remove(Marker marker) {
        // A marker not in this collection is left untouched and false is returned.
        if (!markers.remove(marker)) {
            return false;
        }
        manager.allMarkers.remove(marker);
        marker.remove();
        return true;
    }

    public void clear() {
        // Markers are removed while iterating and the list is emptied once after the loop, so the
        // list is never changed mid-iteration.
        for (Marker marker : markers) {
            marker.remove();
            manager.allMarkers.remove(marker);
        }
        markers.clear();
    }

    public Collection<Marker> getMarkers() {
        // Read-only view over the live list.
        return Collections.unmodifiableList(markers);
    }
}
