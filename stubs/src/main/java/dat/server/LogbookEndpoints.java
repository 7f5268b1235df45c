// Part of the app's stand-in server (the app's REST server, which cannot be reached here).
package dat.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The logbook: a diver's dives (content "logbooks": author_key, number, date, max_deep, duration,
 * dive_id = a place of "pois", pro_id, comments, companions [user ids], other_data, medias,
 * liked_by), the companions and countries that follow from them, one dive, and its like.
 */
final class LogbookEndpoints implements EndpointGroup {
    private static final String[] OTHER_DATA = {"access", "type", "bottle_type", "bottle_capacity", "bottle_model",
            "initial_pressure", "final_pressure", "bottle_gas", "o2", "n2", "he", "deco", "suit", "suit_size",
            "accessories", "ballast", "dive_types", "sky", "visibility", "sea", "temperature", "thermoclimate", "notes"};

    @Override
    public void register(StandInServer server) {
        Store store = server.store();

        // A particular's dives, newest first, paged {data, links}.
        server.get("api/v1/getUserLogbookDives", request -> {
            User me = request.user();
            User diver = SocialEndpoints.userParam(store, request, "particular_id");
            List<JsonObject> all = new ArrayList<>();
            synchronized (store) {
                for (JsonObject dive : dives(store, diver)) {
                    all.add(diveJson(store, dive, me));
                }
            }
            return Response.ok(MarketEndpoints.linksPage(request, "getUserLogbookDives", all));
        });

        // The people a particular dived with, with the number of dives together: [{number, particular}].
        server.get("api/v1/getUserLogbookCompanions", request -> {
            User me = request.user();
            User diver = SocialEndpoints.userParam(store, request, "particular_id");
            Map<Long, Integer> counts = new LinkedHashMap<>();
            List<JsonObject> all = new ArrayList<>();
            synchronized (store) {
                for (JsonObject dive : dives(store, diver)) {
                    for (JsonElement id : dive.getAsJsonArray("companions")) {
                        counts.merge(id.getAsLong(), 1, Integer::sum);
                    }
                }
                counts.forEach((id, number) -> {
                    JsonObject item = new JsonObject();
                    item.addProperty("number", number);
                    item.add("particular", SocialEndpoints.userJson(store, store.user(id), me));
                    all.add(item);
                });
            }
            return Response.ok(MarketEndpoints.linksPage(request, "getUserLogbookCompanions", all));
        });

        // The countries of the places a particular dived, with the number of dives: [{number, country}].
        server.get("api/v1/getUserLogbookCountries", request -> {
            request.user();
            User diver = SocialEndpoints.userParam(store, request, "particular_id");
            Map<String, JsonObject> countries = new LinkedHashMap<>();
            synchronized (store) {
                for (JsonObject dive : dives(store, diver)) {
                    JsonObject country = place(store, dive).getAsJsonObject("country");
                    JsonObject item = countries.computeIfAbsent(country.get("id").getAsString(), id -> {
                        JsonObject created = new JsonObject();
                        created.addProperty("number", 0);
                        created.add("country", country);
                        return created;
                    });
                    item.addProperty("number", item.get("number").getAsInt() + 1);
                }
            }
            return Response.ok(MarketEndpoints.linksPage(request, "getUserLogbookCountries", new ArrayList<>(countries.values())));
        });

        // One dive {data: dive}.
        server.get("api/v1/getLogbook", request -> {
            User me = request.user();
            long id = Long.parseLong(CoreEndpoints.requiredParam(request, "logbook_id"));
            synchronized (store) {
                JsonObject answer = new JsonObject();
                answer.add("data", diveJson(store, SocialEndpoints.find(store.content("logbooks"), id, "Logbook not found."), me));
                return Response.ok(answer);
            }
        });

        // A dive photo's stored bytes (logbook_media_id), as the app's image loader reads them.
        server.get("api/v1/getLogbookMedia", request -> {
            request.user();
            long id = Long.parseLong(CoreEndpoints.requiredParam(request, "logbook_media_id"));
            synchronized (store) {
                JsonObject media = SocialEndpoints.find(store.content("logbook_media"), id, "Media not found.");
                return Response.file(java.util.Base64.getDecoder().decode(media.get("data").getAsString()), "image/jpeg");
            }
        });

        server.post("api/v1/likeLogbook", request -> {
            User me = request.user();
            long id = Long.parseLong(request.required("logbook_id"));
            boolean like = CoreEndpoints.truth(request.field("like"));
            synchronized (store) {
                JsonObject dive = SocialEndpoints.find(store.content("logbooks"), id, "Logbook not found.");
                CoreEndpoints.setMember(dive, "liked_by", me, like);
                User diver = SocialEndpoints.authorOf(store, dive);
                if (like) {
                    ChatEndpoints.notify(store, diver, me, "logbook_liked", "like_info", ChatEndpoints.like(store, me, diver, "logbook_info", diveJson(store, dive, diver)));
                }
                JsonObject answer = new JsonObject();
                answer.add("data", diveJson(store, dive, me));
                return Response.ok(answer);
            }
        });

        // A dive's comments, oldest first, paged {data, links} (content "logbook_comments").
        server.get("api/v1/getLogbookComments", request -> {
            User me = request.user();
            long id = Long.parseLong(CoreEndpoints.requiredParam(request, "logbook_id"));
            List<JsonObject> all = new ArrayList<>();
            synchronized (store) {
                for (JsonElement element : store.content("logbook_comments")) {
                    if (element.getAsJsonObject().get("commentable_id").getAsLong() == id) {
                        all.add(SocialEndpoints.commentJson(store, element.getAsJsonObject(), me));
                    }
                }
            }
            return Response.ok(MarketEndpoints.linksPage(request, "getLogbookComments", all));
        });

        // A comment {text, logbook_id}, or a reply {text, comment_id} on the dive of that comment -> {data: comment}.
        server.post("api/v1/createLogbookComment", request -> {
            User me = request.user();
            String text = request.required("text");
            synchronized (store) {
                JsonArray comments = store.content("logbook_comments");
                long logbookId = request.field("logbook_id") != null ? Long.parseLong(request.field("logbook_id"))
                        : SocialEndpoints.find(comments, Long.parseLong(request.required("comment_id")), "Comment not found.").get("commentable_id").getAsLong();
                SocialEndpoints.find(store.content("logbooks"), logbookId, "Logbook not found.");
                JsonObject comment = new JsonObject();
                comment.addProperty("id", SocialEndpoints.nextId(comments));
                comment.addProperty("commentable_id", logbookId);
                comment.addProperty("parent_id", request.field("comment_id"));
                comment.addProperty("text", text);
                comment.addProperty("author_key", CoreEndpoints.key(me));
                comment.addProperty("created_at", SocialEndpoints.now());
                comment.add("liked_by", new JsonArray());
                comments.add(comment);
                JsonObject dive = SocialEndpoints.find(store.content("logbooks"), logbookId, "Logbook not found.");
                User diver = SocialEndpoints.authorOf(store, dive);
                ChatEndpoints.notify(store, diver, me, "logbook_commented", "comment_info", SocialEndpoints.commentJson(store, comment, diver), "logbook_info", diveJson(store, dive, diver));
                User replied = request.field("comment_id") == null ? null
                        : SocialEndpoints.authorOf(store, SocialEndpoints.find(comments, Long.parseLong(request.field("comment_id")), "Comment not found."));
                if (replied != null && replied != diver) {
                    ChatEndpoints.notify(store, replied, me, "logbook_comment_replied", "comment_info", SocialEndpoints.commentJson(store, comment, replied), "logbook_info", diveJson(store, dive, replied));
                }
                JsonObject answer = new JsonObject();
                answer.add("data", SocialEndpoints.commentJson(store, comment, me));
                return Response.ok(answer);
            }
        });

        server.post("api/v1/likeLogbookComment", request -> {
            User me = request.user();
            long id = Long.parseLong(request.required("comment_id"));
            boolean like = CoreEndpoints.truth(request.field("like"));
            synchronized (store) {
                JsonObject comment = SocialEndpoints.find(store.content("logbook_comments"), id, "Comment not found.");
                CoreEndpoints.setMember(comment, "liked_by", me, like);
                User author = SocialEndpoints.authorOf(store, comment);
                if (like && author != null) {
                    JsonObject dive = SocialEndpoints.find(store.content("logbooks"), comment.get("commentable_id").getAsLong(), "Logbook not found.");
                    ChatEndpoints.notify(store, author, me, "logbook_comment_liked", "like_info",
                            ChatEndpoints.like(store, me, author, "comment_info", SocialEndpoints.commentJson(store, comment, author)),
                            "logbook_info", diveJson(store, dive, author));
                }
                JsonObject answer = new JsonObject();
                answer.add("data", SocialEndpoints.commentJson(store, comment, me));
                return Response.ok(answer);
            }
        });

        // A new dive (multipart fields of buildLogBookJson, photos media[i]); a dive needs a known site.
        server.post("api/v1/particular/createLogbook", request -> {
            User me = request.user();
            synchronized (store) {
                JsonArray logbooks = store.content("logbooks");
                JsonObject dive = new JsonObject();
                dive.addProperty("id", SocialEndpoints.nextId(logbooks));
                dive.addProperty("author_key", CoreEndpoints.key(me));
                dive.addProperty("created_at", SocialEndpoints.now());
                dive.add("liked_by", new JsonArray());
                fill(store, request, dive);
                logbooks.add(dive);
                share(store, dive);
                for (JsonElement companion : dive.getAsJsonArray("companions")) {
                    User user = store.user(companion.getAsLong());
                    ChatEndpoints.notify(store, user, me, "new_logbook_companion", "logbook_info", diveJson(store, dive, user));
                }
                JsonObject answer = new JsonObject();
                answer.add("data", diveJson(store, dive, me));
                return Response.ok(answer);
            }
        });

        // An edited dive {logbook_id, ...}: only its diver may change it.
        server.post("api/v1/particular/updateLogbook", request -> {
            User me = request.user();
            long id = Long.parseLong(request.required("logbook_id"));
            synchronized (store) {
                JsonObject dive = SocialEndpoints.find(store.content("logbooks"), id, "Logbook not found.");
                if (!CoreEndpoints.key(me).equals(dive.get("author_key").getAsString())) {
                    throw new ApiException(403, "This logbook is not yours.");
                }
                fill(store, request, dive);
                JsonObject answer = new JsonObject();
                answer.add("data", diveJson(store, dive, me));
                return Response.ok(answer);
            }
        });
    }

