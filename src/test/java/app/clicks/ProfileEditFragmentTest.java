/*
 * Tests the profile form against WsTestServer's store: what the form saves, how its province and
 * city pickers page and pick, and how chosen images reach the server and come back. Each test
 * opens a ProfileEditFragment in the signed-in main screen and drives it with clicks. It then
 * polls with SignedInServer.await until the store's User or the session's user reflects the
 * change. Picker screens are found as the top fragment through FollowListsTest helpers, and rows
 * are located by their text.
 */
package app.clicks;

import static app.session.SignedInServer.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.webservice.WsTestServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import androidx.appcompat.app.AlertDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import app.followers.FollowListsTest;
import app.session.SignedInMain;
import app.session.UserSession;
import dat.server.Store;
import dat.server.User;

@RunWith(RobolectricTestRunner.class)
public class ProfileEditFragmentTest {

    @After
    public void signOut() {
        SignedInMain.signOut();
    }

    /** The form as the own profile's options open it: a taken username is refused, a free one saved. */
    @Test
    public void aParticularSavesTheFormAndATakenUsernameIsRefused() throws Exception {
        MainActivity main = SignedInMain.start("edita@example.com");
        Store store = WsTestServer.get().store();
        User me = store.findByEmail("edita@example.com");
        // The form is put in place directly with replaceCurrentFragment, and its binding is
        // touched only after isResumed holds.
        ProfileEditFragment form = new ProfileEditFragment();
        main.replaceCurrentFragment(form, null);
        assertTrue(await(form::isResumed));
        ((EditText) form.binding.aliasEdit).setText("buceador");
        ((EditText) form.binding.nameEdit).setText("Ana Editada");
        ((android.view.View) form.binding.saveButton).performClick();
        // The first save uses the alias "buceador", which the server refuses as taken. The refusal
        // only appears as a toast, and the store's name must stay unchanged, so nothing from the
        // refused form was written.
        assertTrue("no refusal", await(() -> "The username has already been taken.".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue("refused but saved", !"Ana Editada".equals(me.name));

        ((EditText) form.binding.provinceEdit).performClick();
        assertTrue(await(() -> FollowListsTest.top(main) instanceof ProvinceListener));
        FollowListsTest.row(((ProvinceListener) FollowListsTest.top(main)).binding.recyclerView, "Murcia"); // rows one line tall
        // Picking a province returns to the form; the city picker opened next must offer
        // L'Estartit under the chosen Girona.
        FollowListsTest.row(((ProvinceListener) FollowListsTest.top(main)).binding.recyclerView, "Girona").performClick();
        // Both conditions are needed: the form must be back on top and resumed before its next
        // field is clicked.
        assertTrue(await(() -> FollowListsTest.top(main) == form && form.isResumed()));
        ((EditText) form.binding.cityEdit).performClick();
        assertTrue(await(() -> FollowListsTest.top(main) instanceof CityListener));
        FollowListsTest.row(((CityListener) FollowListsTest.top(main)).binding.recyclerView, "L'Estartit").performClick();
        assertTrue(await(() -> FollowListsTest.top(main) == form && form.isResumed()));
        ((EditText) form.binding.aliasEdit).setText("ana_nueva");
        ((android.view.View) form.binding.saveButton).performClick();
        // Once the alias is free, alias and name arrive together, which shows the earlier refusal
        // left no partial write behind.
        assertTrue("the profile did not reach the server", await(() -> "ana_nueva".equals(me.alias) && "Ana Editada".equals(me.name)));
        // The store's user_cities content must contain this user's id followed by ":1".
        assertTrue(store.content("user_cities").toString().contains(me.id + ":1"));
        // the answer echoes the city, with its province, into the session's user
        assertTrue("the city was not echoed", await(() -> {
            com.brivovik.dat.models.location.City city = app.session.UserSession.INSTANCE.getUser().getCity();
            return city != null && "L'Estartit".equals(city.getName()) && "Girona".equals(city.getProvince().getName());
        }));
    }

    /** More provinces than a page: laying the first page out asks for the last, which takes the loader row's place. */
    @Test
    public void theProvincePickerReportsItsLastPageInPlaceOfTheLoader() throws Exception {
        MainActivity main = SignedInMain.start("provincias@example.com");
        JsonArray provinces = WsTestServer.get().store().content("provinces");
        // Thirteen provinces, ids 10 to 22, are appended directly to the store's content so the
        // list no longer fits on one page.
        for (int id = 10; id < 23; id++) {
            provinces.add(JsonParser.parseString("{\"id\": " + id + ", \"name\": \"Zona " + id + "\"}"));
        }
        ProfileEditFragment form = new ProfileEditFragment();
        main.replaceCurrentFragment(form, null);
        assertTrue(await(form::isResumed));
        ((EditText) form.binding.provinceEdit).performClick();
        assertTrue(await(() -> FollowListsTest.top(main) instanceof ProvinceListener));
        ProvinceListener picker = (ProvinceListener) FollowListsTest.top(main);
        FollowListsTest.row(picker.binding.recyclerView, "Murcia");
        // The rows the list is told of: the first page and its loader, then the last page's changes.
        int[] told = {picker.adapter.getItemCount()};
        picker.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                // Insertions add and removals subtract, so told tracks only what was announced to
                // the RecyclerView.
                told[0] += count;
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                told[0] -= count;
            }
        });
        // Reaching Zona 22, the highest added id, loads the last page, after which the adapter
        // holds 15 items. The announced count must match that, so a loader row dropped without a
        // removal notice would leave told one higher.
        FollowListsTest.row(picker.binding.recyclerView, "Zona 22");
        assertEquals(15, picker.adapter.getItemCount());
        assertEquals(15, told[0]);
    }

    /** The cover from the gallery and the avatar from the camera go out in updateProfile and come back as the user's URLs. */
    @Test
    public void theCoverFromTheGalleryAndTheAvatarFromTheCameraAreSavedAndServed() throws Exception {
        MainActivity main = SignedInMain.start("fotos@example.com");
        User me = WsTestServer.get().store().findByEmail("fotos@example.com");
        ProfileEditFragment form = new ProfileEditFragment();
        main.replaceCurrentFragment(form, null);
        assertTrue(await(form::isResumed));
        ((EditText) form.binding.aliasEdit).setText("ana_fotos");
        ((EditText) form.binding.nameEdit).setText("Ana Fotos");
        ((View) form.binding.coverView).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // This slot lets the polling lambda keep the intent it finds; the slot is reused later for
        // the camera intent.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        assertTrue(await(() -> (started[0] = shadowOf(main).getNextStartedActivityForResult()) != null));
        // The cover is a three-byte file in the cache dir, returned as a file URI under
        // SELECTED_IMAGE_RESULT_KEY; the download at the end must give back the same three bytes.
        File cover = File.createTempFile("cover", ".jpg", main.getCacheDir());
        Files.write(cover.toPath(), new byte[]{1, 2, 3});
        shadowOf(main).receiveResult(started[0].intent, Activity.RESULT_OK, new Intent().putExtra("SELECTED_IMAGE_RESULT_KEY", Uri.fromFile(cover).toString()));
        assertTrue(await(() -> form.coverImage != null));

        // The CAMERA permission is granted before the avatar click and its negative button, which
        // lead to the capture intent checked below.
        shadowOf(main.getApplication()).grantPermissions("android.permission.CAMERA");
        ((View) form.binding.profileView).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(await(() -> (started[0] = shadowOf(main).getNextStartedActivityForResult()) != null));
        assertEquals("android.media.action.IMAGE_CAPTURE", started[0].intent.getAction());
        // The capture intent's output extra names the shot. The four avatar bytes are written
        // under that name in filesDir/temp_files and also registered for the URI with the content
        // resolver, so the form gets them either way it reads.
        Uri shot = started[0].intent.getParcelableExtra("output");
        byte[] avatar = {4, 5, 6, 7};
        Files.write(new File(new File(main.getFilesDir(), "temp_files"), shot.getLastPathSegment()).toPath(), avatar);
        shadowOf(main.getContentResolver()).registerInputStreamSupplier(shot, () -> new ByteArrayInputStream(avatar));
        // The camera result carries no data intent, so the form must take the image from the
        // output URI it supplied.
        shadowOf(main).receiveResult(started[0].intent, Activity.RESULT_OK, null);
        assertTrue(await(() -> form.profileImage != null));

        ((View) form.binding.saveButton).performClick();
        // Both URLs must exist on the server's user and equal those in the session's user, which
        // shows the server's answer was copied into the session.
        assertTrue("not saved", await(() -> me.profileUrl != null && me.coverUrl != null
                && me.profileUrl.equals(UserSession.INSTANCE.getUser().getProfileUrl())
                && me.coverUrl.equals(UserSession.INSTANCE.getUser().getCoverUrl())));
        // Each URL must download exactly the bytes that went in, so a swapped avatar and cover
        // would fail.
        try (InputStream in = new URL(me.profileUrl).openStream()) {
            assertArrayEquals(avatar, in.readAllBytes());
        }
        try (InputStream in = new URL(me.coverUrl).openStream()) {
            assertArrayEquals(new byte[]{1, 2, 3}, in.readAllBytes());
        }
    }
}
