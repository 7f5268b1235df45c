// Part of the app's stand-in server (the app's REST server, which cannot be reached here).
package dat.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

/**
 * Profiles and follows: removing a follower, the follow requests a private particular has to
 * answer (seed content "follow_requests": {follower_key, followed_id}), and a chat room with one
 * user (content "chat_rooms", members "<type>-<id>").
 */
final class ProfileEndpoints implements EndpointGroup {

    @Override
    public void register(StandInServer server) {
        Store store = server.store();

        // A particular's own profile (multipart "data": alias, name, is_public, birth_day, city_id) -> the user;
        // an alias another user has is refused with {errors: {alias: [message]}}.
        server.post("api/v1/particular/updateProfile", request -> {
            User me = request.user();
            String alias = request.required("alias");
            synchronized (store) {
                for (User other : store.users()) {
                    if (other != me && (alias.equalsIgnoreCase(other.alias) || alias.equalsIgnoreCase(other.username))) {
                        return errors("alias", "The username has already been taken.");
                    }
                }
                me.alias = alias;
                me.name = request.required("name");
                me.isPublic = !"0".equals(request.field("is_public"));
                if (request.field("city_id") != null) {
                    SocialEndpoints.find(store.content("cities"), Long.parseLong(request.field("city_id")), "City not found.");
                    store.content("user_cities").add(me.id + ":" + request.field("city_id"));
                }
                if (request.field("birth_day") != null) {
                    me.birthDay = request.field("birth_day");
                }
                keepImages(store, me, request);
                return Response.ok(me.toJson(true, store));
            }
        });

        // A user's stored avatar or cover picture (image_id), as the app's image loader reads it.
        server.get("api/v1/getUserImage", request -> {
            long id = Long.parseLong(CoreEndpoints.requiredParam(request, "image_id"));
            synchronized (store) {
                JsonObject image = SocialEndpoints.find(store.content("user_images"), id, "Image not found.");
                return Response.file(Base64.getDecoder().decode(image.get("data").getAsString()), "image/jpeg");
            }
        });

        // A professional's own profile (the professional form, multipart: alias, name, commercial_name,
        // phone, nif, address, city_id, cp, latitude, longitude; pictures as keepImages) -> the user; an alias another user has is
        // refused with {errors: {alias: [message]}}.
        server.post("api/v1/professional/updateProfile", request -> {
            User me = request.user();
            if (!me.isProfessional()) {
                throw new ApiException(403, "This endpoint is for professional accounts.");
            }
            synchronized (store) {
                String alias = request.required("alias");
                for (User other : store.users()) {
                    if (other != me && (alias.equalsIgnoreCase(other.alias) || alias.equalsIgnoreCase(other.username))) {
                        return errors("alias", "The alias has already been taken.");
                    }
                }
                professionalFields(store, me, request);
                keepImages(store, me, request);
                return Response.ok(me.toJson(true, store));
            }
        });

        // The province and city pickers of the profile form: by name, those containing "text", paged {data, links};
        // a city carries its province.
        server.get("api/v1/getProvinces", request -> {
            List<JsonObject> answer = new ArrayList<>();
            synchronized (store) {
                for (JsonElement element : store.content("provinces")) {
                    if (request.param("text") == null || MarketEndpoints.contains(element.getAsJsonObject(), request.param("text"), "name")) {
                        answer.add(element.getAsJsonObject());
                    }
                }
            }
            answer.sort(Comparator.comparing(p -> p.get("name").getAsString()));
            return Response.ok(MarketEndpoints.linksPage(request, "getProvinces", answer));
        });
        server.get("api/v1/getCities", request -> {
            long provinceId = Long.parseLong(request.param("province_id"));
            List<JsonObject> answer = new ArrayList<>();
            synchronized (store) {
                for (JsonElement element : store.content("cities")) {
                    JsonObject city = element.getAsJsonObject();
                    if (city.get("province_id").getAsLong() == provinceId
                            && (request.param("text") == null || MarketEndpoints.contains(city, request.param("text"), "name"))) {
                        JsonObject answered = city.deepCopy();
                        answered.add("province", SocialEndpoints.find(store.content("provinces"), provinceId, "Province not found."));
                        answer.add(answered);
                    }
                }
            }
            answer.sort(Comparator.comparing(c -> c.get("name").getAsString()));
            return Response.ok(MarketEndpoints.linksPage(request, "getCities", answer));
        });

        // The caller drops one of its followers {follower_id, follower_type}.
        server.post("api/v1/deleteFollower", request -> {
            User me = request.user();
            long id = Long.parseLong(request.required("follower_id"));
            synchronized (store) {
                User follower = store.user(id);
                if (follower == null) {
                    throw new ApiException(404, "User not found.");
                }
                store.following(follower).remove(me.id);
                return Response.ok();
            }
        });

        // A room of the caller and one user {type, encryption_key, users: {particular|professional: [id]}};
        // the room they already share is answered again.
        server.post("api/v1/createChatRoom", request -> {
            User me = request.user();
            String type = request.required("type");
            JsonObject users = request.body.getAsJsonObject("users");
            User other = null;
            for (String kind : new String[]{"particular", "professional"}) {
                if (users != null && users.has(kind) && users.getAsJsonArray(kind).size() > 0) {
                    other = store.user(users.getAsJsonArray(kind).get(0).getAsLong());
                }
            }
            if (other == null || other.id == me.id) {
                throw new ApiException(422, "The users field is invalid.");
            }
            synchronized (store) {
                JsonArray rooms = store.content("chat_rooms");
                for (JsonElement element : rooms) {
                    JsonObject room = element.getAsJsonObject();
                    if (type.equals(SocialEndpoints.text(room, "type")) && !room.has("product")
                            && CoreEndpoints.isMember(room, me) && CoreEndpoints.isMember(room, other)) {
                        return Response.ok(roomJson(store, room, me));
                    }
                }
                JsonObject room = new JsonObject();
                room.addProperty("id", SocialEndpoints.nextId(rooms));
                room.add("name", JsonNull.INSTANCE);
                room.addProperty("type", type);
                room.addProperty("encryption_key", request.required("encryption_key"));
                CoreEndpoints.setMember(room, "members", me, true);
                CoreEndpoints.setMember(room, "members", other, true);
                room.addProperty("created_at", SocialEndpoints.now());
                rooms.add(room);
                return Response.ok(roomJson(store, room, me));
            }
        });
    }

