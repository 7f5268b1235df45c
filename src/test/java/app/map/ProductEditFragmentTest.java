/*
 * Robolectric tests drive the product editor through a signed-in main screen against the
 * in-process test server, checking what ends up in its store. The first test opens the editor from
 * the market, fills the form, picks a category and a gallery photo, and submits twice, first
 * refused without a price and then saved. The second seeds a stored photo and a product owned by
 * the signed-in seller, opens the editor from the product detail, and submits an edit. Each test
 * finds fragments through the support fragment manager and polls with waitFor until asynchronous
 * work settles.
 */
package app.map;

import static app.session.SignedInMain.waitFor;
import static app.ui.category.AnimalsFragmentTest.find;
import static app.ui.category.AnimalsFragmentTest.laidOut;
import static app.ui.category.AnimalsFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.webservice.WsTestServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import app.productfilter.ProductsFragment;
import app.productfilter.ProductsFragmentModesTest;
import app.session.SignedInMain;
import dat.server.Store;

@RunWith(RobolectricTestRunner.class)
public class ProductEditFragmentTest {
    /**
     * Compared with the class name of the component of the intent that the add-photo flow starts
     * for a result.
     */
    private static final String SelectProductGalleryImagesActivityName = "com.brivovik.dat.market.edit.SelectProductGalleryImagesActivity";

    /**
     * Signs out after each test so that one test's session does not carry into the next.
     */
    @After
    public void signOut() {
        SignedInMain.signOut();
    }

