/*
 * Tests the profile screen of another particular, or of oneself, against WsTestServer. It covers
 * follow and unfollow, follow requests, the posts pager, the message button, the options sheets,
 * and the count and ratings rows. open builds the screen the way a caller does, turning the
 * store's User into JSON and then into an AnyUser argument. Tests click bindings and wait with
 * SignedInServer.await until the store, the session's user or the top fragment shows the outcome.
 * post seeds store posts, tab waits for a pager page to list one post, and sheet finds an options
 * bottom sheet by its tag.
 */
package app.clicks;

import static app.session.SignedInServer.await;
import static app.session.SignedInServer.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.webservice.WsTestServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.session.SignedInMain;
import dat.server.Store;
import dat.server.User;

@RunWith(RobolectricTestRunner.class)
public class UserProfileFragmentTest {

    @After
    public void signOut() {
        SignedInMain.signOut();
    }

    /** The profile of another particular, opened in the signed-in main screen as PostsFragment opens it. */
    static UserProfileFragment open(MainActivity main, User other) throws Exception {
        Store store = WsTestServer.get().store();
        // The Gson output of toJson is passed through its string form into an org.json JSONObject,
        // the type the AnyUser constructor here takes.
        JSONObject json = new JSONObject(other.toJson(false, store).toString());
        UserProfileFragment profile = new UserProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("INTENT_PARTICULAR_USER", new AnyUser(json));
        profile.setArguments(bundle);
        main.replaceCurrentFragment(profile, null);
        // The binding is only read after this wait sees the fragment resumed.
        assertTrue("the profile did not open", await(() -> profile.isResumed()));
        return profile;
    }

    @Test
    public void followingAPublicParticularReachesTheServer() throws Exception {
        MainActivity main = SignedInMain.start("perfil1@example.com");
        Store store = WsTestServer.get().store();
        User other = store.createParticular("otro1@example.com", "secret123");
        other.active = true;
        other.name = "Otro Buzo";
        User me = store.findByEmail("perfil1@example.com");
        // The store's buceador user follows the new user beforehand, so the followers count goes
        // 1, then 2 after the follow, then 1 after the unfollow.
        store.following(store.findByEmail("buceador@example.com")).add(other.id);
        UserProfileFragment profile = open(main, other);
        assertTrue(shows(profile.getView(), "Otro Buzo"));
        assertEquals("1", profile.binding.followersCountText.getText().toString());

        // The same button follows and then unfollows; each tap is checked on the server, in the
        // session's following count (1, then 0) and in the screen's followers count.
        profile.binding.followButton.performClick();
        assertTrue("the follow did not reach the server", await(() -> store.following(me).contains(other.id)));
        assertTrue(await(() -> app.session.UserSession.INSTANCE.getUser().getFollowingNumber() == 1));
        assertEquals("2", profile.binding.followersCountText.getText().toString());
        // A public user's follow is ACCEPTED immediately, with no request step.
        assertEquals(AnyUser.FollowingStatus.ACCEPTED, profile.user.getFollowingStatus());

        profile.binding.followButton.performClick();
        assertTrue("the unfollow did not reach the server", await(() -> !store.following(me).contains(other.id)));
        assertTrue(await(() -> app.session.UserSession.INSTANCE.getUser().getFollowingNumber() == 0));
        assertEquals("1", profile.binding.followersCountText.getText().toString());
    }

    /** A private particular's follow is kept as a request, the button shows it pending; a second tap withdraws it. */
    @Test
    public void followingAPrivateParticularStaysPending() throws Exception {
        MainActivity main = SignedInMain.start("pendiente@example.com");
        Store store = WsTestServer.get().store();
        User other = store.createParticular("privado@example.com", "secret123");
        other.active = true;
        other.isPublic = false;
        UserProfileFragment profile = open(main, other);
        profile.binding.followButton.performClick();
        assertTrue("no follow request", await(() -> store.content("follow_requests").size() == 1));
        // The button reads "Pendiente" and the count stays 0 because a request is not a follow;
        // the second tap deletes the request, and the following set stays empty.
        assertEquals("Pendiente", profile.binding.followButtonText.getText().toString());
        assertEquals("0", profile.binding.followersCountText.getText().toString());
        profile.binding.followButton.performClick();
        assertTrue("the request was not withdrawn", await(() -> store.content("follow_requests").size() == 0));
        assertTrue(store.following(store.findByEmail("pendiente@example.com")).isEmpty());
    }

    /** The pager's first tab lists the user's posts, the second the posts that tag the user. */
    @Test
    public void thePagerListsTheUsersPostsAndThePostsTaggingThem() throws Exception {
        MainActivity main = SignedInMain.start("muro@example.com");
        Store store = WsTestServer.get().store();
        User other = store.createParticular("autora@example.com", "secret123");
        other.active = true;
        // One post is written by the opened user and one by the buceador user tagging them, so
        // each tab must list exactly one post.
        post(store, other, "Mi inmersión en el pecio", null);
        post(store, store.findByEmail("buceador@example.com"), "Con una amiga en la cueva", other);
        UserProfileFragment profile = open(main, other);
        assertEquals("Mi inmersión en el pecio", tab(profile, 0));
        // Tab 1 is selected before tab looks for it, so the pager creates its page.
        profile.binding.tabLayout.getTabAt(1).select();
        assertEquals("Con una amiga en la cueva", tab(profile, 1));
    }

