/*
 * Robolectric tests of the notifications list opened from the More tab. Each test writes
 * notification JSON straight into the server store's notifications list, opens the list through
 * the dashboard button, and checks the rows, what a tap opens, and effects on the store. notify
 * builds a notification with a type-specific info block, and follow and served build those blocks.
 * open, shownChild, shownList and rowShowing locate the fragment and its rows. laidOut measures
 * and lays out a RecyclerView so its rows exist as child views before they are searched or
 * clicked.
 */
package app.actions;

import static app.session.SignedInMain.waitFor;
import static app.session.SignedInServer.find;
import static app.session.SignedInServer.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivovik.dat.R;
import com.brivovik.dat.common.NavigationMenu;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.user.UserNotification;
import com.brivovik.dat.webservice.WsTestServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.account.DashboardFragment;
import app.place.ui.PoiDetailFragment;
import app.session.UserSession;
import app.home.MenuFragment;
import app.session.SignedInMain;
import dat.server.Store;
import dat.server.User;

@RunWith(RobolectricTestRunner.class)
public class NotificationsFragmentTest {

    /**
     * Signing out after each test keeps one session from carrying over, since every test signs in
     * a new user through SignedInMain.start.
     */
    @After
    public void signOut() {
        SignedInMain.signOut();
    }

    /** The More menu's notifications button, as the signed-in user taps it; waits for the list to show the text. */
    private static NotificationsFragment open(MainActivity main, String text) throws Exception {
        // Follows the user's path: the bottom menu's More row, then the dashboard's notifications
        // button. The idle lets the More fragment be added before it is looked up by tag.
        NavigationMenu menu = find(main.getWindow().getDecorView(), NavigationMenu.class);
        menu.itemBinding.moreRow.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        MenuFragment more = more(main);
        DashboardFragment dashboard = (DashboardFragment) more.getChildFragmentManager().getFragments().get(0);
        dashboard.binding.notificationsButton.performClick();
        NotificationsFragment[] shown = new NotificationsFragment[1];
        // Polls until the list fragment is resumed and its laid-out rows show the text, so the
        // rows loaded from the server are present when open returns.
        waitFor(() -> {
            shown[0] = (NotificationsFragment) shownChild(more, NotificationsFragment.class);
            return shown[0] != null && shows(laidOut(shown[0].recyclerView), text);
        });
        return shown[0];
    }

