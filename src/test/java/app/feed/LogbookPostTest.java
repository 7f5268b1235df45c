/*
 * Robolectric tests of logbook posts on the wall. The first saves a dive through the shared editor
 * helpers with the share box ticked, then opens the wall and checks that the top post links to
 * that dive and that tapping its image opens the dive's detail. The second writes four new users,
 * a dive naming them as companions and a post for that dive straight into the server store, then
 * checks that long texts are cut short and that each "… ver más" span reveals the rest. seeMore
 * searches a row's view tree depth-first for the text view that holds a given part and returns its
 * clickable span.
 */
package app.feed;

import static app.session.SignedInServer.await;
import static app.session.SignedInServer.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.brivovik.dat.R;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.webservice.WsTestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.adapter.CreateLogBookFragment;
import app.adapter.DiveCompanionsAndPhotosTest;
import app.adapter.LogBookDetailFragment;
import app.session.SignedInMain;
import dat.server.Store;

/** A dive saved with the editor's share box shows on the wall as a logbook post; a tap opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class LogbookPostTest {

    @After
    public void signOut() {
        // Signs out after each test so sessions do not carry over.
        SignedInMain.signOut();
    }

    @Test
    public void aSharedDiveShowsOnTheWallAndOpensItsDetail() throws Exception {
        MainActivity main = SignedInMain.start("muro@example.com");
        Store store = WsTestServer.get().store();
        CreateLogBookFragment editor = DiveCompanionsAndPhotosTest.newDive(main);
        editor.binding.checkBox.setChecked(true);
        // save returns the stored logbook as JSON; its id is kept to compare with the post and
        // with the opened detail.
        long diveId = DiveCompanionsAndPhotosTest.save(editor, store).get("id").getAsLong();

        PostsFragment wall = PostListFragmentTest.openWall(main, "Islas Medas");
        View row = PostListFragmentTest.row(wall.recyclerView, "Islas Medas");
        // The new dive's post must be the first post in the wall's adapter.
        assertEquals(diveId, wall.adapter.posts.get(0).getLogbook().getId());
        assertTrue(shows(row, "12.0m"));
        row.findViewById(R.id.image).performClick();
        // Main-looper time is advanced 300 ms so that work posted by the click can run before the
        // detail is searched for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        LogBookDetailFragment[] detail = new LogBookDetailFragment[1];
        // The array lets the polled lambda keep the fragment it found; the detail counts only once
        // its logbook is set and its view shows the dive site.
        assertTrue("the wall did not open the dive", await(() -> (detail[0] = PostListFragmentTest.find(main.getSupportFragmentManager(),
                LogBookDetailFragment.class)) != null && detail[0].logbook != null && shows(detail[0].getView(), "Islas Medas")));
        assertEquals(diveId, detail[0].logbook.getId());
    }

    @Test
    public void verMasOpensTheWholeTextOfALongPostAndOfALongDivePost() throws Exception {
        MainActivity main = SignedInMain.start("muro-largo@example.com");
        Store store = WsTestServer.get().store();
        // A dive shared on the wall with four companions: its text runs past 60 characters (ids past the stored ones).
        com.google.gson.JsonArray companions = new com.google.gson.JsonArray();
        // The author key is "particular-" followed by the signed-in user's store id, the same form
        // used for the seeded dive and post below.
        String me = "particular-" + store.findByEmail("muro-largo@example.com").id;
        // The store is locked while users and content are added, as every read of it in these
        // tests also does.
        synchronized (store) {
            for (String alias : new String[]{"companera_de_inmersion", "companero_de_barco", "fotografo_submarino", "instructora_nitrox"}) {
                // Each companion becomes a real stored user with an alias, and its id is added to
                // the dive's companions, so its @alias appears in the post text.
                dat.server.User companion = store.createParticular(alias + "@example.com", "secret123");
                companion.alias = alias;
                companions.add(companion.id);
            }
            com.google.gson.JsonObject dive = com.google.gson.JsonParser.parseString("{\"id\": 900, \"author_key\": \"" + me + "\","
                    + " \"number\": 1, \"date\": \"2026-12-03 10:00:00\", \"max_deep\": 18.0, \"duration\": 45, \"dive_id\": 1,"
                    + " \"post\": true, \"other_data\": {}, \"medias\": [], \"liked_by\": [], \"created_at\": \"2026-12-03 12:00:00\"}").getAsJsonObject();
            dive.add("companions", companions);
            // The dive has post set to true, and the post added to the posts content refers to it
            // through logbook_id, both using id 900.
            store.content("logbooks").add(dive);
            store.content("posts").add(com.google.gson.JsonParser.parseString("{\"id\": 900, \"author_key\": \"" + me + "\","
                    + " \"created_at\": \"2026-12-03 12:00:00\", \"logbook_id\": 900, \"medias\": [], \"liked_by\": []}"));
        }
        // The wall is waited on until it shows the first companion's mention, which means the dive
        // post has been loaded.
        PostsFragment wall = PostListFragmentTest.openWall(main, "@companera_de_inmersion");
        assertTrue(await(() -> PostListFragmentTest.row(wall.recyclerView, "Primera inmersión del año") != null));
        // Before expanding, neither the end of the plain post nor the last companion's mention may
        // be on screen, which shows both texts were cut.
        assertTrue(PostListFragmentTest.row(wall.recyclerView, "un mero enorme") == null
                && PostListFragmentTest.row(wall.recyclerView, "@instructora_nitrox") == null);

        // "… ver más" of the plain post, then of the dive post, as a tap on it runs the span.
        seeMore(PostListFragmentTest.row(wall.recyclerView, "Primera inmersión del año"), "Primera inmersión").onClick(wall.recyclerView);
        assertTrue(await(() -> PostListFragmentTest.row(wall.recyclerView, "un mero enorme.") != null));
        seeMore(PostListFragmentTest.row(wall.recyclerView, "@companera_de_inmersion"), "@companera_de_inmersion").onClick(wall.recyclerView);
        assertTrue(await(() -> PostListFragmentTest.row(wall.recyclerView, "@instructora_nitrox") != null));
    }

    /** The "… ver más" span of the text view that shows the part. */
    private static android.text.style.ClickableSpan seeMore(View view, String part) {
        // Only a text view that contains the part and holds spanned text can carry the span; plain
        // text is passed over.
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().contains(part)
                && ((android.widget.TextView) view).getText() instanceof android.text.Spanned) {
            android.text.Spanned text = (android.text.Spanned) ((android.widget.TextView) view).getText();
            // Only spans of ClickableTextSpan are taken, so other clickable spans in the same
            // text, such as mentions, are not returned.
            android.text.style.ClickableSpan[] spans = text.getSpans(0, text.length(), app.profile.ClickableTextSpan.class);
            if (spans.length > 0) {
                // When such a span exists, the shown text must end with the "… ver más" marker,
                // which confirms the text was cut.
                assertTrue(text.toString().endsWith("… ver más"));
                return spans[0];
            }
        }
        // Otherwise the search goes down through the children in order and returns the first span
        // found, or null if none holds one.
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.text.style.ClickableSpan span = seeMore(((android.view.ViewGroup) view).getChildAt(i), part);
                if (span != null) {
                    return span;
                }
            }
        }
        return null;
    }
}
