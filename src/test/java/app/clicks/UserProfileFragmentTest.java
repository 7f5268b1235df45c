package app.clicks;

import static app.session.SignedInServer.await;
import static app.session.SignedInServer.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.webservice.WsTestServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.session.SignedInMain;
import dat.server.Store;
import dat.server.User;

@RunWith(RobolectricTestRunner.class)
public class UserProfileFragmentTest {

    @After
    public void signOut() {
        SignedInMain.signOut();
    }

    /** The profile of another particular, opened in the signed-in main screen as PostsFragment opens it. */
    static UserProfileFragment open(MainActivity main, User other) throws Exception {
        Store store = WsTestServer.get().store();
        JSONObject json = new JSONObject(other.toJson(false, store).toString());
        UserProfileFragment profile = new UserProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("INTENT_PARTICULAR_USER", new AnyUser(json));
        profile.setArguments(bundle);
        main.replaceCurrentFragment(profile, null);
        assertTrue("the profile did not open", await(() -> profile.isResumed()));
        return profile;
    }

    @Test
    public void followingAPublicParticularReachesTheServer() throws Exception {
        MainActivity main = SignedInMain.start("perfil1@example.com");
        Store store = WsTestServer.get().store();
        User other = store.createParticular("otro1@example.com", "secret123");
        other.active = true;
        other.name = "Otro Buzo";
        User me = store.findByEmail("perfil1@example.com");
        store.following(store.findByEmail("buceador@example.com")).add(other.id);
        UserProfileFragment profile = open(main, other);
        assertTrue(shows(profile.getView(), "Otro Buzo"));
        assertEquals("1", profile.binding.followersCountText.getText().toString());

        profile.binding.followButton.performClick();
        assertTrue("the follow did not reach the server", await(() -> store.following(me).contains(other.id)));
        assertTrue(await(() -> app.session.UserSession.INSTANCE.getUser().getFollowingNumber() == 1));
        assertEquals("2", profile.binding.followersCountText.getText().toString());
        assertEquals(AnyUser.FollowingStatus.ACCEPTED, profile.user.getFollowingStatus());
    }

    @Test
    public void theMessageButtonOpensAChatRoomMadeOnTheServer() throws Exception {
        MainActivity main = SignedInMain.start("mensaje@example.com");
        Store store = WsTestServer.get().store();
        User other = store.createParticular("destino@example.com", "secret123");
        other.active = true;
        UserProfileFragment profile = open(main, other);
        profile.binding.messageButton.performClick();
        assertTrue("no chat opened", await(() -> app.followers.FollowListsTest.top(main) instanceof app.chat.ChatRoomMessagesFragment));
        assertEquals(1, app.followers.FollowListsTest.rooms(store, "particular-" + other.id));
    }
}
