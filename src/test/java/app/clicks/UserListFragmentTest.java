package app.clicks;

import static app.session.SignedInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.webservice.WsTestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.followers.FollowListsTest;
import app.session.SignedInMain;
import dat.server.Store;
import dat.server.User;

@RunWith(RobolectricTestRunner.class)
public class UserListFragmentTest {

    @After
    public void signOut() {
        SignedInMain.signOut();
    }

    /** People to follow, opened as the wall's "see all" opens it: a private diver's follow stays pending. */
    @Test
    public void followingAPrivateSuggestedDiverLeavesARequest() throws Exception {
        MainActivity main = SignedInMain.start("sugerencias@example.com");
        Store store = WsTestServer.get().store();
        User me = store.findByEmail("sugerencias@example.com");
        User shy = store.createParticular("timida@example.com", "secret123");
        shy.active = true;
        shy.name = "Buza Tímida";
        shy.isPublic = false;
        UserListFragment people = new UserListFragment();
        main.replaceCurrentFragment(people, null);
        assertTrue(await(people::isResumed));
        View row = FollowListsTest.row(people.recyclerView, "Buza Tímida");

        ((UserViewHolder2) people.recyclerView.getChildViewHolder(row)).binding.button.performClick();
        assertTrue("no follow request on the server", await(() -> store.content("follow_requests").size() == 1));
        assertFalse(store.following(me).contains(shy.id));
        AnyUser shown = (AnyUser) people.adapter.items.stream().filter(u -> ((AnyUser) u).getId() == shy.id).findFirst().get();
        assertEquals(AnyUser.FollowingStatus.PENDING, shown.getFollowingStatus());
    }
}
