/*
 * Robolectric tests of the logbook screens, plus helpers the other logbook tests share, all run
 * against the test server's in-memory Store. dive seeds a stored dive. child waits for a child
 * fragment that has a view. tap runs a toolbar item once it is visible. pickSite, pickCompanion,
 * newDive and editFromDetail drive the editor through the screens it opens, each waiting until the
 * expected fragment is on top. The tests use these to refresh the first tab's three lists, make
 * and edit dives and check the header counts, limit the depth input, and open another diver's dive
 * to like it and comment on it.
 */
package app.adapter;

import static app.session.SignedInServer.await;
import static app.session.SignedInServer.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivovik.dat.R;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.webservice.WsTestServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import app.followers.FollowListsTest;
import app.followers.UserSelectFragment;
import app.place.ui.PlaceListType;
import app.place.ui.PlacesFragment;
import app.place.ui.PlacesListFragment;
import app.session.SignedInMain;
import dat.server.Store;
import dat.server.User;

@RunWith(RobolectricTestRunner.class)
public class LogbookTest {

    @After
    public void signOut() {
        SignedInMain.signOut();
    }

    /** A dive of the diver at the seeded place 1 (Islas Medas, España) with one companion; its id (above the stored ones). */
    static long dive(Store store, User diver, long id, User companion) {
        JsonObject dive = new JsonObject();
        // The author key joins "particular-" with the diver's id; the like check in the like test
        // searches the store for a key of this same form.
        dive.addProperty("author_key", "particular-" + diver.id);
        dive.addProperty("number", 1);
        dive.addProperty("date", "2026-11-01 10:00:00");
        dive.addProperty("max_deep", 18.5);
        dive.addProperty("duration", 50);
        // dive_id is the seeded place's id, 1, which the map test expects as the place detail's
        // INTENT_ID.
        dive.addProperty("dive_id", 1);
        dive.addProperty("created_at", "2026-11-01 12:00:00");
        JsonArray companions = new JsonArray();
        companions.add(companion.id);
        dive.add("companions", companions);
        // Empty medias, liked_by and other_data start the dive with no photos, no likes and no
        // extra data.
        dive.add("medias", new JsonArray());
        dive.add("liked_by", new JsonArray());
        dive.add("other_data", new JsonObject());
        // The scan and the add run as one step under the store's monitor, so the chosen id stays
        // above every stored id as long as other writers lock the store too.
        synchronized (store) {
            for (com.google.gson.JsonElement stored : store.content("logbooks")) {
                // The id becomes one more than the largest stored id when that is higher: asked
                // for 900 with a stored 905, the dive gets 906; with nothing at or above 900
                // stored, it keeps 900.
                id = Math.max(id, stored.getAsJsonObject().get("id").getAsLong() + 1);
            }
            dive.addProperty("id", id);
            store.content("logbooks").add(dive);
        }
        return id;
    }

    /**
     * Polls until the parent is attached and holds a child of the type whose view exists; with
     * several matches the last one in the manager's list wins, and the test fails naming the type
     * if none appears in time.
     */
    static <T extends Fragment> T child(Fragment parent, Class<T> type) throws Exception {
        Object[] found = new Object[1];
        assertTrue("no " + type.getSimpleName(), await(() -> {
            if (!parent.isAdded()) {
                return false;
            }
            for (Fragment f : parent.getChildFragmentManager().getFragments()) {
                // The view check skips children that are added but not yet created, because
                // callers read their bindings next.
                if (type.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        }));
        return type.cast(found[0]);
    }

    @Test
    public void theOwnTabRefreshesDivesCompanionsAndCountries() throws Exception {
        MainActivity main = SignedInMain.start("bitacora@example.com");
        Store store = WsTestServer.get().store();
        dive(store, store.findByEmail("bitacora@example.com"), 900, store.findByEmail("buceador@example.com"));
        Fragment section = main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.custom_user_fragment_tag));
        UserProfileFragment logbook = child(section, UserProfileFragment.class);
        LogBookListener dives = child(logbook, LogBookListener.class);
        // Each list finishes its first load before onRefresh, so the refresh fetches the dive
        // seeded after sign-in.
        assertTrue(await(() -> !dives.loading));
        dives.onRefresh();
        FollowListsTest.row(dives.binding.recyclerView, "Islas Medas");
        CompanionListener companions = child(logbook, CompanionListener.class);
        assertTrue(await(() -> !companions.loading));
        companions.onRefresh();
        // The seeded dive has one companion, so the companions list ends with one item.
        assertTrue(await(() -> companions.adapter.items.size() == 1));
        LogbookCountriesFragment countries = child(logbook, LogbookCountriesFragment.class);
        assertTrue(await(() -> !countries.loading));
        countries.onRefresh();
        // The countries list shows the seeded place's country.
        FollowListsTest.row(countries.binding.recyclerView, "España");
    }

