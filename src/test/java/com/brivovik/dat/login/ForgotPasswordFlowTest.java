/*
 * Walks the forgotten-password chain from the login screen's link, through email entry and the
 * mailed code, to the new password. Each screen is built from the Intent the previous one started.
 * The reset ends signed in on MainActivity as the same user. After a logout, signing in with the
 * new password must also reach MainActivity.
 */
package com.brivovik.dat.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.webservice.WsTestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.session.UserSession;
import dat.server.Store;
import dat.server.User;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordFlowTest {

    /**
     * Waits for the given screen to start something, peeking first so the Intent stays queued,
     * then takes it off the queue for the caller; a timeout fails the assertion.
     */
    private static Intent next(Activity from) throws Exception {
        assertTrue(LoginTestSupport.await(() -> shadowOf(from).peekNextStartedActivity() != null));
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void aForgottenPasswordIsResetWithTheMailedCode() throws Exception {
        Store store = WsTestServer.get().store();
        User user = store.createParticular("olvido@example.com", "oldpass1");
        // Marking the user active and verified keeps the later sign-ins from being routed to
        // activation, as an unverified particular would be.
        user.active = true;
        user.emailVerified = true;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginMailActivity.class)
                .putExtra("LOGIN_TYPE_INTENT", AnyUser.UserType.PARTICULAR);
        LoginMailActivity login = Robolectric.buildActivity(LoginMailActivity.class, intent).setup().get();
        login.binding.linkView.performClick();

        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, next(login)).setup().get();
        forgot.binding.emailInput.setText("olvido@example.com");
        forgot.binding.submitButton.performClick();

        ForgotPasswordCodeActivity code = Robolectric.buildActivity(ForgotPasswordCodeActivity.class, next(forgot)).setup().get();
        ((android.widget.EditText) code.binding.codeInput).setText(store.lastMailTo("olvido@example.com"));
        code.binding.submitButton.performClick();

        ForgotPasswordResetActivity reset = Robolectric.buildActivity(ForgotPasswordResetActivity.class, next(code)).setup().get();
        reset.binding.passwordInput.setText("newpass1");
        reset.binding.confirmPasswordInput.setText("newpass1");
        reset.binding.submitButton.performClick();

        assertEquals(MainActivity.class.getName(), next(reset).getComponent().getClassName());
        assertEquals(user.id, UserSession.INSTANCE.getUser().getId());
        UserSession.logout(RuntimeEnvironment.getApplication());
        // Reusing the same login Intent after logout opens the screen with the PARTICULAR type
        // again.
        LoginMailActivity again = Robolectric.buildActivity(LoginMailActivity.class, intent).setup().get();
        again.binding.emailInput.setText("olvido@example.com");
        again.binding.passwordInput.setText("newpass1");
        again.binding.submitButton.performClick();
        assertEquals(MainActivity.class.getName(), next(again).getComponent().getClassName());
    }
}
