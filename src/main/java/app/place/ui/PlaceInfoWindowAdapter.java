/*
 * Supplies the inside of the map's info window for the fragment's currently selected item, showing
 * its title and a kind name. getInfoWindow returns null, so the map keeps its default frame and
 * asks getInfoContents for the contents. The marker argument is ignored in favour of
 * fragment.getSelectedItem(), which PlacesListener sets on a cluster item tap just before the
 * window opens.
 */
package app.place.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivovik.dat.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import app.maps.clustering.MapMarker;

/** The info window of a place's marker on PlacesFragment's map: its name and its kind. */
public final class PlaceInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
    public final PlacesFragment fragment;
    public final Context context;

    public PlaceInfoWindowAdapter(PlacesFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        MapMarker item = fragment.getSelectedItem();
        // With no selected item, returning null lets the map use its default contents.
        if (item == null) {
            return null;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.places_info_window, null);
        ((TextView) view.findViewById(R.id.places_info_title)).setText(item.title);
        int kind;
        switch (item.type) {
            case DIVE:
                kind = R.string.places_tab_dives;
                break;
            case WRECK:
                kind = R.string.places_tab_wrecks;
                break;
            // Any type other than DIVE or WRECK is shown with the professionals name.
            default:
                kind = R.string.places_tab_professionals;
                break;
        }
        ((TextView) view.findViewById(R.id.places_info_kind)).setText(kind);
        return view;
    }
}