    /** Taps an item of the toolbar a screen shows (filled once that toolbar is the action bar). */
    static void tap(Toolbar toolbar, int id) throws Exception {
        // Waits for the item to be in the menu and visible, then runs it as a tap would.
        assertTrue("no item on the toolbar", await(() -> toolbar.getMenu().findItem(id) != null && toolbar.getMenu().findItem(id).isVisible()));
        toolbar.getMenu().performIdentifierAction(id, 0);
    }

    /** The editor's site: the places list it opens, the place's row tapped; the list closes. */
    public static void pickSite(MainActivity main, CreateLogBookFragment editor, String name) throws Exception {
        // Tapping the site text opens the places screen over the editor.
        editor.binding.siteText.performClick();
        assertTrue(await(() -> FollowListsTest.top(main) instanceof PlacesFragment && FollowListsTest.top(main).isResumed()));
        PlacesListFragment[] all = new PlacesListFragment[1];
        assertTrue(await(() -> {
            for (Fragment f : FollowListsTest.top(main).getChildFragmentManager().getFragments()) {
                // Of the places screen's child lists, only the one of type ALL that has a view is
                // used.
                if (f instanceof PlacesListFragment && ((PlacesListFragment) f).type == PlaceListType.ALL && f.getView() != null) {
                    all[0] = (PlacesListFragment) f;
                }
            }
            return all[0] != null;
        }));
        FollowListsTest.row(all[0].binding.recyclerView, name).performClick();
        // The pick counts only once the places screen has closed, the editor is on top, and its
        // poi carries the tapped name.
        assertTrue("the site did not come back", await(() -> FollowListsTest.top(main) == editor && editor.poi != null && name.equals(editor.poi.getName())));
    }

    /** The editor's companions: the user search it opens, the diver's row and the picker's item tapped. */
    public static void pickCompanion(MainActivity main, CreateLogBookFragment editor, String name) throws Exception {
        // Counted before the search opens, so the return can be checked as exactly one more
        // companion.
        int before = editor.companions.size();
        editor.binding.companionsText.performClick();
        assertTrue(await(() -> FollowListsTest.top(main) instanceof UserSelectFragment && FollowListsTest.top(main).isResumed()));
        UserSelectFragment search = (UserSelectFragment) FollowListsTest.top(main);
        // The query is set without submitting; the await then needs the search to finish with
        // exactly one matching user.
        search.binding.searchView.setQuery(name, false);
        assertTrue(await(() -> !search.loading && search.adapter.items.size() == 1));
        FollowListsTest.row(search.recyclerView, name).performClick();
        // Tapping the row only selects the user; the toolbar's other_data_save item sends the
        // selection back to the editor.
        tap(search.binding.toolbar, R.id.other_data_save);
        assertTrue("the companion did not come back", await(() -> FollowListsTest.top(main) == editor && editor.companions.size() == before + 1));
    }

