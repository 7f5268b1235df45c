// Part of the app's stand-in server (the app's REST server, which cannot be reached here).
package dat.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import dat.realtime.RealtimeStandInServer;

/**
 * Notifications and chat: the notifications list, the answer to a follow request, the chat room
 * list (with the caller's unread count and last message; rooms are created by ProfileEndpoints and
 * TradeEndpoints), their messages (page, send, mark read) and the
 * realtime side: broadcasting/auth signs presence-room.&lt;id&gt; subscriptions for the room's
 * members, and a sent or read message is pushed to the room's channel as message.created /
 * message.read. Rooms live in the content list chat_rooms (members "type-id", last_read per
 * member), messages in chat_messages.
 */
public final class ChatEndpoints implements EndpointGroup {
    /** The key the app's realtime client connects with, and the secret the auth signatures use. */
    public static final String APP_KEY = "PUSHER_APP_KEY";
    public static final String APP_SECRET = "stand-in-secret";
    private static final Map<Store, RealtimeStandInServer> REALTIME = new ConcurrentHashMap<>();

    /** Starts a realtime stand-in on a free port whose channels this server's chat events reach. */
    public static RealtimeStandInServer startRealtime(StandInServer server) throws IOException {
        RealtimeStandInServer realtime = new RealtimeStandInServer(0, APP_KEY, APP_SECRET, null);
        REALTIME.put(server.store(), realtime);
        return realtime;
    }