    /** Copies the request's fields into the dive; 422 without a known site. */
    private static void fill(Store store, Request request, JsonObject dive) {
        long site = Long.parseLong(request.required("dive_id"));
        SocialEndpoints.find(store.content("pois"), site, "The dive site does not exist.");
        dive.addProperty("dive_id", site);
        if (request.field("number") != null || !dive.has("number")) {
            dive.addProperty("number", Integer.parseInt(request.required("number")));
        }
        String date = request.required("date");
        dive.addProperty("date", date.length() == 16 ? date + ":00" : date);
        dive.addProperty("max_deep", Double.parseDouble(request.required("max_deep")));
        dive.addProperty("duration", Integer.parseInt(request.required("duration")));
        dive.addProperty("pro_id", request.field("pro_id"));
        dive.addProperty("comments", request.field("comments"));
        dive.addProperty("post", CoreEndpoints.truth(request.field("post")));
        JsonArray companions = new JsonArray();
        for (int i = 0; request.field("companion[" + i + "]") != null; i++) {
            companions.add(Long.parseLong(request.field("companion[" + i + "]")));
        }
        dive.add("companions", companions);
        JsonObject other = new JsonObject();
        for (String name : OTHER_DATA) {
            other.addProperty(name, request.field(name));
        }
        // The lists travel joined by commas.
        for (String name : new String[]{"suit", "accessories", "dive_types"}) {
            JsonArray list = new JsonArray();
            String joined = request.field(name);
            for (String item : joined == null ? new String[0] : joined.split(",")) {
                if (!item.isEmpty()) {
                    list.add(item);
                }
            }
            other.add(name, list);
        }
        dive.add("other_data", other);
        // The editor sends all the photos its row keeps (the stored ones again): they replace the dive's.
        {
            JsonArray medias = new JsonArray();
            JsonArray all = store.content("logbook_media");
            for (String name : request.files.keySet()) {
                // The photo's bytes are kept; the dive carries its id, which getLogbookMedia serves.
                JsonObject stored = new JsonObject();
                stored.addProperty("id", SocialEndpoints.nextId(all));
                stored.addProperty("data", java.util.Base64.getEncoder().encodeToString(request.files.get(name)));
                all.add(stored);
                JsonObject media = new JsonObject();
                media.add("id", stored.get("id"));
                media.addProperty("url", "api/v1/getLogbookMedia?logbook_media_id=" + stored.get("id").getAsLong());
                medias.add(media);
            }
            dive.add("medias", medias);
        }
    }