    /**
     * What a user's answer takes from the stored content: city_info, the city last chosen on the
     * profile form ("user_cities" "<user id>:<city id>") with its province; a particular whose
     * instructor request was accepted ("instructor_requests" state "accepted") is an instructor
     * (the ratings received: TradeEndpoints.counters).
     */
    static void fill(Store store, User user, JsonObject json) {
        synchronized (store) {
            JsonElement city = JsonNull.INSTANCE;
            for (JsonElement element : store.content("user_cities")) {
                String[] pair = element.getAsString().split(":");
                if (Long.parseLong(pair[0]) == user.id) {
                    JsonObject found = SocialEndpoints.find(store.content("cities"), Long.parseLong(pair[1]), "City not found.").deepCopy();
                    found.add("province", SocialEndpoints.find(store.content("provinces"), found.get("province_id").getAsLong(), "Province not found."));
                    city = found;
                }
            }
            json.add("city_info", city);
            for (JsonElement element : store.content("instructor_requests")) {
                JsonObject request = element.getAsJsonObject();
                if (!user.isProfessional() && request.get("user_id").getAsLong() == user.id
                        && "accepted".equals(SocialEndpoints.text(request, "state"))) {
                    json.addProperty("is_instructor", true);
                }
            }
        }
    }

    /** A 422 answer {message, errors: {field: [message]}} as the app's forms read it. */
    static Response errors(String field, String message) {
        JsonArray messages = new JsonArray();
        messages.add(message);
        JsonObject errors = new JsonObject();
        errors.add(field, messages);
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        body.add("errors", errors);
        return new Response(422, body);
    }

