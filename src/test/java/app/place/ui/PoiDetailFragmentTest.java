/*
 * Checks the POI detail screen against the test server's store. It seeds a comment on POI 3 and
 * opens a PoiDetailFragment with the arguments a list tap would pass. It then verifies the header,
 * the comment row and each action writing back to the store. The actions are chained in one test
 * because each step depends on the state the previous one left: the new comment goes to the top of
 * the adapter's comments and pushes the seeded one down, and the rating is checked through the
 * reloaded detail.poi.
 */
package app.place.ui;

import static app.session.SignedInMain.shows;
import static app.session.SignedInMain.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.webservice.WsTestServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.session.SignedInMain;
import app.session.SignedInServer;
import app.session.UserSession;
import com.brivovik.dat.utils.SvgRatingBar;
import dat.server.Store;

@RunWith(RobolectricTestRunner.class)
public class PoiDetailFragmentTest {

    @After
    public void signOut() {
        SignedInMain.signOut();
    }

    @Test
    public void theDetailShowsThePoiAndItsCommentsAndSendsLikesCommentsAReplyAndARating() throws Exception {
        MainActivity main = SignedInMain.start("poi-detail@example.com");
        Store store = WsTestServer.get().store();
        // This is the id of another seeded user, used to build the author key in the same
        // "particular-" plus id form that the store uses.
        long diver = store.findByEmail("buceador@example.com").id;
        // The seeded comment has no parent and no likes, so the later like and reply can be
        // detected through the size of liked_by and through parent_id.
        store.content("poi_comments").add(JsonParser.parseString("{\"id\": 1, \"poi_id\": 3, \"parent_id\": null,"
                + " \"text\": \"Mucha visibilidad hoy\", \"author_key\": \"particular-" + diver + "\","
                + " \"created_at\": \"2026-06-01 10:00:00\", \"liked_by\": []}"));
        main.binding.menu.itemBinding.placesRow.performClick();
        // As a tap on an active POI of the places list opens it (ClickActionListener.openPlace).
        PoiDetailFragment detail = new PoiDetailFragment();
        Bundle args = new Bundle();
        args.putLong("INTENT_ID", 3);
        args.putString("INTENT_NAME", "Pecio del Naranjito");
        // The distance 1234 is expected to render as "1.23 km" below, that is divided by 1000 and
        // shown with two decimals.
        args.putLong("INTENT_DISTANCE", 1234);
        detail.setArguments(args);
        main.replaceCurrentFragment(detail, null);
        // Both the POI fetched from the server and the single seeded comment must be loaded before
        // the rows are inspected.
        waitFor(() -> detail.poi != null && detail.adapter.comments.size() == 1);
        RecyclerView list = detail.binding.recyclerView;
        waitFor(() -> shows(list, "1.23 km"));
        // Position 0 is the POI card, and scrolling to 1 makes the first comment row bind so that
        // its text can be found.
        list.scrollToPosition(1);
        waitFor(() -> SignedInServer.shows(list, "Mucha visibilidad hoy"));
        assertTrue("the comment's date", SignedInServer.shows(list, "1/6/2026 - "));
        // The store's third POI entry is watched directly for the like and the rating; the
        // assertions assume that it is the POI with id 3.
        JsonObject poi = store.content("pois").get(2).getAsJsonObject();
        // The signed-in user's key, in the form the server writes into liked_by and rated_by.
        String me = "particular-" + UserSession.INSTANCE.getUser().getId();

        // Like.
        MapViewHolder card = (MapViewHolder) list.findViewHolderForAdapterPosition(0);
        card.binding.likeButton.performClick();
        waitFor(() -> poi.getAsJsonArray("liked_by").toString().contains(me));

        // A comment: shown at once, stored by the server, then carrying the server's id.
        detail.binding.commentViews.commentInput.setText("Vimos un mero enorme");
        detail.binding.commentViews.sendButton.performClick();
        // This is checked right after the click, before any wait, because the comment is inserted
        // at the top locally before the server answers.
        assertEquals("Vimos un mero enorme", detail.adapter.comments.get(0).getText());
        // The server gives the new comment id 2, after the seeded id 1, and the adapter's local
        // entry must then carry that id.
        waitFor(() -> store.content("poi_comments").size() == 2 && detail.adapter.comments.get(0).getId() == 2);
        assertEquals("Vimos un mero enorme", store.content("poi_comments").get(1).getAsJsonObject().get("text").getAsString());

        // Share: the POI's name and a map link.
        card.binding.shareButton.performClick();
        // The share action starts a chooser, and the intent carrying the shared text is the
        // chooser's EXTRA_INTENT.
        android.content.Intent shared = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity()
                .getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        // Only the leading digits of the latitude are checked, so the exact formatting of the
        // coordinates does not matter.
        assertTrue(shared.getStringExtra(android.content.Intent.EXTRA_TEXT).startsWith("Pecio del Naranjito\nhttp://maps.google.com/maps?q=37."));

        // A rating: four stars are sent as 8 of 10.
        ((MapViewHolder) list.findViewHolderForAdapterPosition(0)).binding.directionsView.performClick();
        // The card's directions view opens the rating dialog under this tag in the detail's own
        // child fragment manager.
        waitFor(() -> detail.getChildFragmentManager().findFragmentByTag("RatePoiAlertDialog") != null);
        RatingDialogFragment dialog = (RatingDialogFragment) detail.getChildFragmentManager().findFragmentByTag("RatePoiAlertDialog");
        waitFor(() -> dialog.getView() != null);
        ((SvgRatingBar) dialog.requireView().findViewById(com.brivovik.dat.R.id.ratingStarts)).setRating(4f);
        dialog.requireView().findViewById(com.brivovik.dat.R.id.send).performClick();
        // The wait also requires the detail's POI to report one rating, so the detail must reload
        // the POI after the rating is sent.
        waitFor(() -> poi.has("rated_by") && detail.poi.getRatings() == 1);
        assertEquals(8, poi.getAsJsonObject("rated_by").get(me).getAsInt());
        // After sending, the dialog must be dismissed, either already detached or still being
        // removed.
        assertTrue(dialog.isRemoving() || !dialog.isAdded());

        // Like the earlier comment and answer it.
        list.scrollToPosition(2);
        // The seeded comment is now at position 2, because the card takes 0 and the new comment
        // took 1.
        waitFor(() -> list.findViewHolderForAdapterPosition(2) != null);
        BoldTextHolder row = (BoldTextHolder) list.findViewHolderForAdapterPosition(2);
        row.binding.likeButton.performClick();
        JsonObject earlier = store.content("poi_comments").get(0).getAsJsonObject();
        waitFor(() -> earlier.getAsJsonArray("liked_by").size() == 1);
        row.binding.replyView.performClick();
        // The text is appended rather than set, so anything the reply action put in the input
        // stays in front of it.
        detail.binding.commentViews.commentInput.append("¿a qué profundidad?");
        detail.binding.commentViews.sendButton.performClick();
        waitFor(() -> store.content("poi_comments").size() == 3);
        // The answer's parent_id must be the seeded comment's id, 1.
        assertEquals(1, store.content("poi_comments").get(2).getAsJsonObject().get("parent_id").getAsInt());
    }
}