    /** A dive saved with "post" (the editor's share box) also goes on the wall: a post naming it by logbook_id. */
    private static void share(Store store, JsonObject dive) {
        if (dive.get("post").getAsBoolean()) {
            JsonArray posts = store.content("posts");
            JsonObject post = new JsonObject();
            post.addProperty("id", SocialEndpoints.nextId(posts));
            post.add("author_key", dive.get("author_key"));
            post.add("created_at", dive.get("created_at"));
            post.add("logbook_id", dive.get("id"));
            post.add("medias", new JsonArray());
            post.add("liked_by", new JsonArray());
            posts.add(post);
        }
    }

    /** A wall post's dive as the app reads it (SimpleLogBook), or null for a plain post. */
    static JsonElement postedDive(Store store, JsonObject post, User me) {
        return post.has("logbook_id") ? diveJson(store, SocialEndpoints.find(store.content("logbooks"),
                post.get("logbook_id").getAsLong(), "Logbook not found."), me) : JsonNull.INSTANCE;
    }

    /** A particular's logbook numbers as its profile carries them: dives, companions, countries. */
    static void counts(Store store, User diver, JsonObject json) {
        java.util.Set<String> companions = new java.util.HashSet<>();
        java.util.Set<String> countries = new java.util.HashSet<>();
        List<JsonObject> dives = dives(store, diver);
        for (JsonObject dive : dives) {
            dive.getAsJsonArray("companions").forEach(id -> companions.add(id.getAsString()));
            countries.add(place(store, dive).getAsJsonObject("country").get("id").getAsString());
        }
        json.addProperty("logbooks_number", dives.size());
        json.addProperty("logbooks_companions_number", companions.size());
        json.addProperty("logbooks_countries_number", countries.size());
    }

