/*
 * Robolectric tests for the post detail screen that the wall opens. Each test drives a signed-in
 * MainActivity against the in-process test server, taps through the rows and checks both the views
 * and the server's Store. The helpers openWall, row and find are also used by WallActionsTest.
 * openWall puts a PostsFragment in place and polls with await until a row shows the wanted text.
 * row forces a layout on a tall fixed-size screen so the RecyclerView has children to search, and
 * find walks the fragment tree for a resumed fragment of a class. Every read of the Store happens
 * inside synchronized(store), and each test signs out afterwards.
 */
package app.feed;

import static app.session.SignedInServer.await;
import static app.session.SignedInServer.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivovik.dat.R;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.webservice.WsTestServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.session.SignedInMain;
import dat.server.Store;
import views.ItemModel;

/** The post with its comments, opened from the wall's comment button in the main screen. */
@RunWith(RobolectricTestRunner.class)
public class PostListFragmentTest {
    /**
     * Text of the signed-in user's seeded post; the one-argument openWall waits for it, and
     * openComments opens its comments.
     */
    static final String MINE = "Primera inmersión";
    /**
     * Text of a comment already on that post; finding its row proves the comment list has loaded,
     * and the like test also looks it up in the Store.
     */
    static final String SEEDED_COMMENT = "¡Qué envidia!";

    @After
    public void signOut() {
        // Runs after every test, passed or failed, so one test's session is ended before the next
        // test starts its own user.
        SignedInMain.signOut();
    }

    /** Opens the wall as the More menu does and waits for the server's posts. */
    static PostsFragment openWall(MainActivity main) throws Exception {
        return openWall(main, MINE);
    }

    /** Opens the wall as the More menu does and waits until it shows the post with that text. */
    public static PostsFragment openWall(MainActivity main, String text) throws Exception {
        PostsFragment wall = new PostsFragment();
        Bundle bundle = new Bundle();
        // The flag is false here for the wall; the profile tabs test passes true, together with a
        // user, to get the tagged-posts list instead.
        bundle.putBoolean("INTENT_WALL_IS_TAGS", false);
        bundle.putParcelable("INTENT_WALL_USER", null);
        wall.setArguments(bundle);
        main.replaceCurrentFragment(wall, null);
        // Posts newer than the stored list the wall shows first wait behind the pill: a user taps it to see them.
        assertTrue("the wall did not show the posts", await(() -> {
            // The pill is tapped on every poll while it is visible, so the awaited text may be
            // among the newer posts it holds back.
            if (wall.binding != null && wall.binding.newPostsIndicator.getVisibility() == View.VISIBLE) {
                wall.binding.newPostsIndicator.performClick();
            }
            // recyclerView stays null until the fragment's view exists, so it is checked before
            // row lays the list out and searches it.
            return wall.recyclerView != null && row(wall.recyclerView, text) != null;
        }));
        return wall;
    }

    /** The shown row (laid out on a tall screen) whose texts contain the part. */
    public static View row(RecyclerView list, String part) {
        // Measuring and laying out by hand at 1080 by 6000 pixels lets the RecyclerView bind
        // several rows without scrolling. Only laid-out children are searched, so a row that falls
        // below that height is not found and null is returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        // The first matching child wins. Callers pass an empty part when they only want the layout
        // pass or any row at all.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), part)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The shown fragment of that class anywhere under the activity. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T find(androidx.fragment.app.FragmentManager manager, Class<T> type) {
        // The search is depth-first: a resumed match at this level is returned before any nested
        // managers are searched. isResumed skips a fragment that is being replaced or has not
        // started yet, so a poll succeeds only once the screen is really up.
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.isResumed()) {
                return (T) fragment;
            }
            // Child managers are read only from added fragments, because getChildFragmentManager
            // throws for a fragment that is not attached to a host.
            T child = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** The wall's comment button on my seeded post opens it with its comments loaded. */
    static PostListFragment openComments(MainActivity main) throws Exception {
        PostsFragment wall = openWall(main);
        // Taps the view with that id inside the post's row, which opens the post with its
        // comments.
        row(wall.recyclerView, MINE).findViewById(2131296455).performClick();
        // One-element array so the lambda can hand the found fragment back; captured locals must
        // be effectively final.
        PostListFragment[] detail = new PostListFragment[1];
        // Waits for both the fragment and the seeded comment's row, so the comments fetched from
        // the server have really arrived.
        assertTrue("the comments were not shown", await(() -> (detail[0] = find(main.getSupportFragmentManager(), PostListFragment.class)) != null
                && row(detail[0].binding.list, SEEDED_COMMENT) != null));
        return detail[0];
    }

