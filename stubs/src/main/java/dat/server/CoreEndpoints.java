// Part of the app's stand-in server (the app's REST server, which cannot be reached here).
package dat.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * What the main screen asks at start (chat room ids, product categories, the recommended app
 * version) and the places map/list (getPlaces, getPoiDetail, getCountries, likePoi).
 * Content comes from the seed's "content": product_categories, recommended_version, pois,
 * countries, chat_rooms.
 */
final class CoreEndpoints implements EndpointGroup {

    @Override
    public void register(StandInServer server) {
        Store store = server.store();

        // The rooms the caller belongs to (a room lists its members as "particular-<id>" / "professional-<id>").
        server.get("api/v1/getAllChatRoomIds", request -> {
            User me = request.user();
            JsonArray ids = new JsonArray();
            synchronized (store) {
                for (JsonElement element : store.content("chat_rooms")) {
                    JsonObject room = element.getAsJsonObject();
                    if (isMember(room, me)) {
                        ids.add(room.get("id").getAsLong());
                    }
                }
            }
            return Response.ok(ids);
        });

        // Every product category, by name; particulars see only those marked particulars_visible.
        server.get("api/v1/getProductCategories", request -> {
            User me = request.user();
            List<JsonObject> categories = new ArrayList<>();
            synchronized (store) {
                for (JsonElement element : store.content("product_categories")) {
                    JsonObject category = element.getAsJsonObject();
                    boolean visible = !category.has("particulars_visible") || category.get("particulars_visible").getAsBoolean();
                    if (me.isProfessional() || visible) {
                        categories.add(category.deepCopy());
                    }
                }
            }
            categories.sort(Comparator.comparing(c -> c.get("name").getAsString()));
            JsonArray answer = new JsonArray();
            categories.forEach(answer::add);
            return Response.ok(answer);
        });

        // The app version the server recommends (the seed's first recommended_version), or null.
        // A seeded minimum_version above the caller's stated version (none stated: 0) answers 426.
        server.get("api/v1/getRecommendedVersion", request -> {
            JsonObject answer = new JsonObject();
            synchronized (store) {
                JsonArray minimum = store.content("minimum_version");
                String version = request.param("version");
                if (minimum.size() > 0 && minimum.get(0).getAsInt() > (version == null ? 0 : Integer.parseInt(version))) {
                    throw new ApiException(426, "This version of the app is no longer supported.");
                }
                JsonArray versions = store.content("recommended_version");
                answer.add("result", versions.size() > 0 ? versions.get(0) : JsonNull.INSTANCE);
            }
            return Response.ok(answer);
        });

        // Places: every active POI (and the caller's own inactive ones) and every professional with a position, nearest first when the
        // caller sends latitude/longitude (distance in metres), else by name.
        server.get("api/v1/getPlaces", request -> {
            User me = request.user();
            Double lat = number(request.param("latitude"));
            Double lng = number(request.param("longitude"));
            List<JsonObject> places = new ArrayList<>();
            synchronized (store) {
                for (JsonElement element : store.content("pois")) {
                    JsonObject poi = element.getAsJsonObject();
                    if (poi.has("is_active") && !poi.get("is_active").getAsBoolean() && !PoiEndpoints.isAuthor(poi, me)) {
                        continue;
                    }
                    JsonObject place = new JsonObject();
                    place.addProperty("type", "POI");
                    place.add("alias", JsonNull.INSTANCE);
                    place.add("professional", JsonNull.INSTANCE);
                    place.add("poi", simplePoi(poi, lat, lng, me));
                    places.add(place);
                }
                for (User user : store.users()) {
                    if (!user.isProfessional() || !user.active || user.latitude == null || user.longitude == null) {
                        continue;
                    }
                    JsonObject professional = new JsonObject();
                    professional.addProperty("id", user.id);
                    professional.addProperty("alias", user.alias);
                    professional.addProperty("commercial_name", user.commercialName);
                    professional.addProperty("latitude", user.latitude);
                    professional.addProperty("longitude", user.longitude);
                    professional.addProperty("profile_url", user.profileUrl);
                    JsonObject counted = new JsonObject();
                    TradeEndpoints.counters(store, user, counted);
                    professional.add("ratings", counted.get("ratings"));
                    professional.add("ratings_average", counted.get("ratings_average"));
                    professional.add("keywords", new JsonArray());
                    if (lat != null && lng != null) {
                        professional.addProperty("distance", metres(lat, lng, user.latitude, user.longitude));
                    } else {
                        professional.add("distance", JsonNull.INSTANCE);
                    }
                    JsonObject place = new JsonObject();
                    place.addProperty("type", "PROFESSIONAL");
                    place.addProperty("alias", user.alias);
                    place.add("poi", JsonNull.INSTANCE);
                    place.add("professional", professional);
                    places.add(place);
                }
            }
            if (lat != null && lng != null) {
                places.sort(Comparator.comparingLong(CoreEndpoints::distanceOf));
            } else {
                places.sort(Comparator.comparing(CoreEndpoints::nameOf));
            }
            JsonArray data = new JsonArray();
            places.forEach(data::add);
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            return Response.ok(answer);
        });

        // One POI with everything the detail screen shows; liked/saved for the caller.
        server.get("api/v1/getPoiDetail", request -> {
            User me = request.user();
            long id = Long.parseLong(requiredParam(request, "poi_id"));
            synchronized (store) {
                JsonObject poi = findPoi(store, id);
                return Response.ok(PoiEndpoints.detail(store, poi, me));
            }
        });

        // Like / unlike a POI {poi_id, like}: the caller is added to or removed from its likers.
        server.post("api/v1/likePoi", request -> {
            User me = request.user();
            long id = Long.parseLong(request.required("poi_id"));
            boolean like = truth(request.field("like"));
            synchronized (store) {
                JsonObject poi = findPoi(store, id);
                setMember(poi, "liked_by", me, like);
                JsonObject answer = new JsonObject();
                answer.addProperty("liked", like);
                return Response.ok(answer);
            }
        });

        // An uploaded file's bytes (keepMedia), by the id the app names it with: a POI's or any
        // media's url (media_id), a post's (post_media_id) or a chat message's (chat_message_media_id).
        for (String[] route : new String[][]{{"api/v1/getMedia", "media_id"}, {"api/v1/getPostMedia", "post_media_id"},
                {"api/v1/getChatMessageMedia", "chat_message_media_id"}}) {
            server.get(route[0], request -> {
                long id = Long.parseLong(requiredParam(request, route[1]));
                synchronized (store) {
                    JsonObject media = SocialEndpoints.find(store.content("media"), id, "Media not found.");
                    return Response.file(java.util.Base64.getDecoder().decode(media.get("data").getAsString()), "image/jpeg");
                }
            });
        }

        // Countries with how many POIs each has, by name, those containing "text" when given;
        // paged {data, links} as the country picker reads them.
        server.get("api/v1/getCountries", request -> {
            // Public: the picker asks without the user's token.
            String text = request.param("text");
            List<JsonObject> answer = new ArrayList<>();
            synchronized (store) {
                for (JsonElement element : store.content("countries")) {
                    JsonObject country = element.getAsJsonObject().deepCopy();
                    long count = 0;
                    for (JsonElement p : store.content("pois")) {
                        JsonObject poi = p.getAsJsonObject();
                        if (poi.has("country") && poi.get("country").isJsonObject()
                                && poi.getAsJsonObject("country").get("id").getAsLong() == country.get("id").getAsLong()) {
                            count++;
                        }
                    }
                    country.addProperty("pois_number", count);
                    if (text == null || MarketEndpoints.contains(country, text, "name")) {
                        answer.add(country);
                    }
                }
            }
            answer.sort(Comparator.comparing(c -> c.get("name").getAsString()));
            return Response.ok(MarketEndpoints.linksPage(request, "getCountries", answer));
        });
    }