    @Override
    public void register(StandInServer server) {
        Store store = server.store();

        // The caller's notifications (content "notifications", addressed "to" "<type>-<id>"), newest
        // first, paged {data, links}; the first page marks them all seen (the unread count goes to 0).
        server.get("api/v1/getNotifications", request -> {
            User me = request.user();
            List<JsonObject> all = new ArrayList<>();
            synchronized (store) {
                for (JsonObject notification : SocialEndpoints.newestFirst(withFollowRequests(store, me))) {
                    if (CoreEndpoints.key(me).equals(SocialEndpoints.text(notification, "to"))) {
                        JsonObject copy = notification;
                        copy.remove("to");
                        copy.remove("seen");
                        all.add(copy);
                    }
                }
                for (JsonElement element : store.content("notifications")) {
                    if (MarketEndpoints.page(request) == 1 && CoreEndpoints.key(me).equals(SocialEndpoints.text(element.getAsJsonObject(), "to"))) {
                        element.getAsJsonObject().addProperty("seen", true);
                    }
                }
                for (JsonElement element : store.content("follow_requests")) {
                    if (MarketEndpoints.page(request) == 1 && element.getAsJsonObject().get("followed_id").getAsLong() == me.id) {
                        element.getAsJsonObject().addProperty("seen", true);
                    }
                }
            }
            return Response.ok(MarketEndpoints.linksPage(request, "getNotifications", all));
        });

        // The caller's chat rooms (search: in the room's or product's name or another member's
        // alias or name), newest activity first, paged {data, links}.
        server.get("api/v1/getChatRooms", request -> {
            User me = request.user();
            List<JsonObject> all = new ArrayList<>();
            synchronized (store) {
                for (JsonElement element : store.content("chat_rooms")) {
                    JsonObject room = element.getAsJsonObject();
                    if (CoreEndpoints.isMember(room, me) && matches(store, room, me, request.param("search"))) {
                        all.add(roomJson(store, room, me));
                    }
                }
            }
            all.sort((a, b) -> Long.compare(activity(b), activity(a)));
            return Response.ok(MarketEndpoints.linksPage(request, "getChatRooms", all));
        });

        // The caller answers a pending follow request of following_id {following_id, following_type, accept "1"|"0"}.
        server.post("api/v1/answerFollowUser", request -> {
            User me = request.user();
            long id = Long.parseLong(request.required("following_id"));
            boolean accept = CoreEndpoints.truth(request.required("accept"));
            synchronized (store) {
                User follower = store.user(id);
                JsonArray requests = store.content("follow_requests");
                for (JsonElement element : requests) {
                    JsonObject pending = element.getAsJsonObject();
                    if (follower != null && pending.get("follower_key").getAsString().equals(CoreEndpoints.key(follower))
                            && pending.get("followed_id").getAsLong() == me.id) {
                        requests.remove(pending);
                        if (accept) {
                            store.following(follower).add(me.id);
                            notify(store, follower, me, "following_accepted", "follower_info", follow(store, follower, me, "accepted", follower));
                        }
                        return Response.ok(answer(follower, me, accept));
                    }
                }
                for (JsonElement element : store.content("notifications")) {
                    JsonObject notification = element.getAsJsonObject();
                    JsonObject follow = notification.has("follower_info") ? notification.getAsJsonObject("follower_info") : null;
                    if (follower != null && "follower_requested".equals(SocialEndpoints.text(notification, "type"))
                            && CoreEndpoints.key(me).equals(SocialEndpoints.text(notification, "to"))
                            && "pending".equals(SocialEndpoints.text(follow, "status"))
                            && follow.getAsJsonObject("followable").get("id").getAsLong() == id) {
                        follow.addProperty("status", accept ? "accepted" : "denied");
                        if (accept) {
                            store.following(follower).add(me.id);
                            notify(store, follower, me, "following_accepted", "follower_info", follow(store, follower, me, "accepted", follower));
                        }
                        return Response.ok(answer(follower, me, accept));
                    }
                }
            }
            throw new ApiException(404, "No pending follow request from this user.");
        });

        // A room's messages, newest first, paged {data, links}; the caller has now read the room up
        // to its newest message (its last_read moves there and message.read is pushed).
        server.get("api/v1/getChatRoomMessages", request -> {
            User me = request.user();
            JsonObject room = memberRoom(store, me, CoreEndpoints.requiredParam(request, "chat_room_id"));
            List<JsonObject> all = new ArrayList<>();
            JsonObject newest = null;
            synchronized (store) {
                for (JsonObject message : messages(store, room)) {
                    all.add(0, messageJson(store, message));
                }
                JsonElement read = lastRead(room).get(CoreEndpoints.key(me));
                if (!all.isEmpty() && (read == null || read.getAsLong() < all.get(0).get("id").getAsLong())) {
                    newest = all.get(0);
                    lastRead(room).add(CoreEndpoints.key(me), newest.get("id"));
                }
            }
            if (newest != null) {
                push(store, room, "message.read", newest);
            }
            return Response.ok(MarketEndpoints.linksPage(request, "getChatRoomMessages", all));
        });

        // A message {chat_room_id, text} (multipart; an image part is kept as a media): answers the
        // message and pushes message.created to the room's channel. A message without text or image is refused.
        server.post("api/v1/sendChatRoomMessage", request -> {
            User me = request.user();
            JsonObject room = memberRoom(store, me, request.required("chat_room_id"));
            String text = request.field("text");
            if ((text == null || text.trim().isEmpty()) && request.files.isEmpty()) {
                throw new ApiException(422, "The message is empty.");
            }
            JsonObject json;
            synchronized (store) {
                JsonArray messages = store.content("chat_messages");
                JsonObject message = new JsonObject();
                message.addProperty("id", SocialEndpoints.nextId(messages));
                message.add("chat_room_id", room.get("id"));
                message.addProperty("text", text == null ? "" : text);
                message.addProperty("author_key", CoreEndpoints.key(me));
                message.addProperty("timestamp", System.currentTimeMillis());
                JsonArray medias = new JsonArray();
                for (String name : request.files.keySet()) {
                    medias.add(CoreEndpoints.keepMedia(store, request, request.files.get(name)));
                }
                message.add("medias", medias);
                messages.add(message);
                lastRead(room).addProperty(CoreEndpoints.key(me), message.get("id").getAsLong());
                json = messageJson(store, message);
            }
            push(store, room, "message.created", json);
            return Response.ok(json);
        });

        // The caller has read the room's messages up to chat_room_message_id: pushes message.read.
        server.post("api/v1/setChatRoomMessageRead", request -> {
            User me = request.user();
            long id = Long.parseLong(request.required("chat_room_message_id"));
            JsonObject message;
            JsonObject room;
            synchronized (store) {
                message = SocialEndpoints.find(store.content("chat_messages"), id, "Message not found.");
                room = memberRoom(store, me, message.get("chat_room_id").getAsString());
                JsonObject lastRead = lastRead(room);
                String key = CoreEndpoints.key(me);
                if (!lastRead.has(key) || lastRead.get(key).getAsLong() < id) {
                    lastRead.addProperty(key, id);
                }
            }
            JsonObject json = messageJson(store, message);
            push(store, room, "message.read", json);
            return Response.ok(json);
        });

        // Pusher's channel authorisation {socket_id, channel_name}: presence-room.<id> for the room's members.
        server.post("broadcasting/auth", request -> {
            User me = request.user();
            String channel = request.required("channel_name");
            if (!channel.startsWith("presence-room.")) {
                throw new ApiException(403, "Unknown channel.");
            }
            memberRoom(store, me, channel.substring("presence-room.".length()));
            JsonObject info = new JsonObject();
            info.addProperty("id", me.id);
            info.addProperty("user_type", me.type);
            info.addProperty("alias", me.alias);
            JsonObject channelData = new JsonObject();
            channelData.addProperty("user_id", CoreEndpoints.key(me));
            channelData.add("user_info", info);
            JsonObject answer = new JsonObject();
            answer.addProperty("auth", RealtimeStandInServer.sign(APP_KEY, APP_SECRET, request.required("socket_id"), channel, channelData.toString()));
            answer.addProperty("channel_data", channelData.toString());
            return Response.ok(answer);
        });
    }

