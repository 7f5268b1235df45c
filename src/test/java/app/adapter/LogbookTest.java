package app.adapter;

import static app.session.SignedInServer.await;
import static app.session.SignedInServer.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.brivovik.dat.R;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.logbook.SimpleLogBook;
import com.brivovik.dat.models.place.SimplePoi;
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
import app.session.SignedInMain;
import dat.server.Store;
import dat.server.User;

@RunWith(RobolectricTestRunner.class)
public class LogbookTest {

    @After
    public void signOut() {
        SignedInMain.signOut();
    }

    /** A dive of the diver at the seeded place 1 (Islas Medas, España) with one companion. */
    static void dive(Store store, User diver, long id, User companion) {
        JsonObject dive = new JsonObject();
        dive.addProperty("id", id);
        dive.addProperty("author_key", "particular-" + diver.id);
        dive.addProperty("number", 1);
        dive.addProperty("date", "2026-11-01 10:00:00");
        dive.addProperty("max_deep", 18.5);
        dive.addProperty("duration", 50);
        dive.addProperty("dive_id", 1);
        dive.addProperty("created_at", "2026-11-01 12:00:00");
        JsonArray companions = new JsonArray();
        companions.add(companion.id);
        dive.add("companions", companions);
        dive.add("medias", new JsonArray());
        dive.add("liked_by", new JsonArray());
        dive.add("other_data", new JsonObject());
        synchronized (store) {
            store.content("logbooks").add(dive);
        }
    }

