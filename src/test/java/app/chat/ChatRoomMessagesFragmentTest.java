package app.chat;

import static app.chat.ChatRooms.message;
import static app.chat.ChatRooms.room;
import static app.chat.ChatRooms.user;
import static app.chat.ChatRoomsFragmentTest.laidOut;
import static app.chat.ChatRoomsFragmentTest.more;
import static app.chat.ChatRoomsFragmentTest.rowShowing;
import static app.chat.ChatRoomsFragmentTest.shownChild;
import static app.session.SignedInMain.waitFor;
import static app.session.SignedInServer.shows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.chat.ChatMessage;
import com.brivovik.dat.webservice.WsTestServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.home.MenuFragment;
import app.session.SignedInMain;
import app.session.SignedInServer;
import app.util.BitmapDescriptors;
import dat.realtime.RealtimeStandInServer;
import dat.server.StandInServer;
import dat.server.Store;
import dat.server.User;

@RunWith(RobolectricTestRunner.class)
public class ChatRoomMessagesFragmentTest {

    /**
     * Runs after every test, including failed ones, so the next test's SignedInMain.start begins
     * from a signed-out app.
     */
    @After
    public void signOut() {
        SignedInMain.signOut();
    }

    /** The texts of the room's stored messages of the user, decrypted with the room's key. */
    private static List<String> sent(Store store, JsonObject room, User from) {
        List<String> texts = new ArrayList<>();
        // Reads hold the store's lock, the same lock the tests take when they change room data, so
        // the message list is not walked while it changes.
        synchronized (store) {
            for (JsonElement element : store.content("chat_messages")) {
                JsonObject message = element.getAsJsonObject();
                // A message counts only if its room id matches and its author_key equals the
                // user's type and id joined by a dash, for example type t and id 5 give "t-5".
                if (message.get("chat_room_id").getAsLong() == room.get("id").getAsLong()
                        && message.get("author_key").getAsString().equals(from.type + "-" + from.id)) {
                    // The store keeps cipher text, so each match is decrypted with the room's
                    // encryption_key and callers compare plain text.
                    texts.add(BitmapDescriptors.decryptText(room.get("encryption_key").getAsString(), message.get("text").getAsString()));
                }
            }
        }
        return texts;
    }

    /** The id of the last message the user has read in the room, as the server keeps it (0: none). */
    private static long readUpTo(Store store, JsonObject room, User user) {
        synchronized (store) {
            JsonObject read = room.getAsJsonObject("last_read");
            // last_read maps the same type-dash-id keys to message ids; a room without that
            // object, or without the user's key, yields 0.
            return read != null && read.has(user.type + "-" + user.id) ? read.get(user.type + "-" + user.id).getAsLong() : 0;
        }
    }