    /** The diver's dives, newest first. */
    static List<JsonObject> dives(Store store, User diver) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject dive : SocialEndpoints.newestFirst(store.content("logbooks"))) {
            if (CoreEndpoints.key(diver).equals(dive.get("author_key").getAsString())) {
                found.add(dive);
            }
        }
        return found;
    }

    static JsonObject place(Store store, JsonObject dive) {
        return SocialEndpoints.find(store.content("pois"), dive.get("dive_id").getAsLong(), "The dive site does not exist.");
    }

    /** A dive as the app reads it (LogBook; SimpleLogBook reads the same fields). */
    static JsonObject diveJson(Store store, JsonObject dive, User me) {
        User diver = SocialEndpoints.authorOf(store, dive);
        JsonObject json = new JsonObject();
        json.add("id", dive.get("id"));
        json.add("user", SocialEndpoints.userJson(store, diver, me));
        json.add("number", dive.get("number"));
        json.add("date", dive.get("date"));
        json.add("max_deep", dive.get("max_deep"));
        json.add("duration", dive.get("duration"));
        json.add("dive", place(store, dive));
        String pro = SocialEndpoints.text(dive, "pro_id");
        User professional = pro.isEmpty() ? null : store.user(Long.parseLong(pro));
        json.add("pro", professional != null ? SocialEndpoints.userJson(store, professional, me) : JsonNull.INSTANCE);
        json.add("comments", dive.get("comments"));
        json.add("medias", dive.get("medias"));
        JsonArray companions = new JsonArray();
        for (JsonElement id : dive.getAsJsonArray("companions")) {
            companions.add(SocialEndpoints.userJson(store, store.user(id.getAsLong()), me));
        }
        json.add("companions", companions);
        json.add("created_at", dive.get("created_at"));
        json.addProperty("self", diver.id == me.id);
        json.add("other_data", dive.get("other_data"));
        json.add("has_post", dive.get("post"));
        json.addProperty("post_image", 0);
        json.addProperty("likes", dive.getAsJsonArray("liked_by").size());
        json.addProperty("liked", CoreEndpoints.memberOf(dive, "liked_by", me));
        int comments = 0;
        for (JsonElement element : store.content("logbook_comments")) {
            if (element.getAsJsonObject().get("commentable_id").getAsLong() == dive.get("id").getAsLong()) {
                comments++;
            }
        }
        json.addProperty("commentaries", comments);
        return json;
    }
}