    static <T extends Fragment> T child(Fragment parent, Class<T> type) throws Exception {
        Object[] found = new Object[1];
        assertTrue("no " + type.getSimpleName(), await(() -> {
            if (!parent.isAdded()) {
                return false;
            }
            for (Fragment f : parent.getChildFragmentManager().getFragments()) {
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
        dives.onRefresh();
        FollowListsTest.row(dives.binding.recyclerView, "Islas Medas");
        CompanionListener companions = child(logbook, CompanionListener.class);
        companions.onRefresh();
        assertTrue(await(() -> companions.adapter.items.size() == 1));
        LogbookCountriesFragment countries = child(logbook, LogbookCountriesFragment.class);
        countries.onRefresh();
        FollowListsTest.row(countries.binding.recyclerView, "España");
    }

    @Test
    public void aNewDiveNeedsASiteAndAnEditChangesIt() throws Exception {
        MainActivity main = SignedInMain.start("nueva@example.com");
        Store store = WsTestServer.get().store();
        CreateLogBookFragment editor = new CreateLogBookFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("CLONE_INTENT", false);
        editor.setArguments(bundle);
        main.replaceCurrentFragment(editor, null);
        assertTrue(await(editor::isResumed));
        editor.binding.distanceInput.setText("21.5");
        editor.binding.saveButton.performClick();
        assertEquals(main.getString(R.string.invalid_input), ShadowToast.getTextOfLatestToast());
        assertEquals(0, store.content("logbooks").size());

        Bundle picked = new Bundle();
        picked.putParcelable("SELECTED_DIVE_RESULT_KEY", LogbookPage.gson().fromJson(store.content("pois").get(0), SimplePoi.class));
        editor.getParentFragmentManager().setFragmentResult("CREATE_LOGBOOK_FRAGMENT_RESULT_KEY", picked);
        Thread.sleep(600);
        editor.binding.saveButton.performClick();
        assertTrue("the dive did not reach the server", await(() -> store.content("logbooks").size() == 1));
        JsonObject saved = store.content("logbooks").get(0).getAsJsonObject();
        assertEquals(21.5, saved.get("max_deep").getAsDouble(), 0);
        assertTrue("the editor did not close", await(() -> !editor.isAdded()));

        LogBookDetailFragment detail = new LogBookDetailFragment();
        Bundle open = new Bundle();
        open.putParcelable("LOGBOOK_INTENT", LogbookPage.gson().fromJson(saved.toString(), SimpleLogBook.class));
        detail.setArguments(open);
        main.replaceCurrentFragment(detail, null);
        assertTrue(await(() -> detail.logbook != null));
        CreateLogBookFragment edit = editFromDetail(main, detail);
        edit.binding.distanceInput.setText("30");
        Thread.sleep(600);
        edit.binding.saveButton.performClick();
        assertTrue("the edit did not reach the server", await(() -> saved.get("max_deep").getAsDouble() == 30.0));
        assertEquals(1, store.content("logbooks").size());
    }

    @Test
    public void anotherDiversDiveOpensFromTheirLogbookAndTakesALike() throws Exception {
        MainActivity main = SignedInMain.start("mirona@example.com");
        Store store = WsTestServer.get().store();
        User me = store.findByEmail("mirona@example.com");
        User other = store.findByEmail("buceador@example.com");
        dive(store, other, 901, me);
        UserProfileFragment logbook = new UserProfileFragment();
        Bundle bundle = new Bundle();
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
        RoboMenu menu = new RoboMenu(main);
        detail.onCreateOptionsMenu(menu, main.getMenuInflater());
        assertEquals("another diver's dive is read-only", 0, menu.size());

        detail.binding.likeButton.performClick();
        assertTrue("the like did not reach the server", await(() -> store.content("logbooks").toString().contains("\"particular-" + me.id + "\"")));
    }

    @Test
    public void aDivesCommentsLoadAndACommentIsSent() throws Exception {
        MainActivity main = SignedInMain.start("comenta@example.com");
        Store store = WsTestServer.get().store();
        User me = store.findByEmail("comenta@example.com");
        User other = store.findByEmail("buceador@example.com");
        dive(store, other, 902, me);
        JsonObject comment = new JsonObject();
        comment.addProperty("id", 1);
        comment.addProperty("commentable_id", 902);
        comment.addProperty("text", "Buena visibilidad");
        comment.addProperty("author_key", "particular-" + other.id);
        comment.addProperty("created_at", "2026-11-02 10:00:00");
        comment.add("liked_by", new JsonArray());
        synchronized (store) {
            store.content("logbook_comments").add(comment);
        }
        try {
            commentOn(main, other);
            assertTrue("the comment did not reach the server", await(() -> store.content("logbook_comments").toString().contains("Gracias")));
            assertTrue("the like did not reach the server", await(() -> comment.getAsJsonArray("liked_by").size() == 1));
        } finally {
            synchronized (store) {
                store.content("logbooks").remove(store.content("logbooks").size() - 1);
            }
        }
    }

    /** The detail's edit item (shown for the diver's own dive) opens the editor on the dive. */
    static CreateLogBookFragment editFromDetail(MainActivity main, LogBookDetailFragment detail) throws Exception {
        RoboMenu menu = new RoboMenu(main);
        detail.onCreateOptionsMenu(menu, main.getMenuInflater());
        assertTrue(detail.onOptionsItemSelected(menu.findItem(R.id.edit_item)));
        assertTrue(await(() -> FollowListsTest.top(main) instanceof CreateLogBookFragment && FollowListsTest.top(main).isResumed()));
        return (CreateLogBookFragment) FollowListsTest.top(main);
    }

    /** Opens the diver's dive from their logbook, its comments from the detail, and sends one. */
    private static void commentOn(MainActivity main, User other) throws Exception {
        Store store = WsTestServer.get().store();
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
        View first = FollowListsTest.row(comments.binding.list, "Buena visibilidad");
        ((View) ((app.feed.CommentHeaderHolder) comments.binding.list.getChildViewHolder(first)).binding.likeBtn).performClick();
        assertTrue("the row shows no like", await(() -> shows(comments.binding.list.getChildAt(1), main.getString(R.string.total_likes))));
        comments.binding.commentBar.input.setText("Gracias");
        comments.binding.commentBar.sendButton.performClick();
        FollowListsTest.row(comments.binding.list, "Gracias");
    }
}
