/*
 * Drives the post-creation screen against WsTestServer with a signed-in user. Picture URIs arrive
 * in the IMAGES_ARRAY_INTENT extra, tagged users come back from the picker as an activity result,
 * and a menu click sends the post. The result is checked in the server's Store by matching the
 * post's text, then on the wall. The second test passes one readable and one missing picture and
 * expects nothing to be posted. Each test signs out afterwards.
 */
package com.brivovik.dat.wall.create;

import static app.session.SignedInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.webservice.WsTestServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import app.feed.PostListFragmentTest;
import app.feed.PostsFragment;
import app.session.SignedInMain;
import dat.server.Store;

/** A new post: text, a picture from the gallery and a tagged user reach the server; the screen closes with OK and the wall shows the post. */
@RunWith(RobolectricTestRunner.class)
public class CreatePostActivityTest {

    @After
    public void signOut() {
        // Runs after each test, so the next test starts without a signed-in user.
        SignedInMain.signOut();
    }

    @Test
    public void aNewPostWithTextPictureAndTagReachesTheServer() throws Exception {
        MainActivity main = SignedInMain.start("wall-create@example.com");
        Store store = WsTestServer.get().store();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "foto.jpg");
        // A few bytes are enough, because the file only has to exist and be readable for the
        // upload.
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 1, 2, 3});
        ArrayList<String> images = new ArrayList<>();
        images.add(Uri.fromFile(picture).toString());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreatePostActivity.class)
                .putStringArrayListExtra("IMAGES_ARRAY_INTENT", images);
        // setup() runs the activity through create, start and resume, so the binding is ready for
        // the clicks below.
        CreatePostActivity create = Robolectric.buildActivity(CreatePostActivity.class, intent).setup().get();

        // The tag button opens the tagged-users picker; its answer comes back as USERS_ARRAY_INTENT.
        create.binding.tagButton.performClick();
        Intent picker = shadowOf(create).getNextStartedActivity();
        assertEquals(SelectPostTaggedUsersActivity.class.getName(), picker.getComponent().getClassName());
        // The tagged user is built from the server's own JSON for an existing account, so the id
        // sent back is one the Store holds.
        JSONObject buddy = new JSONObject(store.findByEmail("buceador@example.com").toJson(false, store).toString());
        ArrayList<AnyUser> tagged = new ArrayList<>();
        tagged.add(new AnyUser(buddy));
        // receiveResult delivers the picker's answer as if the picker had returned RESULT_OK with
        // the users in USERS_ARRAY_INTENT.
        shadowOf(create).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("USERS_ARRAY_INTENT", tagged));

        ((android.widget.EditText) create.binding.postText).setText("Nueva salida al Bajo");
        shadowOf(create).clickMenuItem(2131296271);
        // Sending runs in the background, so the Store is polled through await until a post with
        // this text appears.
        assertTrue("the post did not reach the server", await(() -> post(store, "Nueva salida al Bajo") != null));
        JsonObject post = post(store, "Nueva salida al Bajo");
        assertEquals(1, post.getAsJsonArray("medias").size());
        // Each tag is sent as the "particular-" prefix followed by the user's server id, one
        // string per tagged user.
        assertEquals("particular-" + store.findByEmail("buceador@example.com").id, post.getAsJsonArray("tagged").get(0).getAsString());
        // The screen finishes only some time after the click, so finishing is awaited too before
        // the result code is read.
        assertTrue(await(create::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        // On the wall the post reads as made seconds ago (the server stamps Madrid's time, the tests' device is in UTC).
        PostsFragment wall = PostListFragmentTest.openWall(main, "Nueva salida al Bajo");
        String time = ((TextView) PostListFragmentTest.row(wall.recyclerView, "Nueva salida al Bajo").findViewById(2131297256)).getText().toString();
        // The regex accepts any number of seconds, in singular or plural.
        assertTrue(time, time.matches("hace \\d+ segundos?"));
    }

    /** A picked picture that cannot be read stops the send: no post goes out with only the other picture. */
    @Test
    public void aPostWithAPictureThatCannotBeReadIsNotSent() throws Exception {
        SignedInMain.start("wall-unreadable@example.com");
        Store store = WsTestServer.get().store();
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        File picture = new File(cache, "foto.jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 1, 2, 3});
        ArrayList<String> images = new ArrayList<>();
        images.add(Uri.fromFile(picture).toString());
        // This URI names a file that is never written, so reading it fails while the first picture
        // is fine.
        images.add(Uri.fromFile(new File(cache, "missing.jpg")).toString());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreatePostActivity.class)
                .putStringArrayListExtra("IMAGES_ARRAY_INTENT", images);
        CreatePostActivity create = Robolectric.buildActivity(CreatePostActivity.class, intent).setup().get();
        ((android.widget.EditText) create.binding.postText).setText("Salida con una foto perdida");
        shadowOf(create).clickMenuItem(2131296271);
        // Waits for either outcome, a toast or a post, so the check below runs once the send has
        // gone one way or the other.
        assertTrue(await(() -> ShadowToast.shownToastCount() > 0 || post(store, "Salida con una foto perdida") != null));
        // A toast alone is not enough: the post must also be absent from the Store.
        assertNull("the post went out without its unreadable picture", post(store, "Salida con una foto perdida"));
    }

    /**
     * Returns the first post in the Store's "posts" content whose text equals the given text, or
     * null if none does. Posts with no text field, or a JSON null text, are skipped before
     * comparing.
     */
    static JsonObject post(Store store, String text) {
        // Holds the Store's monitor for the whole scan, so the scan does not interleave with other
        // code that synchronizes on the same Store.
        synchronized (store) {
            for (JsonElement element : store.content("posts")) {
                JsonObject post = element.getAsJsonObject();
                if (post.has("text") && !post.get("text").isJsonNull() && post.get("text").getAsString().equals(text)) {
                    return post;
                }
            }
            return null;
        }
    }
}