    /** The other user sends a message through the server's REST endpoint, as their app would. */
    private static int sendAs(StandInServer server, User from, JsonObject room, String cipherText) throws Exception {
        // The token is issued straight from the store for the sender, so the request authenticates
        // as that user without a second app instance.
        String token = server.store().issueTokens(from).get("access_token").getAsString();
        HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/api/v1/sendChatRoomMessage").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Authorization", "Bearer " + token);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            // The text is URL-encoded so characters such as & or + in the cipher text cannot split
            // or alter the form fields.
            out.write(("chat_room_id=" + room.get("id").getAsLong() + "&text=" + URLEncoder.encode(cipherText, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        // Returns the HTTP status; the tests expect 200 for an accepted message.
        return http.getResponseCode();
    }

    @Test
    public void aRoomLoadsItsMessagesSendsOneAndReceivesTheOtherUsersLive() throws Exception {
        StandInServer server = WsTestServer.get();
        // The realtime server runs beside the HTTP server for live delivery and must be closed in
        // finally so it does not outlive the test.
        RealtimeStandInServer realtime = SignedInServer.startRealtime(server);
        try {
            MainActivity main = SignedInMain.start("charla@example.com");
            Store store = server.store();
            User me = store.findByEmail("charla@example.com");
            User ana = user(store, "ana.charla@example.com", "ana_charla");
            String key = ChatRooms.newKey();
            // Room 21 holds both users under one key, and message 211 from the other user is
            // stored before the app opens the room.
            JsonObject room = room(store, 21, key, me, ana);
            message(store, 211, room, ana, "¿Qué tal la inmersión?");

            ChatRoomsFragment rooms = ChatRoomsFragmentTest.open(main, "¿Qué tal la inmersión?");
            rowShowing(rooms.recyclerView, "¿Qué tal").performClick();
            MenuFragment more = more(main);
            // A one-element array lets the waitFor lambda store the fragment it finds, since
            // captured locals must be effectively final.
            ChatRoomMessagesFragment[] chat = new ChatRoomMessagesFragment[1];
            // The fragment is looked up again on each poll until it is shown and its laid-out list
            // contains the seeded message.
            waitFor(() -> (chat[0] = (ChatRoomMessagesFragment) shownChild(more, ChatRoomMessagesFragment.class)) != null
                    && shows(laidOut(chat[0].mRecyclerView), "¿Qué tal la inmersión?"));

            // An empty message is not sent.
            ((android.view.View) chat[0].binding.rightEdge).performClick();
            // The main looper idles for 500 ms so that any send the empty tap started has time to
            // reach the store before the count is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertEquals(0, sent(store, room, me).size());

            ((EditText) chat[0].binding.topRightSize).setText("Genial, vimos un mero");
            ((android.view.View) chat[0].binding.rightEdge).performClick();
            waitFor(() -> sent(store, room, me).contains("Genial, vimos un mero"));

            // A message from the other user arrives through the realtime server while the room is open.
            waitFor(() -> realtime.members("presence-room.21").containsKey(me.type + "-" + me.id));
            // ChatMessage built with the room key gives the encrypted text, which is the form the
            // other user's app would post.
            assertEquals(200, sendAs(server, ana, room, new ChatMessage(0, "¿Repetimos el sábado?", key).getText()));
            waitFor(() -> shows(laidOut(chat[0].mRecyclerView), "¿Repetimos el sábado?"));
            // Three items: the seeded message, the one sent here, and the one that arrived live.
            assertEquals(3, chat[0].mAdapter.items.size());
            // The open room reports the arrived message as read.
            long arrived = ((ChatMessage) chat[0].mAdapter.items.get(0)).getId();
            waitFor(() -> readUpTo(store, room, me) == arrived);
        } finally {
            realtime.close();
        }
    }

    /** A message the server refused is sent again by a tap on it; its row, given another message next, drops that tap. */
    @Test
    public void aRowThatShowedARefusedMessageDoesNotResendItForTheNextMessage() throws Exception {
        MainActivity main = SignedInMain.start("rechazada@example.com");
        Store store = WsTestServer.get().store();
        User me = store.findByEmail("rechazada@example.com");
        User ana = user(store, "ana.rechazada@example.com", "ana_rechazada");
        JsonObject room = room(store, 71, ChatRooms.newKey(), me, ana);
        message(store, 711, room, ana, "¿Vienes mañana?");
        ChatRoomsFragment rooms = ChatRoomsFragmentTest.open(main, "¿Vienes mañana?");
        rowShowing(rooms.recyclerView, "¿Vienes").performClick();
        MenuFragment more = more(main);
        ChatRoomMessagesFragment[] chat = new ChatRoomMessagesFragment[1];
        waitFor(() -> (chat[0] = (ChatRoomMessagesFragment) shownChild(more, ChatRoomMessagesFragment.class)) != null
                && shows(laidOut(chat[0].mRecyclerView), "¿Vienes mañana?"));

        // I am no longer in the room: the server refuses what I send there.
        synchronized (store) {
            // Removing this user's member key from the room makes the server refuse the next
            // message from them.
            room.getAsJsonArray("members").remove(new com.google.gson.JsonPrimitive(me.type + "-" + me.id));
        }
        ((EditText) chat[0].binding.topRightSize).setText("No llegará");
        ((android.view.View) chat[0].binding.rightEdge).performClick();
        app.ui.category.AnimalChatAdapter adapter = chat[0].mAdapter;
        // Waits until the adapter marks some message as failed.
        waitFor(() -> adapter.items.stream().anyMatch(m -> ((ChatMessage) m).isError()));
        // Laying out the list creates view holders, so findViewHolderForAdapterPosition below can
        // return the failed row's holder.
        laidOut(chat[0].mRecyclerView);
        MessagesLoaderHolder row = null;
        ChatMessage refused = null;
        int other = -1;
        // Finds the failed message and its row holder, and the index of a message that did not
        // fail; with several, the last one wins.
        for (int i = 0; i < adapter.items.size(); i++) {
            if (((ChatMessage) adapter.items.get(i)).isError()) {
                refused = (ChatMessage) adapter.items.get(i);
                row = (MessagesLoaderHolder) chat[0].mRecyclerView.findViewHolderForAdapterPosition(i);
            } else {
                other = i;
            }
        }
        // Rebinds the failed message's holder to the other message. A tap on it must then leave
        // the refused message failed and not loading again, so no resend started.
        adapter.onBindViewHolder(row, other);
        ((android.view.View) row.binding.rightEdge).performClick();
        assertEquals(true, refused.isError());
        assertEquals(false, refused.isLoading());
    }

    @Test
    public void aRoomOpenedAndReadIsNoLongerUnreadAndItsRowShowsItsNewestMessage() throws Exception {
        MainActivity main = SignedInMain.start("leida@example.com");
        Store store = WsTestServer.get().store();
        User me = store.findByEmail("leida@example.com");
        User ana = user(store, "ana.leida@example.com", "ana_leida");
        JsonObject room = room(store, 61, ChatRooms.newKey(), me, ana);
        message(store, 611, room, ana, "Salimos a las nueve");
        message(store, 612, room, ana, "Trae el ordenador de buceo");

        // Unread in the list; opened by tapping its row, both messages show.
        ChatRoomsFragment rooms = ChatRoomsFragmentTest.open(main, "Trae el ordenador de buceo");
        ChatRoomHolder unread = (ChatRoomHolder) rooms.recyclerView.getChildViewHolder(rowShowing(rooms.recyclerView, "Trae el ordenador"));
        // Before the room is opened its row shows the unread badge.
        assertEquals(android.view.View.VISIBLE, unread.binding.unreadBadge.getVisibility());
        rowShowing(rooms.recyclerView, "Trae el ordenador").performClick();
        MenuFragment more = more(main);
        waitFor(() -> shownChild(more, ChatRoomMessagesFragment.class) != null
                && shows(laidOut(((ChatRoomMessagesFragment) shownChild(more, ChatRoomMessagesFragment.class)).mRecyclerView), "Salimos a las nueve"));
        // Opening the room sets the server's read mark to the newest message id, 612 here.
        assertEquals(612, readUpTo(store, room, me));

        // Back (the device's back key) in the list, the row shows the newest message and no unread mark.
        main.onBackPressed();
        waitFor(() -> shownChild(more, ChatRoomsFragment.class) != null);
        ChatRoomsFragment list = (ChatRoomsFragment) shownChild(more, ChatRoomsFragment.class);
        waitFor(() -> shows(laidOut(list.recyclerView), "Trae el ordenador de buceo"));
        // The list row shows only the newest message, not the older one.
        assertEquals(false, shows(list.recyclerView, "Salimos a las nueve"));
        ChatRoomHolder row = (ChatRoomHolder) list.recyclerView.getChildViewHolder(rowShowing(list.recyclerView, "Trae el ordenador"));
        // After the room was read its badge is gone.
        assertEquals(android.view.View.GONE, row.binding.unreadBadge.getVisibility());
    }

    @Test
    public void theRoomListTakesAMessageArrivingLive() throws Exception {
        StandInServer server = WsTestServer.get();
        RealtimeStandInServer realtime = SignedInServer.startRealtime(server);
        try {
            MainActivity main = SignedInMain.start("vivo@example.com");
            Store store = server.store();
            User me = store.findByEmail("vivo@example.com");
            User ana = user(store, "ana.vivo@example.com", "ana_vivo");
            User luis = user(store, "luis.vivo@example.com", "luis_vivo");
            String key = ChatRooms.newKey();
            JsonObject withAna = room(store, 31, key, me, ana);
            message(store, 311, withAna, ana, "Nos vemos en el puerto");
            // A second room, 32, with a third user holds a message so the list has two rooms and
            // ordering can be checked.
            message(store, 312, room(store, 32, key, me, luis), luis, "¿Llevas linterna?");

            // Opening a room subscribes to its channel; back in the list, the other user writes there.
            ChatRoomsFragment rooms = ChatRoomsFragmentTest.open(main, "Nos vemos en el puerto");
            rowShowing(rooms.recyclerView, "Nos vemos").performClick();
            MenuFragment more = more(main);
            waitFor(() -> shownChild(more, ChatRoomMessagesFragment.class) != null
                    && realtime.members("presence-room.31").containsKey(me.type + "-" + me.id));
            // Popping the child back stack returns to the list while the earlier subscription to
            // room 31 stays in effect, as the live update below depends on.
            more.getChildFragmentManager().popBackStack();
            waitFor(() -> shownChild(more, ChatRoomsFragment.class) != null && shows(laidOut(((ChatRoomsFragment) shownChild(more, ChatRoomsFragment.class)).recyclerView), "¿Llevas linterna?"));
            ChatRoomsFragment list = (ChatRoomsFragment) shownChild(more, ChatRoomsFragment.class);

            assertEquals(200, sendAs(server, ana, withAna, new ChatMessage(0, "Ya estoy aquí", key).getText()));
            waitFor(() -> shows(laidOut(list.recyclerView), "Ya estoy aquí"));
            // The room that just received a message moves to the top, and each room counts one
            // unread message.
            assertEquals(31, list.adapter.rooms.get(0).getId());
            assertEquals(1, list.adapter.rooms.get(0).getUnread());
            assertEquals(1, list.adapter.rooms.get(1).getUnread());
        } finally {
            realtime.close();
        }
    }

    @Test
    public void theOptionsSheetOpensTheOtherUsersProfile() throws Exception {
        MainActivity main = SignedInMain.start("opciones@example.com");
        Store store = WsTestServer.get().store();
        User me = store.findByEmail("opciones@example.com");
        User ana = user(store, "ana.opciones@example.com", "ana_opcion");
        JsonObject room = room(store, 41, ChatRooms.newKey(), me, ana);
        message(store, 411, room, ana, "Mira mi perfil");

        ChatRoomsFragment rooms = ChatRoomsFragmentTest.open(main, "Mira mi perfil");
        rowShowing(rooms.recyclerView, "Mira mi").performClick();
        MenuFragment more = more(main);
        waitFor(() -> shownChild(more, ChatRoomMessagesFragment.class) != null);
        ChatRoomMessagesFragment chat = (ChatRoomMessagesFragment) shownChild(more, ChatRoomMessagesFragment.class);
        // Selects the options menu item with that resource id, which opens the options bottom
        // sheet under the tag looked up below.
        chat.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(2131296419));
        ChatOptionsFragment[] sheet = new ChatOptionsFragment[1];
        waitFor(() -> (sheet[0] = (ChatOptionsFragment) more.getChildFragmentManager().findFragmentByTag("ChatOptionsBottomSheetDialogFragment")) != null
                && sheet[0].binding != null);
        // For this room the product row of the sheet is hidden.
        assertEquals(android.view.View.GONE, sheet[0].binding.productRow.getVisibility());
        sheet[0].binding.profileOption.performClick();
        waitFor(() -> shownChild(more, app.clicks.UserProfileFragment.class) != null);
        app.clicks.UserProfileFragment profile = (app.clicks.UserProfileFragment) shownChild(more, app.clicks.UserProfileFragment.class);
        // The profile fragment's parcelable argument must carry the other user's id.
        assertEquals(ana.id, ((com.brivovik.dat.models.user.AnyUser) profile.requireArguments().getParcelable("INTENT_PARTICULAR_USER")).getId());
    }

    @Test
    public void anImagePickedFromTheGalleryIsPreviewedAndSent() throws Exception {
        MainActivity main = SignedInMain.start("foto@example.com");
        Store store = WsTestServer.get().store();
        User me = store.findByEmail("foto@example.com");
        User ana = user(store, "ana.foto@example.com", "ana_foto");
        JsonObject room = room(store, 51, ChatRooms.newKey(), me, ana);
        message(store, 511, room, ana, "Manda la foto");

        ChatRoomsFragment rooms = ChatRoomsFragmentTest.open(main, "Manda la foto");
        rowShowing(rooms.recyclerView, "Manda la").performClick();
        MenuFragment more = more(main);
        waitFor(() -> shownChild(more, ChatRoomMessagesFragment.class) != null);
        ChatRoomMessagesFragment chat = (ChatRoomMessagesFragment) shownChild(more, ChatRoomMessagesFragment.class);
        ((android.view.View) chat.binding.bottomRightCorner).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(com.brivovik.dat.chat.SelectChatGalleryImageActivity.class.getName(), picker.intent.getComponent().getClassName());
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        // A 4x4 RGB PNG is built with ImageIO; its byte count is checked against the stored media
        // size at the end.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        byte[] bytes = png.toByteArray();
        // The picker hands back a content URI of the device's gallery.
        android.net.Uri image = android.net.Uri.parse("content://gallery.example/images/7");
        // The content resolver serves those bytes for the picked URI, so the app reads this image
        // as if from the gallery.
        shadowOf(main.getContentResolver()).registerInputStreamSupplier(image, () -> new java.io.ByteArrayInputStream(bytes));
        // Hands the picker's result back with the URI under the key the app reads.
        shadowOf(main).receiveResult(picker.intent, android.app.Activity.RESULT_OK,
                new android.content.Intent().putExtra("SELECTED_IMAGE_RESULT_KEY", image.toString()));

        org.robolectric.shadows.ShadowActivity.IntentForResult preview = shadowOf(main).getNextStartedActivityForResult();
        // The preview activity is built from the intent the app started, so its result can be fed
        // back to MainActivity.
        com.brivovik.dat.chat.ImagePreviewActivity shown = org.robolectric.Robolectric.buildActivity(com.brivovik.dat.chat.ImagePreviewActivity.class, preview.intent).setup().get();
        shown.binding.captionInput.setText("Un mero");
        ((android.view.View) shown.binding.sendButton).performClick();
        // The preview's result code and intent are delivered to MainActivity as the answer to its
        // request.
        shadowOf(main).receiveResult(preview.intent, shadowOf(shown).getResultCode(), shadowOf(shown).getResultIntent());
        waitFor(() -> sent(store, room, me).contains("Un mero"));
        synchronized (store) {
            // The newest stored message must carry one media whose size equals the PNG's byte
            // count, so the image was uploaded with that same size.
            JsonObject last = store.content("chat_messages").get(store.content("chat_messages").size() - 1).getAsJsonObject();
            assertEquals(bytes.length, last.getAsJsonArray("medias").get(0).getAsJsonObject().get("size").getAsInt());
        }
    }
}
