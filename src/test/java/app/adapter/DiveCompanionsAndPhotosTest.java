/*
 * Robolectric tests that drive the signed-in diver's new-dive editor against the in-process test
 * server, then read what the server stored. newDive reaches the editor through the first tab's
 * fragment. save picks a site, types a depth, taps save and returns the stored dive. The private
 * helpers answer the gallery picker with real PNG files. One test checks that a companion found in
 * the user search is stored as that user's id; the other stores a gallery photo and a camera
 * photo, shows them in the detail, then edits the dive to drop one.
 */
package app.adapter;

import static app.session.SignedInServer.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.brivovik.dat.R;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.logbook.SimpleLogBook;
import com.brivovik.dat.webservice.WsTestServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;

import app.session.SignedInMain;
import dat.server.Store;
import dat.server.User;

@RunWith(RobolectricTestRunner.class)
public class DiveCompanionsAndPhotosTest {

    @After
    public void signOut() {
        SignedInMain.signOut();
    }

    /** The editor of a new dive, opened by the first tab's item. */
    public static CreateLogBookFragment newDive(MainActivity main) throws Exception {
        // The section is found by the tag resource the activity gives the user fragment;
        // LogbookTest.child then waits until its UserProfileFragment child has a view.
        Fragment section = main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.custom_user_fragment_tag));
        return LogbookTest.newDive(main, LogbookTest.child(section, UserProfileFragment.class));
    }

    /** Picks the first seeded place as the site in the places list, gives a depth and saves; returns the stored dive. */
    public static JsonObject save(CreateLogBookFragment editor, Store store) throws Exception {
        // Counted before the save, so the new dive is found at index before once the store appends
        // it.
        int before = store.content("logbooks").size();
        LogbookTest.pickSite((MainActivity) editor.requireActivity(), editor, "Islas Medas");
        editor.binding.distanceInput.setText("12");
        editor.binding.saveButton.performClick();
        // Both conditions must hold: the dive is stored, and the editor has left the screen, so
        // the whole save flow has ended and not just the request.
        assertTrue("the dive did not reach the server", await(() -> store.content("logbooks").size() == before + 1 && !editor.isAdded()));
        return store.content("logbooks").get(before).getAsJsonObject();
    }

    /** The gallery picker the editor started answers with that many new photos. */
    private static void galleryAnswers(MainActivity main, int photos) throws Exception {
        // A one-element array lets the polling lambda hand the intent back, since a lambda may
        // only capture effectively final locals.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        assertTrue(await(() -> (started[0] = shadowOf(main).getNextStartedActivityForResult()) != null));
        assertEquals("com.brivovik.dat.market.edit.SelectProductGalleryImagesActivity", started[0].intent.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<>();
        for (int i = 0; i < photos; i++) {
            // Each photo is a real file in the app's cache directory, so the editor can open the
            // returned file URI and decode it.
            File photo = File.createTempFile("dive", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
            Files.write(photo.toPath(), png());
            picked.add(Uri.fromFile(photo).toString());
        }
        // The file URIs go back as strings under the key the gallery activity answers with; for
        // photos = 1 the editor's adapter should grow to one item.
        shadowOf(main).receiveResult(started[0].intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_IMAGES_RESULT_KEY", picked));
    }

    /** A small real image: the editor loads a stored photo back as a bitmap. */
    private static byte[] png() throws Exception {
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        // A blank 4×4 RGB image encoded as PNG by ImageIO: tiny, but decodable as a bitmap.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        return png.toByteArray();
    }

    @Test
    public void companionsPickedInTheUserSearchAreSavedWithTheDive() throws Exception {
        MainActivity main = SignedInMain.start("pareja@example.com");
        Store store = WsTestServer.get().store();
        // The companion is created straight in the store, then made active and named, so the user
        // search can find them by that name.
        User mate = store.createParticular("congrio@example.com", "secret123");
        mate.active = true;
        mate.name = "Congrio Azul";
        CreateLogBookFragment editor = newDive(main);
        LogbookTest.pickCompanion(main, editor, "Congrio Azul");
        assertEquals(mate.id, editor.companions.get(0).getId());

        // Stored companions are a JSON array of user ids, so one companion gives an array holding
        // only that id.
        assertEquals("[" + mate.id + "]", save(editor, store).getAsJsonArray("companions").toString());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // draws the photo row
    public void photosFromTheGalleryAndTheCameraAreSavedAndShownInTheDetail() throws Exception {
        MainActivity main = SignedInMain.start("fotos@example.com");
        Store store = WsTestServer.get().store();
        CreateLogBookFragment editor = newDive(main);
        // The gallery photo is added first, so it is item 0 and the camera photo is item 1.
        editor.binding.galleryButton.performClick();
        galleryAnswers(main, 1);
        assertTrue(await(() -> editor.adapter.items.size() == 1));
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];

        // The camera permission is granted before the tap, so the tap is expected to start the
        // capture intent directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        editor.binding.cameraButton.performClick();
        assertTrue(await(() -> (started[0] = shadowOf(main).getNextStartedActivityForResult()) != null));
        assertEquals("android.media.action.IMAGE_CAPTURE", started[0].intent.getAction());
        // photoUri is the output URI the editor gave the camera; the registered stream makes
        // reading it yield the PNG bytes, as if the camera had written them.
        Uri taken = editor.photoUri;
        byte[] image = png();
        shadowOf(main.getContentResolver()).registerInputStreamSupplier(taken, () -> new ByteArrayInputStream(image));
        // An empty result intent is enough, because the photo is read from photoUri and not from
        // the result's data.
        shadowOf(main).receiveResult(started[0].intent, Activity.RESULT_OK, new Intent());
        assertTrue(await(() -> editor.adapter.items.size() == 2));

        JsonObject saved = save(editor, store);
        assertEquals(2, saved.getAsJsonArray("medias").size());
        // Media ids map to logbook_media by position, id minus one, so id 2 reads entry 1; its
        // base64 data must decode to the exact bytes the camera URI supplied.
        assertArrayEquals(image, Base64.getDecoder().decode(store.content("logbook_media").get(saved.getAsJsonArray("medias").get(1).getAsJsonObject().get("id").getAsInt() - 1).getAsJsonObject().get("data").getAsString()));

        LogBookDetailFragment detail = new LogBookDetailFragment();
        Bundle open = new Bundle();
        // The detail is built from the stored JSON, parsed with LogbookPage's Gson into the
        // SimpleLogBook its arguments carry.
        open.putParcelable("LOGBOOK_INTENT", LogbookPage.gson().fromJson(saved.toString(), SimpleLogBook.class));
        detail.setArguments(open);
        main.replaceCurrentFragment(detail, null);
        assertTrue("the detail shows no photos", await(() -> detail.adapter != null && detail.adapter.getItemCount() == 2
                && detail.binding.mediaList.getVisibility() == View.VISIBLE));
        assertTrue(detail.logbook.getMediaUrl(main, 1).toStringUrl().contains("getLogbookMedia?logbook_media_id="));

        // the diver edits the dive: the row shows its stored photos, one is removed, the edit keeps the other
        CreateLogBookFragment edit = LogbookTest.editFromDetail(main, detail);
        assertTrue("the stored photos are not shown", await(() -> edit.isResumed() && edit.adapter.items.size() == 2));
        // Scrolling to the start and forcing a layout makes child 0 the first row, so the remove
        // tap drops item 0, the gallery photo.
        edit.binding.mediaList.scrollToPosition(0);
        app.ui.category.AnimalsFragmentTest.laidOut(edit.binding.mediaList);
        ((app.posts.PostViewHolder) edit.binding.mediaList.getChildViewHolder(edit.binding.mediaList.getChildAt(0))).binding.remove.performClick();
        assertEquals(1, edit.adapter.items.size());
        Thread.sleep(600);
        edit.binding.saveButton.performClick();
        // saved is the object held in the store, so this passes only if the edit rewrites that
        // dive's medias in place.
        assertTrue("the edit did not keep one photo", await(() -> !edit.isAdded() && saved.getAsJsonArray("medias").size() == 1));
    }
}
