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
    private static final String SelectProductGalleryImagesActivityName = "com.brivovik.dat.market.edit.SelectProductGalleryImagesActivity";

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
        waitFor(() -> ((java.util.List<?>) categories[0].adapter.items).size() == 4);
        tap(categories[0].recyclerView, "Botellas");
        waitFor(() -> edit[0].isResumed() && edit[0].productCategory != null);

        // a photo from the gallery picker
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        View add = laidOut(edit[0].recyclerView);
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
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_IMAGES_RESULT_KEY", picked));
        waitFor(() -> edit[0].adapter.items.size() == 1);

        // no price: refused, nothing reaches the server
        ((View) edit[0].binding.submitButton).performClick();
        assertFalse(edit[0].formValid);
        assertEquals(3, store.content("products").size());

        ((EditText) edit[0].binding.priceInput).setText("45");
        ((View) edit[0].binding.submitButton).performClick();
        waitFor(() -> store.content("products").size() == 4 && find(fm, ProductEditFragment.class) == null);
        JsonObject saved = store.content("products").get(3).getAsJsonObject();
        assertEquals("Aletas largas", saved.get("name").getAsString());
        assertEquals(45.0, saved.get("price").getAsDouble(), 0.0);
        assertEquals(4, saved.getAsJsonObject("category").get("id").getAsLong());
        assertEquals("newproduct@example.com", saved.get("seller_email").getAsString());
        assertEquals(1, saved.getAsJsonArray("medias").size());
    }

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
