/*
 * Robolectric tests of the follow lists and the user search against the shared test server:
 * swiping a follower away and confirming removes the follow on the server, the chat icon on a
 * followed user opens one new chat room, and the search filters only from three characters and
 * opens a profile. Tests add users and follow links straight into the store, open the signed-in
 * user's own profile in the main screen, then drive the list fragments through their shown rows.
 * top answers whichever fragment is on top of the section after each navigation.
 */
package app.followers;

import static app.session.SignedInServer.await;
import static app.session.SignedInServer.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivovik.dat.R;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.webservice.WsTestServer;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.chat.ChatRoomMessagesFragment;
import app.clicks.UserProfileFragment;
import app.session.SignedInMain;
import app.session.UserSession;
import dat.server.Store;
import dat.server.User;

@RunWith(RobolectricTestRunner.class)
public class FollowListsTest {

    @After
    public void signOut() {
        SignedInMain.signOut();
    }

    /** The fragment on top of the main screen's shown section. */
    public static Fragment top(MainActivity main) {
        // Looks the section up by its string-resource tag and answers the last of its child
        // fragments as the one on top; it throws when the section is absent or has no children.
        Fragment section = main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.custom_user_fragment_tag));
        List<Fragment> children = section.getChildFragmentManager().getFragments();
        return children.get(children.size() - 1);
    }

    static User diver(Store store, String email, String name) {
        // Creates a particular user in the store, then marks it active and names it, so lists that
        // show names can find its row.
        User user = store.createParticular(email, "secret123");
        user.active = true;
        user.name = name;
        return user;
    }

    /** The signed-in user's own profile, opened in the main screen. */
    static UserProfileFragment ownProfile(MainActivity main) throws Exception {
        UserProfileFragment profile = new UserProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("INTENT_PARTICULAR_USER", UserSession.INSTANCE.getUser());
        profile.setArguments(bundle);
        main.replaceCurrentFragment(profile, null);
        assertTrue(await(profile::isResumed));
        return profile;
    }

    /**
     * Polls until a child of the list shows the text, measuring and laying the list out at 1080 by
     * 4000 pixels on each poll so newly bound rows count; the last matching child wins, and the
     * test fails if none appears.
     */
    public static View row(RecyclerView list, String text) throws Exception {
        View[] found = new View[1];
        assertTrue("no row " + text, await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shows(list.getChildAt(i), text)) {
                    found[0] = list.getChildAt(i);
                }
            }
            return found[0] != null;
        }));
        return found[0];
    }

    @Test
    public void aFollowerSwipedAwayIsRemovedOnTheServer() throws Exception {
        MainActivity main = SignedInMain.start("seguidos@example.com");
        Store store = WsTestServer.get().store();
        User me = store.findByEmail("seguidos@example.com");
        User fan = diver(store, "fan@example.com", "Fan Uno");
        // Makes fan follow the signed-in user by adding the user's id to fan's following set.
        store.following(fan).add(me.id);
        ownProfile(main).binding.followersLayout.performClick();
        assertTrue(await(() -> top(main) instanceof FollowersFragment && top(main).isResumed()));
        FollowersFragment followers = (FollowersFragment) top(main);
        View row = row(followers.recyclerView, "Fan Uno");

        // Calls the swipe callback directly instead of swiping; the row leaves the adapter at
        // once, and the confirm dialog's positive button must then remove the follow on the
        // server.
        new SwipeBackgroundDecoration(main, followers).onSwiped(followers.recyclerView.getChildViewHolder(row), 4);
        assertEquals(0, followers.adapter.items.size());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue("the server kept the follower", await(() -> !store.following(fan).contains(me.id)));
    }

    @Test
    public void theChatIconOfAFollowedUserOpensANewChatRoom() throws Exception {
        MainActivity main = SignedInMain.start("charla@example.com");
        Store store = WsTestServer.get().store();
        User me = store.findByEmail("charla@example.com");
        User friend = diver(store, "amiga@example.com", "Amiga Dos");
        // The signed-in user follows the friend, so the friend appears in the following list.
        store.following(me).add(friend.id);
        ownProfile(main).binding.followingLayout.performClick();
        assertTrue(await(() -> top(main) instanceof FollowingFragment && top(main).isResumed()));
        FollowingFragment following = (FollowingFragment) top(main);
        ((UserViewHolder) following.recyclerView.getChildViewHolder(row(following.recyclerView, "Amiga Dos"))).binding.actionIcon.performClick();

        assertTrue("no chat room opened", await(() -> top(main) instanceof ChatRoomMessagesFragment));
        // Exactly one stored room lists the friend's key, so the tap created a single new room.
        assertEquals(1, rooms(store, "particular-" + friend.id));
    }

    /**
     * Counts stored chat rooms whose members JSON holds the key in quotes, so a key only matches
     * as a whole string element; reads under the store's monitor.
     */
    public static int rooms(Store store, String member) {
        int count = 0;
        synchronized (store) {
            for (JsonElement room : store.content("chat_rooms")) {
                if (room.getAsJsonObject().getAsJsonArray("members").toString().contains("\"" + member + "\"")) {
                    count++;
                }
            }
        }
        return count;
    }

    @Test
    public void theUserSearchFiltersFromThreeCharacters() throws Exception {
        MainActivity main = SignedInMain.start("busca@example.com");
        Store store = WsTestServer.get().store();
        diver(store, "mero@example.com", "Mero Pardo");
        UserSelectFragment search = new UserSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("INTENT_ONLY_PARTICULARS", false);
        search.setArguments(bundle);
        main.replaceCurrentFragment(search, null);
        assertTrue(await(search::isResumed));
        row(search.recyclerView, "Mero Pardo");
        // Before any query the list holds more than one user.
        assertTrue(search.adapter.items.size() > 1);

        // A two-letter query must not start a load; four letters must, and the finished load
        // leaves only the matching user, whose row then opens a profile.
        search.binding.searchView.setQuery("Me", false);
        assertFalse(search.loading);
        search.binding.searchView.setQuery("Mero", false);
        assertTrue("the search did not filter", await(() -> !search.loading && search.adapter.items.size() == 1));
        row(search.recyclerView, "Mero Pardo").performClick();
        assertTrue(await(() -> top(main) instanceof UserProfileFragment && top(main).isResumed()));
    }
}
