/*
 * Robolectric tests of the wall and its rows. They cover the options sheet, mentions, profile
 * tabs, the new-posts pill, the media gallery with double-tap like, suggestions, row recycling,
 * refused likes, sharing, the seen-post refresh and the new-post menu. Each test signs a fresh
 * user in, writes posts straight into the test server's Store with storePost, and opens the wall
 * through PostListFragmentTest's helpers. It then polls with await until the views and the Store
 * agree. After each test the session ends and the local post cache is cleared, so every wall
 * starts from the server. Store access goes through synchronized(store), which also lets a test
 * hold back the server's answers.
 */
package app.feed;

import static app.feed.PostListFragmentTest.find;
import static app.feed.PostListFragmentTest.openWall;
import static app.feed.PostListFragmentTest.row;
import static app.session.SignedInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.webservice.WsTestServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import app.navigation.ReportFragment;
import app.session.UserSession;
import app.session.SignedInMain;
import dat.server.Store;

/** The wall's post options sheet (delete one's own post, report another's). */
@RunWith(RobolectricTestRunner.class)
public class WallActionsTest {
    /**
     * Text prefix for posts stored under another user, so their options offer report rather than
     * delete. Tests add a suffix when storing, while row matches on the prefix alone.
     */
    static final String THEIRS = "Salidas todos los fines de semana";

    @After
    public void signOut() throws Exception {
        SignedInMain.signOut();
        // The wall writes its cache (PostTable) on a thread of its own: let it end, then empty the
        // cache so the next test's wall starts from the server.
        Thread.sleep(300);
        app.database.DatabaseSync.clearCache(org.robolectric.RuntimeEnvironment.getApplication());
    }

    /**
     * Shared by every test in this class and never reset; it only grows, so each stored post gets
     * a later creation time than those stored before it.
     */
    private static int storedCount;

    /**
     * Stores a post written by the user (as createPost stores it), newer than every post stored
     * before it, so it is on the wall's first page; answers its id.
     */
    static long storePost(Store store, String email, String text, String ignored) {
        storedCount++;
        // The count is split into hours and minutes: the 3rd call gives 00:03:00, and the 61st
        // gives 01:01:00.
        String created = String.format("2027-01-01 %02d:%02d:00", storedCount / 60, storedCount % 60);
        synchronized (store) {
            JsonArray posts = store.content("posts");
            // The new id is one more than the largest stored id; an empty posts array gives id 1.
            long id = 0;
            for (JsonElement element : posts) {
                id = Math.max(id, element.getAsJsonObject().get("id").getAsLong());
            }
            JsonObject post = new JsonObject();
            post.addProperty("id", ++id);
            post.addProperty("text", text);
            // The author key is built from the user found by email, in the same "particular-" form
            // that likes and tags use.
            post.addProperty("author_key", "particular-" + store.findByEmail(email).id);
            post.addProperty("created_at", created);
            // Empty media and liker arrays are stored so that rows and like handling find both
            // fields present.
            post.add("medias", new JsonArray());
            post.add("liked_by", new JsonArray());
            // Appended to the live store array, so the server's next answer includes it.
            posts.add(post);
            return id;
        }
    }

    /**
     * Linear scan, under the lock, for a post with that id.
     */
    static boolean stored(Store store, long id) {
        synchronized (store) {
            for (JsonElement element : store.content("posts")) {
                if (element.getAsJsonObject().get("id").getAsLong() == id) {
                    return true;
                }
            }
            return false;
        }
    }

    /** Opens the options of the shown post with that text and answers the sheet. */
    static UserActionsFragment options(MainActivity main, PostsFragment wall, String text) throws Exception {
        // Taps the view with that id inside the row, which opens the options sheet awaited below.
        row(wall.recyclerView, text).findViewById(2131296961).performClick();
        UserActionsFragment[] sheet = new UserActionsFragment[1];
        assertTrue("no options sheet", await(() -> (sheet[0] = find(main.getSupportFragmentManager(), UserActionsFragment.class)) != null));
        return sheet[0];
    }

