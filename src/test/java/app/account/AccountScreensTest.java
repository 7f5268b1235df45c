/*
 * Robolectric tests that drive the account screens reached from the More tab against the server
 * returned by WsTestServer. Each test creates a user in the server's store and signs in with
 * start. It then opens a dashboard row with openFromMore, fills or taps views, and checks what the
 * store recorded. shown finds the opened child fragment. last and stored read the newest item of a
 * named store list while holding the store's lock. The After hook signs out so every test begins
 * without a session.
 */
package app.account;

import static app.session.SignedInMain.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.brivovik.dat.R;
import com.brivovik.dat.common.NavigationMenu;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.models.user.OAuth;
import com.brivovik.dat.webservice.WsTestServer;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.Function;

import app.home.MenuFragment;
import app.session.SignedInServer;
import app.session.SignedInMain;
import app.session.UserSession;
import dat.server.StandInServer;
import dat.server.User;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * Runs after every test, so a session left by one test cannot carry into the next; every test
     * signs in again through start.
     */
    @After
    public void signOut() {
        SignedInMain.signOut();
    }

    /** Signs the user in through UserSession.login with the server's tokens and starts MainActivity. */
    static MainActivity start(User user, AnyUser.UserType type) throws Exception {
        StandInServer server = WsTestServer.get();
        // The naming policy makes Gson look up each OAuth field under its
        // lower_case_with_underscores JSON key in the tokens the store issues.
        OAuth oauth = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                .fromJson(server.store().issueTokens(user), OAuth.class);
        Application app = RuntimeEnvironment.getApplication();
        // The login callback fills this one-element array, since a lambda cannot assign a local;
        // null means the callback has not run yet.
        Object[] result = new Object[1];
        UserSession.login(app, type, oauth, ok -> {
            result[0] = ok;
            return kotlin.Unit.INSTANCE;
        });
        // Login finishes asynchronously, so the test blocks until the callback has stored a result
        // and requires it to be TRUE before building the activity.
        waitFor(() -> result[0] != null);
        assertEquals(Boolean.TRUE, result[0]);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper lets work posted during activity setup run before the tests touch
        // its views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return main;
    }

    static User particular(String email) throws Exception {
        // Both flags are set directly on the store's user object right after it is created, before
        // any login reads them.
        User user = WsTestServer.get().store().createParticular(email, "secret123");
        user.active = true;
        user.emailVerified = true;
        return user;
    }

    /** Opens the More tab and taps the dashboard row; returns the screen it opened. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T openFromMore(MainActivity main, Function<DashboardFragment, View> row, Class<T> screen)
            throws Exception {
        // The bottom menu is found by walking the decor view tree; find returns the first
        // NavigationMenu in depth-first order.
        NavigationMenu menu = find(main.getWindow().getDecorView());
        menu.itemBinding.moreRow.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The More tab's MenuFragment is looked up by its tag string resource, and its first child
        // fragment is taken as the dashboard whose row gets clicked.
        MenuFragment more = (MenuFragment) main.getSupportFragmentManager()
                .findFragmentByTag(main.getString(R.string.menu_fragment_tag));
        row.apply((DashboardFragment) more.getChildFragmentManager().getFragments().get(0)).performClick();
        return shown(more, screen);
    }

    /**
     * Polls until a child of host with the requested class is resumed. When several match, the
     * last one in the fragment list wins, because the loop keeps overwriting found.
     */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T shown(Fragment host, Class<T> screen) throws Exception {
        Object[] found = new Object[1];
        waitFor(() -> {
            for (Fragment f : host.getChildFragmentManager().getFragments()) {
                if (screen.isInstance(f) && f.isResumed()) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return (T) found[0];
    }

    /**
     * Depth-first search that returns null when the subtree holds no NavigationMenu; a view that
     * is not a ViewGroup ends its branch at once.
     */
    private static NavigationMenu find(View view) {
        if (view instanceof NavigationMenu) {
            return (NavigationMenu) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                NavigationMenu found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns the newest item of the named store list, or null when the list is empty. The read
     * holds the store's monitor, so it does not interleave with code that adds items under the
     * same lock.
     */
    static JsonObject last(String list) throws Exception {
        StandInServer server = WsTestServer.get();
        synchronized (server.store()) {
            JsonArray items = server.store().content(list);
            return items.size() == 0 ? null : items.get(items.size() - 1).getAsJsonObject();
        }
    }

    /**
     * A professional account is used because the two switches change ratings and chats. Each
     * change is checked on both the store's user and the session's current user.
     */
    @Test
    public void theSettingsSwitchesReachTheServerAndTheRowsOpenTheirPages() throws Exception {
        User pro = WsTestServer.get().store().createProfessional("ajustes", "ajustes@example.com", "secret123", "Centro Ajustes");
        MainActivity main = start(pro, AnyUser.UserType.PROFESSIONAL);
        SettingsFragment settings = openFromMore(main, d -> d.binding.menuFeedback, SettingsFragment.class);

        settings.binding.ratingSwitch.performClick();
        // waitFor polls until the store's user and the session's copy both show the switch off,
        // meaning the server was reached and the local user was updated.
        waitFor(() -> !pro.ratingsActive && !UserSession.INSTANCE.getCurrentUser().isRatingsEnabled());
        settings.binding.chatSwitch.performClick();
        waitFor(() -> !pro.chatsActive && !UserSession.INSTANCE.getCurrentUser().getProfessional().isChatsEnabled());

        // The legal and about pages open as children of the same More fragment that hosts
        // settings, so shown searches that parent.
        Fragment more = settings.getParentFragment();
        settings.binding.termsLayout.performClick();
        LegalFragment legal = shown(more, LegalFragment.class);
        assertEquals("https://docs.legalsite.example/terminos-y-condiciones-de-uso",
                shadowOf(legal.binding.webView).getLastLoadedUrl());
        // Goes back to settings before tapping the next row; the idle lets the back navigation
        // finish so aboutLayout is attached again.
        main.popToCurrentTag();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        settings.binding.aboutLayout.performClick();
        shown(more, AboutFragment.class);
    }

    @Test
    public void theSupportFormIsSentAsAMultipartBugReport() throws Exception {
        MainActivity main = start(particular("soporte@example.com"), AnyUser.UserType.PARTICULAR);
        // The message and both address fields are filled with matching text before the badgeView
        // tap sends the form.
        AccountFragment support = openFromMore(main, d -> d.binding.menuWebsite, AccountFragment.class);
        ((EditText) support.binding.messageField).setText("La app se cierra al abrir el mapa");
        ((EditText) support.binding.emailField).setText("otro@example.com");
        ((EditText) support.binding.rootView).setText("otro@example.com");
        support.binding.badgeView.performClick();

        // Polls until the newest bug report carries the entered address, since the send completes
        // asynchronously.
        waitFor(() -> {
            try {
                JsonObject report = last("bug_reports");
                return report != null && report.get("email").getAsString().equals("otro@example.com");
            } catch (Exception e) {
                // Checked exceptions from last cannot leave the lambda, so they are rethrown as
                // AssertionError to fail the test.
                throw new AssertionError(e);
            }
        });
        JsonObject report = last("bug_reports");
        assertEquals("La app se cierra al abrir el mapa", report.get("message").getAsString());
        // device_info is a JSON string inside the report, so the version is matched as quoted text
        // rather than parsed.
        assertTrue(report.get("device_info").getAsString().contains("\"app_version_name\":\"4.1.5\""));
    }

    @Test
    public void aSupportFormWithTwoDifferentEmailsIsRefused() throws Exception {
        MainActivity main = start(particular("soporte2@example.com"), AnyUser.UserType.PARTICULAR);
        AccountFragment support = openFromMore(main, d -> d.binding.menuWebsite, AccountFragment.class);
        // The count is taken first so the final check proves nothing was added, whatever reports
        // were already in the store.
        int before = WsTestServer.get().store().content("bug_reports").size();
        ((EditText) support.binding.messageField).setText("No carga el muro");
        ((EditText) support.binding.emailField).setText("uno@example.com");
        ((EditText) support.binding.rootView).setText("dos@example.com");
        // Two different addresses make the form invalid before any click; the send tap must then
        // only show the invalid-input toast.
        assertFalse(support.isFormValid);
        support.binding.badgeView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(main.getString(R.string.invalid_input), ShadowToast.getTextOfLatestToast());
        assertEquals(before, WsTestServer.get().store().content("bug_reports").size());
    }

    /** Waits for a dialog showing the text; returns it. */
    static android.app.Dialog dialogShowing(String text) throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && SignedInServer.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
        return ShadowDialog.getLatestDialog();
    }

    /**
     * True when the newest item of the list has field equal to value. An empty list gives false,
     * so the method can be polled by waitFor.
     */
    static boolean stored(String list, String field, String value) {
        try {
            JsonObject item = last(list);
            return item != null && value.equals(item.get(field).getAsString());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theFeedbackFormIsSent() throws Exception {
        MainActivity main = start(particular("opinion@example.com"), AnyUser.UserType.PARTICULAR);
        ProfileEditFragment feedback = openFromMore(main, d -> d.binding.menuJobs, ProfileEditFragment.class);
        ((EditText) feedback.binding.messageField).setText("Me encanta el cuaderno de inmersiones");
        feedback.binding.thirdView.performClick();
        // The message is matched on the stored item first, then the confirmation dialog's title
        // shows the app saw the send succeed.
        waitFor(() -> stored("feedback", "message", "Me encanta el cuaderno de inmersiones"));
        dialogShowing(main.getString(R.string.feedback_sent_title));
    }

    @Test
    public void theInstructorRequestIsSentWithItsPhotos() throws Exception {
        User diver = particular("instructor@example.com");
        MainActivity main = start(diver, AnyUser.UserType.PARTICULAR);
        InstructorFragment request = openFromMore(main, d -> d.binding.instructorButton, InstructorFragment.class);
        ((android.widget.RadioGroup) request.binding.sixthView).check(R.id.type_instructor);
        // A four-byte file in the cache directory is the photo later returned by the picker.
        java.io.File photo = new java.io.File(main.getCacheDir(), "titulo.jpg");
        java.nio.file.Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});
        // onShare shows a dialog whose negative button starts the image picker. The started intent
        // is then answered with RESULT_OK and the file's URI under SELECTED_IMAGES_RESULT_KEY,
        // which must enable continue.
        request.onShare();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.content.Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        android.content.Intent picked = new android.content.Intent().putStringArrayListExtra("SELECTED_IMAGES_RESULT_KEY",
                new java.util.ArrayList<>(java.util.List.of(android.net.Uri.fromFile(photo).toString())));
        shadowOf(main).receiveResult(picker, android.app.Activity.RESULT_OK, picked);
        assertTrue(request.continueEnabled);

        request.binding.secondView.performClick();
        // user_id is compared as a string, so the numeric id is converted first; the stored
        // request must then carry the checked type and one media item.
        waitFor(() -> stored("instructor_requests", "user_id", String.valueOf(diver.id)));
        assertEquals("instructor", last("instructor_requests").get("type").getAsString());
        assertEquals(1, last("instructor_requests").get("media_count").getAsInt());
        dialogShowing(main.getString(R.string.instructor_request_sent_title));
        // After the confirmation dialog, the session's particular must report its instructor state
        // as PENDING.
        assertEquals(com.brivovik.dat.models.user.Instructor.InstructorState.PENDING, UserSession.INSTANCE.getUser()
                .getParticular().getMyParticular().getInstructorData().getState());
    }

    @Test
    public void theAboutConfirmationClosesTheAccountAndLogsOut() throws Exception {
        User diver = particular("adios@example.com");
        // The push token is seeded both on the server user and in the app's preferences, so its
        // removal during account closing can be observed.
        diver.pushTokens.add("token-adios");
        MainActivity main = start(diver, AnyUser.UserType.PARTICULAR);
        android.content.SharedPreferences prefs = main.getSharedPreferences("DIVEAPP_PREFS", 0);
        prefs.edit().putString("PUSH_TOKEN", "token-adios").commit();
        SettingsFragment settings = openFromMore(main, d -> d.binding.menuFeedback, SettingsFragment.class);
        settings.binding.aboutLayout.performClick();
        AboutFragment about = shown(settings.getParentFragment(), AboutFragment.class);
        // The About button asks for confirmation in a dialog; its positive button confirms the
        // account deletion.
        about.binding.button.performClick();
        ((androidx.appcompat.app.AlertDialog) dialogShowing(main.getString(R.string.account_delete_title)))
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();

        // Polls started activities until the login activity is launched, which marks the logout.
        // getNextStartedActivity consumes each intent, so unrelated ones are skipped pass by pass.
        waitFor(() -> {
            android.content.Intent next = shadowOf(main).getNextStartedActivity();
            return next != null && next.getComponent() != null
                    && next.getComponent().getClassName().equals(com.brivovik.dat.login.MainLoginActivity.class.getName());
        });
        // Afterwards the store has dropped the push token and deactivated the user, and no user or
        // provisional token remains locally.
        waitFor(() -> diver.pushTokens.isEmpty());
        assertFalse(diver.active);
        assertEquals(null, UserSession.INSTANCE.getUser());
        assertEquals(null, prefs.getString("PROVISIONAL_TOKEN", null));
    }

    private static void refused(MainActivity main, View send) {
        // Resetting toasts first ensures the checked toast comes from this click and not from an
        // earlier one.
        ShadowToast.reset();
        send.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(main.getString(R.string.invalid_input), ShadowToast.getTextOfLatestToast());
    }

    /**
     * A blank message and an instructor request without a photo must both be refused with the
     * toast and leave both store lists at their earlier sizes.
     */
    @Test
    public void incompleteFeedbackAndInstructorFormsAreNotSent() throws Exception {
        MainActivity main = start(particular("incompleto@example.com"), AnyUser.UserType.PARTICULAR);
        int feedbackBefore = WsTestServer.get().store().content("feedback").size();
        int requestsBefore = WsTestServer.get().store().content("instructor_requests").size();
        ProfileEditFragment feedback = openFromMore(main, d -> d.binding.menuJobs, ProfileEditFragment.class);
        ((EditText) feedback.binding.messageField).setText("   ");
        refused(main, feedback.binding.thirdView);

        InstructorFragment request = openFromMore(main, d -> d.binding.instructorButton, InstructorFragment.class);
        ((android.widget.RadioGroup) request.binding.sixthView).check(R.id.type_divemaster);
        assertFalse("no photo yet", request.continueEnabled);
        refused(main, request.binding.secondView);
        assertEquals(feedbackBefore, WsTestServer.get().store().content("feedback").size());
        assertEquals(requestsBefore, WsTestServer.get().store().content("instructor_requests").size());
    }
}
