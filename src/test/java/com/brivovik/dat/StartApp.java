/*
 * Runs the app end to end from the launcher against a StandInServer on a free port that backs
 * ApiConfig. Each screen is built from the intent the previous one started, as Android would after
 * navigating. nextActivity links the steps by idling the main looper until the application records
 * a started activity, and print dumps each activity's class with every shown text or hint. A user
 * registered over HTTP midway is activated directly in the server's store before the e-mail login
 * screen submits. The server is stopped in finally whatever fails.
 */
package com.brivovik.dat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivovik.dat.login.LoginMailActivity;
import com.brivovik.dat.login.MainLoginActivity;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.splash.PresentationActivity;
import com.brivovik.dat.splash.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import dat.server.StandInServer;

/**
 * The start command (README): runs the launcher activity under Robolectric with the stand-in server,
 * follows the app's own navigation (splash, intro, login chooser, e-mail login with a user registered
 * on the stand-in server, main screen) and prints each screen's activity and visible texts.
 * Not part of the normal test run (excluded in app/pom.xml; run with -Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * Both values go into the HTTP registration and are typed into the login form, so they must
     * stay equal.
     */
    private static final String EMAIL = "diver@example.com";
    private static final String PASSWORD = "secret123";

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            System.setProperty("dat.server.host", "127.0.0.1");
            System.setProperty("dat.server.port", String.valueOf(server.port()));
            config.ApiConfig.reload();

            SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
            print(splash);
            // Idles at least 2.1 s of looper time so the splash's delayed start of the next screen
            // runs.
            Intent next = nextActivity(Duration.ofMillis(2100));

            PresentationActivity intro = Robolectric.buildActivity(PresentationActivity.class, next).setup().get();
            print(intro);
            intro.findViewById(2131296437).performClick();
            next = nextActivity(Duration.ofMillis(100));

            MainLoginActivity chooser = Robolectric.buildActivity(MainLoginActivity.class, next).setup().get();
            print(chooser);
            // Choosing particular leads on to the e-mail login screen, whose intent is used below.
            chooser.binding.particularButton.performClick();
            next = nextActivity(Duration.ofMillis(100));

            // Registration comes before login so that the store has a user to look up and
            // activate.
            register(server.port());
            dat.server.User user = server.store().findByEmail(EMAIL);
            user.active = true; // the e-mail confirmation, done on the server's side
            user.emailVerified = true;
            LoginMailActivity login = Robolectric.buildActivity(LoginMailActivity.class, next).setup().get();
            login.binding.emailInput.setText(EMAIL);
            login.binding.passwordInput.setText(PASSWORD);
            print(login);
            login.binding.submitButton.performClick();
            // Login waits on real HTTP to the server, so up to 10 s of looper time is allowed.
            next = nextActivity(Duration.ofSeconds(10));

            // Fails unless the next activity started after login is MainActivity.
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            // 100 rounds of 20 ms looper time and 10 ms real sleep let the main screen's first
            // requests finish before its texts are printed.
            for (int i = 0; i < 100; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(10);
            }
            print(main);
        } finally {
            server.stop();
        }
    }

    /** Signs a particular up through the stand-in server's register endpoint, then confirms its e-mail there. */
    private static void register(int port) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/api/v1/particular/register").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            // The JSON body is built by concatenation, which relies on the e-mail and password
            // needing no escaping.
            out.write(("{\"email\":\"" + EMAIL + "\",\"password\":\"" + PASSWORD + "\",\"password_confirmation\":\""
                    + PASSWORD + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the request and waits for the reply. The code is only printed, so
        // a failed registration shows up when the user is looked up in the store.
        System.out.println("registered " + EMAIL + " on the stand-in server: HTTP " + c.getResponseCode());
        c.disconnect();
    }

    /** The next activity the app starts, waiting (idling the main looper) at most the given time. */
    private static Intent nextActivity(Duration within) throws InterruptedException {
        // The deadline is at least 10 s even when within is shorter. With within at 100 ms, the
        // looper is idled for 100 ms, then polled every 10 ms until about 10 s have passed.
        long end = System.nanoTime() + Math.max(within.toNanos(), Duration.ofSeconds(10).toNanos());
        shadowOf(Looper.getMainLooper()).idleFor(within);
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        // getNextStartedActivity removes the intent it returns, so each started activity is seen
        // only once.
        while ((next = shadowOf(app).getNextStartedActivity()) == null && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no next screen", next);
        return next;
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getName());
        texts(activity.getWindow().getDecorView());
    }

    private static void texts(View view) {
        // isShown needs this view and all its ancestors to be visible, so a hidden subtree is
        // skipped as a whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // An empty TextView prints its hint instead, so empty form fields still show what they
            // ask for. Text that is only whitespace is skipped, and line breaks are flattened to
            // spaces.
            if (text == null || text.length() == 0) {
                text = ((TextView) view).getHint();
            }
            if (text != null && text.toString().trim().length() > 0) {
                System.out.println("   " + text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i));
            }
        }
    }
}
