/*
 * Checks that a push token given to MyFirebaseMessagingService reaches the signed-in user's
 * pushTokens on WsTestServer exactly once. PUSH_TOKEN_SENT in DIVEAPP_PREFS marks the token as
 * sent. A token that arrives while signed out is sent after sign-in. The same token is not sent
 * again on another main-screen start, while a new token is sent.
 */
package com.brivovik.dat.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivovik.dat.webservice.WsTestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PushTokenTest {

    @Test
    public void theTokenReachesTheServerOnceAfterSignIn() throws Exception {
        WsTestServer.get();
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("DIVEAPP_PREFS", Context.MODE_PRIVATE);
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onNewToken("token-1"); // signed out: kept until the next sign-in

        MainActivityTest.signIn("push.token@example.com");
        // Later steps clear this set and read it again to see what the app sends next.
        Set<String> tokens = WsTestServer.get().store().findByEmail("push.token@example.com").pushTokens;
        MainActivityTest.waitFor(() -> prefs.getBoolean("PUSH_TOKEN_SENT", false));
        assertEquals(Set.of("token-1"), tokens);

        // The set is emptied so that any resend would show up in it.
        tokens.clear();
        service.onNewToken("token-1");
        // A plain start with no sign-in intent must not resend a token that was already sent.
        Robolectric.buildActivity(MainActivity.class).setup();
        MainActivityTest.idle(Duration.ofSeconds(1));
        // Real sleep between the two idle periods gives Volley's threads time to send, so a resend
        // would have had its chance to fill the set.
        Thread.sleep(500);
        MainActivityTest.idle(Duration.ofSeconds(1));
        assertTrue("sent again", tokens.isEmpty());

        // A different token must be sent even though one was already marked sent.
        service.onNewToken("token-2");
        MainActivityTest.waitFor(() -> tokens.contains("token-2"));
    }
}