    @Test
    public void aNewProductWithoutPriceIsRefusedAndWithOneIsSavedWithItsPhoto() throws Exception {
        Store store = WsTestServer.get().store();
        MainActivity main = SignedInMain.start("newproduct@example.com");
        ProductsFragment market = ProductsFragmentModesTest.openMarket(main);
        market.onOptionsItemSelected(new RoboMenuItem(2131296336));
        FragmentManager fm = main.getSupportFragmentManager();
        // A one-element array lets the waitFor lambda store the fragment it finds, since a lambda
        // cannot assign a local variable.
        ProductEditFragment[] edit = new ProductEditFragment[1];
        waitFor(() -> (edit[0] = find(fm, ProductEditFragment.class)) != null);
        // a particular without a specific location is asked first
        waitFor(() -> edit[0].getParentFragmentManager().findFragmentByTag("NoSpecificLocationDialog") != null);

        ((EditText) edit[0].binding.nameInput).setText("Aletas largas");
        ((EditText) edit[0].binding.descriptionInput).setText("Aletas de apnea, talla 42");
        ((View) edit[0].binding.categoryInput).performClick();
        ProductCategoryListFragment[] categories = new ProductCategoryListFragment[1];
        waitFor(() -> (categories[0] = find(fm, ProductCategoryListFragment.class)) != null);
        categories[0].onRefresh();
        // The refresh reloads categories from the server; waiting for all four keeps the tap from
        // landing on a list that is still empty.
        waitFor(() -> ((java.util.List<?>) categories[0].adapter.items).size() == 4);
        tap(categories[0].recyclerView, "Botellas");
        // Picking a category returns to the editor, so the test waits until the editor is resumed
        // and holds the chosen category.
        waitFor(() -> edit[0].isResumed() && edit[0].productCategory != null);

        // a photo from the gallery picker
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        View add = laidOut(edit[0].recyclerView);
        // The add-photo tile is the last child of the laid-out item; clickable descends into it to
        // reach the view that actually has the listener.
        clickable(((ViewGroup) add).getChildAt(((ViewGroup) add).getChildCount() - 1)).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult[] started = new org.robolectric.shadows.ShadowActivity.IntentForResult[1];
        waitFor(() -> (started[0] = shadowOf(main).getNextStartedActivityForResult()) != null);
        Intent picker = started[0].intent;
        assertEquals(SelectProductGalleryImagesActivityName, picker.getComponent().getClassName());
        File photo = File.createTempFile("photo", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ArrayList<String> picked = new ArrayList<>();
        picked.add(Uri.fromFile(photo).toString());
        // Delivers the picked file's uri under the key the editor reads, as if the picker had
        // returned RESULT_OK.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_IMAGES_RESULT_KEY", picked));
        waitFor(() -> edit[0].adapter.items.size() == 1);

        // no price: refused, nothing reaches the server
        ((View) edit[0].binding.submitButton).performClick();
        assertFalse(edit[0].formValid);
        // The store still holds its three initial products, so the refused submit sent nothing.
        assertEquals(3, store.content("products").size());

        // a price that does not read as a number is flagged on the price field, and only there
        ((EditText) edit[0].binding.priceInput).setText("4,5,0");
        assertNotNull(((TextInputLayout) edit[0].binding.priceLayout).getError());
        assertEquals(null, ((TextInputLayout) edit[0].binding.nameLayout).getError());
        ((EditText) edit[0].binding.priceInput).setText("45");
        assertEquals(null, ((TextInputLayout) edit[0].binding.priceLayout).getError());
        ((View) edit[0].binding.submitButton).performClick();
        // A save both adds a fourth product and closes the editor; the new product is then at
        // index 3.
        waitFor(() -> store.content("products").size() == 4 && find(fm, ProductEditFragment.class) == null);
        JsonObject saved = store.content("products").get(3).getAsJsonObject();
        assertEquals("Aletas largas", saved.get("name").getAsString());
        assertEquals(45.0, saved.get("price").getAsDouble(), 0.0);
        // Tapping "Botellas" gives the saved product category id 4.
        assertEquals(4, saved.getAsJsonObject("category").get("id").getAsLong());
        assertEquals("newproduct@example.com", saved.get("seller_email").getAsString());
        assertEquals(1, saved.getAsJsonArray("medias").size());
    }

    @Test
    public void theSellerEditsAProductKeepingItsStoredPhoto() throws Exception {
        Store store = WsTestServer.get().store();
        MainActivity main = SignedInMain.start("editor@example.com");
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        // A real 4x4 PNG, base64-encoded as the media data, gives the editor a decodable image for
        // the stored photo.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        JsonObject media = new JsonObject();
        media.addProperty("id", 90);
        media.addProperty("product_id", 1);
        media.addProperty("data", java.util.Base64.getEncoder().encodeToString(png.toByteArray()));
        store.content("product_media").add(media);
        JsonObject product = app.review.ProductDetailFragmentTest.product(1);
        product.addProperty("seller_email", "editor@example.com");
        JsonObject item = new JsonObject();
        item.addProperty("id", 90);
        // The url refers to media id 90, the record just added to product_media.
        item.addProperty("url", "api/v1/getProductMedia?product_media_id=90");
        product.getAsJsonArray("medias").add(item);

        // the seller's product detail: its edit button opens the editor with the stored photo
        app.review.ProductDetailFragment detail = app.review.ProductDetailFragmentTest.open(main, "Regulador completo");
        // Clicking this view is what opens the editor here, as the wait below shows.
        detail.binding.favorite.performClick();
        FragmentManager fm = main.getSupportFragmentManager();
        ProductEditFragment[] edit = new ProductEditFragment[1];
        // The wait also requires the adapter to hold the one stored photo, since it is downloaded
        // before it appears.
        waitFor(() -> (edit[0] = find(fm, ProductEditFragment.class)) != null && edit[0].adapter != null
                && edit[0].adapter.items.size() == 1);
        // (the JDK here keeps Robolectric from closing a provider's file descriptor: the saved file is read directly)
        Uri saved = ((com.brivovik.dat.models.media.MediaUri) edit[0].adapter.items.get(0)).getUri();
        // The downloaded photo is saved under temp_files in the files directory, named after the
        // uri's last path segment.
        byte[] bytes = Files.readAllBytes(new File(new File(main.getFilesDir(), "temp_files"), saved.getLastPathSegment()).toPath());
        shadowOf(main.getContentResolver()).registerInputStreamSupplier(saved, () -> new java.io.ByteArrayInputStream(bytes));
        ((EditText) edit[0].binding.nameInput).setText("Regulador revisado");
        ((EditText) edit[0].binding.priceInput).setText("150");
        ((View) edit[0].binding.submitButton).performClick();
        // The wait reads product itself, so it relies on the server writing the edit into that
        // same object.
        waitFor(() -> "Regulador revisado".equals(product.get("name").getAsString()));
        assertEquals(150.0, product.get("price").getAsDouble(), 0.0);
        // Still one media item, so the stored photo was kept rather than duplicated.
        assertEquals(1, product.getAsJsonArray("medias").size());
    }

    /**
     * Depth-first, returns the first view in preorder that has click listeners, the given view
     * itself before its children, or null when none has.
     */
    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
