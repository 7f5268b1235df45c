/*
 * Checks the professional profile as another signed-in user sees it: contact rows, map directions,
 * follow, message, ratings and the posts tabs. Each test starts a signed-in MainActivity and
 * adjusts the Store's User for the centre. Then open() builds the profile from that user's server
 * JSON, so field changes must come before opening. Taps that leave the app are checked through
 * intents recorded on the application's shadow, and installed() registers apps so implicit intents
 * resolve.
 */
package app.profile2;

import static app.session.SignedInServer.await;
import static app.session.SignedInServer.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.webservice.WsTestServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.session.SignedInMain;
import dat.server.Store;
import dat.server.User;

@RunWith(RobolectricTestRunner.class)
public class ProfessionalProfileFragmentTest {

    @After
    public void signOut() {
        // Ends the session started by SignedInMain.start so the next test begins signed out.
        SignedInMain.signOut();
    }

    /**
     * Serializes the Store's User with toJson(false, store) and parses it into an AnyUser, so the
     * profile receives the centre in the server's shape; returns once the profile is resumed.
     */
    static ProfessionalProfileFragment open(MainActivity main, User centre) throws Exception {
        ProfessionalProfileFragment profile = new ProfessionalProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("INTENT_PROFESSIONAL_USER", new AnyUser(new JSONObject(centre.toJson(false, WsTestServer.get().store()).toString())));
        profile.setArguments(bundle);
        main.replaceCurrentFragment(profile, null);
        assertTrue(await(profile::isResumed));
        return profile;
    }

    /** An app of the package that opens VIEW links of the scheme. */
    static void installed(String pkg, String scheme) {
        // The activity is named pkg + ".Main", and addActivityIfNotPresent keeps repeated calls
        // from adding it twice.
        android.content.ComponentName app = new android.content.ComponentName(pkg, pkg + ".Main");
        org.robolectric.shadows.ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(app);
        // A VIEW filter with the DEFAULT category and the given scheme, so implicit VIEW intents
        // with that scheme resolve to this activity.
        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        pm.addIntentFilterForActivity(app, filter);
    }

