// Part of the app's stand-in server (the app's REST server, which cannot be reached here).
package dat.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The wall's endpoints beside SocialEndpoints: liking a post's comment, the posts a user is tagged
 * in (a post's "tagged" list of "type-id" keys, filled by createPost's tag[i][id]/tag[i][type]),
 * a user by an @mention (alias or username) and the products suggested on the wall.
 */
final class WallEndpoints implements EndpointGroup {

    @Override
    public void register(StandInServer server) {
        Store store = server.store();

        // A like / unlike of a post's comment {comment_id, like}; answers the comment.
        server.post("api/v1/likeComment", request -> {
            User me = request.user();
            long id = Long.parseLong(request.required("comment_id"));
            boolean like = CoreEndpoints.truth(request.field("like"));
            synchronized (store) {
                JsonObject comment = SocialEndpoints.find(store.content("post_comments"), id, "Comment not found.");
                CoreEndpoints.setMember(comment, "liked_by", me, like);
                User author = SocialEndpoints.authorOf(store, comment);
                if (like && author != null) {
                    JsonObject post = SocialEndpoints.find(store.content("posts"), comment.get("commentable_id").getAsLong(), "Post not found.");
                    ChatEndpoints.notify(store, author, me, "comment_liked", "like_info",
                            ChatEndpoints.like(store, me, author, "comment_info", SocialEndpoints.commentJson(store, comment, author)),
                            "post_info", SocialEndpoints.postJson(store, post, author));
                }
                return Response.ok(SocialEndpoints.commentJson(store, comment, me));
            }
        });

        // The posts user_id (user_type 1 particular / 2 professional) is tagged in, newest first.
        server.get("api/v1/getUserTaggedPosts", request -> {
            User me = request.user();
            User tagged = SocialEndpoints.userParam(store, request, "user_id");
            List<JsonObject> all = new ArrayList<>();
            synchronized (store) {
                for (JsonObject post : SocialEndpoints.newestFirst(store.content("posts"))) {
                    if (CoreEndpoints.memberOf(post, "tagged", tagged)) {
                        all.add(SocialEndpoints.postJson(store, post, me));
                    }
                }
            }
            return Response.ok(MarketEndpoints.linksPage(request, "getUserTaggedPosts", all));
        });

        // The active user whose alias or username is the mention (without the @).
        server.get("api/v1/getUserByMention", request -> {
            User me = request.user();
            String mention = CoreEndpoints.requiredParam(request, "mention").toLowerCase(Locale.ROOT);
            synchronized (store) {
                for (User user : store.users()) {
                    if (user.active && (mention.equalsIgnoreCase(String.valueOf(user.alias))
                            || mention.equalsIgnoreCase(String.valueOf(user.username)))) {
                        return Response.ok(SocialEndpoints.userJson(store, user, me));
                    }
                }
            }
            throw new ApiException(404, "User not found.");
        });

        // Products on sale by others, nearest first when latitude/longitude are given: a JSON array.
        server.get("api/v1/getSuggestedProducts", request -> {
            User me = request.user();
            Double lat = CoreEndpoints.number(request.param("latitude"));
            Double lng = CoreEndpoints.number(request.param("longitude"));
            List<JsonObject> found = new ArrayList<>();
            synchronized (store) {
                for (JsonElement element : store.content("products")) {
                    JsonObject product = element.getAsJsonObject();
                    JsonObject json = MarketEndpoints.productJson(store, product, me, lat, lng);
                    String state = product.has("state") ? product.get("state").getAsString() : "on_sale";
                    if (!state.equals("sold") && !json.get("self").getAsBoolean()) {
                        found.add(json);
                    }
                }
            }
            found.sort((a, b) -> Long.compare(MarketEndpoints.distance(a), MarketEndpoints.distance(b)));
            JsonArray answer = new JsonArray();
            for (JsonObject product : found) {
                answer.add(product);
            }
            return Response.ok(answer);
        });
    }
    /** A top-level comment's replies, newest first; null for a reply (it holds no answers). */
    static JsonElement replies(Store store, JsonObject comment, User me) {
        if (comment.has("parent_id")) {
            return JsonNull.INSTANCE;
        }
        JsonArray answers = new JsonArray();
        for (JsonObject reply : SocialEndpoints.newestFirst(store.content("post_comments"))) {
            if (reply.has("parent_id") && reply.get("parent_id").getAsLong() == comment.get("id").getAsLong()) {
                answers.add(SocialEndpoints.commentJson(store, reply, me));
            }
        }
        return answers;
    }

    /** The users a new post tags: fields tag[i][id] and tag[i][type] (1 particular, 2 professional) as "type-id" keys. */
    static JsonArray tagged(Request request) {
        JsonArray keys = new JsonArray();
        for (int i = 0; request.field("tag[" + i + "][id]") != null; i++) {
            String type = "2".equals(request.field("tag[" + i + "][type]")) ? User.PROFESSIONAL : User.PARTICULAR;
            keys.add(type + "-" + request.field("tag[" + i + "][id]"));
        }
        return keys;
    }
}
