/*
 * Tests the chats list screen and provides the navigation helpers the room tests reuse. open walks
 * from the navigation menu through the More section to the list; more finds the More fragment;
 * shownChild picks the resumed child of a given type; laidOut forces a layout so rows exist;
 * rowShowing finds the row with a given text. Fragment changes complete asynchronously, so callers
 * poll with waitFor until shownChild and shows both succeed.
 */
package app.chat;

import static app.chat.ChatRooms.message;
import static app.chat.ChatRooms.room;
import static app.chat.ChatRooms.user;
import static app.session.SignedInMain.waitFor;
import static app.session.SignedInServer.find;
import static app.session.SignedInServer.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivovik.dat.R;
import com.brivovik.dat.common.NavigationMenu;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.webservice.WsTestServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.account.DashboardFragment;
import app.followers.FollowingFragment;
import app.followers.UserViewHolder;
import app.home.MenuFragment;
import app.session.SignedInMain;
import dat.server.Store;
import dat.server.User;

@RunWith(RobolectricTestRunner.class)
public class ChatRoomsFragmentTest {

    @After
    public void signOut() {
        // Runs after every test, including failed ones, so each test starts signed out.
        SignedInMain.signOut();
    }

    /** The More menu's chats row, as the signed-in user taps it; waits for the list to show the text. */
    static ChatRoomsFragment open(MainActivity main, String text) throws Exception {
        NavigationMenu menu = find(main.getWindow().getDecorView(), NavigationMenu.class);
        menu.itemBinding.moreRow.performClick();
        // Running the main looper for 300 ms lets the More fragment's transaction finish before
        // its children are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        MenuFragment more = more(main);
        // The More fragment's first child is the dashboard, and its menuTermsOfUse row is what
        // opens the rooms list here.
        DashboardFragment dashboard = (DashboardFragment) more.getChildFragmentManager().getFragments().get(0);
        dashboard.binding.menuTermsOfUse.performClick();
        ChatRoomsFragment[] shown = new ChatRoomsFragment[1];
        // Polls until a resumed list exists and shows the text after a forced layout; the array
        // carries the fragment out of the lambda.
        waitFor(() -> {
            shown[0] = (ChatRoomsFragment) shownChild(more, ChatRoomsFragment.class);
            return shown[0] != null && shows(laidOut(shown[0].recyclerView), text);
        });
        return shown[0];
    }

