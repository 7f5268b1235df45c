// Part of the app's stand-in server (the app's REST server, which cannot be reached here).
package dat.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * The wall and the people: posts (list, a user's posts, create, like, delete, comments), users
 * (by id, search, suggestions, follow, followers and following), the chat room list and the
 * notifications list. Posts and comments live in the seed's "content" lists posts and
 * post_comments (a seeded post names its author by "author_email"); new ones are added there.
 */
final class SocialEndpoints implements EndpointGroup {

    @Override
    public void register(StandInServer server) {
        Store store = server.store();

        // The wall, newest first: the posts the caller has not seen yet, then the seen ones (the app
        // sends each seen post once, as seen_posts[i]; the server keeps them per user in "seen_posts"
        // as "<type>-<id>:<post id>"). With no unseen post left the wall repeats the seen ones
        // (showing_repeated). unique_id names the order page 1 answered ("wall_feeds"), which the
        // later pages sent with it keep.
        server.get("api/v1/getPosts", request -> {
            User me = request.user();
            List<JsonObject> all = new ArrayList<>();
            synchronized (store) {
                JsonArray seen = store.content("seen_posts");
                for (long id : TradeEndpoints.indexed(request, "seen_posts[")) {
                    JsonPrimitive mark = new JsonPrimitive(CoreEndpoints.key(me) + ":" + id);
                    if (!seen.contains(mark)) {
                        seen.add(mark);
                    }
                }
                JsonArray feeds = store.content("wall_feeds");
                JsonObject feed = null;
                for (JsonElement element : feeds) {
                    if (MarketEndpoints.page(request) > 1 && element.getAsJsonObject().get("id").getAsString().equals(request.param("unique_id"))
                            && element.getAsJsonObject().get("user_key").getAsString().equals(CoreEndpoints.key(me))) {
                        feed = element.getAsJsonObject();
                    }
                }
                if (feed == null) {
                    JsonArray unseen = new JsonArray();
                    JsonArray repeated = new JsonArray();
                    for (JsonObject post : newestFirst(store.content("posts"))) {
                        boolean isSeen = seen.contains(new JsonPrimitive(CoreEndpoints.key(me) + ":" + post.get("id").getAsLong()));
                        (isSeen ? repeated : unseen).add(post.get("id"));
                    }
                    feed = new JsonObject();
                    feed.addProperty("id", nextId(feeds));
                    feed.addProperty("user_key", CoreEndpoints.key(me));
                    feed.addProperty("repeated", unseen.isEmpty());
                    unseen.addAll(repeated);
                    feed.add("posts", unseen);
                    feeds.add(feed);
                }
                for (JsonElement id : feed.getAsJsonArray("posts")) {
                    for (JsonElement post : store.content("posts")) {
                        if (post.getAsJsonObject().get("id").equals(id)) {
                            all.add(postJson(store, post.getAsJsonObject(), me));
                        }
                    }
                }
                JsonObject answer = MarketEndpoints.linksPage(request, "getPosts", all);
                JsonObject meta = answer.getAsJsonObject("meta");
                // no_more_friends_posts_index is left out: the app reads it only when present.
                // A row of suggested users and one of suggested products after every second post.
                meta.addProperty("suggested_users_rate", 2);
                meta.addProperty("suggested_products_rate", 2);
                meta.add("showing_repeated", feed.get("repeated"));
                meta.add("unique_id", feed.get("id"));
                return Response.ok(answer);
            }
        });

        // One user's posts (user_id, user_type 1 particular / 2 professional), newest first.
        server.get("api/v1/getUserPosts", request -> {
            User me = request.user();
            User author = userParam(store, request, "user_id");
            List<JsonObject> all = new ArrayList<>();
            synchronized (store) {
                for (JsonObject post : newestFirst(store.content("posts"))) {
                    User postAuthor = authorOf(store, post);
                    if (postAuthor != null && postAuthor.id == author.id) {
                        all.add(postJson(store, post, me));
                    }
                }
            }
            return Response.ok(MarketEndpoints.linksPage(request, "getUserPosts", all));
        });

        // A new post {text} (multipart: each picture is kept, CoreEndpoints.keepMedia).
        server.post("api/v1/createPost", request -> {
            User me = request.user();
            JsonObject post = new JsonObject();
            synchronized (store) {
                JsonArray posts = store.content("posts");
                post.addProperty("id", nextId(posts));
                post.addProperty("text", request.field("text"));
                post.addProperty("author_key", CoreEndpoints.key(me));
                post.addProperty("created_at", now());
                JsonArray medias = new JsonArray();
                for (String name : request.files.keySet()) {
                    medias.add(CoreEndpoints.keepMedia(store, request, request.files.get(name)));
                }
                post.add("medias", medias);
                post.add("liked_by", new JsonArray());
                post.add("tagged", WallEndpoints.tagged(request));
                posts.add(post);
                for (JsonElement key : post.getAsJsonArray("tagged")) {
                    User tagged = ChatEndpoints.byKey(store, key.getAsString());
                    if (tagged != null) {
                        ChatEndpoints.notify(store, tagged, me, "post_tagged", "post_info", postJson(store, post, tagged));
                    }
                }
                return Response.ok(postJson(store, post, me));
            }
        });

        server.post("api/v1/likePost", request -> {
            User me = request.user();
            long id = Long.parseLong(request.required("post_id"));
            boolean like = CoreEndpoints.truth(request.field("like"));
            synchronized (store) {
                JsonObject post = find(store.content("posts"), id, "Post not found.");
                CoreEndpoints.setMember(post, "liked_by", me, like);
                User author = authorOf(store, post);
                if (like && author != null) {
                    ChatEndpoints.notify(store, author, me, "post_liked", "like_info",
                            ChatEndpoints.like(store, me, author, "post_info", postJson(store, post, author)));
                }
                return Response.ok(postJson(store, post, me));
            }
        });

        // Only the author may delete a post.
        server.delete("api/v1/deletePost", request -> {
            User me = request.user();
            long id = Long.parseLong(CoreEndpoints.requiredParam(request, "post_id"));
            synchronized (store) {
                JsonArray posts = store.content("posts");
                JsonObject post = find(posts, id, "Post not found.");
                User author = authorOf(store, post);
                if (author == null || author.id != me.id) {
                    throw new ApiException(403, "This post is not yours.");
                }
                posts.remove(post);
                JsonObject answer = new JsonObject();
                answer.addProperty("deleted", true);
                return Response.ok(answer);
            }
        });

        // A post's comments, oldest first, paged {data, links}.
        server.get("api/v1/getPostComments", request -> {
            User me = request.user();
            long id = Long.parseLong(CoreEndpoints.requiredParam(request, "post_id"));
            List<JsonObject> all = new ArrayList<>();
            synchronized (store) {
                for (JsonElement element : store.content("post_comments")) {
                    JsonObject comment = element.getAsJsonObject();
                    if (comment.get("commentable_id").getAsLong() == id && !comment.has("parent_id")) {
                        all.add(commentJson(store, comment, me));
                    }
                }
            }
            return Response.ok(MarketEndpoints.linksPage(request, "getPostComments", all));
        });

        // A comment {text, post_id} -> {data: comment}.
        server.post("api/v1/createPostComment", request -> {
            User me = request.user();
            String text = request.required("text");
            String replyTo = request.field("comment_id");
            synchronized (store) {
                JsonObject parent = replyTo == null ? null : find(store.content("post_comments"), Long.parseLong(replyTo), "Comment not found.");
                long postId = parent != null ? parent.get("commentable_id").getAsLong() : Long.parseLong(request.required("post_id"));
                find(store.content("posts"), postId, "Post not found.");
                JsonArray comments = store.content("post_comments");
                JsonObject comment = new JsonObject();
                comment.addProperty("id", nextId(comments));
                comment.addProperty("commentable_id", postId);
                comment.addProperty("text", text);
                comment.addProperty("author_key", CoreEndpoints.key(me));
                comment.addProperty("created_at", now());
                comment.add("liked_by", new JsonArray());
                if (parent != null) {
                    // A reply to a reply joins the thread of its top-level comment.
                    comment.add("parent_id", parent.has("parent_id") ? parent.get("parent_id") : parent.get("id"));
                }
                comments.add(comment);
                JsonObject post = find(store.content("posts"), postId, "Post not found.");
                User author = authorOf(store, post);
                if (author != null) {
                    ChatEndpoints.notify(store, author, me, "post_commented", "comment_info", commentJson(store, comment, author), "post_info", postJson(store, post, author));
                }
                User replied = parent != null ? authorOf(store, parent) : null;
                if (replied != null && replied != author) {
                    ChatEndpoints.notify(store, replied, me, "comment_replied", "comment_info", commentJson(store, comment, replied), "post_info", postJson(store, post, replied));
                }
                JsonObject answer = new JsonObject();
                answer.add("data", commentJson(store, comment, me));
                return Response.ok(answer);
            }
        });

        server.get("api/v1/getUserById", request -> {
            User me = request.user();
            User user = userParam(store, request, "user_id");
            return Response.ok(userJson(store, user, me));
        });

        // Users whose alias, name or commercial name contains text (findParticulars: particulars
        // only); {data, next_page_url}.
        server.get("api/v1/findUsers", request -> Response.ok(findUsers(store, request, false)));
        server.get("api/v1/findParticulars", request -> Response.ok(findUsers(store, request, true)));

        // Users the caller does not follow yet: {data:[user]}.
        server.get("api/v1/particular/getSuggestedUsers", request -> {
            User me = request.user();
            JsonArray data = new JsonArray();
            synchronized (store) {
                Set<Long> followed = store.following(me);
                for (User user : store.users()) {
                    if (user.id != me.id && user.active && !followed.contains(user.id)) {
                        data.add(userJson(store, user, me));
                    }
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            return Response.ok(answer);
        });

        // Follow / unfollow {followed_id, followed_type, follow "1"|"0"}; answers the follow.
        server.post("api/v1/followUser", request -> {
            User me = request.user();
            long id = Long.parseLong(request.required("followed_id"));
            boolean follow = CoreEndpoints.truth(request.field("follow"));
            synchronized (store) {
                User followed = store.user(id);
                if (followed == null) {
                    throw new ApiException(404, "User not found.");
                }
                String status = ProfileEndpoints.follow(store, me, followed, follow);
                JsonObject answer = new JsonObject();
                answer.addProperty("follower_id", me.id);
                answer.addProperty("followed_id", followed.id);
                answer.addProperty("status", status);
                answer.add("followed", userJson(store, followed, me));
                return Response.ok(answer);
            }
        });

        // Who follows user_id / whom user_id follows, optionally filtered by text; {data, next_page_url}.
        server.get("api/v1/getFollowersUsers", request -> Response.ok(follows(store, request, true)));
        server.get("api/v1/getFollowingUsers", request -> Response.ok(follows(store, request, false)));
        // The chat rooms and the notifications: ChatEndpoints.
    }

    // ----- helpers -----

    /** The current time as the app reads the server's times: Madrid's wall time. */
    static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("Europe/Madrid"));
        return format.format(new Date());
    }

    /** The ids given out per list: an id stays taken after its item is removed. */
    private static final Map<JsonArray, Long> ISSUED = new IdentityHashMap<>();

    /** A new id for the list: above every id in it and every id it was given before. */
    static long nextId(JsonArray list) {
        long max = 0;
        for (JsonElement element : list) {
            max = Math.max(max, element.getAsJsonObject().get("id").getAsLong());
        }
        synchronized (ISSUED) {
            max = Math.max(max, ISSUED.getOrDefault(list, 0L));
            ISSUED.put(list, max + 1);
        }
        return max + 1;
    }

    static JsonObject find(JsonArray list, long id, String missing) {
        for (JsonElement element : list) {
            if (element.getAsJsonObject().get("id").getAsLong() == id) {
                return element.getAsJsonObject();
            }
        }
        throw new ApiException(404, missing);
    }

    static List<JsonObject> newestFirst(JsonArray list) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement element : list) {
            items.add(element.getAsJsonObject());
        }
        items.sort((a, b) -> text(b, "created_at").compareTo(text(a, "created_at")));
        return items;
    }

    static String text(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static User userParam(Store store, Request request, String name) {
        long id = Long.parseLong(CoreEndpoints.requiredParam(request, name));
        User user = store.user(id);
        if (user == null) {
            throw new ApiException(404, "User not found.");
        }
        return user;
    }

    /** A post's or comment's author: "author_key" (type-id) for new ones, "author_email" for seeded ones. */
    static User authorOf(Store store, JsonObject item) {
        if (item.has("author_key")) {
            String key = item.get("author_key").getAsString();
            return store.user(Long.parseLong(key.substring(key.indexOf('-') + 1)));
        }
        if (item.has("author_email")) {
            return store.findByEmail(item.get("author_email").getAsString());
        }
        return null;
    }

    /** The user as the app reads it, with the caller's follow relation. */
    static JsonObject userJson(Store store, User user, User me) {
        JsonObject json = user.toJson(user.id == me.id, store);
        boolean following = store.following(me).contains(user.id);
        json.addProperty("following", following);
        json.addProperty("following_status", ProfileEndpoints.status(store, me, user));
        return json;
    }

    static JsonObject postJson(Store store, JsonObject post, User me) {
        JsonObject json = new JsonObject();
        json.add("id", post.get("id"));
        json.add("text", post.has("text") ? post.get("text") : JsonNull.INSTANCE);
        User author = authorOf(store, post);
        json.add("user", author != null ? userJson(store, author, me) : JsonNull.INSTANCE);
        json.add("medias", post.has("medias") ? post.get("medias") : new JsonArray());
        json.add("created_at", post.get("created_at"));
        json.addProperty("self", author != null && author.id == me.id);
        json.add("logbook", LogbookEndpoints.postedDive(store, post, me));
        json.addProperty("liked", CoreEndpoints.memberOf(post, "liked_by", me));
        json.addProperty("likes", post.has("liked_by") ? post.getAsJsonArray("liked_by").size() : 0);
        int comments = 0;
        for (JsonElement element : store.content("post_comments")) {
            if (element.getAsJsonObject().get("commentable_id").getAsLong() == post.get("id").getAsLong()) {
                comments++;
            }
        }
        json.addProperty("comments", comments);
        return json;
    }

    static JsonObject commentJson(Store store, JsonObject comment, User me) {
        JsonObject json = new JsonObject();
        json.add("id", comment.get("id"));
        json.add("commentable_id", comment.get("commentable_id"));
        json.add("text", comment.get("text"));
        User author = authorOf(store, comment);
        json.add("user", author != null ? userJson(store, author, me) : JsonNull.INSTANCE);
        json.add("sub_comments", WallEndpoints.replies(store, comment, me));
        json.add("created_at", comment.get("created_at"));
        json.addProperty("liked", CoreEndpoints.memberOf(comment, "liked_by", me));
        json.addProperty("likes", comment.has("liked_by") ? comment.getAsJsonArray("liked_by").size() : 0);
        return json;
    }

    static boolean matches(User user, String text) {
        if (text == null || text.isEmpty()) {
            return true;
        }
        String needle = text.toLowerCase(Locale.ROOT);
        for (String value : new String[]{user.alias, user.name, user.commercialName, user.username}) {
            if (value != null && value.toLowerCase(Locale.ROOT).contains(needle)) {
                return true;
            }
        }
        return false;
    }

    static JsonObject usersPage(Store store, Request request, List<User> users, User me) {
        int page = MarketEndpoints.page(request);
        int size = MarketEndpoints.PAGE_SIZE;
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(users.size(), page * size); i++) {
            data.add(userJson(store, users.get(i), me));
        }
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        if (page * size < users.size()) {
            answer.addProperty("next_page_url", request.path + "?page=" + (page + 1));
        } else {
            answer.add("next_page_url", JsonNull.INSTANCE);
        }
        return answer;
    }

    static JsonObject findUsers(Store store, Request request, boolean particularsOnly) {
        User me = request.user();
        String text = request.param("text");
        List<User> found = new ArrayList<>();
        synchronized (store) {
            for (User user : store.users()) {
                if (user.id != me.id && user.active && matches(user, text) && (!particularsOnly || !user.isProfessional())) {
                    found.add(user);
                }
            }
            return usersPage(store, request, found, me);
        }
    }

    static JsonObject follows(Store store, Request request, boolean followers) {
        User me = request.user();
        User user = userParam(store, request, "user_id");
        String text = request.param("text");
        List<User> found = new ArrayList<>();
        synchronized (store) {
            for (User other : store.users()) {
                boolean related = followers ? store.following(other).contains(user.id) : store.following(user).contains(other.id);
                if (related && matches(other, text)) {
                    found.add(other);
                }
            }
            return usersPage(store, request, found, me);
        }
    }
}
