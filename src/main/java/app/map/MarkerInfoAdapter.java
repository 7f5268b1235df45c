/*
 * Supplies the body of a logbook marker's info window by asking the profile's MapController
 * renderer which item the marker stands for. Only markers that map to a MapMarker item get a
 * custom view; anything else returns null.
 */
package app.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivovik.dat.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import app.adapter.UserProfileFragment;
import app.maps.clustering.ClusterItem;
import app.maps.clustering.MapController;
import app.maps.clustering.MapMarker;

/**
 * The info window of a dive site's marker on the logbook map of a user's profile
 * (UserProfileFragment): the site's name and its kind. The marker's item comes from the map's
 * controller (the profile's MapController and its renderer).
 */
public final class MarkerInfoAdapter implements GoogleMap.InfoWindowAdapter {
    public final UserProfileFragment fragment;
    public final Context context;

    public MarkerInfoAdapter(UserProfileFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Null here makes the map keep its default window frame and ask getInfoContents for the
        // body.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Stays null when the controller is absent, the marker is unknown to the renderer, or its
        // item is not a MapMarker, and then the map shows its default contents.
        MapMarker item = null;
        MapController controller = fragment.getMapController();
        if (controller != null) {
            ClusterItem clusterItem = controller.renderer.getClusterItem(marker);
            if (clusterItem instanceof MapMarker) {
                item = (MapMarker) clusterItem;
            }
        }
        if (item == null) {
            return null;
        }
        // Inflated with no parent since the map only uses the view's drawing.
        View view = LayoutInflater.from(context).inflate(R.layout.places_info_window, null);
        ((TextView) view.findViewById(R.id.places_info_title)).setText(item.title);
        int kind;
        // DIVE maps to the dives label, WRECK to wrecks, and every other type to professionals.
        switch (item.type) {
            case DIVE:
                kind = R.string.places_tab_dives;
                break;
            case WRECK:
                kind = R.string.places_tab_wrecks;
                break;
            default:
                kind = R.string.places_tab_professionals;
                break;
        }
        ((TextView) view.findViewById(R.id.places_info_kind)).setText(kind);
        return view;
    }
}