    static MenuFragment more(MainActivity main) {
        return (MenuFragment) main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.menu_fragment_tag));
    }

    static Fragment shownChild(MenuFragment more, Class<?> type) {
        for (Fragment f : more.getChildFragmentManager().getFragments()) {
            // Only a resumed fragment counts, so one left on the back stack is skipped; null means
            // none is showing yet, and callers keep polling.
            if (type.isInstance(f) && f.isResumed()) {
                return f;
            }
        }
        return null;
    }

    static RecyclerView laidOut(RecyclerView list) {
        // An exact 1080×4000 measure and layout make the RecyclerView bind enough rows to fill
        // that area, so rows exist as children to search.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    static View rowShowing(RecyclerView list, String text) {
        // Only attached children are searched, so a row outside the laid-out area is not found;
        // the AssertionError names the missing text.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    @Test
    public void theRoomsShowTheirLastMessageAndUnreadMarkAndTheSearchFilters() throws Exception {
        MainActivity main = SignedInMain.start("salas@example.com");
        Store store = WsTestServer.get().store();
        User me = store.findByEmail("salas@example.com");
        User ana = user(store, "ana.salas@example.com", "ana_sala");
        User luis = user(store, "luis.salas@example.com", "luis_sala");
        String key = ChatRooms.newKey();
        JsonObject withAna = room(store, 11, key, me, ana);
        JsonObject withLuis = room(store, 12, key, me, luis);
        message(store, 111, withAna, ana, "¿Buceamos el sábado?");
        // The second room's last message is from the signed-in user, so that room has nothing
        // unread.
        message(store, 112, withLuis, me, "Gracias por las fotos");

        ChatRoomsFragment rooms = open(main, "¿Buceamos el sábado?");
        // A filled page shows the list (contentLayout) and hides the loading rows and the empty message.
        assertEquals(View.VISIBLE, rooms.binding.contentLayout.getVisibility());
        assertEquals(View.INVISIBLE, rooms.binding.loadingLayout.getVisibility());
        assertEquals(View.INVISIBLE, rooms.binding.emptyView.getVisibility());
        assertEquals(true, shows(rooms.recyclerView, "Gracias por las fotos"));
        ChatRoomHolder unread = (ChatRoomHolder) rooms.recyclerView.getChildViewHolder(rowShowing(rooms.recyclerView, "¿Buceamos"));
        assertEquals(View.VISIBLE, unread.binding.unreadBadge.getVisibility());
        // The count is "1": one message from the other member, never read.
        assertEquals("1", ((android.widget.TextView) unread.binding.unreadCount).getText().toString());
        ChatRoomHolder read = (ChatRoomHolder) rooms.recyclerView.getChildViewHolder(rowShowing(rooms.recyclerView, "Gracias"));
        assertEquals(View.GONE, read.binding.unreadBadge.getVisibility());

        // The query matches the second member's alias; false means the query is typed but not
        // submitted.
        rooms.binding.searchView.setQuery("luis", false);
        // The wait ends once the other room's row is gone after layout and the matching room's
        // message is still shown.
        waitFor(() -> rooms.adapter.getItemCount() >= 1 && !shows(laidOut(rooms.recyclerView), "¿Buceamos") && shows(rooms.recyclerView, "Gracias"));
        assertFalse(shows(rooms.recyclerView, "ana_sala"));
        // A query matching no one empties the adapter's rooms and shows the empty view, while the
        // loading rows stay invisible.
        rooms.binding.searchView.setQuery("nadie", false);
        waitFor(() -> rooms.adapter.rooms.isEmpty() && rooms.binding.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, rooms.binding.loadingLayout.getVisibility());
    }

    @Test
    public void newChatOpensARoomWithAFollowedUser() throws Exception {
        MainActivity main = SignedInMain.start("nueva@example.com");
        Store store = WsTestServer.get().store();
        User me = store.findByEmail("nueva@example.com");
        User marta = user(store, "marta.nueva@example.com", "marta_sigo");
        // The followed user has no room yet; the second room only gives open a text to wait for.
        store.following(me).add(marta.id);
        User pablo = user(store, "pablo.nueva@example.com", "pablo_sala");
        message(store, 131, room(store, 13, ChatRooms.newKey(), me, pablo), pablo, "Hola");

        ChatRoomsFragment rooms = open(main, "pablo_sala");
        // The followers option opens the list of followed users from which a chat can be started.
        rooms.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.option_followers));
        MenuFragment more = more(main);
        FollowingFragment[] following = new FollowingFragment[1];
        waitFor(() -> (following[0] = (FollowingFragment) shownChild(more, FollowingFragment.class)) != null
                && shows(laidOut(following[0].recyclerView), "marta_sigo"));
        UserViewHolder row = (UserViewHolder) following[0].recyclerView.getChildViewHolder(rowShowing(following[0].recyclerView, "marta_sigo"));
        ((View) row.binding.actionIcon).performClick();

        // Tapping the row's action icon must lead straight into a room with that user.
        waitFor(() -> shownChild(more, ChatRoomMessagesFragment.class) != null);
        ChatRoomMessagesFragment chat = (ChatRoomMessagesFragment) shownChild(more, ChatRoomMessagesFragment.class);
        assertEquals(marta.id, chat.chatRoom.getOtherUser().getId());
        int withMarta = 0;
        for (com.google.gson.JsonElement element : store.content("chat_rooms")) {
            com.google.gson.JsonArray members = element.getAsJsonObject().getAsJsonArray("members");
            // Counts stored rooms whose members include both "particular-" keys; exactly one shows
            // the room was created once and not duplicated.
            if (members.contains(new com.google.gson.JsonPrimitive("particular-" + me.id)) && members.contains(new com.google.gson.JsonPrimitive("particular-" + marta.id))) {
                withMarta++;
            }
        }
        assertEquals(1, withMarta);
    }
}
