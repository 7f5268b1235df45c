/*
 * Feeds push payloads straight into MyFirebaseMessagingService while a signed-in MainActivity
 * runs. It then fires the content intent of the notification that was shown and checks which child
 * fragment of the More section resumes. extra_data carries JSON: a chat_room_id leads to
 * ChatRoomsFragment with that id under "INTENT_GO_CHAT", and a notification flag leads to
 * NotificationsFragment. Both tests register a token and wait for PUSH_TOKEN_SENT in DIVEAPP_PREFS
 * before pushing. A payload without extra_data must post no notification at all.
 */
package com.brivovik.dat.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brivovik.dat.R;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.actions.NotificationsFragment;
import app.chat.ChatRoomsFragment;
import app.home.ChatConnectionManager;
import app.home.ConnectionState;

@RunWith(RobolectricTestRunner.class)
public class ForegroundPushTest {

    /** Delivers a push message and taps the notification it shows. */
    private static void pushAndTap(MyFirebaseMessagingService service, Context context, String extra) throws Exception {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Snapshot of what earlier pushes in the same test already posted, for example the chat
        // push that runs before the notification push.
        List<Notification> before = shadowOf(manager).getAllNotifications();
        service.onMessageReceived(new RemoteMessage(Map.of("title", "Hola", "description", "Hay novedades", "extra_data", extra)));
        // the shadow lists notifications in no set order, so the new one is the one not there before
        List<Notification> shown = new ArrayList<>(shadowOf(manager).getAllNotifications());
        shown.removeAll(before);
        // Each push must add exactly one notification; zero means the payload was dropped.
        assertEquals(1, shown.size());
        // send() fires the PendingIntent as a tap would, delivering its intent to the running main
        // screen.
        shown.get(0).contentIntent.send();
    }

    @Test
    public void aForegroundPushOpensTheChatRoomOrTheNotifications() throws Exception {
        MainActivity main = MainActivityTest.signIn("push.fg@example.com");
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onNewToken("token-fg");
        MainActivityTest.waitFor(() -> main.getSharedPreferences("DIVEAPP_PREFS", Context.MODE_PRIVATE).getBoolean("PUSH_TOKEN_SENT", false));
        // The chat connection must already have reached SHOWING before any push is delivered.
        assertEquals(ConnectionState.SHOWING, ChatConnectionManager.holder.get(main).getState());
        // Pushes open screens inside the More section's child fragment manager, so the opened
        // fragment is looked for there.
        Fragment more = main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.menu_fragment_tag));
        FragmentManager children = more.getChildFragmentManager();

        pushAndTap(service, main, "{\"chat_room_id\": 7}");
        MainActivityTest.waitFor(() -> children.getFragments().stream().anyMatch(f -> f instanceof ChatRoomsFragment && f.isResumed()));
        // Opening a room must also make the More section itself visible.
        assertTrue(!more.isHidden());
        Fragment rooms = children.getFragments().stream().filter(f -> f instanceof ChatRoomsFragment).findFirst().get();
        // Trace: "chat_room_id": 7 in the payload must arrive as the long 7 in the rooms
        // fragment's arguments.
        assertEquals(7L, rooms.requireArguments().getLong("INTENT_GO_CHAT"));

        // The second push reuses the same helper; the snapshot taken inside it already holds the
        // room notification.
        pushAndTap(service, main, "{\"notification\": true}");
        MainActivityTest.waitFor(() -> children.getFragments().stream().anyMatch(f -> f instanceof NotificationsFragment && f.isResumed()));
    }

    @Test
    public void anOlderChatPushOpensItsOwnRoomAndAPushMissingAKeyIsIgnored() throws Exception {
        MainActivity main = MainActivityTest.signIn("push.rooms@example.com");
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onNewToken("token-rooms");
        MainActivityTest.waitFor(() -> main.getSharedPreferences("DIVEAPP_PREFS", Context.MODE_PRIVATE).getBoolean("PUSH_TOKEN_SENT", false));
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // The count before any push shows whether the push with a missing key posted anything.
        int before = shadowOf(manager).getAllNotifications().size();

        // This payload has no extra_data key, so the count must not change.
        service.onMessageReceived(new RemoteMessage(Map.of("title", "Hola", "description", "Sin datos extra")));
        assertEquals(before, shadowOf(manager).getAllNotifications().size());

        service.onMessageReceived(new RemoteMessage(Map.of("title", "Sala 7", "description", "Hola", "extra_data", "{\"chat_room_id\": 7}")));
        Thread.sleep(2); // notification ids and request codes come from the clock
        service.onMessageReceived(new RemoteMessage(Map.of("title", "Sala 8", "description", "Hola", "extra_data", "{\"chat_room_id\": 8}")));
        // Tapping the older of the two notifications, picked by its title, checks that it still
        // opens room 7 after the newer push for room 8.
        shadowOf(manager).getAllNotifications().stream()
                .filter(n -> "Sala 7".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE))))
                .findFirst().get().contentIntent.send();

        FragmentManager children = main.getSupportFragmentManager()
                .findFragmentByTag(main.getString(R.string.menu_fragment_tag)).getChildFragmentManager();
        MainActivityTest.waitFor(() -> children.getFragments().stream().anyMatch(f -> f instanceof ChatRoomsFragment && f.isResumed()));
        Fragment rooms = children.getFragments().stream().filter(f -> f instanceof ChatRoomsFragment).findFirst().get();
        // Room 7, not 8, proves each notification kept its own intent extras.
        assertEquals(7L, rooms.requireArguments().getLong("INTENT_GO_CHAT"));
    }
}