    // ----- helpers -----

    /**
     * Keeps an uploaded file (content "media" {id, data}); answers it as a media {id, url, size}
     * whose url is its absolute address here (getMedia).
     */
    static JsonObject keepMedia(Store store, Request request, byte[] bytes) {
        JsonArray all = store.content("media");
        JsonObject stored = new JsonObject();
        stored.addProperty("id", SocialEndpoints.nextId(all));
        stored.addProperty("data", java.util.Base64.getEncoder().encodeToString(bytes));
        all.add(stored);
        List<String> host = request.headers.get("Host");
        JsonObject media = new JsonObject();
        media.add("id", stored.get("id"));
        media.addProperty("url", "http://" + (host == null || host.isEmpty() ? "127.0.0.1" : host.get(0))
                + "/api/v1/getMedia?media_id=" + stored.get("id").getAsLong());
        media.addProperty("size", bytes.length);
        return media;
    }

    static String key(User user) {
        return user.type + "-" + user.id;
    }

    static boolean isMember(JsonObject room, User user) {
        return memberOf(room, "members", user);
    }

    static boolean memberOf(JsonObject object, String field, User user) {
        if (!object.has(field) || !object.get(field).isJsonArray()) {
            return false;
        }
        for (JsonElement element : object.getAsJsonArray(field)) {
            if (element.getAsString().equals(key(user))) {
                return true;
            }
        }
        return false;
    }

