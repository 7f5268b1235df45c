/*
 * Drives the login chooser through its binding buttons and checks what each click starts. The two
 * login-type buttons must launch LoginMailActivity with the chosen AnyUser.UserType under
 * "LOGIN_TYPE_INTENT". The Google and generalButton sign-in paths must end in a
 * start_not_signed_in toast when nobody is signed in. Each test builds its own activity with
 * setup(), so no screen state carries over between tests.
 */
package com.brivovik.dat.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.brivovik.dat.R;
import com.brivovik.dat.models.user.AnyUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainLoginActivityTest {

    @Test
    public void theParticularAndProfessionalButtonsOpenTheMailLoginWithTheLoginType() {
        MainLoginActivity chooser = Robolectric.buildActivity(MainLoginActivity.class).setup().get();

        chooser.binding.particularButton.performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so the later read
        // sees only what the professional button started.
        Intent particular = shadowOf(chooser).getNextStartedActivity();
        assertEquals(LoginMailActivity.class.getName(), particular.getComponent().getClassName());
        assertEquals(AnyUser.UserType.PARTICULAR, particular.getSerializableExtra("LOGIN_TYPE_INTENT"));

        chooser.binding.professionalButton.performClick();
        Intent professional = shadowOf(chooser).getNextStartedActivity();
        assertEquals(LoginMailActivity.class.getName(), professional.getComponent().getClassName());
        assertEquals(AnyUser.UserType.PROFESSIONAL, professional.getSerializableExtra("LOGIN_TYPE_INTENT"));
    }

    @Test
    public void googleSignInWithNobodySignedInSaysSo() {
        MainLoginActivity chooser = Robolectric.buildActivity(MainLoginActivity.class).setup().get();

        chooser.binding.googleButton.performClick();
        // The Google button must start an activity for a result; null means the click started
        // nothing waiting for an answer.
        ShadowActivity.IntentForResult signIn = shadowOf(chooser).getNextStartedActivityForResult();
        assertNotNull("Google sign-in was not started", signIn);
        // The sign-in screen answers; the stand-in's result of that answer is "not signed in".
        shadowOf(chooser).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());
        // Idling runs the work the result handling posted, so the toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(chooser.getString(R.string.start_not_signed_in), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void facebookSignInWithNobodySignedInSaysSo() {
        MainLoginActivity chooser = Robolectric.buildActivity(MainLoginActivity.class).setup().get();

        chooser.binding.generalButton.performClick();
        // Idling lets whatever the click posted run before the latest toast is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(chooser.getString(R.string.start_not_signed_in), ShadowToast.getTextOfLatestToast());
    }
}