    @Test
    public void theOptionsDeleteOnesOwnPostOnTheServerAndTheWall() throws Exception {
        MainActivity main = SignedInMain.start("wall-delete@example.com");
        Store store = WsTestServer.get().store();
        long id = storePost(store, "wall-delete@example.com", "Mi post para borrar", "2026-12-10 09:00:00");
        PostsFragment wall = openWall(main, "Mi post para borrar");
        assertTrue(await(() -> row(wall.recyclerView, "Mi post para borrar") != null));
        UserActionsFragment sheet = options(main, wall, "Mi post para borrar");
        // On one's own post the first option is the delete entry.
        assertEquals("Eliminar publicación", sheet.binding.firstText.getText().toString());
        sheet.binding.firstText.performClick();
        // The server deletion is checked first, then the wall is polled until the row is no longer
        // laid out.
        assertTrue("the server kept the post", await(() -> !stored(store, id)));
        assertTrue("the wall still shows the post", await(() -> row(wall.recyclerView, "Mi post para borrar") == null));
    }

    @Test
    public void theOptionsOfAnotherUsersPostOpenTheReport() throws Exception {
        MainActivity main = SignedInMain.start("wall-report@example.com");
        // Stored under a different user than the one signed in, so the first option becomes the
        // report entry.
        storePost(WsTestServer.get().store(), "centro@example.com", THEIRS + " (informe)", "2026-12-30 09:00:00");
        PostsFragment wall = openWall(main, THEIRS + " (informe)");
        assertTrue(await(() -> row(wall.recyclerView, THEIRS) != null));
        UserActionsFragment sheet = options(main, wall, THEIRS);
        assertEquals("Denunciar publicación", sheet.binding.firstText.getText().toString());
        sheet.binding.firstText.performClick();
        assertTrue("the report was not shown", await(() -> find(main.getSupportFragmentManager(), ReportFragment.class) != null));
    }

    @Test
    public void aMentionOpensThatUsersProfile() throws Exception {
        MainActivity main = SignedInMain.start("wall-mention@example.com");
        storePost(WsTestServer.get().store(), "wall-mention@example.com", "Con @centrobuceo en las Medas", "2026-12-11 09:00:00");
        PostsFragment wall = openWall(main, "Con @centrobuceo");
        assertTrue(await(() -> row(wall.recyclerView, "Con @centrobuceo") != null));
        // The TextView with that id in the row holds the post text with its mention spans.
        TextView text = row(wall.recyclerView, "Con @centrobuceo").findViewById(2131297014);
        Spanned shown = (Spanned) text.getText();
        // The text has a single mention, so span 0 is the only one.
        shown.getSpans(0, shown.length(), ClickableSpan.class)[0].onClick(text);
        app.profile2.ProfessionalProfileFragment[] profile = new app.profile2.ProfessionalProfileFragment[1];
        assertTrue("no profile opened", await(() -> (profile[0] = find(main.getSupportFragmentManager(), app.profile2.ProfessionalProfileFragment.class)) != null));
        // The opened profile must carry the user the store has for the mentioned professional.
        assertEquals(WsTestServer.get().store().findByEmail("centro@example.com").id,
                ((com.brivovik.dat.models.user.AnyUser) profile[0].requireArguments().getParcelable("INTENT_PROFESSIONAL_USER")).getId());
    }

    @Test
    public void theProfileTabsShowAUsersPostsAndThePostsTheyAreTaggedIn() throws Exception {
        MainActivity main = SignedInMain.start("wall-tabs@example.com");
        Store store = WsTestServer.get().store();
        // A post by another user, which gets a tagged array holding the signed-in user's key.
        long tagging = storePost(store, "buceador@example.com", "Buceando con una amiga", "2026-12-11 10:00:00");
        synchronized (store) {
            for (JsonElement element : store.content("posts")) {
                if (element.getAsJsonObject().get("id").getAsLong() == tagging) {
                    JsonArray tagged = new JsonArray();
                    tagged.add("particular-" + store.findByEmail("wall-tabs@example.com").id);
                    element.getAsJsonObject().add("tagged", tagged);
                }
            }
        }
        // The signed-in user's own post, so each tab has exactly one match.
        storePost(store, "wall-tabs@example.com", "Mi primer post", "2026-12-11 11:00:00");
        // false shows the user's own posts; true shows the posts the user is tagged in.
        for (boolean tags : new boolean[]{false, true}) {
            PostsFragment tab = new PostsFragment();
            Bundle args = new Bundle();
            args.putBoolean("INTENT_WALL_IS_TAGS", tags);
            args.putParcelable("INTENT_WALL_USER", UserSession.INSTANCE.getUser());
            tab.setArguments(args);
            main.replaceCurrentFragment(tab, null);
            // Each tab must list exactly one post: the own one, or the one the user is tagged in.
            assertTrue(await(() -> tab.adapter != null && tab.adapter.posts.size() == 1));
            assertEquals(tags ? "Buceando con una amiga" : "Mi primer post", ((com.brivovik.dat.models.wall.Post) tab.adapter.posts.get(0)).getText());
        }
    }

