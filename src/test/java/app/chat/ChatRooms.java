package app.chat;

import com.brivovik.dat.models.chat.ChatMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Base64;

import dat.server.Store;
import dat.server.User;

/** Test data for the chat screens: users, rooms and messages put in the stand-in server's store as the app would have created them. */
final class ChatRooms {
    private ChatRooms() {
    }

    static User user(Store store, String email, String alias) {
        User user = store.createParticular(email, "secret123");
        // The alias is also the display name, so list rows and searches can match it.
        user.alias = alias;
        user.name = alias;
        user.active = true;
        return user;
    }

    static String newKey() {
        // 32 random bytes encode to a 44-character Base64 string.
        byte[] key = new byte[32];
        new SecureRandom().nextBytes(key);
        return Base64.getEncoder().encodeToString(key);
    }

    /** A user room (type 2) of the two users. */
    static JsonObject room(Store store, long id, String key, User a, User b) {
        JsonObject room = new JsonObject();
        room.addProperty("id", id);
        room.addProperty("type", 2);
        room.addProperty("encryption_key", key);
        room.addProperty("created_at", "2026-12-13 08:00:00");
        JsonArray members = new JsonArray();
        // Members use the "type-id" form that author_key and last_read also use.
        members.add(a.type + "-" + a.id);
        members.add(b.type + "-" + b.id);
        room.add("members", members);
        // The store is shared with the running server, so the room is added under its monitor.
        synchronized (store) {
            store.content("chat_rooms").add(room);
        }
        return room;
    }

    /** A message of the user in the room, its text encrypted with the room's key as the app sends it (the session user must be signed in). */
    static void message(Store store, long id, JsonObject room, User from, String text) {
        JsonObject message = new JsonObject();
        message.addProperty("id", id);
        message.add("chat_room_id", room.get("id"));
        // The text is encrypted with the room's own key, so only that key decrypts it.
        message.addProperty("text", new ChatMessage(0, text, room.get("encryption_key").getAsString()).getText());
        message.addProperty("author_key", from.type + "-" + from.id);
        // Timestamps are a minute in the past plus the id, so a higher id is later: 612 is 1 ms
        // after 611, and order follows ids.
        message.addProperty("timestamp", System.currentTimeMillis() - 60_000 + id);
        message.add("medias", new JsonArray());
        synchronized (store) {
            store.content("chat_messages").add(message);
        }
    }
}
