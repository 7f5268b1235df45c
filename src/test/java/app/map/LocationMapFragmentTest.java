/*
 * Drives the location-picking map from start to end. A fixed device position is set through a
 * system property, and a signed-in main screen hosts the map fragment. The test waits for the map
 * and for the location circle, taps a new point and presses the save button. It then checks that
 * the tapped coordinates reached both the test server's user record and the in-memory session
 * user. The property and the session are cleared after each test, so later tests start with no
 * position and no signed-in user.
 */
package app.map;

import static app.session.SignedInMain.waitFor;
import static org.junit.Assert.assertEquals;

import com.brivovik.dat.R;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.webservice.WsTestServer;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.session.SessionStore;
import app.session.SignedInMain;
import app.session.UserSession;
import dat.server.User;

@RunWith(RobolectricTestRunner.class)
public class LocationMapFragmentTest {

    @After
    public void signOut() {
        // Cleared so the fixed position does not carry over into other test classes that read the
        // same property.
        System.clearProperty(FusedLocationProviderClient.LOCATION_PROPERTY);
        SignedInMain.signOut();
    }

    @Test
    public void aTapMovesTheCircleAndTheButtonSavesItAsTheSpecificLocation() throws Exception {
        System.setProperty(FusedLocationProviderClient.LOCATION_PROPERTY, "37.646,-0.642");
        MainActivity main = SignedInMain.start("specific-location@example.com");
        // As the profile's location row opens it (profile/ProfileFragment).
        LocationMapFragment screen = new LocationMapFragment();
        main.replaceCurrentFragment(screen, null);
        waitFor(screen::isResumed);
        // A one-element array, because the map callback lambda can only capture effectively final
        // locals; the callback fills slot 0.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) screen.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        waitFor(() -> map[0] != null);
        // The next location fix (the stand-in gives one per request) draws the circle there.
        SessionStore.instanceLazy.get(main).refresh(true);
        waitFor(() -> screen.overlay != null);
        // The circle is first checked at the fix. The later assertions can then only pass if the
        // tap moved it to 37.6, -0.7.
        assertEquals(37.646, screen.overlay.getCenter().latitude, 1e-9);
        map[0].performMapClick(new LatLng(37.6, -0.7));
        screen.requireView().findViewById(R.id.places_map_button).performClick();

        User me = WsTestServer.get().store().findByEmail("specific-location@example.com");
        // The wait needs both conditions: the saved latitude, and the fragment no longer added.
        // Polling me.latitude works only because the server updates this same User instance, which
        // was fetched before the save.
        waitFor(() -> me.latitude != null && !screen.isAdded());
        assertEquals(37.6, me.latitude, 1e-9);
        assertEquals(-0.7, me.longitude, 1e-9);
        // The session user's particular must carry the new latitude too, not just the server
        // record.
        assertEquals(37.6, UserSession.INSTANCE.getUser().getParticular().getMyParticular().getLatitude(), 1e-9);
    }
}