    @Test
    public void newerPostsWaitBehindThePill() throws Exception {
        MainActivity main = SignedInMain.start("wall-pill@example.com");
        storePost(WsTestServer.get().store(), "buceador@example.com", "Antes del aviso", "2026-12-29 09:00:00");
        PostsFragment first = openWall(main, "Antes del aviso");
        // The first opening lists the seeded post plus the new one, and the wall caches that list
        // for the second opening.
        assertTrue(await(() -> first.adapter.posts.size() >= 2));
        // Stored after the cache was written, so only the server's answer contains it.
        storePost(WsTestServer.get().store(), "wall-pill@example.com", "Recién publicado", "2026-12-31 09:00:00");
        // The server's answer waits (on its store) until the wall shows its stored list, as on a slow network.
        final PostsFragment wall;
        // While the lock is held, the server cannot answer, so openWall can only find the awaited
        // post in the cached list. The newer post arrives after the block ends and must wait
        // behind the pill.
        synchronized (WsTestServer.get().store()) {
            wall = openWall(main, "Antes del aviso");
        }
        assertTrue("no pill", await(() -> wall.binding.newPostsIndicator.getVisibility() == android.view.View.VISIBLE));
        // The newer post must not be shown until the pill is tapped.
        assertTrue(row(wall.recyclerView, "Recién publicado") == null);
        wall.binding.newPostsIndicator.performClick();
        assertTrue(await(() -> row(wall.recyclerView, "Recién publicado") != null));
    }

    /** The first ImageView page of the row's media pager. */
    static android.widget.ImageView page(android.view.View row) {
        // A row without a pager gives null: child(null, type) fails isInstance and is not a
        // ViewGroup.
        androidx.viewpager.widget.ViewPager pager = child(row, androidx.viewpager.widget.ViewPager.class);
        return child(pager, android.widget.ImageView.class);
    }