    private static MenuFragment more(MainActivity main) {
        return (MenuFragment) main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.menu_fragment_tag));
    }

    /**
     * Returns the first resumed child of the type, or null. A fragment kept in the back stack is
     * not resumed, so it is skipped.
     */
    private static Fragment shownChild(MenuFragment more, Class<?> type) {
        for (Fragment f : more.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isResumed()) {
                return f;
            }
        }
        return null;
    }

    /**
     * Measures and lays out the list at a fixed 1080 by 4000 so rows are bound as children for
     * getChildAt and findViewHolderForAdapterPosition. It returns the list so calls can chain into
     * shows.
     */
    static View laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /**
     * Creates an active particular whose alias is the text the tests later search rows for.
     */
    private static User user(Store store, String email, String alias) {
        User user = store.createParticular(email, "secret123");
        user.alias = alias;
        user.active = true;
        return user;
    }

    /** A notification of the type to the user, with the info block under its name. */
    private static void notify(Store store, User to, long id, String type, String infoName, JsonObject info) {
        // Seconds in created_at come from the last digit of id, so ids 201 and 202 get seconds 1
        // and 2. The to field takes the form type-id of the receiving user.
        JsonObject notification = new JsonObject();
        notification.addProperty("id", id);
        notification.addProperty("type", type);
        notification.addProperty("created_at", "2026-12-13 10:00:0" + (id % 10));
        notification.addProperty("to", to.type + "-" + to.id);
        notification.add(infoName, info);
        // Added while holding the store's lock, the same lock last-item reads in these tests take.
        synchronized (store) {
            store.content("notifications").add(notification);
        }
    }

    /**
     * Builds a follow block with follower as followable and followed as followed, both serialised
     * through toJson with false.
     */
    private static JsonObject follow(Store store, String status, User follower, User followed) {
        JsonObject follow = new JsonObject();
        follow.addProperty("status", status);
        follow.add("followable", follower.toJson(false, store));
        follow.add("followed", followed.toJson(false, store));
        return follow;
    }

    /** Pulling the shown list down reaches its refresh layout, which starts the reload (the spinner shows). */
    @Test
    public void pullingTheListDownStartsARefresh() throws Exception {
        MainActivity main = SignedInMain.start("tirar@example.com");
        Store store = WsTestServer.get().store();
        User me = store.findByEmail("tirar@example.com");
        notify(store, me, 201, "new_follower", "follower_info", follow(store, "accepted", user(store, "uno.tirar@example.com", "uno_sigue"), me));
        NotificationsFragment list = open(main, "uno_sigue");

        // The screen is measured at 1080 by 1920. A down at y 600, ten moves of 100 pixels each
        // and an up at y 1600 make a 1000-pixel downward drag, which must start the refresh.
        View screen = list.requireView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        // All events share the down time, and event times step by 10 ms, so the moves form one
        // continuous gesture.
        long time = android.os.SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, 540, 600, 0));
        for (int step = 1; step <= 10; step++) {
            screen.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + step * 10, android.view.MotionEvent.ACTION_MOVE, 540, 600 + step * 100, 0));
        }
        screen.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 200, android.view.MotionEvent.ACTION_UP, 540, 1600, 0));
        assertTrue("the pull did not start a refresh", list.swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void theListShowsTheServersNotificationsAndAcceptsAFollowRequest() throws Exception {
        // Seeds one pending follow request and one accepted-follow notification. The unread count
        // must therefore read 2 on the badge before the list opens, and the badge must hide once
        // it does.
        MainActivity main = SignedInMain.start("avisos@example.com");
        Store store = WsTestServer.get().store();
        User me = store.findByEmail("avisos@example.com");
        User ana = user(store, "ana.avisos@example.com", "ana_pide");
        User luis = user(store, "luis.avisos@example.com", "luis_sigue");
        JsonObject pending = new JsonObject();   // as the follow endpoint leaves it for a private particular
        pending.addProperty("follower_key", "particular-" + ana.id);
        pending.addProperty("followed_id", me.id);
        synchronized (store) {
            store.content("follow_requests").add(pending);
        }
        notify(store, me, 102, "new_follower", "follower_info", follow(store, "accepted", luis, me));

        // The unread count reaches the bottom menu's badge when the user is read again (as on coming back to the app).
        NavigationMenu menu = find(main.getWindow().getDecorView(), NavigationMenu.class);
        UserSession.refreshUser(main, null);
        // getText returns a CharSequence, so the badge text is compared with contentEquals rather
        // than equals.
        waitFor(() -> menu.itemBinding.badge.getVisibility() == View.VISIBLE && "2".contentEquals(menu.itemBinding.badge.getText()));

        NotificationsFragment list = open(main, "ana_pide");
        waitFor(() -> menu.itemBinding.badge.getVisibility() != View.VISIBLE);
        assertTrue(shows(list.recyclerView, "luis_sigue"));
        // The pending request and the seeded notification make the two items of the list.
        assertEquals(2, list.adapter.notifications.size());

        NotificationUserHolder request = null;
        // The last NotificationUserHolder among the bound rows is taken as the request row.
        // Accepting it must make the requester follow this user in the store and empty
        // follow_requests.
        for (int i = 0; i < list.recyclerView.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.recyclerView.getChildViewHolder(list.recyclerView.getChildAt(i));
            if (holder instanceof NotificationUserHolder) {
                request = (NotificationUserHolder) holder;
            }
        }
        assertTrue("no follow request row", request != null);
        request.binding.acceptButton.performClick();
        waitFor(() -> store.following(ana).contains(me.id));
        assertEquals(0, store.content("follow_requests").size());
    }

    @Test
    public void aTapOpensWhatTheNotificationIsAbout() throws Exception {
        MainActivity main = SignedInMain.start("ruta@example.com");
        Store store = WsTestServer.get().store();
        User me = store.findByEmail("ruta@example.com");
        JsonObject poi = new JsonObject();
        // The validated-place block copies its fields from the first stored POI, so a tap can open
        // an existing place. The custom notice carries an HTML description.
        JsonObject seeded = store.content("pois").get(0).getAsJsonObject();
        for (String field : new String[]{"id", "name", "city", "latitude", "longitude", "country", "category"}) {
            poi.add(field, seeded.get(field));
        }
        poi.addProperty("is_active", true);
        notify(store, me, 201, "poi_validated", "poi_info", poi);
        JsonObject notice = new JsonObject();
        notice.addProperty("id", 7);
        notice.addProperty("title", "Temporada de mantas");
        notice.addProperty("description", "<p>Llegan las mantas a la costa.</p>");
        notice.addProperty("created_at", "2026-12-13 09:00:00");
        notify(store, me, 202, "custom", "custom_info", notice);

        NotificationsFragment list = open(main, "Temporada de mantas");
        // The row date is shown as day/month/year followed by a dash.
        assertTrue("the notification's date", shows(list.recyclerView, "13/12/2026 - "));
        MenuFragment more = more(main);
        rowShowing(list, "Temporada de mantas").performClick();
        waitFor(() -> shownChild(more, NoticeFragment.class) != null);
        // a link in the notice that no installed app opens leaves the notice on screen
        android.webkit.WebView page = ((NoticeFragment) shownChild(more, NoticeFragment.class)).binding.webView;
        // With checkActivities on, starting an intent that no activity resolves throws. The check
        // is that the client still returns true for such a link.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "mailto:info@example.com"));

        // Going back restores the list. Which row holds the place depends on the order the list
        // received, so its position is worked out from the first item's type.
        more.getChildFragmentManager().popBackStack();
        waitFor(() -> shownList(more) != null && shownList(more).adapter.notifications.size() == 2);
        int poiRow = shownList(more).adapter.notifications.get(0).getType() == UserNotification.NotificationType.POI_VALIDATED ? 0 : 1;
        RecyclerView rows = shownList(more).recyclerView;
        laidOut(rows);
        // findViewHolderForAdapterPosition only finds bound rows, hence laidOut just before.
        rows.findViewHolderForAdapterPosition(poiRow).itemView.performClick();
        waitFor(() -> shownChild(more, PoiDetailFragment.class) != null);
    }

    /** A stored item as the server's own endpoint group serves it (its JSON helpers are package-private). */
    private static JsonObject served(String group, String method, Object... args) throws Exception {
        for (java.lang.reflect.Method m : Class.forName("dat.server." + group).getDeclaredMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                return (JsonObject) m.invoke(null, args);
            }
        }
        throw new AssertionError(method);
    }

    /** Taps the row's view of the holder type (the row, else its avatar), waits for the screen, and comes back to the list. */
    private static void tapOpens(MenuFragment more, Class<?> holder, boolean avatar, Class<?> screen) throws Exception {
        waitFor(() -> shownList(more) != null && shownList(more).adapter.notifications.size() == 4);
        RecyclerView rows = shownList(more).recyclerView;
        laidOut(rows);
        for (int i = 0; i < 4; i++) {
            RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(i);
            if (holder.isInstance(row)) {
                (avatar ? (View) ((ClickableNotificationHolderD) row).binding.avatar : row.itemView).performClick();
            }
        }
        waitFor(() -> shownChild(more, screen) != null);
        more.getChildFragmentManager().popBackStack();
    }

    @Test
    public void theRowsOpenTheirPostProductRatingsDiveAndProfile() throws Exception {
        MainActivity main = SignedInMain.start("rutas@example.com");
        Store store = WsTestServer.get().store();
        User me = store.findByEmail("rutas@example.com");
        User ana = user(store, "ana.rutas@example.com", "ana_rutas");
        // Four notifications are seeded: a reserved product, a post like, a professional rating
        // and a dive-log like. ClickableNotificationHolderD is tapped twice, once on the row and
        // once on its avatar.
        notify(store, me, 301, "product_reserved", "product_info",
                served("TradeEndpoints", "productJson", store, store.content("products").get(0).getAsJsonObject(), me, null, null));
        JsonObject like = new JsonObject();
        like.add("user", ana.toJson(false, store));
        like.add("post_info", served("SocialEndpoints", "postJson", store, store.content("posts").get(0).getAsJsonObject(), me));
        notify(store, me, 302, "post_liked", "like_info", like);
        JsonObject rating = new JsonObject();
        rating.addProperty("id", 5);
        rating.addProperty("rating", 4);
        rating.add("user", ana.toJson(false, store));
        notify(store, me, 303, "new_professional_rating", "rating_info", rating);

        // The dive block takes its site fields from the first stored POI and gives empty medias
        // and companions arrays.
        JsonObject dive = new JsonObject();
        dive.addProperty("id", 9);
        dive.addProperty("number", 1);
        dive.addProperty("date", "2026-12-12");
        dive.add("user", me.toJson(true, store));
        JsonObject site = new JsonObject();
        for (String field : new String[]{"id", "name", "latitude", "longitude"}) {
            site.add(field, store.content("pois").get(0).getAsJsonObject().get(field));
        }
        dive.add("dive", site);
        dive.add("medias", new com.google.gson.JsonArray());
        dive.add("companions", new com.google.gson.JsonArray());
        dive.addProperty("self", true);
        JsonObject diveLike = new JsonObject();
        diveLike.add("user", ana.toJson(false, store));
        diveLike.add("logbook_info", dive);
        notify(store, me, 304, "logbook_liked", "like_info", diveLike);

        open(main, "ana_rutas");
        MenuFragment more = more(main);
        tapOpens(more, ClickableNotificationHolderH.class, false, app.review.ProductDetailFragment.class);
        tapOpens(more, ClickableNotificationHolderD.class, false, app.feed.PostListFragment.class);
        tapOpens(more, ClickableNotificationHolderD.class, true, app.clicks.UserProfileFragment.class);
        tapOpens(more, NotificationProfileHolder.class, false, app.ratings.ProfessionalRatingsFragment.class);
        tapOpens(more, LogbookCommentReplyHolder.class, false, app.adapter.LogBookDetailFragment.class);
    }

    /** Another user's like of the post, sent to the server's REST endpoint as their app would. */
    private static int likeAs(User from, long postId) throws Exception {
        dat.server.StandInServer server = WsTestServer.get();
        String token = server.store().issueTokens(from).get("access_token").getAsString();
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + server.port() + "/api/v1/likePost").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Authorization", "Bearer " + token);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (java.io.OutputStream out = http.getOutputStream()) {
            out.write(("post_id=" + postId + "&like=1").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        return http.getResponseCode();
    }

    @Test
    public void aLikeOnTheUsersPostReachesTheirNotifications() throws Exception {
        MainActivity main = SignedInMain.start("gusta@example.com");
        Store store = WsTestServer.get().store();
        User me = store.findByEmail("gusta@example.com");
        User ana = user(store, "ana.gusta@example.com", "ana_gusta");
        JsonObject post = new JsonObject();
        // The id is taken from the list size inside the same lock that adds the post, so the size
        // it reads is the one the add changes.
        synchronized (store) {
            post.addProperty("id", 800 + store.content("posts").size());
            post.addProperty("text", "Mi primer pecio");
            post.addProperty("author_key", "particular-" + me.id);
            post.addProperty("created_at", "2026-12-13 09:00:00");
            post.add("medias", new com.google.gson.JsonArray());
            post.add("liked_by", new com.google.gson.JsonArray());
            store.content("posts").add(post);
        }
        // The like goes through the server's endpoint rather than into the store, so the
        // notification must come from the server's own handling.
        assertEquals(200, likeAs(ana, post.get("id").getAsLong()));

        NotificationsFragment list = open(main, "ana_gusta");
        assertEquals(1, list.adapter.notifications.size());
        assertEquals(UserNotification.NotificationType.POST_LIKED, list.adapter.notifications.get(0).getType());
        assertTrue(list.recyclerView.findViewHolderForAdapterPosition(0) instanceof ClickableNotificationHolderD);
    }

    @Test
    public void aReviewSentFromThePurchaseRowTakesTheRowAway() throws Exception {
        MainActivity main = SignedInMain.start("compra@example.com");
        Store store = WsTestServer.get().store();
        User me = store.findByEmail("compra@example.com");
        // deepCopy leaves the first stored product unchanged while the copy gets its own id, name,
        // sold state and this user as buyer.
        JsonObject product = store.content("products").get(0).getAsJsonObject().deepCopy();
        synchronized (store) {
            product.addProperty("id", 700 + store.content("products").size());
            product.addProperty("name", "Ordenador de buceo");
            product.addProperty("state", "sold");
            product.addProperty("buyer_key", "particular-" + me.id);
            store.content("products").add(product);
        }
        // A purchase notification for the sold copy; sending a review from its row must store the
        // review and remove the row.
        notify(store, me, 401, "new_product_purchase", "product_info", served("TradeEndpoints", "productJson", store, product, me, null, null));

        NotificationsFragment list = open(main, "Ordenador de buceo");
        MenuFragment more = more(main);
        rowShowing(list, "Ordenador de buceo").performClick();
        waitFor(() -> shownChild(more, app.review.NewProductReviewFragment.class) != null);
        app.review.NewProductReviewFragment review = (app.review.NewProductReviewFragment) shownChild(more, app.review.NewProductReviewFragment.class);
        review.binding.ratingBar.setRating(4f);
        review.binding.messageField.setText("Llegó perfecto");
        review.binding.submitReview.performClick();
        waitFor(() -> store.content("product_reviews").toString().contains("Llegó perfecto"));
        // shownList(more) == list requires the same fragment instance to return. laidOut rebinds
        // rows so the text check sees the adapter's current state.
        waitFor(() -> shownList(more) == list && list.adapter.notifications.isEmpty() && !shows(laidOut(list.recyclerView), "Ordenador de buceo"));
    }

    private static NotificationsFragment shownList(MenuFragment more) {
        return (NotificationsFragment) shownChild(more, NotificationsFragment.class);
    }

    /**
     * Only bound child rows are searched, so the list must already be laid out. A missing row
     * fails the test with its text.
     */
    private static View rowShowing(NotificationsFragment list, String text) {
        for (int i = 0; i < list.recyclerView.getChildCount(); i++) {
            if (shows(list.recyclerView.getChildAt(i), text)) {
                return list.recyclerView.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }
}