    // ----- helpers -----

    private static JsonObject answer(User follower, User followed, boolean accept) {
        JsonObject answer = new JsonObject();
        answer.addProperty("follower_id", follower.id);
        answer.addProperty("followed_id", followed.id);
        answer.addProperty("status", accept ? "accepted" : "denied");
        return answer;
    }

    /**
     * The stored notifications, and a follower_requested one for each follow request still pending
     * for the user (content "follow_requests" {follower_key, followed_id}; it gets an id and a date
     * the first time it is listed).
     */
    static JsonArray withFollowRequests(Store store, User me) {
        JsonArray all = store.content("notifications").deepCopy();
        JsonArray requests = store.content("follow_requests");
        for (JsonElement element : requests) {
            JsonObject pending = element.getAsJsonObject();
            User follower = byKey(store, pending.get("follower_key").getAsString());
            if (follower == null || pending.get("followed_id").getAsLong() != me.id) {
                continue;
            }
            if (!pending.has("id")) {
                long max = 0;
                for (JsonElement other : requests) {
                    max = Math.max(max, other.getAsJsonObject().has("id") ? other.getAsJsonObject().get("id").getAsLong() : 1_000_000);
                }
                pending.addProperty("id", Math.max(max, 1_000_000) + 1);
                pending.addProperty("created_at", SocialEndpoints.now());
            }
            JsonObject follow = new JsonObject();
            follow.addProperty("status", "pending");
            follow.add("followable", SocialEndpoints.userJson(store, follower, me));
            follow.add("followed", SocialEndpoints.userJson(store, me, me));
            JsonObject notification = new JsonObject();
            notification.add("id", pending.get("id"));
            notification.addProperty("type", "follower_requested");
            notification.add("created_at", pending.get("created_at"));
            notification.addProperty("to", CoreEndpoints.key(me));
            notification.add("follower_info", follow);
            all.add(notification);
        }
        return all;
    }

    /**
     * Leaves the user a notification of the type (content "notifications", listed by
     * getNotifications) with its info blocks, name and JSON in turn, as the list's rows read them;
     * none to oneself.
     */
    static void notify(Store store, User to, User from, String type, Object... blocks) {
        if (to == null || from != null && to.id == from.id) {
            return;
        }
        JsonArray all = store.content("notifications");
        JsonObject notification = new JsonObject();
        notification.addProperty("id", SocialEndpoints.nextId(all));
        notification.addProperty("type", type);
        notification.addProperty("created_at", SocialEndpoints.now());
        notification.addProperty("to", CoreEndpoints.key(to));
        for (int i = 0; i < blocks.length; i += 2) {
            notification.add((String) blocks[i], (JsonElement) blocks[i + 1]);
        }
        all.add(notification);
    }

    /** A like_info block: who liked, and what (the info block's name and JSON). */
    static JsonObject like(Store store, User from, User to, String name, JsonElement info) {
        JsonObject like = new JsonObject();
        like.add("user", SocialEndpoints.userJson(store, from, to));
        like.add(name, info);
        return like;
    }

    /** A follower_info block: the follow of follower to followed and its status. */
    static JsonObject follow(Store store, User follower, User followed, String status, User to) {
        JsonObject follow = new JsonObject();
        follow.addProperty("status", status);
        follow.add("followable", SocialEndpoints.userJson(store, follower, to));
        follow.add("followed", SocialEndpoints.userJson(store, followed, to));
        return follow;
    }

    /** The user's notifications and follow requests not listed yet (the count of the own user's "notifications"). */
    public static int unseenNotifications(Store store, User user) {
        int count = 0;
        for (JsonElement element : store.content("notifications")) {
            JsonObject notification = element.getAsJsonObject();
            if (CoreEndpoints.key(user).equals(SocialEndpoints.text(notification, "to")) && !notification.has("seen")) {
                count++;
            }
        }
        for (JsonElement element : store.content("follow_requests")) {
            if (element.getAsJsonObject().get("followed_id").getAsLong() == user.id && !element.getAsJsonObject().has("seen")) {
                count++;
            }
        }
        return count;
    }

    /** The user's rooms with messages the user has not read (the own user's "unread_chats"). */
    public static int unreadChats(Store store, User user) {
        int count = 0;
        for (JsonElement element : store.content("chat_rooms")) {
            JsonObject room = element.getAsJsonObject();
            if (CoreEndpoints.isMember(room, user) && unread(store, room, user) > 0) {
                count++;
            }
        }
        return count;
    }

    /** A room's last message time, or 0. */
    private static long activity(JsonObject room) {
        JsonElement last = room.get("last_message");
        return last != null && last.isJsonObject() ? last.getAsJsonObject().get("timestamp").getAsLong() : 0;
    }