    /**
     * Waits for the page tagged "f" + position to have an adapter holding exactly one post, checks
     * that the post's text is drawn in the laid-out list, and returns the text.
     */
    static String tab(UserProfileFragment profile, int position) throws Exception {
        app.feed.PostsFragment[] tab = new app.feed.PostsFragment[1];
        assertTrue("tab " + position + " did not list its post", await(() -> (tab[0] = (app.feed.PostsFragment) profile.getChildFragmentManager()
                .findFragmentByTag("f" + position)) != null && tab[0].adapter != null && tab[0].adapter.posts.size() == 1));
        String text = ((com.brivovik.dat.models.wall.Post) tab[0].adapter.posts.get(0)).getText();
        assertTrue(shows(app.ui.category.AnimalsFragmentTest.laidOut(tab[0].recyclerView), text));
        return text;
    }

    /**
     * Appends a post directly to the store's posts with id 900 plus the current count (905 after
     * five posts). Author and tag keys use the "particular-" + id form, media and likes are empty
     * arrays, and tagged is empty when tagged is null.
     */
    static void post(Store store, User author, String text, User tagged) {
        com.google.gson.JsonObject post = new com.google.gson.JsonObject();
        synchronized (store) {
            post.addProperty("id", 900 + store.content("posts").size());
            post.addProperty("text", text);
            post.addProperty("author_key", "particular-" + author.id);
            post.addProperty("created_at", "2026-12-10 10:00:00");
            post.add("medias", new com.google.gson.JsonArray());
            post.add("liked_by", new com.google.gson.JsonArray());
            com.google.gson.JsonArray tags = new com.google.gson.JsonArray();
            if (tagged != null) {
                tags.add("particular-" + tagged.id);
            }
            post.add("tagged", tags);
            store.content("posts").add(post);
        }
    }

    @Test
    public void theMessageButtonOpensAChatRoomMadeOnTheServer() throws Exception {
        MainActivity main = SignedInMain.start("mensaje@example.com");
        Store store = WsTestServer.get().store();
        User other = store.createParticular("destino@example.com", "secret123");
        other.active = true;
        UserProfileFragment profile = open(main, other);
        profile.binding.messageButton.performClick();
        // A chat fragment on top is not enough: FollowListsTest.rooms must find exactly one room
        // for the other user in the store.
        assertTrue("no chat opened", await(() -> app.followers.FollowListsTest.top(main) instanceof app.chat.ChatRoomMessagesFragment));
        assertEquals(1, app.followers.FollowListsTest.rooms(store, "particular-" + other.id));
    }

    /** Own profile: the options sheet opens the profile form; another's: "report user" opens the report on that user; the link row opens the market profile. */
    @Test
    public void theOptionsSheetsOpenTheFormAndTheReport() throws Exception {
        MainActivity main = SignedInMain.start("opciones@example.com");
        Store store = WsTestServer.get().store();
        UserProfileFragment own = new UserProfileFragment();
        Bundle bundle = new Bundle();
        // The session's own user is passed as the argument, which makes selfOptionsButton the
        // options entry; the hint sheet's view then opens the profile form.
        bundle.putParcelable("INTENT_PARTICULAR_USER", app.session.UserSession.INSTANCE.getUser());
        own.setArguments(bundle);
        main.replaceCurrentFragment(own, null);
        assertTrue(await(own::isResumed));
        own.binding.selfOptionsButton.performClick();
        app.followers.HintFragment hint = sheet(own, app.followers.HintFragment.class);
        ((android.view.View) hint.binding.view).performClick();
        assertTrue("no profile form", await(() -> app.followers.FollowListsTest.top(main) instanceof ProfileEditFragment));

        User other = store.findByEmail("buceador@example.com");
        UserProfileFragment profile = open(main, other);
        profile.binding.userOptionsButton.performClick();
        // For another user the prompt sheet opens instead, and its second entry leads to a report
        // that receives the user as INTENT_MODEL.
        app.followers.PromptFragment prompt = sheet(profile, app.followers.PromptFragment.class);
        ((android.view.View) prompt.binding.second).performClick();
        assertTrue("no report", await(() -> app.followers.FollowListsTest.top(main) instanceof app.navigation.ReportFragment));
        assertEquals(other.id, ((AnyUser) app.followers.FollowListsTest.top(main).requireArguments().getParcelable("INTENT_MODEL")).getId());

        // The profile is opened again because the report is now on top.
        UserProfileFragment again = open(main, other);
        again.binding.shareUserLink.performClick();
        assertTrue("no market profile", await(() -> app.followers.FollowListsTest.top(main) instanceof app.profile.ProfileFragment));
        assertEquals(other.id, ((app.profile.ProfileFragment) app.followers.FollowListsTest.top(main)).user.getId());
        app.profile.ProfileFragment market = (app.profile.ProfileFragment) app.followers.FollowListsTest.top(main);
        app.productfilter.ProductsFragment[] selling = new app.productfilter.ProductsFragment[1];
        // The market profile's first page must list exactly one product of this user, named
        // Regulador completo.
        assertTrue("the market profile did not list the user's products", await(() -> (selling[0] = (app.productfilter.ProductsFragment) market
                .getChildFragmentManager().findFragmentByTag("f0")) != null && selling[0].adapter != null && selling[0].adapter.products.size() == 1
                && "Regulador completo".equals(((com.brivovik.dat.models.market.Product) selling[0].adapter.products.get(0)).getName())));
    }

