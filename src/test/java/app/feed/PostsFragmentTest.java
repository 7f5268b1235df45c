/*
 * Robolectric tests that sign a seeded diver in to a server started for each test, host the wall
 * fragment with no tags and no user, and wait until both seeded posts are laid out. They then
 * check the adapter's post count, or that tapping the heart on the other user's post records
 * exactly one like on the server. Each test points STORE_LOCK at its server's store before opening
 * the wall, so likedBy reads the stored JSON under that store's monitor. The server is stopped in
 * finally even when an assertion fails.
 */
package app.feed;

import static app.session.SignedInServer.await;
import static app.session.SignedInServer.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.session.SignedInServer;
import dat.server.StandInServer;
import dat.server.User;

@RunWith(RobolectricTestRunner.class)
public class PostsFragmentTest {
    private static final String MINE = "Primera inmersión del año";
    private static final String THEIRS = "Salidas todos los fines de semana";
    /**
     * One-slot holder for the current test's store, set at the start of each test; likedBy
     * synchronizes on it, so it must be set before likedBy runs or the synchronized block throws
     * on null.
     */
    private static final Object[] STORE_LOCK = new Object[1];

    /** Signs the seeded diver in, starts the app's main screen and opens the wall with the arguments the More menu gives. */
    private static PostsFragment openWall(StandInServer server) throws Exception {
        SignedInServer.signIn(RuntimeEnvironment.getApplication(), server, "buceador@example.com");
        PostsFragment wall = new PostsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("INTENT_WALL_IS_TAGS", false);
        bundle.putParcelable("INTENT_WALL_USER", null);
        wall.setArguments(bundle);
        SignedInServer.host(wall);
        // Waits until the list exists and both texts are on rows; only the first shows call lays
        // the list out, and the second reads the rows that layout produced.
        assertTrue("the wall did not show the server's posts",
                await(() -> wall.recyclerView != null && shows(laidOut(wall.recyclerView), MINE) && shows(wall.recyclerView, THEIRS)));
        return wall;
    }

    /**
     * Measures and lays the list out at exactly 1080 by 4000 pixels, so the RecyclerView binds
     * rows even though nothing draws it; answers the same list for chaining.
     */
    private static View laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    @Test
    public void theWallShowsTheServersPosts() throws Exception {
        StandInServer server = SignedInServer.start();
        STORE_LOCK[0] = server.store();
        try {
            PostsFragment wall = openWall(server);
            // Both posts reach the adapter and nothing else does.
            assertEquals(2, wall.adapter.posts.size());
        } finally {
            server.stop();
        }
    }

    @Test
    public void theHeartLikesAnotherUsersPostOnTheServer() throws Exception {
        StandInServer server = SignedInServer.start();
        STORE_LOCK[0] = server.store();
        try {
            PostsFragment wall = openWall(server);
            RecyclerView list = wall.recyclerView;
            View heart = null;
            // Scans the laid-out rows for the one showing the other user's text and takes the
            // heart inside it; if several rows match, the last one wins.
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (shows(row, THEIRS)) {
                    heart = row.findViewById(2131296740);
                }
            }
            assertTrue("no heart on the other user's post", heart != null);
            heart.performClick();

            User me = server.store().findByEmail("buceador@example.com");
            // The liked post is expected under id 2 and the diver's own under id 1; a like key is
            // particular- followed by the user's id.
            JsonObject post = post(server, 2);
            assertTrue("the server did not store the like",
                    await(() -> likedBy(post).contains("particular-" + me.id)));
            // Exactly one key after one click, and the diver's own post stays without likes.
            assertEquals(1, likedBy(post).size());
            assertEquals(0, likedBy(post(server, 1)).size());
        } finally {
            server.stop();
        }
    }

    /**
     * Answers the stored JSON object of the post with that id by a linear scan, failing the test
     * when no post has it.
     */
    private static JsonObject post(StandInServer server, long id) {
        for (JsonElement element : server.store().content("posts")) {
            if (element.getAsJsonObject().get("id").getAsLong() == id) {
                return element.getAsJsonObject();
            }
        }
        throw new AssertionError("no post " + id);
    }

    /**
     * Copies the liked_by keys into a new list while holding the store's monitor; a post without
     * liked_by gives an empty list.
     */
    private static java.util.List<String> likedBy(JsonObject post) {
        java.util.List<String> keys = new java.util.ArrayList<>();
        synchronized (STORE_LOCK[0]) {
            JsonArray list = post.getAsJsonArray("liked_by");
            if (list != null) {
                for (JsonElement element : list) {
                    keys.add(element.getAsString());
                }
            }
        }
        return keys;
    }
}
