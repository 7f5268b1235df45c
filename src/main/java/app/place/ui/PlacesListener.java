/*
 * Routes PlacesFragment's map and list events into its selection state, its camera and the
 * activity's navigation. Cluster item taps and map taps both go through fragment.setSelectedItem,
 * which PlaceInfoWindowAdapter reads when the info window opens. That is why the item is selected
 * before the tap is left unconsumed. Navigation happens only when the fragment's activity is a
 * MainActivity; otherwise taps that would navigate do nothing.
 */
package app.place.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import app.maps.clustering.Cluster;
import app.maps.clustering.ClusterItem;
import app.maps.clustering.MapMarker;
import app.maps.clustering.OnClusterClickListener;
import app.maps.clustering.OnClusterItemClickListener;
import app.map.MapItem;
import app.map.OnMarkerClickListener;

import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.place.SimplePoi;

/**
 * PlacesFragment's listener for its map and its lists: a tap on the map clears the selected
 * marker, a tap on a cluster zooms in on it, a tap on a place's marker selects it (its info window
 * then opens; a tap on that window opens an active POI's detail), and a place picked in a list (non-selectable lists) is handed on to the fragment's
 * parent under the same result key (the dive editor's) and the list closes.
 */
public final class PlacesListener implements FragmentResultListener, GoogleMap.OnMapClickListener,
        OnClusterClickListener, OnClusterItemClickListener, OnMarkerClickListener {
    public final PlacesFragment fragment;

    public PlacesListener(PlacesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        // A result that arrives after the fragment is detached is dropped, since
        // getParentFragmentManager throws IllegalStateException when there is no fragment manager.
        if (fragment.isAdded()) {
            fragment.getParentFragmentManager().setFragmentResult(requestKey, result);
            // The pick is made: the list closes, back to the screen that opened it.
            if (fragment.getActivity() instanceof MainActivity) {
                ((MainActivity) fragment.getActivity()).popToCurrentTag();
            }
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        fragment.setSelectedItem(null);
    }

    @Override
    public boolean onClusterClick(Cluster cluster) {
        GoogleMap map = fragment.getLocationSource();
        // Without a map, returning false marks the tap as not handled.
        if (map == null) {
            return false;
        }
        // One step closer than now, at least far enough in to show the cluster's places apart.
        float zoom = Math.max(map.getCameraPosition().zoom + 2f, 10f);
        // Example: at zoom 6 the target is max(8, 10) = 10; at zoom 12 it is 14.
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(cluster.getPosition(), zoom));
        return true;
    }

    @Override
    public boolean onClusterItemClick(ClusterItem item) {
        fragment.setSelectedItem((MapMarker) item);
        // Not consumed, so the map opens the marker's info window.
        return false;
    }

    @Override
    public void onMarkerClick(MapItem item) {
        // The cast assumes every marker passed here is a MapMarker.
        Object data = ((MapMarker) item).getData();
        // Inactive POIs, data of any other type and hosts other than MainActivity open nothing.
        if (!(data instanceof SimplePoi) || !((SimplePoi) data).isActive()
                || !(fragment.getActivity() instanceof MainActivity)) {
            return;
        }
        SimplePoi poi = (SimplePoi) data;
        Bundle arguments = new Bundle();
        arguments.putLong("INTENT_ID", poi.getId());
        arguments.putString("INTENT_NAME", poi.getName());
        // Distance is optional; when it is null the key is left out of the arguments altogether.
        if (poi.getDistance() != null) {
            arguments.putLong("INTENT_DISTANCE", poi.getDistance());
        }
        PoiDetailFragment detail = new PoiDetailFragment();
        detail.setArguments(arguments);
        ((MainActivity) fragment.getActivity()).replaceCurrentFragment(detail, null);
    }
}