    /** The followers, following and logbook rows are tapped by their labels and open the user's lists and logbook. */
    @Test
    public void theCountRowsOpenTheirListsByTheirLabels() throws Exception {
        MainActivity main = SignedInMain.start("filas@example.com");
        Store store = WsTestServer.get().store();
        User other = store.createParticular("filas.otro@example.com", "secret123");
        other.active = true;
        // Each label is tapped on a fresh profile because the previous tap left a list on top.
        // Inmersiones must open app.adapter.UserProfileFragment, a different class from this
        // package's fragment.
        app.ui.category.AnimalsFragmentTest.tap(open(main, other).getView(), "Seguidores");
        assertTrue("no followers", await(() -> app.followers.FollowListsTest.top(main) instanceof app.followers.FollowersFragment));
        app.ui.category.AnimalsFragmentTest.tap(open(main, other).getView(), "Siguiendo");
        assertTrue("no following", await(() -> app.followers.FollowListsTest.top(main) instanceof app.followers.FollowingFragment));
        app.ui.category.AnimalsFragmentTest.tap(open(main, other).getView(), "Inmersiones");
        assertTrue("no logbook", await(() -> app.followers.FollowListsTest.top(main) instanceof app.adapter.UserProfileFragment));
    }

    /** An instructor's ratings row opens the ratings the server keeps for that diver. */
    @Test
    public void anInstructorsRatingsRowOpensTheirRatings() throws Exception {
        MainActivity main = SignedInMain.start("valora@example.com");
        Store store = WsTestServer.get().store();
        User instructor = store.createParticular("instructora@example.com", "secret123");
        instructor.active = true;
        // An accepted request of type instructor for this user is what makes ratingLayout visible.
        com.google.gson.JsonObject accepted = new com.google.gson.JsonObject();
        accepted.addProperty("id", 90);
        accepted.addProperty("user_id", instructor.id);
        accepted.addProperty("type", "instructor");
        accepted.addProperty("state", "accepted");
        store.content("instructor_requests").add(accepted);
        // One professional rating by the buceador user must be listed once loading has ended.
        com.google.gson.JsonObject rating = new com.google.gson.JsonObject();
        rating.addProperty("id", 90);
        rating.addProperty("author_key", "particular-" + store.findByEmail("buceador@example.com").id);
        rating.addProperty("target_key", "particular-" + instructor.id);
        rating.addProperty("rating", 8);
        rating.addProperty("text", "Explica muy bien las inmersiones");
        rating.addProperty("created_at", "2026-12-01 10:00:00");
        store.content("professional_ratings").add(rating);
        UserProfileFragment profile = open(main, instructor);
        assertEquals(android.view.View.VISIBLE, ((android.view.View) profile.binding.ratingLayout).getVisibility());
        ((android.view.View) profile.binding.ratingLayout).performClick();
        assertTrue("no ratings", await(() -> app.followers.FollowListsTest.top(main) instanceof app.ratings.ProfessionalRatingsFragment));
        app.ratings.ProfessionalRatingsFragment ratings = (app.ratings.ProfessionalRatingsFragment) app.followers.FollowListsTest.top(main);
        assertTrue("the rating was not listed", await(() -> ratings.adapter != null && !ratings.isLoading && ratings.adapter.reviews.size() == 1
                && "Explica muy bien las inmersiones".equals(ratings.adapter.reviews.get(0).getText())));
    }

    /**
     * Polls until the owner's parent fragment manager holds the sheet under its tag and the sheet
     * has a view, then casts it. HintFragment is looked up under the self-options tag and every
     * other type under the user-options tag.
     */
    static <T extends Fragment> T sheet(Fragment owner, Class<T> type) throws Exception {
        Fragment[] found = new Fragment[1];
        assertTrue("no " + type.getSimpleName(), await(() -> (found[0] = owner.getParentFragmentManager().findFragmentByTag(
                type == app.followers.HintFragment.class ? "SelfUserOptionsBottomSheetDialogFragment" : "UserOptionsBottomSheetDialogFragment")) != null
                && found[0].getView() != null));
        return type.cast(found[0]);
    }
}