    /**
     * Keeps the new avatar and cover pictures (parts "profile_image", "cover_image") of a profile
     * form; getUserImage serves them and the user's profile_url / cover_url point at them.
     */
    static void keepImages(Store store, User me, Request request) {
        List<String> host = request.headers.get("Host");
        for (String kind : new String[]{"profile", "cover"}) {
            byte[] image = request.files.get(kind + "_image");
            if (image != null) {
                JsonArray images = store.content("user_images");
                JsonObject stored = new JsonObject();
                stored.addProperty("id", SocialEndpoints.nextId(images));
                stored.addProperty("user_id", me.id);
                stored.addProperty("kind", kind);
                stored.addProperty("data", Base64.getEncoder().encodeToString(image));
                images.add(stored);
                String url = "http://" + (host == null || host.isEmpty() ? "127.0.0.1" : host.get(0))
                        + "/api/v1/getUserImage?image_id=" + stored.get("id").getAsLong();
                if (kind.equals("profile")) {
                    me.profileUrl = url;
                } else {
                    me.coverUrl = url;
                }
            }
        }
    }

    /** Stores the professional form's fields (sign-up and profile update) on the user; the city is kept in "user_cities". */
    static void professionalFields(Store store, User user, Request request) {
        long cityId = Long.parseLong(request.required("city_id"));
        SocialEndpoints.find(store.content("cities"), cityId, "City not found.");
        user.alias = request.required("alias");
        user.name = request.required("name");
        user.commercialName = request.required("commercial_name");
        user.phone = request.required("phone");
        user.nif = request.required("nif");
        user.address = request.required("address");
        user.cp = request.required("cp");
        user.latitude = Double.parseDouble(request.required("latitude"));
        user.longitude = Double.parseDouble(request.required("longitude"));
        store.content("user_cities").add(user.id + ":" + cityId);
    }

    /** Follows at once, or, for a private particular, leaves a request to answer; the follow's status. */
    static String follow(Store store, User me, User followed, boolean follow) {
        JsonArray requests = store.content("follow_requests");
        JsonObject pending = null;
        for (JsonElement element : requests) {
            JsonObject request = element.getAsJsonObject();
            if (request.get("follower_key").getAsString().equals(CoreEndpoints.key(me))
                    && request.get("followed_id").getAsLong() == followed.id) {
                pending = request;
            }
        }
        if (!follow) {
            requests.remove(pending);
            store.following(me).remove(followed.id);
            return "cancelled";
        }
        if (followed.isProfessional() || followed.isPublic || store.following(me).contains(followed.id)) {
            if (store.following(me).add(followed.id)) {
                ChatEndpoints.notify(store, followed, me, "new_follower", "follower_info", ChatEndpoints.follow(store, me, followed, "accepted", followed));
            }
            return "accepted";
        }
        if (pending == null) {
            JsonObject request = new JsonObject();
            request.addProperty("follower_key", CoreEndpoints.key(me));
            request.addProperty("followed_id", followed.id);
            requests.add(request);
        }
        return "pending";
    }

    /** The caller's follow of the user as the app reads it: accepted, pending or none. */
    static String status(Store store, User me, User user) {
        if (store.following(me).contains(user.id)) {
            return "accepted";
        }
        for (JsonElement element : store.content("follow_requests")) {
            JsonObject request = element.getAsJsonObject();
            if (request.get("follower_key").getAsString().equals(CoreEndpoints.key(me)) && request.get("followed_id").getAsLong() == user.id) {
                return "pending";
            }
        }
        return "none";
    }

    /** A room as the app reads it (ChatRoom): its members split by type. */
    static JsonObject roomJson(Store store, JsonObject room, User me) {
        JsonObject json = room.deepCopy();
        json.remove("members");
        JsonArray particulars = new JsonArray();
        JsonArray professionals = new JsonArray();
        for (JsonElement element : room.getAsJsonArray("members")) {
            String key = element.getAsString();
            User user = store.user(Long.parseLong(key.substring(key.indexOf('-') + 1)));
            (user.isProfessional() ? professionals : particulars).add(SocialEndpoints.userJson(store, user, me));
        }
        json.add("particulars", particulars);
        json.add("professionals", professionals);
        json.add("last_message", JsonNull.INSTANCE);
        json.addProperty("unread", 0);
        return json;
    }
}