    static void setMember(JsonObject object, String field, User user, boolean member) {
        JsonArray list = object.has(field) && object.get(field).isJsonArray() ? object.getAsJsonArray(field) : new JsonArray();
        JsonArray updated = new JsonArray();
        for (JsonElement element : list) {
            if (!element.getAsString().equals(key(user))) {
                updated.add(element);
            }
        }
        if (member) {
            updated.add(key(user));
        }
        object.add(field, updated);
    }

    static JsonObject findPoi(Store store, long id) {
        for (JsonElement element : store.content("pois")) {
            JsonObject poi = element.getAsJsonObject();
            if (poi.get("id").getAsLong() == id) {
                return poi;
            }
        }
        throw new ApiException(404, "POI not found.");
    }

    static String requiredParam(Request request, String name) {
        String value = request.param(name);
        if (value == null || value.trim().isEmpty()) {
            throw new ApiException(422, "The " + name + " field is required.");
        }
        return value;
    }

    static Double number(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            return Double.valueOf(text.trim());
        } catch (NumberFormatException e) {
            throw new ApiException(422, "Not a number: " + text);
        }
    }

    static boolean truth(String text) {
        return text != null && (text.equals("1") || text.equalsIgnoreCase("true"));
    }

    /** Great-circle distance in whole metres. */
    static long metres(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000.0;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return Math.round(r * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    /** The list form of a POI (SimplePoi): the first media as its image, the caller's like. */
    static JsonObject simplePoi(JsonObject poi, Double lat, Double lng, User me) {
        JsonObject simple = new JsonObject();
        for (String field : new String[]{"id", "name", "city", "latitude", "longitude", "country", "category", "ratings", "ratings_average"}) {
            simple.add(field, poi.has(field) ? poi.get(field) : JsonNull.INSTANCE);
        }
        JsonArray medias = poi.has("medias") && poi.get("medias").isJsonArray() ? poi.getAsJsonArray("medias") : new JsonArray();
        simple.add("image", medias.size() > 0 ? medias.get(0) : JsonNull.INSTANCE);
        simple.addProperty("is_active", !poi.has("is_active") || poi.get("is_active").getAsBoolean());
        simple.addProperty("liked", memberOf(poi, "liked_by", me));
        if (lat != null && lng != null && poi.has("latitude") && poi.has("longitude")) {
            simple.addProperty("distance", metres(lat, lng, poi.get("latitude").getAsDouble(), poi.get("longitude").getAsDouble()));
        } else {
            simple.add("distance", JsonNull.INSTANCE);
        }
        if (!poi.has("ratings")) {
            simple.addProperty("ratings", 0);
        }
        if (!poi.has("ratings_average")) {
            simple.addProperty("ratings_average", 0.0);
        }
        return simple;
    }

    static long distanceOf(JsonObject place) {
        JsonObject inner = place.get("poi").isJsonObject() ? place.getAsJsonObject("poi") : place.getAsJsonObject("professional");
        JsonElement distance = inner.get("distance");
        return distance == null || distance.isJsonNull() ? Long.MAX_VALUE : distance.getAsLong();
    }

    static String nameOf(JsonObject place) {
        if (place.get("poi").isJsonObject()) {
            JsonElement name = place.getAsJsonObject("poi").get("name");
            return name == null || name.isJsonNull() ? "" : name.getAsString();
        }
        JsonElement name = place.getAsJsonObject("professional").get("commercial_name");
        return name == null || name.isJsonNull() ? "" : name.getAsString();
    }
}