    /** A room as the app reads it (ChatRoom) for the caller: its members with their last read message, the last message and the caller's unread count. */
    static JsonObject roomJson(Store store, JsonObject room, User me) {
        JsonObject json = room.deepCopy();
        json.remove("members");
        json.remove("product_id");
        json.remove("last_read");
        JsonArray particulars = new JsonArray();
        JsonArray professionals = new JsonArray();
        for (JsonElement element : room.getAsJsonArray("members")) {
            User user = byKey(store, element.getAsString());
            if (user != null) {
                JsonObject userJson = SocialEndpoints.userJson(store, user, me);
                JsonElement read = lastRead(room).get(element.getAsString());
                userJson.add("last_read_message_id", read == null ? JsonNull.INSTANCE : read);
                (user.isProfessional() ? professionals : particulars).add(userJson);
            }
        }
        json.add("particulars", particulars);
        json.add("professionals", professionals);
        List<JsonObject> messages = messages(store, room);
        int unread = unread(store, room, me);
        json.addProperty("unread", unread);
        json.add("last_message", messages.isEmpty() ? JsonNull.INSTANCE : messageJson(store, messages.get(messages.size() - 1)));
        return json;
    }

    /** Whether the room's name, product name or another member's alias or name contains the search text. */
    static boolean matches(Store store, JsonObject room, User me, String search) {
        if (search == null || search.isEmpty()) {
            return true;
        }
        String needle = search.toLowerCase(java.util.Locale.ROOT);
        List<String> texts = new ArrayList<>();
        texts.add(SocialEndpoints.text(room, "name"));
        if (room.has("product") && room.get("product").isJsonObject()) {
            texts.add(SocialEndpoints.text(room.getAsJsonObject("product"), "name"));
        }
        for (JsonElement element : room.getAsJsonArray("members")) {
            User user = byKey(store, element.getAsString());
            if (user != null && user.id != me.id && SocialEndpoints.matches(user, search)) {
                return true;
            }
        }
        for (String text : texts) {
            if (text.toLowerCase(java.util.Locale.ROOT).contains(needle)) {
                return true;
            }
        }
        return false;
    }

    /** The room's messages of other members after the user's last read one. */
    static int unread(Store store, JsonObject room, User user) {
        JsonElement read = lastRead(room).get(CoreEndpoints.key(user));
        long lastRead = read == null ? 0 : read.getAsLong();
        int unread = 0;
        for (JsonObject message : messages(store, room)) {
            if (message.get("id").getAsLong() > lastRead && !CoreEndpoints.key(user).equals(message.get("author_key").getAsString())) {
                unread++;
            }
        }
        return unread;
    }

    static JsonObject messageJson(Store store, JsonObject message) {
        JsonObject json = new JsonObject();
        json.add("id", message.get("id"));
        json.add("text", message.get("text"));
        json.add("timestamp", message.get("timestamp"));
        User author = byKey(store, message.get("author_key").getAsString());
        json.add("user", author != null ? author.toJson(false, store) : JsonNull.INSTANCE);
        json.add("medias", message.get("medias"));
        return json;
    }

    /** The room's messages, oldest first. */
    static List<JsonObject> messages(Store store, JsonObject room) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : store.content("chat_messages")) {
            if (element.getAsJsonObject().get("chat_room_id").getAsLong() == room.get("id").getAsLong()) {
                list.add(element.getAsJsonObject());
            }
        }
        return list;
    }

    static JsonObject lastRead(JsonObject room) {
        if (!room.has("last_read")) {
            room.add("last_read", new JsonObject());
        }
        return room.getAsJsonObject("last_read");
    }

    static JsonObject memberRoom(Store store, User me, String id) {
        synchronized (store) {
            JsonObject room = SocialEndpoints.find(store.content("chat_rooms"), Long.parseLong(id), "Chat room not found.");
            if (!CoreEndpoints.isMember(room, me)) {
                throw new ApiException(403, "Not a member of this chat room.");
            }
            return room;
        }
    }

    /** Sends {message} as the event to the room's presence channel, when a realtime stand-in is attached. */
    static void push(Store store, JsonObject room, String event, JsonObject message) {
        RealtimeStandInServer realtime = REALTIME.get(store);
        if (realtime != null) {
            JsonObject data = new JsonObject();
            data.add("message", message);
            realtime.trigger("presence-room." + room.get("id").getAsLong(), event, data.toString());
        }
    }

    /** Users by their "type-id" key. */
    static User byKey(Store store, String key) {
        User user = store.user(Long.parseLong(key.substring(key.indexOf('-') + 1)));
        return user != null && key.equals(CoreEndpoints.key(user)) ? user : null;
    }
}
