package app.profile2;

import static app.session.SignedInServer.await;
import static app.session.SignedInServer.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.webservice.WsTestServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.session.SignedInMain;
import dat.server.Store;
import dat.server.User;

@RunWith(RobolectricTestRunner.class)
public class ProfessionalProfileFragmentTest {

    @After
    public void signOut() {
        SignedInMain.signOut();
    }

    /** A dive centre's profile as the user search opens it: contacts, map card and follow. */
    @Test
    public void aCentresProfileCallsAndFollows() throws Exception {
        MainActivity main = SignedInMain.start("cliente@example.com");
        Store store = WsTestServer.get().store();
        User me = store.findByEmail("cliente@example.com");
        User centre = store.findByUsername("centrobuceo");
        centre.phone = "+34972000000";
        centre.latitude = 42.05;
        centre.longitude = 3.2;
        ProfessionalProfileFragment profile = new ProfessionalProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("INTENT_PROFESSIONAL_USER", new AnyUser(new JSONObject(centre.toJson(false, store).toString())));
        profile.setArguments(bundle);
        main.replaceCurrentFragment(profile, null);
        assertTrue(await(profile::isResumed));
        assertTrue(shows(profile.getView(), "Centro de Buceo Azul"));

        profile.binding.phoneRow.performClick();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:+34972000000", call.getDataString());

        profile.binding.followButtonLayout.performClick();
        assertTrue("the follow did not reach the server", await(() -> store.following(me).contains(centre.id)));
        assertTrue("the answer did not count the follow", await(() -> app.session.UserSession.INSTANCE.getUser().getFollowingNumber() == 1));
        assertEquals("1", profile.binding.followers.getText().toString());
    }
}