    /**
     * Returns every stored comment whose text contains the part, or an empty list if none does.
     * The store lock is held while iterating so the server cannot change the array in the middle
     * of the loop.
     */
    static List<JsonObject> comments(Store store, String text) {
        List<JsonObject> found = new ArrayList<>();
        synchronized (store) {
            for (JsonElement element : store.content("post_comments")) {
                if (element.getAsJsonObject().get("text").getAsString().contains(text)) {
                    found.add(element.getAsJsonObject());
                }
            }
        }
        return found;
    }

    @Test
    public void aCommentSentReachesTheServerAndTheList() throws Exception {
        // Each test signs in with its own address, so its likes and comments are told apart from
        // those of other tests in the shared Store.
        MainActivity main = SignedInMain.start("comment-send@example.com");
        PostListFragment detail = openComments(main);
        Store store = WsTestServer.get().store();
        detail.binding.commentBar.input.setText("Bonita foto");
        detail.binding.commentBar.sendButton.performClick();
        // Exactly one stored match shows that one tap sent the comment once.
        assertTrue("the server did not store the comment", await(() -> comments(store, "Bonita foto").size() == 1));
        // The comment must belong to post 1, the id that the seeded post has in the store.
        assertEquals(1L, comments(store, "Bonita foto").get(0).get("commentable_id").getAsLong());
        assertTrue(await(() -> row(detail.binding.list, "Bonita foto") != null));
        // After a successful send, the input is expected to be emptied.
        assertEquals("", detail.binding.commentBar.input.getText().toString());
        // back on the wall, the post counts the new comment
        int count;
        // Counts every comment on post 1 under the lock, seeded ones included. For example, one
        // seeded comment plus the new one gives 2, and that number is formatted with the plural
        // resource into the text the wall row must show.
        synchronized (store) {
            count = (int) java.util.stream.StreamSupport.stream(store.content("post_comments").spliterator(), false)
                    .filter(c -> c.getAsJsonObject().get("commentable_id").getAsLong() == 1).count();
        }
        String counted = main.getResources().getQuantityString(R.plurals.logbook_comments, count, count);
        // Back pops the detail screen; the poll below also requires that detail is no longer added
        // before it reads the wall row.
        main.onBackPressed();
        assertTrue("the wall does not count the comment", await(() -> {
            PostsFragment wall = find(main.getSupportFragmentManager(), PostsFragment.class);
            return wall != null && !detail.isAdded() && row(wall.recyclerView, MINE) != null && shows(row(wall.recyclerView, MINE), counted);
        }));
    }

    @Test
    public void anEmptyCommentIsRefusedByTheServer() throws Exception {
        // Nothing is typed, so the send button is tapped with an empty input.
        PostListFragment detail = openComments(SignedInMain.start("comment-empty@example.com"));
        Store store = WsTestServer.get().store();
        int before;
        synchronized (store) {
            before = store.content("post_comments").size();
        }
        detail.binding.commentBar.sendButton.performClick();
        // There is no event to wait for, so await serves only as a two-second pause that keeps the
        // main looper running; its result is not checked.
        long end = System.currentTimeMillis() + 2000;
        await(() -> System.currentTimeMillis() > end);
        synchronized (store) {
            // The count must still equal the snapshot taken before the tap.
            assertEquals(before, store.content("post_comments").size());
        }
    }

    @Test
    public void theHeartLikesACommentAndAReplyJoinsItsThread() throws Exception {
        MainActivity main = SignedInMain.start("comment-like@example.com");
        PostListFragment detail = openComments(main);
        Store store = WsTestServer.get().store();
        // Likers are kept as author keys of the form "particular-" plus the user id, the same form
        // storePost writes.
        String me = "particular-" + store.findByEmail("comment-like@example.com").id;
        RecyclerView list = detail.binding.list;
        // The seeded comment's row is bound by a CommentHeaderHolder, whose binding gives access
        // to the like button and the comment text.
        ItemModel comment = ((CommentHeaderHolder) list.getChildViewHolder(row(list, SEEDED_COMMENT))).binding;
        comment.likeBtn.performClick();
        // seeded is the live JsonObject inside the store, so re-reading liked_by later sees what
        // the server changed; each read takes the lock.
        JsonObject seeded = comments(store, SEEDED_COMMENT).get(0);
        assertTrue("the server did not store the like", await(() -> {
            synchronized (store) {
                return seeded.getAsJsonArray("liked_by").toString().contains(me);
            }
        }));

        // Tapping the comment's text starts a reply, which must show the reply container above the
        // input.
        comment.textB.performClick();
        assertEquals(View.VISIBLE, detail.binding.commentBar.replyContainer.getVisibility());
        detail.binding.commentBar.input.append("gracias");
        detail.binding.commentBar.sendButton.performClick();
        assertTrue("the server did not store the reply", await(() -> comments(store, "gracias").size() == 1));
        // The reply's parent_id must equal the seeded comment's id, which places it in that
        // comment's thread.
        assertEquals(seeded.get("id").getAsLong(), comments(store, "gracias").get(0).get("parent_id").getAsLong());
        assertTrue(await(() -> row(list, "gracias") != null));
    }

