/*
 * Robolectric tests of the map in the signed-in diver's own logbook, fed by a dive seeded straight
 * into the test server's store. Each test waits for the logbook and its dives list, then refreshes
 * the list so the seeded dive loads. It then waits for the MapController to hold one marker for
 * the dive's place. The first test follows a marker to its card, the card's directions intent and
 * the place's detail; the second toggles the map panel from the toolbar and checks that a tap on
 * the map hides the card.
 */
package app.adapter;

import static app.session.SignedInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.brivovik.dat.R;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.webservice.WsTestServer;
import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.followers.FollowListsTest;
import app.maps.clustering.MapController;
import app.maps.clustering.MapMarker;
import app.place.ui.PoiDetailFragment;
import app.session.SignedInMain;
import dat.server.Store;

@RunWith(RobolectricTestRunner.class)
public class LogbookMapTest {

    @After
    public void signOut() {
        SignedInMain.signOut();
    }

    @Test
    public void theDivedPlacesAreMarkersThatGiveDirectionsAndOpenThePlace() throws Exception {
        MainActivity main = SignedInMain.start("mapa@example.com");
        Store store = WsTestServer.get().store();
        // 910 is only the lowest id asked for; LogbookTest.dive raises it above every stored id,
        // so the seed cannot reuse another test's dive id.
        LogbookTest.dive(store, store.findByEmail("mapa@example.com"), 910, store.findByEmail("buceador@example.com"));
        Fragment section = main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.custom_user_fragment_tag));
        UserProfileFragment logbook = LogbookTest.child(section, UserProfileFragment.class);
        LogBookListener dives = LogbookTest.child(logbook, LogBookListener.class);
        // Waiting for the first load to finish means onRefresh starts a new load that sees the
        // dive seeded after sign-in.
        assertTrue(await(() -> logbook.getMapController() != null && !dives.loading));
        dives.onRefresh();
        MapController controller = logbook.getMapController();
        assertTrue("no marker", await(() -> controller.itemCache.getMarkers().size() == 1));
        // With exactly one marker cached, the iterator's first element is the dive's marker.
        Marker marker = controller.itemCache.getMarkers().iterator().next();
        // The renderer maps the marker back to its MapMarker, whose title is the place name.
        assertEquals("Islas Medas", ((MapMarker) controller.renderer.getClusterItem(marker)).title);

        controller.map.performMarkerClick(marker);
        assertEquals(View.VISIBLE, logbook.binding.card.getVisibility());
        // The card's directions go to the maps app (installed here as a resolver of the URL).
        String url = "http://maps.google.com/maps?daddr=" + marker.getPosition().latitude + "," + marker.getPosition().longitude;
        // A resolver is registered for the directions intent limited to the maps package, so the
        // card's tap has an activity to start.
        ResolveInfo maps = new ResolveInfo();
        maps.activityInfo = new ActivityInfo();
        maps.activityInfo.packageName = "com.google.android.apps.maps";
        maps.activityInfo.name = "Maps";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage("com.google.android.apps.maps"), maps);
        logbook.binding.card.performClick();
        // The started intent's data is the directions URL, built from the marker's latitude and
        // longitude.
        assertEquals(url, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        // The info window opens the place's detail with INTENT_ID 1, the id the seeded dive's
        // dive_id names.
        controller.map.performInfoWindowClick(marker);
        assertTrue(await(() -> FollowListsTest.top(main) instanceof PoiDetailFragment));
        assertEquals(1L, FollowListsTest.top(main).requireArguments().getLong("INTENT_ID"));
    }

    @Test
    public void theMapButtonShowsAndHidesTheMapAndATapOnTheMapHidesTheCard() throws Exception {
        MainActivity main = SignedInMain.start("panel@example.com");
        Store store = WsTestServer.get().store();
        LogbookTest.dive(store, store.findByEmail("panel@example.com"), 911, store.findByEmail("buceador@example.com"));
        Fragment section = main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.custom_user_fragment_tag));
        UserProfileFragment logbook = LogbookTest.child(section, UserProfileFragment.class);
        LogBookListener dives = LogbookTest.child(logbook, LogBookListener.class);
        assertTrue(await(() -> !dives.loading));
        dives.onRefresh();
        // All four must hold before the toolbar is used: the dives have loaded, the map source is
        // set, the tabs are set up and the marker is placed.
        assertTrue(await(() -> logbook.getLogbooksLoaded() && logbook.getMapSource() != null && logbook.hasTabsSetUp
                && logbook.getMapController().itemCache.getMarkers().size() == 1));
        // The toolbar's map item toggles the panel: the first tap shows it, the second hides it.
        LogbookTest.tap(logbook.binding.toolbar, R.id.map_item);
        assertEquals(View.VISIBLE, logbook.binding.panel.getVisibility());
        MapController controller = logbook.getMapController();
        controller.map.performMarkerClick(controller.itemCache.getMarkers().iterator().next());
        assertEquals(View.VISIBLE, logbook.binding.card.getVisibility());
        // A map tap away from the marker hides the card, leaving it INVISIBLE rather than GONE.
        controller.map.performMapClick(new com.google.android.gms.maps.model.LatLng(0, 0));
        assertEquals(View.INVISIBLE, logbook.binding.card.getVisibility());
        LogbookTest.tap(logbook.binding.toolbar, R.id.map_item);
        // The panel is also hidden as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, logbook.binding.panel.getVisibility());
    }
}
