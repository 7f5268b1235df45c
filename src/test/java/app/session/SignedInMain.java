/*
 * Builds a signed-in main screen for tests. launch creates a new active, verified particular in
 * the shared WsTestServer store and parses the tokens the store issues into an OAuth model. It
 * signs in through UserSession.login and only after that sets up MainActivity, keeping its
 * controller. signOut undoes this by stepping that activity down its lifecycle and then logging
 * out. waitFor and shows are the polling and view-search helpers that the other UI tests import.
 */
package app.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.models.user.OAuth;
import com.brivovik.dat.webservice.WsTestServer;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import dat.server.StandInServer;
import dat.server.User;
import kotlin.Unit;

/**
 * Test helper for the new screens: a particular registered on the stand-in server, signed in through
 * UserSession.login with the tokens oauth/token issues, and MainActivity started for them.
 */
public final class SignedInMain {
    private SignedInMain() {
    }

    /** Signs a new active particular in (UserSession.login, as the login screens do) and starts MainActivity. */
    public static MainActivity start(String email) throws Exception {
        return launch(email).get();
    }

    /** As start, but gives the main screen's controller (to recreate it). */
    public static ActivityController<MainActivity> launch(String email) throws Exception {
        StandInServer server = WsTestServer.get();
        // Other helpers may have pointed ApiConfig at another server in this JVM: point it at this one.
        System.setProperty("dat.server.host", "127.0.0.1");
        System.setProperty("dat.server.port", String.valueOf(server.port()));
        config.ApiConfig.reload();
        User user = server.store().createParticular(email, "secret123");
        user.active = true;
        user.emailVerified = true;
        // The naming policy lets OAuth's camelCase fields read the underscore-separated keys of
        // the issued token JSON.
        OAuth oauth = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                .fromJson(server.store().issueTokens(user), OAuth.class);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        Object[] result = new Object[1];
        // The callback receives whether sign-in succeeded. The holder stays null until the
        // callback runs, which is what waitFor polls for, and the assertion fails unless the value
        // was TRUE.
        UserSession.login(app, AnyUser.UserType.PARTICULAR, oauth, signedIn -> {
            result[0] = signedIn;
            return Unit.INSTANCE;
        });
        waitFor(() -> result[0] != null);
        assertEquals(Boolean.TRUE, result[0]);
        // setup drives the activity to resumed, and the controller is kept in shown for signOut.
        return shown = Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** The main screen last started, closed at sign-out as logout's cleared task closes it. */
    private static ActivityController<MainActivity> shown;

    /** Signs the user out again (UserSession.logout), so later tests in this JVM start signed out. */
    public static void signOut() {
        // With no screen shown the state counts as DESTROYED, so none of the steps below run.
        Lifecycle.State state = shown == null ? Lifecycle.State.DESTROYED : shown.get().getLifecycle().getCurrentState();
        // The activity moves down only from the state it is in. A resumed one is paused, stopped
        // and destroyed in that order; one that is only created is just destroyed.
        if (state.isAtLeast(Lifecycle.State.RESUMED)) {
            shown.pause();
        }
        if (state.isAtLeast(Lifecycle.State.STARTED)) {
            shown.stop();
        }
        if (state.isAtLeast(Lifecycle.State.CREATED)) {
            shown.destroy();
        }
        shown = null;
        UserSession.logout(RuntimeEnvironment.getApplication());
        // Idles the main looper so that work posted by logout runs before the callbacks are
        // cleared.
        shadowOf(Looper.getMainLooper()).idle();
        // Logout clears the app's task, and its screens' session callbacks go with them; a test's activities stay.
        UserSession.callbacks.clear();
    }

    /** Idles the main looper while Volley's threads work, until done holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Uses a wall-clock deadline of 10 s. Each round idles the main looper, checks the
        // condition, then sleeps 10 ms so background threads can deliver their responses.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("not done within 10 s");
    }

    /** Whether a TextView under view shows exactly that text. */
    public static boolean shows(View view, String text) {
        // Matches the whole text exactly. A matching TextView counts only if isShown holds,
        // meaning it and its ancestors are visible.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
