/*
 * Checks the map mode of the places section through its clustering controller. At the starting
 * zoom every place is in one cluster marker. A tap on that cluster zooms to 10 and splits it into
 * six item markers. A marker tap opens its info window, and a tap on that window opens the POI
 * detail. The second test builds a places screen whose arguments hide dives, selects the second
 * tab and checks that only the single wreck is drawn. Marker sets are polled with
 * SignedInServer.await, because they are drawn after a delay.
 */
package app.place.ui;

import static app.session.SignedInMain.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivovik.dat.R;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.main.PlaceFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.maps.clustering.MapController;
import app.maps.clustering.MapMarker;
import app.session.SignedInMain;
import app.session.SignedInServer;

@RunWith(RobolectricTestRunner.class)
public class PlacesMapTest {

    @After
    public void signOut() {
        SignedInMain.signOut();
    }

    @Test
    public void aClusterTapZoomsInAMarkerTapShowsItsInfoWindowAndATapOnTheWindowOpensThePoi() throws Exception {
        MainActivity main = SignedInMain.start("places-map@example.com");
        main.binding.menu.itemBinding.placesRow.performClick();
        PlaceFragment section = (PlaceFragment) main.getSupportFragmentManager()
                .findFragmentByTag(main.getString(R.string.places_fragment_tag));
        PlacesFragment places = (PlacesFragment) section.getChildFragmentManager().getFragments().get(0);
        // Loading, location and the controller must all be ready before the map menu item is used.
        waitFor(() -> !places.isLoading && places.isLocationReady() && places.getMapController() != null);
        shadowOf(main).clickMenuItem(R.id.menu_placebuton);
        MapController controller = places.getMapController();
        GoogleMap map = places.getLocationSource();
        // Zoomed out, the five places and the seeded centre make one cluster.
        assertTrue(SignedInServer.await(() -> controller.clusterCache.getMarkers().size() == 1));
        // The cluster tap must move the camera to exactly zoom 10.
        map.performMarkerClick(controller.clusterCache.getMarkers().iterator().next());
        assertEquals(10f, map.getCameraPosition().zoom, 0f);
        // Six item markers and no clusters left show the cluster split completely.
        assertTrue(SignedInServer.await(() -> controller.itemCache.getMarkers().size() == 6
                && controller.clusterCache.getMarkers().isEmpty()));

        Marker berlengas = null;
        // Markers are matched to places through the renderer's cluster item; if no title matched,
        // berlengas would stay null.
        for (Marker m : controller.itemCache.getMarkers()) {
            if (((MapMarker) controller.renderer.getClusterItem(m)).title.equals("Berlengas")) {
                berlengas = m;
            }
        }
        // false is the click listener's result: the click is not consumed, so the default info
        // window opens.
        assertEquals(false, map.performMarkerClick(berlengas));
        assertTrue(berlengas.isInfoWindowShown());
        // The info window uses a custom layout whose title view holds the place name.
        assertEquals("Berlengas", ((TextView) map.getInfoWindowView().findViewById(R.id.places_info_title)).getText().toString());

        map.performInfoWindowClick(berlengas);
        Fragment[] detail = new Fragment[1];
        waitFor(() -> (detail[0] = top(section)) instanceof PoiDetailFragment && detail[0].isResumed());
        // Berlengas has id 5, passed as the INTENT_ID argument.
        assertEquals(5L, detail[0].requireArguments().getLong("INTENT_ID"));
    }

    @Test
    public void withDivesHiddenTheMapShowsThePlacesOfTheSelectedTab() throws Exception {
        MainActivity main = SignedInMain.start("places-map-wrecks@example.com");
        PlacesFragment places = new PlacesFragment();
        Bundle arguments = new Bundle();
        // Dives are turned off, leaving the all, wrecks and professionals tabs.
        arguments.putBoolean("SHOW_DIVES_INTENT", false);
        arguments.putBoolean("SHOW_WRECKS_INTENT", true);
        arguments.putBoolean("SHOW_PROFESSIONALS_INTENT", true);
        places.setArguments(arguments);
        main.replaceCurrentFragment(places, null);
        waitFor(() -> !places.isLoading && places.isLocationReady() && places.getMapController() != null);
        shadowOf(main).clickMenuItem(R.id.menu_placebuton);
        // The tabs are all, wrecks and professionals: the second one shows the one wreck.
        places.binding.tabLayout.getTabAt(1).select();
        MapController controller = places.getMapController();
        assertTrue("the map does not show the one wreck alone", SignedInServer.await(
                () -> controller.itemCache.getMarkers().size() == 1 && controller.clusterCache.getMarkers().isEmpty()));
        Marker only = controller.itemCache.getMarkers().iterator().next();
        assertEquals("Pecio del Naranjito", ((MapMarker) controller.renderer.getClusterItem(only)).title);
    }

    /**
     * Returns the last child of the section, or null while it has none.
     */
    private static Fragment top(PlaceFragment section) {
        List<Fragment> children = section.getChildFragmentManager().getFragments();
        return children.isEmpty() ? null : children.get(children.size() - 1);
    }
}