    /** In the post's text, a mention of a particular opens the particular's profile, of a professional the professional's (getUserByMention). */
    @Test
    public void aMentionInThePostOpensTheProfileOfThatUsersType() throws Exception {
        MainActivity main = SignedInMain.start("comment-mention@example.com");
        // The text holds two mentions; according to the test's description, the first names a
        // particular user and the second a professional.
        String text = "Con @buceador y @centrobuceo en las Medas";
        WallActionsTest.storePost(WsTestServer.get().store(), "comment-mention@example.com", text, null);
        PostsFragment wall = openWall(main, text);
        row(wall.recyclerView, text).findViewById(2131296455).performClick();
        PostListFragment[] detail = new PostListFragment[1];
        // The expected screens are listed in the order the mentions appear in the text.
        List<Class<? extends Fragment>> screens = List.of(app.clicks.UserProfileFragment.class, app.profile2.ProfessionalProfileFragment.class);
        // Each round goes back afterwards, so the detail fragment and its spans are looked up
        // again from the views currently shown.
        for (int i = 0; i < 2; i++) {
            assertTrue("no post", await(() -> (detail[0] = find(main.getSupportFragmentManager(), PostListFragment.class)) != null
                    && row(detail[0].binding.list, text) != null));
            android.widget.TextView shown = mentioning(row(detail[0].binding.list, text));
            android.text.Spanned spanned = (android.text.Spanned) shown.getText();
            android.text.style.ClickableSpan[] spans = spanned.getSpans(0, spanned.length(), android.text.style.ClickableSpan.class);
            // Sorting by start position ties index i to the i-th mention in the text, whatever
            // order getSpans returns the spans in.
            java.util.Arrays.sort(spans, java.util.Comparator.comparingInt(spanned::getSpanStart));
            spans[i].onClick(shown);
            Class<? extends Fragment> screen = screens.get(i);
            assertTrue("no " + screen.getSimpleName(), await(() -> find(main.getSupportFragmentManager(), screen) != null));
            main.onBackPressed();
        }
    }

    /** A post opened from a notification shows it whole in its header; liking and unliking it keeps one media row there. */
    @Test
    public void theWholePostsHeaderKeepsOneMediaRowWhenItIsLikedAndUnliked() throws Exception {
        MainActivity main = SignedInMain.start("comment-header@example.com");
        // The wall is opened only to take the seeded post's model from its adapter.
        PostsFragment wall = openWall(main);
        PostListFragment detail = new PostListFragment();
        Bundle bundle = new Bundle();
        // As NotificationsFragment.openDetail opens a post.
        bundle.putParcelable("INTENT_MODEL", wall.adapter.posts.get(wall.recyclerView.getChildAdapterPosition(row(wall.recyclerView, MINE))));
        // These two flags ask for the whole post in the header, without the keyboard.
        bundle.putBoolean("INTENT_SHOW_MODEL", true);
        bundle.putBoolean("INTENT_SHOW_KEYBOARD", false);
        detail.setArguments(bundle);
        main.replaceCurrentFragment(detail, null);
        // A non-null row for an empty part means the list has laid out at least one row; adapter
        // position 0 is the header holder.
        assertTrue("no header", await(() -> detail.binding != null && row(detail.binding.list, "") != null
                && detail.binding.list.findViewHolderForAdapterPosition(0) != null));
        // The first tap likes and the second unlikes. row then re-lays the list so the header is
        // rebound after each change.
        for (int tap = 0; tap < 2; tap++) {
            ((PostViewHolder2) detail.binding.list.findViewHolderForAdapterPosition(0)).binding.likeBtn.performClick();
            row(detail.binding.list, "");
        }
        ItemModel header = ((PostViewHolder2) detail.binding.list.findViewHolderForAdapterPosition(0)).binding;
        // After two rebinds, the media container must still hold exactly one child.
        assertEquals(1, ((android.view.ViewGroup) header.mediaContainer).getChildCount());
    }

    /**
     * Depth-first search for the first TextView whose text contains an at sign; returns null when
     * the tree has none.
     */
    static android.widget.TextView mentioning(View view) {
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().contains("@")) {
            return (android.widget.TextView) view;
        }
        // The loop condition also checks for ViewGroup, so a leaf view runs zero iterations and
        // returns null.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.widget.TextView found = mentioning(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
