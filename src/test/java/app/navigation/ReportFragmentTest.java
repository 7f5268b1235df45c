/*
 * Checks the report form for users and posts against the test server. The report helper puts the
 * model type and the parcelable model in the form's arguments, shows the form in the main screen,
 * types the message and presses send. Tests then poll the server's report lists, confirm the
 * answer dialog and wait for the form to go away. One test covers an answer that arrives after the
 * form was left, which must still hide the loading overlay. Another covers a blank message, which
 * shows a toast and stores nothing.
 */
package app.navigation;

import static app.session.SignedInMain.waitFor;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcelable;


import com.brivovik.dat.R;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.models.wall.Post;
import com.brivovik.dat.webservice.WsTestServer;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.feed.AnyUserDeserializer;
import app.network.ApiRequestQueue;
import app.session.SignedInMain;
import app.session.SignedInServer;
import dat.server.Store;
import dat.server.User;

@RunWith(RobolectricTestRunner.class)
public class ReportFragmentTest {

    @After
    public void signOut() {
        SignedInMain.signOut();
    }

    /** Opens the report form as the post and profile menus do, writes the message and sends it. */
    private static void report(MainActivity main, UserPostType type, Parcelable model, String message) throws Exception {
        ReportFragment report = new ReportFragment();
        Bundle bundle = new Bundle();
        // The type goes in as a Serializable and the model as a Parcelable, under the keys the
        // form reads.
        bundle.putSerializable("INTENT_MODEL_TYPE", type);
        bundle.putParcelable("INTENT_MODEL", model);
        report.setArguments(bundle);
        main.replaceCurrentFragment(report, null);
        waitFor(report::isResumed);
        report.binding.input.setText(message);
        report.binding.sendButton.performClick();
    }

    private static JsonObject last(Store store, String list) {
        // Reads under the store's monitor, so it does not interleave with other code that locks
        // the same store. Returning null on an empty list lets callers use it as a wait condition.
        synchronized (store) {
            JsonArray items = store.content(list);
            return items.size() == 0 ? null : items.get(items.size() - 1).getAsJsonObject();
        }
    }

    /** The answer's dialog (with that title) shows; its button leaves the report form. */
    private static void confirmed(MainActivity main, int title) throws Exception {
        // The wait needs a showing dialog whose view contains the given title, so an unrelated
        // dialog does not count.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && SignedInServer.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(title)));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The form is hosted as a child of a top-level fragment, so every top-level fragment's
        // children are checked until none is an added ReportFragment.
        waitFor(() -> main.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f.getChildFragmentManager()
                .getFragments().stream().anyMatch(c -> c instanceof ReportFragment && c.isAdded())));
    }

    @Test
    public void aUserIsReported() throws Exception {
        Store store = WsTestServer.get().store();
        MainActivity main = SignedInMain.start("denuncia-usuario@example.com");
        User reported = store.findByEmail("centro@example.com");
        // The user model is built from the server's own JSON for that account, converted into an
        // org.json object.
        AnyUser user = new AnyUser(new JSONObject(reported.toJson(false, store).toString()));
        report(main, UserPostType.USER, user, "Publica anuncios falsos");

        waitFor(() -> last(store, "user_reports") != null);
        JsonObject saved = last(store, "user_reports");
        // Both sides are compared as strings, since getAsString renders a numeric JSON id as text.
        assertEquals(String.valueOf(reported.id), saved.get("reported_user_id").getAsString());
        assertEquals("2", saved.get("reported_user_type").getAsString());
        assertEquals("Publica anuncios falsos", saved.get("message").getAsString());
        confirmed(main, R.string.report_success_title);
    }

    @Test
    public void aPostIsReported() throws Exception {
        Store store = WsTestServer.get().store();
        MainActivity main = SignedInMain.start("denuncia-post@example.com");
        // Deep copy, so adding the "user" member does not change the stored post.
        JsonObject json = store.content("posts").get(0).getAsJsonObject().deepCopy();
        json.add("user", store.findByEmail(json.get("author_email").getAsString()).toJson(false, store));
        // Lower-case-with-underscores naming maps the server's snake_case keys onto the model's
        // camelCase fields; the registered deserializer builds the nested AnyUser.
        Post post = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .registerTypeAdapter(AnyUser.class, new AnyUserDeserializer(0)).create().fromJson(json, Post.class);
        report(main, UserPostType.POST, post, "Contenido ofensivo");

        waitFor(() -> last(store, "post_reports") != null);
        // The first seeded post has id 1.
        assertEquals("1", last(store, "post_reports").get("reported_post_id").getAsString());
        assertEquals("Contenido ofensivo", last(store, "post_reports").get("message").getAsString());
        // The post report's answer shows the dialog the first commit gives it (report_error_*).
        confirmed(main, R.string.report_error_title);
    }

    @Test
    public void aUserReportAnsweredAfterTheFormWasLeftIsDropped() throws Exception {
        Store store = WsTestServer.get().store();
        MainActivity main = SignedInMain.start("denuncia-salida@example.com");
        User reported = store.findByEmail("centro@example.com");
        report(main, UserPostType.USER, new AnyUser(new JSONObject(reported.toJson(false, store).toString())), "Spam");
        // The form is left right after sending, so the answer comes back with no form on screen.
        main.popToCurrentTag();
        boolean[] answered = new boolean[1];
        // The listener flags any finished request whose URL contains reportUser; the |= keeps the
        // flag true once set.
        ApiRequestQueue.getInstance(main).getRequestQueue()
                .addRequestFinishedListener(request -> answered[0] |= request.getUrl().contains("reportUser"));
        waitFor(() -> answered[0]);
        // The loading overlay, the content's front child, is taken down all the same.
        android.view.ViewGroup content = main.findViewById(android.R.id.content);
        // The front child of the content view, the loading overlay, must be GONE even though the
        // form was gone.
        assertEquals(android.view.View.GONE, content.getChildAt(content.getChildCount() - 1).getVisibility());
    }

    @Test
    public void aReportWithoutAMessageIsNotSent() throws Exception {
        Store store = WsTestServer.get().store();
        MainActivity main = SignedInMain.start("denuncia-vacia@example.com");
        int before = store.content("user_reports").size();
        User reported = store.findByEmail("buceador@example.com");
        // A single space counts as no message.
        report(main, UserPostType.USER, new AnyUser(new JSONObject(reported.toJson(false, store).toString())), " ");
        // Runs the pending main-thread tasks so that the toast raised by the send click exists
        // before it is read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(main.getString(R.string.invalid_input), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The count taken before the send is unchanged: nothing reached the server.
        assertEquals(before, store.content("user_reports").size());
    }
}
