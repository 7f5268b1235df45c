/*
 * Exercises the places section, opened from the side menu. The tests check tab counts,
 * nearest-first ordering from a fixed position, text search, the grid view that keeps only liked
 * places, map markers, and state restoration after recreation. PlacesFragment is reached as the
 * first child of the section fragment found by tag, and each tab's list is a child of
 * PlacesFragment located by its type. The location property and the session are cleared after each
 * test.
 */
package app.place.ui;

import static app.session.SignedInMain.shows;
import static app.session.SignedInMain.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivovik.dat.R;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.main.PlaceFragment;
import com.brivovik.dat.models.place.Place;
import com.google.android.gms.location.FusedLocationProviderClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import app.session.SignedInMain;

@RunWith(RobolectricTestRunner.class)
public class PlacesFragmentTest {

    @After
    public void forgetPosition() {
        System.clearProperty(FusedLocationProviderClient.LOCATION_PROPERTY);
        SignedInMain.signOut();
    }

    @Test
    public void thePlacesTabListsTheSeededPlacesNearestFirstInCountedTabsAndATapOpensThePoi() throws Exception {
        // The user stands on the wreck of the Naranjito (Cabo de Palos).
        System.setProperty(FusedLocationProviderClient.LOCATION_PROPERTY, "37.646,-0.642");
        MainActivity main = SignedInMain.start("places@example.com");
        main.binding.menu.itemBinding.placesRow.performClick();

        PlaceFragment section = (PlaceFragment) main.getSupportFragmentManager()
                .findFragmentByTag(main.getString(R.string.places_fragment_tag));
        // Assumes the places fragment is the section's first child fragment.
        PlacesFragment places = (PlacesFragment) section.getChildFragmentManager().getFragments().get(0);
        PlacesListFragment[] all = new PlacesListFragment[1];
        // Waits for loading to end and for the ALL list to exist with all six entries, so the
        // counts below are final.
        waitFor(() -> !places.isLoading && (all[0] = listOf(places, PlaceListType.ALL)) != null
                && all[0].adapter != null && all[0].adapter.getItemCount() == 6);

        // Five active POIs (four dive sites, one wreck) and the seeded professional (a centre in Cartagena).
        String[] counts = new String[4];
        // Each of the four tabs has a custom view whose title text is its count.
        for (int i = 0; i < 4; i++) {
            LinearLayout tab = (LinearLayout) places.binding.tabLayout.getTabAt(i).getCustomView();
            counts[i] = ((TextView) tab.findViewById(R.id.title)).getText().toString();
        }
        assertEquals("6 4 1 1", String.join(" ", counts));
        @SuppressWarnings("unchecked")
        List<Place> items = (List<Place>) all[0].adapter.items;
        // Nearest first: the wreck at the user's own position leads, then the dive site closest to
        // it.
        assertEquals("Pecio del Naranjito", items.get(0).getPoi().getName());
        assertEquals("Cabo de Palos - Bajo de Fuera", items.get(1).getPoi().getName());

        RecyclerView list = all[0].binding.recyclerView;
        // The view holder for position 0 exists only after a layout pass, hence the wait before
        // clicking it.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Fragment[] detail = new Fragment[1];
        // top returns the section's most recently added child, which must become a resumed
        // PoiDetailFragment.
        waitFor(() -> (detail[0] = top(section)) instanceof PoiDetailFragment && detail[0].isResumed());
        // The tapped place's id reaches the detail through its INTENT_ID argument.
        assertEquals(3L, detail[0].requireArguments().getLong("INTENT_ID"));
        waitFor(() -> shows(detail[0].requireView(), "Pecio del Naranjito"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theSearchListsTheStoredPlacesMatchingTheTextTheGridOnlyTheLikedOnesAndTheMapShowsThem() throws Exception {
        MainActivity main = SignedInMain.start("places-search@example.com");
        main.binding.menu.itemBinding.placesRow.performClick();
        PlaceFragment section = (PlaceFragment) main.getSupportFragmentManager()
                .findFragmentByTag(main.getString(R.string.places_fragment_tag));
        PlacesFragment places = (PlacesFragment) section.getChildFragmentManager().getFragments().get(0);
        PlacesListFragment[] all = new PlacesListFragment[1];
        waitFor(() -> !places.isLoading && (all[0] = listOf(places, PlaceListType.ALL)) != null
                && all[0].adapter != null && all[0].adapter.getItemCount() == 6);
        // The user liked the Berlengas; a pull to refresh brings that in.
        com.google.gson.JsonObject berlengas = com.brivovik.dat.webservice.WsTestServer.get().store()
                .content("pois").get(4).getAsJsonObject();
        // Adds "particular-" plus the user's id to the liked_by list of the fifth seeded POI, so
        // the next fetch reports it as liked by this user.
        berlengas.getAsJsonArray("liked_by").add("particular-" + app.session.UserSession.INSTANCE.getUser().getId());
        places.onRefresh();
        // The refresh refetches, but the ALL list still has six entries; only the liked flag
        // changed.
        waitFor(() -> !places.isLoading && all[0].adapter.getItemCount() == 6);

        // The query is set without submitting, so the list filters on the text alone.
        places.binding.searchView.setQuery("palos", false);
        waitFor(() -> all[0].adapter.getItemCount() == 1
                && "Cabo de Palos - Bajo de Fuera".equals(((List<Place>) all[0].adapter.items).get(0).getPoi().getName()));

        // Clearing the search first brings back six entries. The single entry in the grid below
        // then comes from the view switch, not from the search.
        places.binding.searchView.setQuery("", false);
        waitFor(() -> all[0].adapter.getItemCount() == 6);
        shadowOf(main).clickMenuItem(R.id.menu_change_view);
        // The grid view keeps only liked places, which leaves the one liked above.
        waitFor(() -> places.isGridView && all[0].adapter.getItemCount() == 1
                && "Berlengas".equals(((List<Place>) all[0].adapter.items).get(0).getPoi().getName()));

        // The map view: the listed place (the Berlengas) as a marker.
        waitFor(() -> places.isLocationReady() && places.getLocationSource() != null);
        shadowOf(main).clickMenuItem(R.id.menu_placebuton);
        assertEquals(android.view.View.VISIBLE, places.binding.mapPanel.getVisibility());
        // The markers are drawn after a delay: the clock has to move.
        assertTrue(app.session.SignedInServer.await(() -> places.getLocationSource().getMarkers().size() == 1));
        // The single marker sits at the liked place's latitude, 39.414.
        assertEquals(39.414, places.getLocationSource().getMarkers().get(0).getPosition().latitude, 1e-9);
    }

    @Test
    public void aRecreatedPlacesSectionKeepsTheTypeOfEachTab() throws Exception {
        // launch returns the controller so the activity can be recreated later.
        ActivityController<MainActivity> controller = SignedInMain.launch("places-recreate@example.com");
        MainActivity main = controller.get();
        main.binding.menu.itemBinding.placesRow.performClick();
        PlaceFragment section = (PlaceFragment) main.getSupportFragmentManager()
                .findFragmentByTag(main.getString(R.string.places_fragment_tag));
        PlacesFragment places = (PlacesFragment) section.getChildFragmentManager().getFragments().get(0);
        // The wait ensures the professionals list exists before recreation.
        waitFor(() -> !places.isLoading && listOf(places, PlaceListType.PROFESSIONALS) != null);
        // recreate destroys and restores the activity; idling the main looper then runs the
        // restoration work before the fragments are read.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The restored section is the first one; the recreated screen adds a new one after it.
        PlaceFragment restored = (PlaceFragment) controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PlaceFragment).findFirst().get();
        PlacesFragment again = (PlacesFragment) restored.getChildFragmentManager().getFragments().get(0);
        // Each list type must have its list after restore; the type name is the failure message,
        // so a failure names the missing tab.
        for (PlaceListType type : PlaceListType.values()) {
            assertNotNull(type.name(), listOf(again, type));
        }
    }

    /**
     * Linear search over PlacesFragment's children. Returns null when no list of that type exists
     * yet, which lets callers use it as a wait condition.
     */
    private static PlacesListFragment listOf(PlacesFragment places, PlaceListType type) {
        for (Fragment f : places.getChildFragmentManager().getFragments()) {
            if (f instanceof PlacesListFragment && ((PlacesListFragment) f).type == type) {
                return (PlacesListFragment) f;
            }
        }
        return null;
    }

    /**
     * Returns the last child of the section, or null while it has none.
     */
    private static Fragment top(PlaceFragment section) {
        List<Fragment> children = section.getChildFragmentManager().getFragments();
        return children.isEmpty() ? null : children.get(children.size() - 1);
    }
}
