/*
 * Builds the custom view for each place tab and handles the places-list answer for PlacesFragment.
 * onConfigureTab reads each tab's list type from the pager's PlacesTabsAdapter, so that adapter
 * must already be set on fragment.binding.viewPager when the mediator configures the tabs.
 * onResponse parses every element of "data" with PoiRequests.gson() and writes the list to storage
 * on a new thread. It then clears needsReload, hands the list to distributePlaces and hides the
 * loading state. A parse failure only hides the loading state.
 */
package app.place.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.brivovik.dat.R;
import com.brivovik.dat.models.place.Place;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.map.DatabaseWriteTask;
import kotlin.concurrent.ThreadsKt;

/**
 * PlacesFragment's tab views and its GET_PLACES answer (PlacesFragment calls it by this name).
 * Each tab gets a view with the places' count ("title") above the tab's name ("label"). The answer,
 * {"data": [place, ...]}, is stored in PlaceTable, split into the tabs, and the loading state ends.
 */
public final class FriendSuggestionAdapter implements TabLayoutMediator.TabConfigurationStrategy, Response.Listener<Object> {
    public final PlacesFragment fragment;
    public final Context context;

    public FriendSuggestionAdapter(PlacesFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // The cast assumes the pager's adapter is a PlacesTabsAdapter; getListType goes through
        // typeForPosition, so tab names follow the same show flags as the pages.
        PlacesTabsAdapter adapter = (PlacesTabsAdapter) fragment.binding.viewPager.getAdapter();
        View view = LayoutInflater.from(context).inflate(R.layout.places_tab, null);
        TextView label = view.findViewById(R.id.label);
        int name;
        switch (adapter.getListType(position)) {
            case DIVES:
                name = R.string.places_tab_dives;
                break;
            case WRECKS:
                name = R.string.places_tab_wrecks;
                break;
            case PROFESSIONALS:
                name = R.string.places_tab_professionals;
                break;
            // ALL, and any type without its own case, is shown with the generic tab name.
            default:
                name = R.string.places_tab_all;
                break;
        }
        label.setText(name);
        // The first tab starts selected; TabColorListener recolours the labels from then on.
        label.setTextColor(context.getColor(position == 0 ? R.color.colorPrimary : R.color.grey_400));
        ((TextView) view.findViewById(R.id.title)).setText("0");
        tab.setCustomView(view);
    }

    @Override
    public void onResponse(Object response) {
        ArrayList<Place> places = new ArrayList<>();
        try {
            // A missing "data" array or an element that is not an object throws JSONException,
            // which ends loading with no places distributed.
            JSONArray data = ((JSONObject) response).getJSONArray("data");
            Gson gson = PoiRequests.gson();
            for (int i = 0; i < data.length(); i++) {
                places.add(gson.fromJson(data.getJSONObject(i).toString(), Place.class));
            }
        } catch (JSONException e) {
            fragment.hideLoading();
            return;
        }
        // Checked only after parsing: a fragment that is no longer attached gets no storage write,
        // no UI update and no hideLoading call.
        if (!fragment.isAdded()) {
            return;
        }
        // The places are kept in PlaceTable for the search box and the saved-places grid.
        ThreadsKt.thread(true, false, null, null, -1, new DatabaseWriteTask(context, places, 2));
        // With needsReload cleared, later setLocation calls on the tabs adapter return at once, so
        // stored places cannot overwrite this answer.
        fragment.needsReload = false;
        fragment.distributePlaces(places);
        fragment.hideLoading();
    }
}
