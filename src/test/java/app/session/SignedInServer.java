/*
 * Helpers for tests that run a fresh seeded StandInServer of their own. start launches it on a
 * free port and points ApiConfig at it through system properties. startRealtime does the same for
 * the websocket port, and signIn logs a seeded user in with tokens the store issues. host attaches
 * a fragment to a bare AppCompatActivity themed like the app. await, texts, shows and find poll
 * and search view trees; unlike SignedInMain's versions, await returns false instead of failing,
 * and shows matches substrings.
 */
package app.session;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.models.user.OAuth;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import dat.server.StandInServer;
import dat.server.User;

/**
 * Test helper for the signed-in screens: a fresh stand-in server (seeded data) started in-process on
 * a free port, ApiConfig pointed at it, and a seeded user signed in through UserSession.login with
 * the tokens the server issues, as the login screen does.
 */
public final class SignedInServer {
    private SignedInServer() {
    }

    /** Starts a seeded server and points the app's ApiConfig at it. */
    public static StandInServer start() throws Exception {
        // Port 0 leaves the choice to the server, and the port actually used is read back through
        // server.port().
        StandInServer server = StandInServer.start(0);
        System.setProperty("dat.server.host", "127.0.0.1");
        System.setProperty("dat.server.port", String.valueOf(server.port()));
        // ApiConfig is reloaded only after both properties are set, so it takes up the new host
        // and port together.
        config.ApiConfig.reload();
        return server;
    }

    /** Starts the realtime stand-in whose channels the server's chat events reach, and points ApiConfig's websocket port at it. */
    public static dat.realtime.RealtimeStandInServer startRealtime(StandInServer server) throws Exception {
        dat.realtime.RealtimeStandInServer realtime = dat.server.ChatEndpoints.startRealtime(server);
        // Only the websocket port is set here; the host stays as start set it, so start runs
        // first.
        System.setProperty("dat.server.wsport", String.valueOf(realtime.getPort()));
        config.ApiConfig.reload();
        return realtime;
    }

    /** Signs the seeded user in (UserSession.login with the server's OAuth answer); waits at most 10 s. */
    public static void signIn(Context context, StandInServer server, String email) throws Exception {
        User user = server.store().findByEmail(email);
        String tokens = server.store().issueTokens(user).toString();
        OAuth oauth = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create().fromJson(tokens, OAuth.class);
        AtomicBoolean done = new AtomicBoolean();
        // ok can be null or false, and only TRUE sets done. A failed sign-in therefore runs await
        // to its timeout and then throws.
        UserSession.login(context, AnyUser.UserType.PARTICULAR, oauth, ok -> {
            done.set(Boolean.TRUE.equals(ok));
            return kotlin.Unit.INSTANCE;
        });
        // Waits for UserSession to expose the user as well, not only for the callback.
        if (!await(() -> done.get() && UserSession.INSTANCE.getUser() != null)) {
            throw new AssertionError("the sign-in did not finish");
        }
    }

    /**
     * Hosts the fragment as the app's screens are hosted (an AppCompatActivity with the app's
     * MainTheme; MainActivity itself needs the map, which can't run here).
     */
    public static androidx.appcompat.app.AppCompatActivity host(androidx.fragment.app.Fragment fragment) {
        org.robolectric.android.controller.ActivityController<androidx.appcompat.app.AppCompatActivity> controller =
                org.robolectric.Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class);
        androidx.appcompat.app.AppCompatActivity activity = controller.get();
        // The theme is looked up by name at run time and set before setup, so the activity's views
        // are inflated with it.
        activity.setTheme(activity.getResources().getIdentifier("MainTheme", "style", activity.getPackageName()));
        controller.setup();
        // commitNow adds the fragment synchronously, so its view exists by the time host returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /** Idles the main looper until the condition holds, at most 10 s; returns whether it held. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // idleFor moves the looper's clock on by 10 ms each round, so delayed posts come due;
            // a plain idle would only run what is due already.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    /** The texts of every shown TextView under the view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is INVISIBLE or GONE is skipped along with all its children. The visibility
        // of ancestors above the starting view is not checked.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Whether any shown text under the view contains the part. */
    public static boolean shows(View view, String part) {
        // Matches substrings, so a part such as "Pulpo" matches a shown text "Pulpo común".
        for (String text : texts(view)) {
            if (text.contains(part)) {
                return true;
            }
        }
        return false;
    }

    /** The first view of the given type in the tree under view, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View view, Class<T> type) {
        // Searches depth-first in pre-order. The starting view itself wins if it matches;
        // otherwise the first match in child order is returned.
        if (type.isInstance(view)) {
            return (T) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
