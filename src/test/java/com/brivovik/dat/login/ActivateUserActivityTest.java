/*
 * Follows an unverified particular from sign-in through activation by code. LoginMailActivity
 * starts ActivateUserActivity, whose CodeEntryFragment requests a code; the test types the one the
 * test server mailed and submits it. Each started Intent is taken from the application's queue and
 * built by hand with Robolectric. The first login screen is kept, and its submit is clicked again
 * at the end with its fields still filled.
 */
package com.brivovik.dat.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.webservice.WsTestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.clicks.CodeEntryFragment;
import dat.server.Store;
import dat.server.User;

@RunWith(RobolectricTestRunner.class)
public class ActivateUserActivityTest {

    @Test
    public void anUnverifiedParticularAsksForTheCodeTypesItAndReachesMain() throws Exception {
        Store store = WsTestServer.get().store();
        User user = store.createParticular("verify@example.com", "secret6");
        Application app = RuntimeEnvironment.getApplication();
        LoginMailActivity login = Robolectric.buildActivity(LoginMailActivity.class, new Intent(app, LoginMailActivity.class)
                .putExtra("LOGIN_TYPE_INTENT", AnyUser.UserType.PARTICULAR)).setup().get();
        login.binding.emailInput.setText("verify@example.com");
        login.binding.passwordInput.setText("secret6");
        login.binding.submitButton.performClick();
        // peek leaves the Intent queued, so the getNextStartedActivity that follows still finds
        // it.
        assertTrue(LoginTestSupport.await(() -> shadowOf(app).peekNextStartedActivity() != null));

        ActivateUserActivity activate = Robolectric.buildActivity(ActivateUserActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The activation screen's first fragment is the code entry, and the test drives it through
        // its binding.
        CodeEntryFragment entry = (CodeEntryFragment) activate.getSupportFragmentManager().getFragments().get(0);
        entry.binding.messageView.performClick(); // asks the server for a (new) code
        // Waiting for both the mail and a toast makes sure the request has finished before the
        // code is read from the store.
        assertTrue(LoginTestSupport.await(() -> store.lastMailTo("verify@example.com") != null && ShadowToast.getTextOfLatestToast() != null));

        ((EditText) entry.binding.codeInput).setText(store.lastMailTo("verify@example.com"));
        entry.binding.submitButton.performClick();
        assertTrue(LoginTestSupport.await(() -> shadowOf(app).peekNextStartedActivity() != null));
        // Both flags are read straight from the server's user record, not from the app's copy.
        assertTrue(user.emailVerified && user.active);
        // The app's copy of the user keeps is_active false: routeUser shows the inactive notice,
        // whose button signs out; signing in again reaches the main screen.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivateUserActivity.ActivationType.PARTICULAR_INACTIVE, next.getSerializableExtra("ACTIVATE_USER_TYPE_INTENT"));
        // The second sign-in reuses the first screen's filled fields.
        login.binding.submitButton.performClick();
        assertTrue(LoginTestSupport.await(() -> shadowOf(app).peekNextStartedActivity() != null));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
