/*
 * Fills the particular sign-up form, accepts both legal dialogs and submits, then checks the
 * result on both sides. On the server side, WsTestServer's store must hold a PARTICULAR user for
 * the e-mail. On the app side, the screen must move on to ActivateUserActivity with
 * PARTICULAR_EMAIL activation. The accept helper must go through the dialog, because a plain click
 * on the box only opens it.
 */
package com.brivovik.dat.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.brivovik.dat.webservice.WsTestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import dat.server.User;

@RunWith(RobolectricTestRunner.class)
public class RegisterParticularActivityTest {

    /** Ticks a legal box: the legal dialog opens, and accepting it ticks the box. */
    private static void accept(View box) {
        box.performClick();
        // Idling shows the dialog, so getLatestDialog returns this one and not an older dialog.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signUpCreatesTheUserOnTheServerAndAsksForTheEmailCode() throws Exception {
        // The server singleton is touched before the activity is built, so it exists when the form
        // is submitted.
        WsTestServer.get();
        RegisterParticularActivity register = Robolectric.buildActivity(RegisterParticularActivity.class).setup().get();

        register.binding.emailInput.setText("sign.up@example.com");
        register.binding.passwordInput.setText("secret5");
        ((EditText) register.binding.confirmPasswordInput).setText("secret5");
        accept(register.binding.termsCheckBox);
        accept(register.binding.rpgdCheckBox);
        register.binding.submitButton.performClick();
        // peek leaves the intent queued, so getNextStartedActivity can still read it below.
        // Another activity is started only after the server has answered the sign-up.
        LoginTestSupport.await(() -> shadowOf(register).peekNextStartedActivity() != null);

        // store() reads the server's state directly instead of going through the app.
        User user = WsTestServer.get().store().findByEmail("sign.up@example.com");
        assertNotNull("the user was not created on the server", user);
        assertEquals(User.PARTICULAR, user.type);
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(ActivateUserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ActivateUserActivity.ActivationType.PARTICULAR_EMAIL,
                next.getSerializableExtra("ACTIVATE_USER_TYPE_INTENT"));
    }
}