    /** A dive centre's profile as the user search opens it: phone, e-mail and web rows, the map card's directions, follow. */
    @Test
    public void aCentresProfileCallsAndFollows() throws Exception {
        // SignedInMain.start signs in the user with this e-mail; the Store already holds that user
        // and centrobuceo.
        MainActivity main = SignedInMain.start("cliente@example.com");
        Store store = WsTestServer.get().store();
        User me = store.findByEmail("cliente@example.com");
        User centre = store.findByUsername("centrobuceo");
        // Phone, position and website are set on the Store's User before open(), since the profile
        // is built from its JSON.
        centre.phone = "+34972000000";
        centre.latitude = 42.05;
        centre.longitude = 3.2;
        centre.website = "https://centroazul.example";
        ProfessionalProfileFragment profile = open(main, centre);
        assertTrue(shows(profile.getView(), "Centro de Buceo Azul"));

        profile.binding.phoneRow.performClick();
        // Each getNextStartedActivity call on the application's shadow takes one recorded start,
        // so each tap is read right after it happens.
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:+34972000000", call.getDataString());
        profile.binding.emailRow.performClick();
        Intent mail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO + " mailto:centro@example.com", mail.getAction() + " " + mail.getDataString());
        // Registered before the tap, so the website's https VIEW intent has an app to resolve to;
        // the maps app below does the same for http.
        installed("org.browser", "https");
        profile.binding.websiteRow.performClick();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " https://centroazul.example", web.getAction() + " " + web.getDataString());
        installed("com.google.android.apps.maps", "http");
        profile.binding.mapCard.performClick();
        Intent way = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Directions carry the coordinates set above as daddr=latitude,longitude, here 42.05,3.2.
        assertEquals("http://maps.google.com/maps?daddr=42.05,3.2", way.getDataString());

        // The follow button toggles: the first tap follows, the second unfollows.
        profile.binding.followButtonLayout.performClick();
        assertTrue("the follow did not reach the server", await(() -> store.following(me).contains(centre.id)));
        // The server's answer raises the session user's following count to 1, and the centre's
        // followers label reads "1".
        assertTrue("the answer did not count the follow", await(() -> app.session.UserSession.INSTANCE.getUser().getFollowingNumber() == 1));
        assertEquals("1", profile.binding.followers.getText().toString());
        profile.binding.followButtonLayout.performClick();
        // Unfollow is checked in the Store, and the label drops back to "0".
        assertTrue("the unfollow did not reach the server", await(() -> !store.following(me).contains(centre.id)));
        assertEquals("0", profile.binding.followers.getText().toString());
    }

    /** The message button creates the chat room with the centre on the server and opens it; the ratings row opens the centre's ratings. */
    @Test
    public void messageAndRatings() throws Exception {
        MainActivity main = SignedInMain.start("escribe@example.com");
        Store store = WsTestServer.get().store();
        User centre = store.findByUsername("centrobuceo");
        // A rating of the centre written straight into the Store; author and target keys have the
        // form type-id.
        com.google.gson.JsonObject rating = new com.google.gson.JsonObject();
        rating.addProperty("id", 91);
        rating.addProperty("author_key", "particular-" + store.findByEmail("buceador@example.com").id);
        rating.addProperty("target_key", "professional-" + centre.id);
        rating.addProperty("rating", 9);
        rating.addProperty("text", "Barco comodo y buenos guias");
        rating.addProperty("created_at", "2026-12-02 10:00:00");
        store.content("professional_ratings").add(rating);
        ProfessionalProfileFragment profile = open(main, centre);
        // The message button must open the chat screen and create exactly one room for the
        // centre's key on the server.
        profile.binding.messageBox.performClick();
        assertTrue("no chat opened", await(() -> app.followers.FollowListsTest.top(main) instanceof app.chat.ChatRoomMessagesFragment));
        assertEquals(1, app.followers.FollowListsTest.rooms(store, "professional-" + centre.id));

        // The chat replaced the profile, so a fresh profile is opened; its shareButton leads to
        // the ratings screen.
        profile = open(main, centre);
        profile.binding.shareButton.performClick();
        assertTrue("no ratings", await(() -> app.followers.FollowListsTest.top(main) instanceof app.ratings.ProfessionalRatingsFragment));
        app.ratings.ProfessionalRatingsFragment ratings = (app.ratings.ProfessionalRatingsFragment) app.followers.FollowListsTest.top(main);
        // Passes once the ratings list has loaded and holds the one rating added above.
        assertTrue("the rating was not listed", await(() -> ratings.adapter != null && !ratings.isLoading && ratings.adapter.reviews.size() == 1
                && "Barco comodo y buenos guias".equals(ratings.adapter.reviews.get(0).getText())));
    }

    /** A centre without chats or position, with only its e-mail: the message button only warns, the map and the other rows are hidden; with no mail app the e-mail row does nothing. */
    @Test
    public void aCentreWithoutChatsOrPosition() throws Exception {
        MainActivity main = SignedInMain.start("sinchat@example.com");
        Store store = WsTestServer.get().store();
        // A newly created professional has no phone and no position; setting chatsActive to false
        // turns its chats off.
        User centre = store.createProfessional("sinchat", "sinchat@centro.example", "secret123", "Centro Sin Chat");
        centre.chatsActive = false;
        ProfessionalProfileFragment profile = open(main, centre);
        // With no position the map is gone and with no phone the phone row is gone, while the
        // e-mail row stays.
        assertEquals(android.view.View.GONE, profile.binding.mapContainer.getVisibility());
        assertEquals(android.view.View.GONE, profile.binding.phoneRow.getVisibility());
        assertEquals(android.view.View.VISIBLE, profile.binding.emailRow.getVisibility());
        // checkActivities(true) makes starting an activity that nothing resolves throw, as on a
        // device with no mail app; the tap must be handled and the profile must stay resumed.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        profile.binding.emailRow.performClick();
        assertTrue("with no mail app the tap left the profile", profile.isResumed());
        // With chats off, the message button only shows the DiveAppAlertDialog warning and no room
        // is created.
        profile.binding.messageBox.performClick();
        assertTrue("no warning", await(() -> profile.getChildFragmentManager().findFragmentByTag("DiveAppAlertDialog") != null));
        assertEquals(0, app.followers.FollowListsTest.rooms(store, "professional-" + centre.id));
    }

    /** The posts tab lists the centre's posts, the tagged tab the posts the centre is tagged in. */
    @Test
    public void postsAndTaggedPosts() throws Exception {
        MainActivity main = SignedInMain.start("lector@example.com");
        Store store = WsTestServer.get().store();
        User centre = store.findByUsername("centrobuceo");
        // A copy of the first stored post gets a new id, new text and a tagged list naming only
        // the centre's key.
        com.google.gson.JsonObject post = store.content("posts").get(0).getAsJsonObject().deepCopy();
        post.addProperty("id", 92);
        post.addProperty("text", "Con el centro en las Medas");
        post.add("tagged", new com.google.gson.JsonArray());
        post.getAsJsonArray("tagged").add("professional-" + centre.id);
        store.content("posts").add(post);
        ProfessionalProfileFragment profile = open(main, centre);
        // The posts tab must list exactly the one text shown and the tagged tab only the copy; the
        // match is on the list's toString, so count and order both matter.
        assertTrue("no posts", await(() -> texts(profile, false).equals("[Salidas todos los fines de semana al Bajo de Fuera. ¡Reserva tu plaza!]")));
        // Tab 1 is the tagged posts tab.
        profile.binding.tabLayout.getTabAt(1).select();
        assertTrue("no tagged posts", await(() -> texts(profile, true).equals("[Con el centro en las Medas]")));
    }

    /** The texts of the posts the profile's tab (posts or tagged posts) shows. */
    static String texts(ProfessionalProfileFragment profile, boolean tags) {
        // Looks through the profile's child fragments for the PostsFragment whose showTags matches
        // and whose adapter exists, and returns its posts' texts as a list string such as "[a,
        // b]"; null when none qualifies yet.
        for (androidx.fragment.app.Fragment tab : profile.getChildFragmentManager().getFragments()) {
            if (tab instanceof app.feed.PostsFragment && ((app.feed.PostsFragment) tab).showTags == tags && ((app.feed.PostsFragment) tab).adapter != null) {
                java.util.List<String> texts = new java.util.ArrayList<>();
                for (com.brivovik.dat.models.wall.Post shown : ((app.feed.PostsFragment) tab).adapter.posts) {
                    texts.add(shown.getText());
                }
                return texts.toString();
            }
        }
        return null;
    }
}