    @SuppressWarnings("unchecked")
    static <T> T child(android.view.View view, Class<T> type) {
        if (type.isInstance(view)) {
            return (T) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = child(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aTapOnThePictureOpensTheGalleryAndADoubleTapLikesThePost() throws Exception {
        MainActivity main = SignedInMain.start("wall-gallery@example.com");
        Store store = WsTestServer.get().store();
        long id = storePost(store, "buceador@example.com", "Foto del mero", "2026-12-11 12:00:00");
        // Gives the stored post one media entry so its row shows a pager page.
        synchronized (store) {
            for (JsonElement element : store.content("posts")) {
                if (element.getAsJsonObject().get("id").getAsLong() == id) {
                    JsonArray medias = new JsonArray();
                    JsonObject media = new JsonObject();
                    media.addProperty("id", 1);
                    media.addProperty("url", "media/mero.jpg");
                    medias.add(media);
                    element.getAsJsonObject().add("medias", medias);
                }
            }
        }
        PostsFragment wall = openWall(main, "Foto del mero");
        assertTrue(await(() -> row(wall.recyclerView, "Foto del mero") != null && page(row(wall.recyclerView, "Foto del mero")) != null));
        // A single tap opens the gallery. Robolectric records the started intent instead of
        // launching the activity, so the intent is polled for.
        page(row(wall.recyclerView, "Foto del mero")).performClick();
        android.content.Intent[] shown = new android.content.Intent[1];
        assertTrue("no gallery", await(() -> (shown[0] = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity()) != null));
        assertEquals(com.brivovik.dat.common.gallery.ZoomableImageGallery.class.getName(), shown[0].getComponent().getClassName());
        assertEquals(1, shown[0].getStringArrayListExtra("INTENT_IMAGES_ARRAY").size());
        // Builds the gallery from the recorded intent and checks that its pager holds the one
        // image.
        com.brivovik.dat.common.gallery.ZoomableImageGallery gallery =
                org.robolectric.Robolectric.buildActivity(com.brivovik.dat.common.gallery.ZoomableImageGallery.class, shown[0]).setup().get();
        assertEquals(1, ((androidx.viewpager2.widget.ViewPager2) gallery.binding.pager).getAdapter().getItemCount());

        android.widget.ImageView picture = page(row(wall.recyclerView, "Foto del mero"));
        // Two clicks in a row count as a double tap, which must add the signed-in user to the
        // post's likers on the server.
        picture.performClick();
        picture.performClick();
        String me = "particular-" + store.findByEmail("wall-gallery@example.com").id;
        assertTrue("the double tap did not like the post", await(() -> {
            synchronized (store) {
                for (JsonElement element : store.content("posts")) {
                    if (element.getAsJsonObject().get("id").getAsLong() == id) {
                        return element.getAsJsonObject().getAsJsonArray("liked_by").toString().contains(me);
                    }
                }
                return false;
            }
        }));
    }

    @Test
    public void theWallShowsTheSuggestedUsersAndProductsRows() throws Exception {
        MainActivity main = SignedInMain.start("wall-suggest@example.com");
        storePost(WsTestServer.get().store(), "buceador@example.com", "Tercer post", "2026-12-29 10:00:00");
        PostsFragment wall = openWall(main, "Tercer post");
        // The suggestions load separately from the posts, so both lists are awaited first.
        assertTrue("no suggestions", await(() -> wall.adapter.friendSuggestions.size() > 0 && wall.adapter.groupSuggestions.size() > 0));
        // Rebinding and re-laying out make the rows pick up the suggestions that arrived after
        // they were first bound.
        wall.adapter.notifyDataSetChanged();
        row(wall.recyclerView, "");
        // Adapter position 2 is expected to carry the suggestion rows, the users row first and the
        // products row second.
        PostViewHolder third = (PostViewHolder) wall.recyclerView.findViewHolderForAdapterPosition(2);
        android.view.ViewGroup rows = (android.view.ViewGroup) third.binding.suggestionsContainer;
        assertEquals(2, rows.getChildCount());
        // The nested rows are not laid out by the outer pass, so laidOut lays them out before
        // their text is searched.
        assertTrue("the suggested users are not shown", await(() -> app.session.SignedInServer.shows(laidOut(rows.getChildAt(0)), "Ana Buceadora")));
        // Following a public diver is accepted at once: her card offers to unfollow.
        androidx.recyclerview.widget.RecyclerView cards = child(rows.getChildAt(0), androidx.recyclerview.widget.RecyclerView.class);
        // Keeps the last laid-out card whose name text matches exactly.
        InfoBinding ana = null;
        for (int i = 0; i < cards.getChildCount(); i++) {
            InfoBinding card = ((UserItemViewHolder) cards.getChildViewHolder(cards.getChildAt(i))).binding;
            ana = card.nameText.getText().toString().equals("Ana Buceadora") ? card : ana;
        }
        ana.followButton.performClick();
        assertTrue("a followed public diver is not shown as followed", await(() -> app.session.SignedInServer.shows(
                laidOut(rows.getChildAt(0)), main.getString(com.brivovik.dat.R.string.sa_unfollow))));
        // The first Button in the users row is its see-all entry, which must open the users list.
        child(rows.getChildAt(0), android.widget.Button.class).performClick();
        assertTrue("see all did not open the users list", await(() -> find(main.getSupportFragmentManager(), app.clicks.UserListFragment.class) != null));
    }

    /**
     * Measures at the fixed width of 1080 and a height of at most 2000, then lays out at the
     * measured height, so nested lists bind their children.
     */
    static android.view.View laidOut(android.view.View view) {
        view.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(2000, android.view.View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        return view;
    }

    /** A row that showed a private diver's post (no likes or comments for a stranger) is given my post of its kind next. */
    @Test
    public void aRecycledRowShowsTheLikesAndCommentsOfThePostItIsGivenNext() throws Exception {
        MainActivity main = SignedInMain.start("wall-recycled@example.com");
        Store store = WsTestServer.get().store();
        synchronized (store) {
            // The first author is made private, so a stranger's view of their posts shows no likes
            // or comments.
            store.createParticular("wall-private@example.com", "secret123").isPublic = false;
            // Ids 9401 and 9402 each get a logbook and a logbook post pointing to it through
            // logbook_id. The minute field of created_at is id % 10, giving 01 and 02.
            int id = 9400;
            for (String email : new String[]{"wall-private@example.com", "wall-recycled@example.com"}) {
                String author = "particular-" + store.findByEmail(email).id;
                id++;
                store.content("logbooks").add(com.google.gson.JsonParser.parseString("{\"id\": " + id + ", \"author_key\": \"" + author + "\","
                        + " \"number\": 1, \"date\": \"2027-06-01 10:00:00\", \"max_deep\": 18.0, \"duration\": 45, \"dive_id\": 1,"
                        + " \"post\": true, \"other_data\": {}, \"medias\": [], \"liked_by\": [], \"companions\": [], \"created_at\": \"2027-06-01 12:00:00\"}"));
                store.content("posts").add(com.google.gson.JsonParser.parseString("{\"id\": " + id + ", \"author_key\": \"" + author + "\","
                        + " \"created_at\": \"2027-06-01 12:0" + id % 10 + ":00\", \"logbook_id\": " + id + ", \"medias\": [], \"liked_by\": []}"));
            }
        }
        // Plain posts by the same two authors, so both row types have a private row and an own
        // row.
        storePost(store, "wall-private@example.com", "Post de una cuenta privada", null);
        storePost(store, "wall-recycled@example.com", "Post de quien mira", null);
        PostsFragment wall = openWall(main, "Post de quien mira");
        row(wall.recyclerView, "");
        // For each row type, a shown row without interactions and the position of the user's own
        // post of that type are found.
        for (int type : new int[]{WallItemType.POST.getType(), WallItemType.LOGBOOK_POST.getType()}) {
            androidx.recyclerview.widget.RecyclerView.ViewHolder hidden = null;
            int mine = -1;
            for (int i = 0; i < wall.adapter.posts.size(); i++) {
                com.brivovik.dat.models.wall.Post post = wall.adapter.posts.get(i);
                androidx.recyclerview.widget.RecyclerView.ViewHolder shown = wall.recyclerView.findViewHolderForAdapterPosition(i);
                if (shown != null && wall.adapter.getItemViewType(i) == type) {
                    // hidden keeps the last shown holder of that type whose post has no
                    // interactions; mine keeps the first shown position of an own post.
                    hidden = post.hasInteractions() ? hidden : shown;
                    mine = post.isSelf() && mine < 0 ? i : mine;
                }
            }
            // On the row for the private account's post, the view with that id is hidden.
            assertEquals(android.view.View.GONE, hidden.itemView.findViewById(2131296741).getVisibility());
            // Rebinding that same holder to the user's own post must make the view visible again,
            // so binding has to reset visibility and not rely on the holder's earlier state.
            wall.adapter.onBindViewHolder(hidden, mine);
            assertEquals("row type " + type, android.view.View.VISIBLE, hidden.itemView.findViewById(2131296741).getVisibility());
        }
    }

    @Test
    public void aLikeTheServerRefusesIsUndone() throws Exception {
        MainActivity main = SignedInMain.start("wall-refused@example.com");
        Store store = WsTestServer.get().store();
        long id = storePost(store, "buceador@example.com", "Post que desaparece", "2026-12-11 13:00:00");
        PostsFragment wall = openWall(main, "Post que desaparece");
        assertTrue(await(() -> row(wall.recyclerView, "Post que desaparece") != null));
        synchronized (store) {
            // storePost appended the post last, so removing the last element deletes that post
            // before it is liked, and the server then refuses the like.
            store.content("posts").remove(store.content("posts").get(store.content("posts").size() - 1));
        }
        // Taps the view with that id in the row; according to the test's name it likes the post.
        row(wall.recyclerView, "Post que desaparece").findViewById(2131296740).performClick();
        com.brivovik.dat.models.wall.Post shown = null;
        for (Object post : wall.adapter.posts) {
            if (((com.brivovik.dat.models.wall.Post) post).getId() == id) {
                shown = (com.brivovik.dat.models.wall.Post) post;
            }
        }
        // The like is shown at once, before the server answers.
        assertTrue(shown.isLiked());
        // Effectively final copy so the lambda can read it.
        com.brivovik.dat.models.wall.Post liked = shown;
        assertTrue("the refused like was not undone", await(() -> !liked.isLiked()));
        assertTrue(!stored(store, id));
    }

    @Test
    public void theOptionsShareAPostsText() throws Exception {
        MainActivity main = SignedInMain.start("wall-share@example.com");
        storePost(WsTestServer.get().store(), "centro@example.com", THEIRS + " (compartir)", "2026-12-30 10:00:00");
        PostsFragment wall = openWall(main, THEIRS + " (compartir)");
        assertTrue(await(() -> row(wall.recyclerView, THEIRS) != null));
        // The second option on another user's post shares it.
        options(main, wall, THEIRS).binding.secondText.performClick();
        android.content.Intent[] chooser = new android.content.Intent[1];
        assertTrue("no share chooser", await(() -> (chooser[0] = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity()) != null));
        assertEquals(android.content.Intent.ACTION_CHOOSER, chooser[0].getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT, which must carry the post text
        // as plain text.
        android.content.Intent send = chooser[0].getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(android.content.Intent.EXTRA_TEXT).startsWith(THEIRS));
        assertEquals("text/plain", send.getType());
    }

    @Test
    public void aRefreshSendsTheSeenPostsAndTheServerListsTheNewOneFirstThenTheSeenOnes() throws Exception {
        MainActivity main = SignedInMain.start("wall-seen@example.com");
        long before = storePost(WsTestServer.get().store(), "buceador@example.com", "Visto antes", "2026-12-29 11:00:00");
        PostsFragment wall = openWall(main, "Visto antes");
        // Posts shown on the wall are recorded as seen on the device.
        assertTrue("the shown posts were not kept as seen",
                await(() -> app.posts.SeenPostsStore.getSeenPostIds(main).contains(before)));
        // Snapshot of the seen ids before the refresh.
        java.util.List<?> seen = app.posts.SeenPostsStore.getSeenPostIds(main);
        storePost(WsTestServer.get().store(), "buceador@example.com", "Nuevo tras refrescar", "2026-12-12 09:00:00");
        assertTrue(await(() -> !wall.canLoad));
        wall.v();
        // The refresh must list the new post first and still list at least one post from the
        // snapshot.
        assertTrue("the refresh did not list the new post first and the seen ones after it", await(() -> {
            boolean seenAfter = false;
            for (Object post : wall.adapter.posts) {
                seenAfter |= seen.contains(((com.brivovik.dat.models.wall.Post) post).getId());
            }
            return !wall.adapter.posts.isEmpty() && seenAfter
                    && "Nuevo tras refrescar".equals(((com.brivovik.dat.models.wall.Post) wall.adapter.posts.get(0)).getText());
        }));
        // After the refresh, the earlier post is no longer among the stored seen ids.
        assertTrue(await(() -> !app.posts.SeenPostsStore.getSeenPostIds(main).contains(before)));
    }

    @Test
    public void theNewPostMenuOpensThePickerAndTheWallShowsThePostOnReturn() throws Exception {
        MainActivity main = SignedInMain.start("wall-newpost@example.com");
        storePost(WsTestServer.get().store(), "buceador@example.com", "Antes de publicar", "2026-12-29 12:00:00");
        PostsFragment wall = openWall(main, "Antes de publicar");
        // The menu item with that id must start the gallery picker activity.
        org.robolectric.Shadows.shadowOf(main).clickMenuItem(2131296335);
        android.content.Intent picker = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(com.brivovik.dat.wall.create.SelectPostGalleryImagesActivity.class.getName(), picker.getComponent().getClassName());
        // What the post form stored on the server before the picker closed with OK.
        storePost(WsTestServer.get().store(), "wall-newpost@example.com", "Publicado desde el formulario", "2026-12-12 10:00:00");
        // Delivers RESULT_OK for the picker intent, after which the wall must show the new post
        // and still show the older one.
        org.robolectric.Shadows.shadowOf(main).receiveResult(picker, android.app.Activity.RESULT_OK, null);
        assertTrue("the wall did not show the new post", await(() -> row(wall.recyclerView, "Publicado desde el formulario") != null));
        assertTrue("the wall no longer lists the older post", row(wall.recyclerView, "Antes de publicar") != null);
    }
}
