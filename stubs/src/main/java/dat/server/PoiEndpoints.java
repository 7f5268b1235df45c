// Part of the app's stand-in server (the app's REST server, which cannot be reached here).
package dat.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * POIs beyond the list and the detail (CoreEndpoints): comments and replies with their likes,
 * ratings, and POIs created or edited by users. A user's new POI stays inactive (unpublished) until
 * reviewed; only its author edits it. Comments live in the content list "poi_comments"
 * ({id, poi_id, parent_id, text, author_key, created_at, liked_by}); a POI keeps its raters in
 * "rated_by" ({user key: rating on the 1..10 scale}) and its author in "user_key". Also the
 * particular's specific location.
 */
final class PoiEndpoints implements EndpointGroup {

    @Override
    public void register(StandInServer server) {
        Store store = server.store();
        registerSpecificLocation(server, store);

        // A POI's comments, newest first, each with its replies (oldest first) {data: [...]}.
        server.get("api/v1/getPoiComments", request -> {
            User me = request.user();
            long poiId = Long.parseLong(CoreEndpoints.requiredParam(request, "poi_id"));
            JsonArray data = new JsonArray();
            synchronized (store) {
                CoreEndpoints.findPoi(store, poiId);
                JsonArray all = store.content("poi_comments");
                for (int i = all.size() - 1; i >= 0; i--) {
                    JsonObject comment = all.get(i).getAsJsonObject();
                    if (comment.get("poi_id").getAsLong() != poiId || !comment.get("parent_id").isJsonNull()) {
                        continue;
                    }
                    JsonObject json = commentJson(store, comment, me);
                    JsonArray subComments = new JsonArray();
                    for (JsonElement element : all) {
                        JsonObject reply = element.getAsJsonObject();
                        if (!reply.get("parent_id").isJsonNull() && reply.get("parent_id").getAsLong() == comment.get("id").getAsLong()) {
                            subComments.add(commentJson(store, reply, me));
                        }
                    }
                    json.add("sub_comments", subComments);
                    data.add(json);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            return Response.ok(answer);
        });

        // A comment {text, poi_id} or a reply {text, comment_id} -> the comment. A reply to a reply
        // goes to the top-level comment (replies are one level deep).
        server.post("api/v1/createPoiComment", request -> {
            User me = request.user();
            String text = request.required("text");
            synchronized (store) {
                JsonArray comments = store.content("poi_comments");
                long poiId;
                JsonElement parentId = JsonNull.INSTANCE;
                if (request.field("comment_id") != null) {
                    JsonObject parent = SocialEndpoints.find(comments, Long.parseLong(request.field("comment_id")), "Comment not found.");
                    poiId = parent.get("poi_id").getAsLong();
                    parentId = parent.get("parent_id").isJsonNull() ? parent.get("id") : parent.get("parent_id");
                } else {
                    poiId = Long.parseLong(request.required("poi_id"));
                    CoreEndpoints.findPoi(store, poiId);
                }
                JsonObject comment = new JsonObject();
                comment.addProperty("id", SocialEndpoints.nextId(comments));
                comment.addProperty("poi_id", poiId);
                comment.add("parent_id", parentId);
                comment.addProperty("text", text);
                comment.addProperty("author_key", CoreEndpoints.key(me));
                comment.addProperty("created_at", SocialEndpoints.now());
                comment.add("liked_by", new JsonArray());
                comments.add(comment);
                User replied = parentId.isJsonNull() ? null : SocialEndpoints.authorOf(store, SocialEndpoints.find(comments, Long.parseLong(request.field("comment_id")), "Comment not found."));
                if (replied != null) {
                    ChatEndpoints.notify(store, replied, me, "poi_comment_replied", "comment_info", commentJson(store, comment, replied),
                            "poi_info", CoreEndpoints.simplePoi(CoreEndpoints.findPoi(store, poiId), null, null, replied));
                }
                return Response.ok(commentJson(store, comment, me));
            }
        });

        // Like / unlike a POI comment {comment_id, like}.
        server.post("api/v1/likePoiComment", request -> {
            User me = request.user();
            long id = Long.parseLong(request.required("comment_id"));
            boolean like = CoreEndpoints.truth(request.field("like"));
            synchronized (store) {
                JsonObject comment = SocialEndpoints.find(store.content("poi_comments"), id, "Comment not found.");
                CoreEndpoints.setMember(comment, "liked_by", me, like);
                User author = SocialEndpoints.authorOf(store, comment);
                if (like && author != null) {
                    ChatEndpoints.notify(store, author, me, "poi_comment_liked", "like_info",
                            ChatEndpoints.like(store, me, author, "comment_info", commentJson(store, comment, author)),
                            "poi_info", CoreEndpoints.simplePoi(CoreEndpoints.findPoi(store, comment.get("poi_id").getAsLong()), null, null, author));
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("liked", like);
                answer.addProperty("likes", comment.getAsJsonArray("liked_by").size());
                return Response.ok(answer);
            }
        });

        // Rate a POI {poi_id, rating 1..10}: the caller's rating replaces an earlier one; the POI's
        // count and average follow. Answers the rating with the updated POI {id, rating, user, poi}.
        server.post("api/v1/ratePoi", request -> {
            User me = request.user();
            long id = Long.parseLong(request.required("poi_id"));
            int rating = Integer.parseInt(request.required("rating"));
            if (rating < 1 || rating > 10) {
                throw new ApiException(422, "The rating must be between 1 and 10.");
            }
            synchronized (store) {
                JsonObject poi = CoreEndpoints.findPoi(store, id);
                JsonObject raters = poi.has("rated_by") ? poi.getAsJsonObject("rated_by") : new JsonObject();
                raters.addProperty(CoreEndpoints.key(me), rating);
                poi.add("rated_by", raters);
                double sum = 0;
                for (String key : raters.keySet()) {
                    sum += raters.get(key).getAsInt();
                }
                poi.addProperty("ratings", raters.size());
                poi.addProperty("ratings_average", sum / raters.size());
                JsonObject answer = new JsonObject();
                answer.addProperty("id", id);
                answer.addProperty("rating", rating);
                answer.add("user", SocialEndpoints.userJson(store, me, me));
                answer.addProperty("created_at", SocialEndpoints.now());
                answer.add("poi", detail(store, poi, me));
                return Response.ok(answer);
            }
        });

        // A user's new POI (multipart fields as the editor sends them): stored inactive, answered
        // in its list form (SimplePoi).
        server.post("api/v1/createPoi", request -> {
            User me = request.user();
            synchronized (store) {
                JsonArray pois = store.content("pois");
                JsonObject poi = new JsonObject();
                poi.addProperty("id", SocialEndpoints.nextId(pois));
                poi.addProperty("user_key", CoreEndpoints.key(me));
                poi.addProperty("is_active", false);
                poi.add("medias", new JsonArray());
                poi.add("liked_by", new JsonArray());
                poi.add("saved_by", new JsonArray());
                poi.addProperty("ratings", 0);
                poi.addProperty("ratings_average", 0.0);
                fill(store, poi, request);
                pois.add(poi);
                return Response.ok(CoreEndpoints.simplePoi(poi, null, null, me));
            }
        });

        // The author's changes to their POI {poi_id, ...the fields of createPoi}.
        server.post("api/v1/updatePoi", request -> {
            User me = request.user();
            long id = Long.parseLong(request.required("poi_id"));
            synchronized (store) {
                JsonObject poi = CoreEndpoints.findPoi(store, id);
                if (!isAuthor(poi, me)) {
                    throw new ApiException(403, "This POI is not yours.");
                }
                fill(store, poi, request);
                return Response.ok(CoreEndpoints.simplePoi(poi, null, null, me));
            }
        });
    }

    /** The particular's specific location {latitude, longitude} (the map of app/map/LocationMapFragment). */
    private static void registerSpecificLocation(StandInServer server, Store store) {
        server.post("api/v1/particular/sendSpecificLocation", request -> {
            User me = request.user();
            double latitude = Double.parseDouble(request.required("latitude"));
            double longitude = Double.parseDouble(request.required("longitude"));
            if (Math.abs(latitude) > 90 || Math.abs(longitude) > 180) {
                throw new ApiException(422, "Not a position.");
            }
            synchronized (store) {
                me.latitude = latitude;
                me.longitude = longitude;
                return Response.ok(me.toJson(true, store));
            }
        });
    }

    /** Whether the user created the POI. */
    static boolean isAuthor(JsonObject poi, User me) {
        return poi.has("user_key") && poi.get("user_key").getAsString().equals(CoreEndpoints.key(me));
    }

    /** The detail form of a POI for the caller: liked/saved, the caller's rating, the author. */
    static JsonObject detail(Store store, JsonObject poi, User me) {
        JsonObject answer = poi.deepCopy();
        answer.addProperty("liked", CoreEndpoints.memberOf(poi, "liked_by", me));
        answer.addProperty("saved", CoreEndpoints.memberOf(poi, "saved_by", me));
        JsonObject raters = poi.has("rated_by") ? poi.getAsJsonObject("rated_by") : new JsonObject();
        String key = CoreEndpoints.key(me);
        answer.addProperty("rating", raters.has(key) ? raters.get(key).getAsInt() : 0);
        if (poi.has("user_key")) {
            User author = SocialEndpoints.authorOf(store, authorKey(poi));
            answer.add("user", author != null ? SocialEndpoints.userJson(store, author, me) : JsonNull.INSTANCE);
        }
        for (String hidden : new String[]{"liked_by", "saved_by", "rated_by", "user_key"}) {
            answer.remove(hidden);
        }
        return answer;
    }

    private static JsonObject authorKey(JsonObject poi) {
        JsonObject item = new JsonObject();
        item.add("author_key", poi.get("user_key"));
        return item;
    }

    /**
     * The editor's fields into the POI. 422 when a required one is missing; 420 (a POI the
     * server refuses) when the data contradict each other: a position off the globe, or a minimum
     * depth below the maximum.
     */
    private static void fill(Store store, JsonObject poi, Request request) {
        String name = request.required("name").trim();
        String description = request.required("description").trim();
        long countryId = Long.parseLong(request.required("country_code"));
        double latitude = Double.parseDouble(request.required("latitude"));
        double longitude = Double.parseDouble(request.required("longitude"));
        long categoryId = Long.parseLong(request.required("category_id"));
        Double minDeep = CoreEndpoints.number(request.field("min_deep"));
        Double maxDeep = CoreEndpoints.number(request.field("max_deep"));
        if (Math.abs(latitude) > 90 || Math.abs(longitude) > 180
                || (minDeep != null && maxDeep != null && minDeep > maxDeep)) {
            throw new ApiException(420, "The POI's data are not valid.");
        }
        JsonObject country = null;
        for (JsonElement element : store.content("countries")) {
            if (element.getAsJsonObject().get("id").getAsLong() == countryId) {
                country = element.getAsJsonObject().deepCopy();
            }
        }
        if (country == null) {
            throw new ApiException(422, "Unknown country.");
        }
        poi.addProperty("name", name);
        poi.addProperty("description", description);
        poi.addProperty("city", request.field("city"));
        poi.add("country", country);
        poi.addProperty("latitude", latitude);
        poi.addProperty("longitude", longitude);
        // The kind (dive site 1 / wreck 2) is the POI's category and, as the editor reads it, its type.
        JsonObject category = new JsonObject();
        category.addProperty("id", categoryId);
        category.addProperty("name", categoryId == 2 ? "Pecio" : "Punto de inmersión");
        poi.add("category", category);
        poi.add("type", category.deepCopy());
        poi.addProperty("is_contribution", CoreEndpoints.truth(request.field("is_contribution")));
        // The rest is shown as the detail's dynamic categories {name, poi_info: {value}}; wreck
        // data only for wrecks. Access 1 shore, 2 boat, 3 both.
        JsonArray dynamic = new JsonArray();
        String access = request.field("access");
        if (access != null) {
            addInfo(dynamic, "Acceso", access.equals("1") ? "Playa" : access.equals("2") ? "Embarcación" : "Embarcación o Playa");
        }
        String[][] fields = {{"min_deep", "Profundidad mínima"}, {"max_deep", "Profundidad máxima"},
                {"sinking_year", "Año del hundimiento"}, {"construction_year", "Año de construcción"},
                {"length", "Eslora"}, {"sleeve", "Manga"}};
        for (String[] field : fields) {
            String value = request.field(field[0]);
            if (value != null && CoreEndpoints.number(value) != null && (categoryId == 2 || field[0].endsWith("_deep"))) {
                addInfo(dynamic, field[1], value.endsWith(".0") ? value.substring(0, value.length() - 2) : value);
            }
        }
        poi.add("dynamic_categories", dynamic);
        List<String> medias = new ArrayList<>();
        request.files.keySet().forEach(medias::add);
        JsonArray stored = poi.getAsJsonArray("medias");
        for (String part : medias) {
            JsonObject media = CoreEndpoints.keepMedia(store, request, request.files.get(part));
            media.add("media_obj_url", media.get("url"));
            stored.add(media);
        }
    }

    private static void addInfo(JsonArray dynamic, String name, String value) {
        JsonObject info = new JsonObject();
        info.addProperty("id", dynamic.size() + 1);
        info.addProperty("value", value);
        JsonObject item = new JsonObject();
        item.addProperty("id", dynamic.size() + 1);
        item.addProperty("name", name);
        item.add("poi_info", info);
        dynamic.add(item);
    }

    /** A comment as the app reads it (Comment): author, likes, the caller's like. */
    private static JsonObject commentJson(Store store, JsonObject comment, User me) {
        JsonObject json = new JsonObject();
        json.add("id", comment.get("id"));
        json.add("commentable_id", comment.get("poi_id"));
        json.add("text", comment.get("text"));
        User author = SocialEndpoints.authorOf(store, comment);
        json.add("user", author != null ? SocialEndpoints.userJson(store, author, me) : JsonNull.INSTANCE);
        json.add("created_at", comment.get("created_at"));
        json.addProperty("liked", CoreEndpoints.memberOf(comment, "liked_by", me));
        json.addProperty("likes", comment.getAsJsonArray("liked_by").size());
        return json;
    }
}
