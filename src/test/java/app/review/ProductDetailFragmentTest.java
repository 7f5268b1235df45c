/*
 * Robolectric tests of the product detail screen, run against the shared WsTestServer. Each test
 * signs a user in through SignedInMain and reaches a product with open. It then works the detail
 * fragment's buttons and reads the server's Store directly to check what the requests changed. The
 * helpers open, store and product are static and reused elsewhere. product returns the store's own
 * JsonObject, so a test can edit seed data in place before opening the screen. signOut runs after
 * every test so the next one starts signed out.
 */
package app.review;

import static app.session.SignedInMain.shows;
import static app.session.SignedInMain.waitFor;
import static app.ui.category.AnimalsFragmentTest.find;
import static app.ui.category.AnimalsFragmentTest.laidOut;
import static app.ui.category.AnimalsFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.market.detail.SelectBuyerActivity;
import com.brivovik.dat.webservice.WsTestServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.account.DashboardFragment;
import app.chat.ChatRoomMessagesFragment;
import app.productfilter.ProductsFragment;
import app.session.SignedInMain;
import dat.server.Store;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailFragmentTest {

    /**
     * Runs after every test, failing ones included, so neither the session nor the started
     * MainActivity carries over to the next test in the same JVM.
     */
    @After
    public void signOut() {
        SignedInMain.signOut();
    }

    /** Opens the market from the More menu and taps the product named so. */
    public static ProductDetailFragment open(MainActivity main, String name) throws Exception {
        main.binding.menu.itemBinding.moreRow.performClick();
        FragmentManager fm = main.getSupportFragmentManager();
        waitFor(() -> find(fm, DashboardFragment.class) != null);
        find(fm, DashboardFragment.class).binding.menuPrivacy.performClick();
        // The one-element arrays let the waitFor lambdas keep the fragment they found, since a
        // lambda can only capture effectively final locals.
        ProductsFragment[] market = new ProductsFragment[1];
        // The fragment must be resumed and have a view, and a forced layout must show the
        // product's name; tapping earlier would find no row to click.
        waitFor(() -> (market[0] = find(fm, ProductsFragment.class)) != null && market[0].getView() != null
                && shows(laidOut(market[0].getView()), name));
        tap(market[0].getView(), name);
        ProductDetailFragment[] detail = new ProductDetailFragment[1];
        // Also waits for the adapter to hold items, so callers can act on the detail's content as
        // soon as open returns.
        waitFor(() -> (detail[0] = find(fm, ProductDetailFragment.class)) != null
                && shows(laidOut(detail[0].requireView()), name) && detail[0].mAdapter.getItemCount() > 0);
        return detail[0];
    }

    /**
     * Checked exceptions from reaching the server become AssertionError, so this helper can be
     * called inside the BooleanSupplier lambdas given to waitFor.
     */
    static Store store() {
        try {
            return WsTestServer.get().store();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Scans the products collection linearly by numeric id. The returned object is the store's
     * own, so re-reading it inside waitFor sees changes the server makes. An id that is absent
     * fails the test with AssertionError.
     */
    public static JsonObject product(long id) {
        for (JsonElement e : store().content("products")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError();
    }

    /** Whether MainActivity's loading overlay (a layer over the content with a spinner) is shown. */
    static boolean loading(MainActivity main) {
        // Only direct children of the content frame are checked. A shown FrameLayout whose first
        // child is a ProgressBar counts as the overlay; a spinner placed any other way gives
        // false.
        android.view.ViewGroup content = main.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            android.view.View child = content.getChildAt(i);
            if (child.isShown() && child instanceof android.widget.FrameLayout
                    && ((android.widget.FrameLayout) child).getChildAt(0) instanceof android.widget.ProgressBar) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aBuyerLikesAProductSeesRelatedOnesAndContactsTheSeller() throws Exception {
        MainActivity main = SignedInMain.start("buyer@example.com");
        ProductDetailFragment detail = open(main, "Traje húmedo 5 mm");

        // Liking is expected to add the buyer's particular key to product 2's liked_by array on
        // the server.
        detail.binding.favorite.performClick();
        waitFor(() -> product(2).getAsJsonArray("liked_by").toString().contains("particular-"));

        detail.binding.contactButton.performClick();
        FragmentManager fm = main.getSupportFragmentManager();
        waitFor(() -> find(fm, ChatRoomMessagesFragment.class) != null);
        // Takes the first chat room for product 2 and checks that the signed-in buyer is a member,
        // under the key particular- followed by the user id.
        JsonObject room = (JsonObject) store().content("chat_rooms").asList().stream()
                .filter(r -> ((JsonObject) r).get("product_id").getAsLong() == 2).findFirst().get();
        assertTrue(room.get("members").toString().contains("particular-" + store().findByEmail("buyer@example.com").id));
    }

    @Test
    public void theSellerReservesThenSellsToAnInterestedUserAndReviewsOnce() throws Exception {
        Store store = store();
        MainActivity main = SignedInMain.start("seller@example.com");
        // The seed data is prepared before open so that the screen loads it. Product 1 gets the
        // seller's e-mail, and a chat room pairs the seller with another user, so that user is
        // offered later as an interested buyer.
        product(1).addProperty("seller_email", "seller@example.com");
        JsonObject room = new JsonObject();
        room.addProperty("id", 1);
        room.addProperty("product_id", 1);
        JsonArray members = new JsonArray();
        members.add("particular-" + store.findByEmail("seller@example.com").id);
        members.add("particular-" + store.findByEmail("buceador@example.com").id);
        room.add("members", members);
        store.content("chat_rooms").add(room);
        ProductDetailFragment detail = open(main, "Regulador completo");

        // The first tap reserves and the second puts the product back on_sale. The wait also
        // checks the fragment's own product model, so server and screen agree before the second
        // tap.
        detail.binding.reservationText.performClick();
        waitFor(() -> "reserved".equals(product(1).get("state").getAsString()) && detail.product.getState() == com.brivovik.dat.models.market.Product.ProductState.RESERVED);
        detail.binding.reservationText.performClick();
        waitFor(() -> "on_sale".equals(product(1).get("state").getAsString()));

        // The seller tap starts SelectBuyerActivity for a result. Robolectric does not run it, so
        // the test builds it from the recorded intent and hands its result back to main by hand.
        detail.binding.sellerText.performClick();
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        SelectBuyerActivity select = Robolectric.buildActivity(SelectBuyerActivity.class, picker).setup().get();
        waitFor(() -> shows(laidOut(select.binding.list), "Ana Buceadora"));
        // The dialog shown before the tap is kept so the wait can tell the new confirmation dialog
        // from an older one.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        tap(select.binding.list, "Ana Buceadora");
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(select::isFinishing);
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        waitFor(() -> "sold".equals(product(1).get("state").getAsString()));
        // The sale records the chosen user's particular key as buyer_key.
        assertEquals("particular-" + store.findByEmail("buceador@example.com").id, product(1).get("buyer_key").getAsString());

        FragmentManager fm = main.getSupportFragmentManager();
        NewProductReviewFragment[] review = new NewProductReviewFragment[1];
        waitFor(() -> (review[0] = find(fm, NewProductReviewFragment.class)) != null);
        // The arguments are kept so the review of this same sale can be opened again afterwards.
        Bundle args = review[0].requireArguments();
        review[0].binding.ratingBar.setRating(4f);
        review[0].binding.messageField.setText("Todo correcto");
        review[0].binding.submitReview.performClick();
        waitFor(() -> store.content("product_reviews").size() == 1 && find(fm, NewProductReviewFragment.class) == null);
        // The bar was set to 4, and the test expects 8 to be stored in rating.
        assertEquals(8, store.content("product_reviews").get(0).getAsJsonObject().get("rating").getAsInt());

        // a second review of the same sale is refused
        NewProductReviewFragment again = new NewProductReviewFragment();
        // A fresh fragment with the same arguments submits a second review of the same sale.
        again.setArguments(args);
        main.replaceCurrentFragment(again, null);
        waitFor(() -> again.isResumed());
        again.binding.ratingBar.setRating(1f);
        again.binding.submitReview.performClick();
        // The overlay must be up right after the click, which proves a request was sent. When it
        // goes away the count is still one, so the server refused the second review.
        assertTrue(loading(main));
        waitFor(() -> !loading(main));
        assertEquals(1, store.content("product_reviews").size());
    }
}