    /** The first tab's own "new dive" item, on its own toolbar. */
    static CreateLogBookFragment newDive(MainActivity main, UserProfileFragment logbook) throws Exception {
        // The first tab's edit_item opens a new-dive editor.
        tap(logbook.binding.toolbar, R.id.edit_item);
        assertTrue(await(() -> FollowListsTest.top(main) instanceof CreateLogBookFragment && FollowListsTest.top(main).isResumed()));
        return (CreateLogBookFragment) FollowListsTest.top(main);
    }

    /** The header's dives, companions and countries counts. */
    private static boolean counts(UserProfileFragment logbook, String dives, String companions, String countries) {
        return shows(logbook.binding.tabs.getTabAt(0).getCustomView(), dives) && shows(logbook.binding.tabs.getTabAt(1).getCustomView(), companions)
                && shows(logbook.binding.tabs.getTabAt(2).getCustomView(), countries);
    }

    @Test
    public void twoDivesMadeFromTheFirstTabShowInItsListsAndCountsAndAnEditInItsDetail() throws Exception {
        MainActivity main = SignedInMain.start("dos-inmersiones@example.com");
        Store store = WsTestServer.get().store();
        User mate = store.createParticular("abadejo@example.com", "secret123");
        mate.active = true;
        mate.name = "Abadejo Gris";
        Fragment section = main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.custom_user_fragment_tag));
        UserProfileFragment logbook = child(section, UserProfileFragment.class);

        // Dives from earlier tests stay in the shared store, so the checks count from this size.
        int before = store.content("logbooks").size();
        CreateLogBookFragment editor = newDive(main, logbook);
        // A diver with no dives starts numbering at 1, and the next dive gets 2.
        assertEquals("1", editor.binding.diveNumberText.getText().toString());
        pickSite(main, editor, "Islas Medas");
        pickCompanion(main, editor, "Abadejo Gris");
        editor.binding.distanceInput.setText("21.5");
        editor.binding.saveButton.performClick();
        assertTrue("the dive did not reach the server", await(() -> store.content("logbooks").size() == before + 1 && !editor.isAdded()));
        // One dive, one companion and one country give counts of 1, 1, 1.
        assertTrue("the header's counts", await(() -> counts(logbook, "1", "1", "1")));

        CreateLogBookFragment second = newDive(main, logbook);
        assertEquals("the next number", "2", second.binding.diveNumberText.getText().toString());
        pickSite(main, second, "Berlengas");
        pickCompanion(main, second, "Abadejo Gris");
        second.binding.distanceInput.setText("25");
        second.binding.saveButton.performClick();
        assertTrue("the dive did not reach the server", await(() -> store.content("logbooks").size() == before + 2 && !second.isAdded()));
        // Two dives, the same companion counted once, and two countries from the two places give
        // counts of 2, 1, 2.
        assertTrue("the header's counts", await(() -> counts(logbook, "2", "1", "2")));
        RecyclerView dives = child(logbook, LogBookListener.class).binding.recyclerView;
        FollowListsTest.row(dives, "Islas Medas");
        FollowListsTest.row(child(logbook, CompanionListener.class).binding.recyclerView, "Abadejo Gris");
        RecyclerView countries = child(logbook, LogbookCountriesFragment.class).binding.recyclerView;
        FollowListsTest.row(countries, "España");
        FollowListsTest.row(countries, "Portugal");

        FollowListsTest.row(dives, "Berlengas").performClick();
        assertTrue(await(() -> FollowListsTest.top(main) instanceof LogBookDetailFragment));
        LogBookDetailFragment detail = (LogBookDetailFragment) FollowListsTest.top(main);
        CreateLogBookFragment edit = editFromDetail(main, detail);
        String date = detail.logbook.getDate();
        // An empty depth makes the save show the invalid_input toast instead of saving.
        edit.binding.distanceInput.setText("");
        edit.binding.saveButton.performClick();
        assertEquals(main.getString(R.string.invalid_input), ShadowToast.getTextOfLatestToast());
        edit.binding.distanceInput.setText("30");
        Thread.sleep(600);
        edit.binding.saveButton.performClick();
        // The expected text is logbook_depth formatted with 30.0, so the detail must show the
        // edited value once the editor returns to it.
        String depth = main.getString(R.string.logbook_depth, 30.0);
        assertTrue("the detail shows the old depth", await(() -> FollowListsTest.top(main) == detail && shows(detail.getView(), depth)));
        // The edit updated the stored dive rather than adding a third.
        assertEquals(before + 2, store.content("logbooks").size());
        assertEquals("the edit moved the dive's time (the tests' zone is not Madrid's)", date, detail.binding.dateText.getText().toString());
    }

    /** The depth takes at most three whole digits: a fourth typed after them is refused. */
    @Test
    public void theDepthRefusesAFourthWholeDigit() throws Exception {
        MainActivity main = SignedInMain.start("profundidad@example.com");
        Fragment section = main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.custom_user_fragment_tag));
        CreateLogBookFragment editor = newDive(main, child(section, UserProfileFragment.class));
        editor.binding.distanceInput.setText("123");
        // append goes through the input's filters as typing does, so the fourth digit is dropped.
        editor.binding.distanceInput.append("4");
        assertEquals("123", editor.binding.distanceInput.getText().toString());
    }

    @Test
    public void anotherDiversDiveOpensFromTheirLogbookAndTakesALike() throws Exception {
        MainActivity main = SignedInMain.start("mirona@example.com");
        Store store = WsTestServer.get().store();
        User me = store.findByEmail("mirona@example.com");
        User other = store.findByEmail("buceador@example.com");
        // The dive belongs to the other diver, with the signed-in diver as its companion.
        dive(store, other, 901, me);
        UserProfileFragment logbook = new UserProfileFragment();
        Bundle bundle = new Bundle();
        // The other diver's profile travels as an AnyUser built from the store's JSON for that
        // user, and INTENT_IS_BOTTOM_MENU is false, unlike the first tab's own logbook.
        bundle.putParcelable("INTENT_USER", new AnyUser(new JSONObject(other.toJson(false, store).toString())));
        bundle.putBoolean("INTENT_IS_BOTTOM_MENU", false);
        logbook.setArguments(bundle);
        main.replaceCurrentFragment(logbook, null);
        LogBookListener dives = child(logbook, LogBookListener.class);
        FollowListsTest.row(dives.binding.recyclerView, "Islas Medas").performClick();
        assertTrue(await(() -> FollowListsTest.top(main) instanceof LogBookDetailFragment));
        LogBookDetailFragment detail = (LogBookDetailFragment) FollowListsTest.top(main);
        assertTrue(await(() -> detail.logbook != null && detail.getView() != null && shows(detail.getView(), "Islas Medas")));
        assertEquals(other.id, detail.logbook.getUser().getId());
        // Building the options menu into an empty RoboMenu shows which items the detail adds; it
        // adds none for another diver's dive.
        RoboMenu menu = new RoboMenu(main);
        detail.onCreateOptionsMenu(menu, main.getMenuInflater());
        assertEquals("another diver's dive is read-only", 0, menu.size());

        detail.binding.likeButton.performClick();
        // The like is stored as the liker's author key, so the quoted key appearing in the store's
        // text means the like arrived.
        assertTrue("the like did not reach the server", await(() -> store.content("logbooks").toString().contains("\"particular-" + me.id + "\"")));
    }

    @Test
    public void aDivesCommentsLoadAndACommentIsSent() throws Exception {
        MainActivity main = SignedInMain.start("comenta@example.com");
        Store store = WsTestServer.get().store();
        User me = store.findByEmail("comenta@example.com");
        User other = store.findByEmail("buceador@example.com");
        // The comment's commentable_id uses the id dive returned, which may be higher than 902.
        long dive = dive(store, other, 902, me);
        JsonObject comment = new JsonObject();
        comment.addProperty("id", 1);
        comment.addProperty("commentable_id", dive);
        comment.addProperty("text", "Buena visibilidad");
        comment.addProperty("author_key", "particular-" + other.id);
        comment.addProperty("created_at", "2026-11-02 10:00:00");
        comment.add("liked_by", new JsonArray());
        // Added under the store's monitor, as dive does when it seeds dives.
        synchronized (store) {
            store.content("logbook_comments").add(comment);
        }
        // The finally removes the last entry of logbooks, the dive seeded above, even when a check
        // fails.
        try {
            commentOn(main, other);
            assertTrue("the comment did not reach the server", await(() -> store.content("logbook_comments").toString().contains("Gracias")));
            // The like comes from commentOn's tap on the comment's like button, so liked_by then
            // holds one entry.
            assertTrue("the like did not reach the server", await(() -> comment.getAsJsonArray("liked_by").size() == 1));
        } finally {
            synchronized (store) {
                store.content("logbooks").remove(store.content("logbooks").size() - 1);
            }
        }
    }

    /** The detail's edit item (on its toolbar, for the diver's own dive) opens the editor on the dive. */
    static CreateLogBookFragment editFromDetail(MainActivity main, LogBookDetailFragment detail) throws Exception {
        // The dive must be loaded and the view created before its toolbar items are used.
        assertTrue(await(() -> detail.logbook != null && detail.getView() != null));
        tap(detail.binding.toolbar, R.id.edit_item);
        // The detail's toolbar has the edit item but no map_item, which belongs to the first tab's
        // toolbar.
        assertNull("the first tab's items are its own", detail.binding.toolbar.getMenu().findItem(R.id.map_item));
        assertTrue(await(() -> FollowListsTest.top(main) instanceof CreateLogBookFragment && FollowListsTest.top(main).isResumed()));
        return (CreateLogBookFragment) FollowListsTest.top(main);
    }

    /** Opens the diver's dive from their logbook, its comments from the detail, and sends one. */
    private static void commentOn(MainActivity main, User other) throws Exception {
        Store store = WsTestServer.get().store();
        // The other diver's logbook is opened the same way as in the like test above.
        UserProfileFragment logbook = new UserProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("INTENT_USER", new AnyUser(new JSONObject(other.toJson(false, store).toString())));
        bundle.putBoolean("INTENT_IS_BOTTOM_MENU", false);
        logbook.setArguments(bundle);
        main.replaceCurrentFragment(logbook, null);
        FollowListsTest.row(child(logbook, LogBookListener.class).binding.recyclerView, "Islas Medas").performClick();
        assertTrue(await(() -> FollowListsTest.top(main) instanceof LogBookDetailFragment));
        LogBookDetailFragment detail = (LogBookDetailFragment) FollowListsTest.top(main);
        assertTrue(await(() -> detail.logbook != null && detail.getView() != null));
        detail.binding.commentButton.performClick();
        assertTrue(await(() -> FollowListsTest.top(main) instanceof app.feed.PostListFragment));
        app.feed.PostListFragment comments = (app.feed.PostListFragment) FollowListsTest.top(main);
        // The seeded comment's row is held by a CommentHeaderHolder, whose like button is tapped.
        View first = FollowListsTest.row(comments.binding.list, "Buena visibilidad");
        ((View) ((app.feed.CommentHeaderHolder) comments.binding.list.getChildViewHolder(first)).binding.likeBtn).performClick();
        // After the like, the list's second child shows the total_likes text.
        assertTrue("the row shows no like", await(() -> shows(comments.binding.list.getChildAt(1), main.getString(R.string.total_likes))));
        comments.binding.commentBar.input.setText("Gracias");
        comments.binding.commentBar.sendButton.performClick();
        // The sent comment appears as a new row in the same list.
        FollowListsTest.row(comments.binding.list, "Gracias");
        // back in the detail, the dive counts its new comment
        main.onBackPressed();
        // The count reads 2: the seeded comment plus the one just sent.
        assertTrue("the detail does not count the comment", await(() -> FollowListsTest.top(main) == detail
                && "2 comentarios".equals(detail.binding.commentCountText.getText().toString())));
    }
}
