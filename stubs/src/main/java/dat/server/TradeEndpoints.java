// Part of the app's stand-in server (the app's REST server, which cannot be reached here).
package dat.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The market beyond the list (MarketEndpoints): a product's related products, its state (reserved,
 * on sale, sold to a buyer), the chat room a buyer opens about it and the users interested in it
 * (those with such a room), one user's products for sale, the caller's history (bought or sold),
 * new and edited products (multipart: fields and media[i]), reviews after a sale
 * ("product_reviews": one per author and product) and professionals' ratings
 * ("professional_ratings": one per author and professional, which the professional may answer).
 * A user's counters (selling, sales, purchases, reviews and ratings with their averages) are
 * computed from these.
 */
final class TradeEndpoints implements EndpointGroup {

    @Override
    public void register(StandInServer server) {
        Store store = server.store();

        // Other products on sale, the product's category first, none of seen_products[i]; a plain array.
        server.get("api/v1/getRelatedProducts", request -> {
            User me = request.user();
            long id = Long.parseLong(CoreEndpoints.requiredParam(request, "product_id"));
            Double lat = CoreEndpoints.number(request.param("latitude"));
            Double lng = CoreEndpoints.number(request.param("longitude"));
            Set<Long> seen = indexed(request, "seen_products[");
            JsonArray answer = new JsonArray();
            synchronized (store) {
                JsonObject product = SocialEndpoints.find(store.content("products"), id, "Product not found.");
                long category = categoryOf(product);
                List<JsonObject> same = new ArrayList<>();
                List<JsonObject> other = new ArrayList<>();
                for (JsonElement element : store.content("products")) {
                    JsonObject candidate = element.getAsJsonObject();
                    long candidateId = candidate.get("id").getAsLong();
                    if (candidateId == id || seen.contains(candidateId) || "sold".equals(state(candidate))) {
                        continue;
                    }
                    (categoryOf(candidate) == category ? same : other).add(productJson(store, candidate, me, lat, lng));
                }
                same.addAll(other);
                same.forEach(answer::add);
            }
            return Response.ok(answer);
        });

        // The seller sets on_sale / reserved / sold; sold may name the buyer (user_id, user_type 1/2).
        server.post("api/v1/changeStateProduct", request -> {
            User me = request.user();
            long id = Long.parseLong(request.required("product_id"));
            String state = request.required("state");
            if (!state.equals("on_sale") && !state.equals("reserved") && !state.equals("sold")) {
                throw new ApiException(422, "Unknown state.");
            }
            synchronized (store) {
                JsonObject product = SocialEndpoints.find(store.content("products"), id, "Product not found.");
                if (!isSeller(store, product, me)) {
                    throw new ApiException(403, "Only the seller changes the state.");
                }
                if ("sold".equals(state(product))) {
                    throw new ApiException(422, "The product is already sold.");
                }
                String before = state(product);
                product.addProperty("state", state);
                String buyer = request.field("user_id");
                if (state.equals("sold") && buyer != null) {
                    User user = store.user(Long.parseLong(buyer));
                    if (user == null || user.id == me.id) {
                        throw new ApiException(422, "Unknown buyer.");
                    }
                    product.addProperty("buyer_key", CoreEndpoints.key(user));
                    ChatEndpoints.notify(store, user, me, "new_product_purchase", "product_info", productJson(store, product, user, null, null));
                }
                if (!state.equals(before)) {
                    notifyLikers(store, product, me, state.equals("sold") ? "product_sold" : state.equals("reserved") ? "product_reserved" : "product_unreserved");
                }
                return Response.ok(productJson(store, product, me, null, null));
            }
        });

        // The caller's chat room with the seller about the product: found again or created (type 3).
        server.post("api/v1/createProductChatRoom", request -> {
            User me = request.user();
            long id = Long.parseLong(request.required("product_id"));
            synchronized (store) {
                JsonObject product = SocialEndpoints.find(store.content("products"), id, "Product not found.");
                User seller = seller(store, product);
                if (seller == null || seller.id == me.id) {
                    throw new ApiException(422, "The seller can't open a chat room with itself.");
                }
                JsonArray rooms = store.content("chat_rooms");
                for (JsonElement element : rooms) {
                    JsonObject room = element.getAsJsonObject();
                    if (room.has("product_id") && room.get("product_id").getAsLong() == id && CoreEndpoints.isMember(room, me)) {
                        return Response.ok(roomJson(room));
                    }
                }
                JsonObject room = new JsonObject();
                room.addProperty("id", SocialEndpoints.nextId(rooms));
                room.addProperty("name", product.get("name").getAsString());
                room.addProperty("type", 3);
                room.addProperty("encryption_key", request.field("encryption_key"));
                room.addProperty("product_id", id);
                room.add("product", productJson(store, product, me, null, null));
                JsonArray particulars = new JsonArray();
                JsonArray professionals = new JsonArray();
                JsonArray members = new JsonArray();
                for (User user : new User[]{seller, me}) {
                    (user.isProfessional() ? professionals : particulars).add(userJson(store, user));
                    members.add(CoreEndpoints.key(user));
                }
                room.add("particulars", particulars);
                room.add("professionals", professionals);
                room.add("last_message", JsonNull.INSTANCE);
                room.addProperty("unread", 0);
                room.addProperty("created_at", SocialEndpoints.now());
                room.add("members", members);
                rooms.add(room);
                return Response.ok(roomJson(room));
            }
        });

        // For the seller: the users who opened a chat room about the product, paged {data, links}.
        server.get("api/v1/getProductInterestedUsers", request -> {
            User me = request.user();
            long id = Long.parseLong(CoreEndpoints.requiredParam(request, "product_id"));
            List<JsonObject> users = new ArrayList<>();
            synchronized (store) {
                JsonObject product = SocialEndpoints.find(store.content("products"), id, "Product not found.");
                if (!isSeller(store, product, me)) {
                    throw new ApiException(403, "Only the seller sees who is interested.");
                }
                Set<String> keys = new HashSet<>();
                for (JsonElement element : store.content("chat_rooms")) {
                    JsonObject room = element.getAsJsonObject();
                    if (room.has("product_id") && room.get("product_id").getAsLong() == id) {
                        for (JsonElement member : room.getAsJsonArray("members")) {
                            User user = byKey(store, member.getAsString());
                            if (user != null && user.id != me.id && keys.add(member.getAsString())) {
                                users.add(userJson(store, user));
                            }
                        }
                    }
                }
            }
            return Response.ok(MarketEndpoints.linksPage(request, "getProductInterestedUsers", users));
        });

        // One user's products not sold yet (user_id), nearest first with latitude/longitude.
        server.get("api/v1/getUserSellingProducts", request -> {
            User me = request.user();
            User owner = SocialEndpoints.userParam(store, request, "user_id");
            Double lat = CoreEndpoints.number(request.param("latitude"));
            Double lng = CoreEndpoints.number(request.param("longitude"));
            List<JsonObject> all = new ArrayList<>();
            synchronized (store) {
                for (JsonElement element : store.content("products")) {
                    JsonObject product = element.getAsJsonObject();
                    if (isSeller(store, product, owner) && !"sold".equals(state(product))) {
                        all.add(productJson(store, product, me, lat, lng));
                    }
                }
            }
            return Response.ok(MarketEndpoints.linksPage(request, "getUserSellingProducts", all));
        });

        // The caller's sold and bought products.
        server.get("api/v1/getHistoryProducts", request -> {
            User me = request.user();
            List<JsonObject> all = new ArrayList<>();
            synchronized (store) {
                for (JsonElement element : store.content("products")) {
                    JsonObject product = element.getAsJsonObject();
                    if ("sold".equals(state(product)) && (isSeller(store, product, me) || isBuyer(product, me))) {
                        all.add(productJson(store, product, me, null, null));
                    }
                }
            }
            return Response.ok(MarketEndpoints.linksPage(request, "getHistoryProducts", all));
        });

        server.post("api/v1/createProduct", request -> {
            User me = request.user();
            synchronized (store) {
                JsonArray products = store.content("products");
                JsonObject product = new JsonObject();
                product.addProperty("id", SocialEndpoints.nextId(products));
                product.addProperty("state", "on_sale");
                product.addProperty("seller_email", me.email);
                product.addProperty("created_at", SocialEndpoints.now());
                if (me.latitude != null && me.longitude != null) {
                    product.addProperty("latitude", me.latitude);
                    product.addProperty("longitude", me.longitude);
                }
                product.add("medias", new JsonArray());
                product.add("liked_by", new JsonArray());
                fill(store, product, request);
                products.add(product);
                return Response.ok(productJson(store, product, me, null, null));
            }
        });

        server.post("api/v1/updateProduct", request -> {
            User me = request.user();
            long id = Long.parseLong(request.required("product_id"));
            synchronized (store) {
                JsonObject product = SocialEndpoints.find(store.content("products"), id, "Product not found.");
                if (!isSeller(store, product, me)) {
                    throw new ApiException(403, "Only the seller edits the product.");
                }
                product.add("medias", new JsonArray());
                double price = product.get("price").getAsDouble();
                fill(store, product, request);
                if (product.get("price").getAsDouble() != price) {
                    notifyLikers(store, product, me, "new_product_price");
                }
                return Response.ok(productJson(store, product, me, null, null));
            }
        });

        // A review of the other side of a sale (product_id, rating 0-10, text): the seller reviews
        // the buyer, the buyer the seller; one each.
        server.post("api/v1/sendReview", request -> {
            User me = request.user();
            long id = Long.parseLong(request.required("product_id"));
            int rating = rating(request.required("rating"));
            synchronized (store) {
                JsonObject product = SocialEndpoints.find(store.content("products"), id, "Product not found.");
                User seller = seller(store, product);
                User target;
                if (seller != null && seller.id == me.id && product.has("buyer_key")) {
                    target = byKey(store, product.get("buyer_key").getAsString());
                } else if (isBuyer(product, me)) {
                    target = seller;
                } else {
                    throw new ApiException(403, "Only the seller and the buyer of a sold product review it.");
                }
                JsonArray reviews = store.content("product_reviews");
                for (JsonElement element : reviews) {
                    JsonObject review = element.getAsJsonObject();
                    if (review.get("product_id").getAsLong() == id && review.get("author_key").getAsString().equals(CoreEndpoints.key(me))) {
                        throw new ApiException(422, "The sale has already been reviewed.");
                    }
                }
                JsonObject review = new JsonObject();
                review.addProperty("id", SocialEndpoints.nextId(reviews));
                review.addProperty("product_id", id);
                review.addProperty("author_key", CoreEndpoints.key(me));
                review.addProperty("target_key", CoreEndpoints.key(target));
                review.addProperty("rating", rating);
                review.addProperty("text", request.field("text"));
                review.addProperty("created_at", SocialEndpoints.now());
                reviews.add(review);
                ChatEndpoints.notify(store, target, me, "new_product_review", "product_info", productJson(store, product, target, null, null));
                return Response.ok(reviewJson(store, review, me));
            }
        });

        // The reviews a user received (user_id, user_type), newest first, paged {data, links}.
        server.get("api/v1/getUserProductReviews", request -> {
            User me = request.user();
            User user = SocialEndpoints.userParam(store, request, "user_id");
            List<JsonObject> all = new ArrayList<>();
            synchronized (store) {
                for (JsonObject review : SocialEndpoints.newestFirst(store.content("product_reviews"))) {
                    if (review.get("target_key").getAsString().equals(CoreEndpoints.key(user))) {
                        all.add(reviewJson(store, review, me));
                    }
                }
            }
            return Response.ok(MarketEndpoints.linksPage(request, "getUserProductReviews", all));
        });

        // A professional's ratings (user_id), newest first, paged {data, links}.
        server.get("api/v1/getProfessionalRatings", request -> {
            User me = request.user();
            User user = SocialEndpoints.userParam(store, request, "user_id");
            List<JsonObject> all = new ArrayList<>();
            synchronized (store) {
                for (JsonObject rating : SocialEndpoints.newestFirst(store.content("professional_ratings"))) {
                    if (rating.get("target_key").getAsString().equals(CoreEndpoints.key(user))) {
                        all.add(reviewJson(store, rating, me));
                    }
                }
            }
            return Response.ok(MarketEndpoints.linksPage(request, "getProfessionalRatings", all));
        });

        // Rates a professional or an instructor (user_id, rating 0-10, text): one rating per author, none of oneself.
        server.post("api/v1/sendProfessionalRating", request -> {
            User me = request.user();
            User user = store.user(Long.parseLong(request.required("user_id")));
            int rating = rating(request.required("rating"));
            JsonObject shown = new JsonObject();
            if (user != null) {
                ProfileEndpoints.fill(store, user, shown);
            }
            if (user == null || !user.isProfessional() && !shown.has("is_instructor")) {
                throw new ApiException(404, "Professional not found.");
            }
            if (user.id == me.id) {
                throw new ApiException(422, "A professional can't rate itself.");
            }
            if (!user.ratingsActive) {
                throw new ApiException(422, "The professional doesn't take ratings.");
            }
            synchronized (store) {
                JsonArray ratings = store.content("professional_ratings");
                for (JsonElement element : ratings) {
                    JsonObject old = element.getAsJsonObject();
                    if (old.get("target_key").getAsString().equals(CoreEndpoints.key(user))
                            && old.get("author_key").getAsString().equals(CoreEndpoints.key(me))) {
                        throw new ApiException(422, "The professional has already been rated.");
                    }
                }
                JsonObject item = new JsonObject();
                item.addProperty("id", SocialEndpoints.nextId(ratings));
                item.addProperty("author_key", CoreEndpoints.key(me));
                item.addProperty("target_key", CoreEndpoints.key(user));
                item.addProperty("rating", rating);
                item.addProperty("text", request.field("text"));
                item.addProperty("created_at", SocialEndpoints.now());
                ratings.add(item);
                ChatEndpoints.notify(store, user, me, "new_professional_rating", "rating_info", reviewJson(store, item, user));
                return Response.ok(reviewJson(store, item, me));
            }
        });

        // A product photo's stored bytes (product_media_id), as the app's image loader reads them.
        server.get("api/v1/getProductMedia", request -> {
            request.user();
            long id = Long.parseLong(request.param("product_media_id"));
            synchronized (store) {
                JsonObject media = SocialEndpoints.find(store.content("product_media"), id, "Media not found.");
                if (!media.has("data")) {
                    throw new ApiException(404, "The media has no stored file.");
                }
                return Response.file(java.util.Base64.getDecoder().decode(media.get("data").getAsString()), "image/jpeg");
            }
        });

        // The rated professional answers one of its ratings once (rating_id, answer).
        server.post("api/v1/answerRating", request -> {
            User me = request.user();
            long id = Long.parseLong(request.required("rating_id"));
            String text = request.required("answer");
            synchronized (store) {
                JsonObject rating = SocialEndpoints.find(store.content("professional_ratings"), id, "Rating not found.");
                if (!rating.get("target_key").getAsString().equals(CoreEndpoints.key(me))) {
                    throw new ApiException(403, "Only the rated professional answers.");
                }
                if (rating.has("answer")) {
                    throw new ApiException(422, "The rating has already been answered.");
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("id", id);
                answer.addProperty("commentable_id", id);
                answer.addProperty("text", text);
                answer.addProperty("author_key", CoreEndpoints.key(me));
                answer.addProperty("created_at", SocialEndpoints.now());
                rating.add("answer", answer);
                User rater = byKey(store, rating.get("author_key").getAsString());
                if (rater != null) {
                    ChatEndpoints.notify(store, rater, me, "new_professional_rating_answer", "comment_info", reviewJson(store, rating, rater).get("answer"));
                }
                return Response.ok(reviewJson(store, rating, me));
            }
        });
    }

    // ----- helpers -----

    static Set<Long> indexed(Request request, String prefix) {
        Set<Long> ids = new HashSet<>();
        for (Map.Entry<String, String> entry : request.query.entrySet()) {
            if (entry.getKey().startsWith(prefix)) {
                ids.add(Long.parseLong(entry.getValue()));
            }
        }
        return ids;
    }

    /** Tells the users who keep the product among their favourites (its likers) of the change (the notification's type). */
    static void notifyLikers(Store store, JsonObject product, User me, String type) {
        for (JsonElement key : product.has("liked_by") ? product.getAsJsonArray("liked_by") : new JsonArray()) {
            User liker = byKey(store, key.getAsString());
            if (liker != null) {
                ChatEndpoints.notify(store, liker, me, type, "product_info", productJson(store, product, liker, null, null));
            }
        }
    }

    static String state(JsonObject product) {
        return product.has("state") ? product.get("state").getAsString() : "on_sale";
    }

    static long categoryOf(JsonObject product) {
        return product.has("category") ? product.getAsJsonObject("category").get("id").getAsLong() : -1;
    }

    static User seller(Store store, JsonObject product) {
        return product.has("seller_email") ? store.findByEmail(product.get("seller_email").getAsString()) : null;
    }

    static boolean isSeller(Store store, JsonObject product, User user) {
        User seller = seller(store, product);
        return seller != null && seller.id == user.id;
    }

    static boolean isBuyer(JsonObject product, User user) {
        return product.has("buyer_key") && product.get("buyer_key").getAsString().equals(CoreEndpoints.key(user));
    }

    static User byKey(Store store, String key) {
        User user = store.user(Long.parseLong(key.substring(key.indexOf('-') + 1)));
        return user != null && key.equals(CoreEndpoints.key(user)) ? user : null;
    }

    static int rating(String text) {
        int rating;
        try {
            rating = Integer.parseInt(text);
        } catch (NumberFormatException e) {
            throw new ApiException(422, "The rating must be a number.");
        }
        if (rating < 0 || rating > 10) {
            throw new ApiException(422, "The rating goes from 0 to 10.");
        }
        return rating;
    }

    /** The product's fields from a create/update form: name, price (required, not negative), description, category_id, media[i]. */
    static void fill(Store store, JsonObject product, Request request) {
        String name = request.required("name");
        Double price = CoreEndpoints.number(request.field("price"));
        if (price == null || price < 0) {
            throw new ApiException(422, "The price is required.");
        }
        long categoryId = Long.parseLong(request.required("category_id"));
        JsonObject category = SocialEndpoints.find(store.content("product_categories"), categoryId, "Category not found.");
        product.addProperty("name", name);
        product.addProperty("price", price);
        product.addProperty("description", request.field("description"));
        product.add("category", category.deepCopy());
        JsonArray medias = product.getAsJsonArray("medias");
        JsonArray all = store.content("product_media");
        for (String part : request.files.keySet()) {
            if (part.startsWith("media")) {
                JsonObject media = new JsonObject();
                media.addProperty("id", SocialEndpoints.nextId(all));
                media.addProperty("product_id", product.get("id").getAsLong());
                media.addProperty("size", request.files.get(part).length);
                media.addProperty("data", java.util.Base64.getEncoder().encodeToString(request.files.get(part)));
                all.add(media);
                JsonObject item = new JsonObject();
                item.addProperty("id", media.get("id").getAsLong());
                item.addProperty("url", "api/v1/getProductMedia?product_media_id=" + media.get("id").getAsLong());
                medias.add(item);
            }
        }
    }

    /** A product as MarketEndpoints gives it, with its buyer and the seller's counters. */
    static JsonObject productJson(Store store, JsonObject product, User me, Double lat, Double lng) {
        JsonObject json = MarketEndpoints.productJson(store, product, me, lat, lng);
        json.remove("buyer_key");
        User seller = seller(store, product);
        if (seller != null) {
            json.add("user", userJson(store, seller));
        }
        User buyer = product.has("buyer_key") ? byKey(store, product.get("buyer_key").getAsString()) : null;
        json.add("buy_user", buyer != null ? userJson(store, buyer) : JsonNull.INSTANCE);
        return json;
    }

    static JsonObject roomJson(JsonObject room) {
        JsonObject copy = room.deepCopy();
        copy.remove("members");
        copy.remove("product_id");
        return copy;
    }

    /** A review or rating as the app reads it (Review): its author as user, the answer as a comment. */
    static JsonObject reviewJson(Store store, JsonObject item, User me) {
        JsonObject json = new JsonObject();
        json.add("id", item.get("id"));
        User author = byKey(store, item.get("author_key").getAsString());
        json.add("user", author != null ? userJson(store, author) : JsonNull.INSTANCE);
        json.add("rating", item.get("rating"));
        json.add("text", item.get("text"));
        json.add("created_at", item.get("created_at"));
        if (item.has("answer")) {
            JsonObject answer = item.getAsJsonObject("answer").deepCopy();
            User by = byKey(store, answer.get("author_key").getAsString());
            answer.remove("author_key");
            answer.add("user", by != null ? userJson(store, by) : JsonNull.INSTANCE);
            json.add("answer", answer);
        } else {
            json.add("answer", JsonNull.INSTANCE);
        }
        if (item.has("product_id")) {
            JsonObject product = SocialEndpoints.find(store.content("products"), item.get("product_id").getAsLong(), "Product not found.");
            JsonObject productJson = MarketEndpoints.productJson(store, product, me, null, null);
            json.add("product", productJson);
        } else {
            json.add("product", JsonNull.INSTANCE);
        }
        json.add("poi", JsonNull.INSTANCE);
        return json;
    }

    /** The user's JSON (with the market counters User.toJson computes). */
    static JsonObject userJson(Store store, User user) {
        return user.toJson(false, store);
    }

    /** A user's counters computed from the stored products, reviews and ratings (every user answer has them). */
    static void counters(Store store, User user, JsonObject json) {
        int selling = 0;
        int sales = 0;
        int purchases = 0;
        for (JsonElement element : store.content("products")) {
            JsonObject product = element.getAsJsonObject();
            boolean sold = "sold".equals(state(product));
            if (isSeller(store, product, user)) {
                if (sold) {
                    sales++;
                } else {
                    selling++;
                }
            } else if (sold && isBuyer(product, user)) {
                purchases++;
            }
        }
        json.addProperty("selling_products", selling);
        json.addProperty("sales", sales);
        json.addProperty("purchases", purchases);
        average(store.content("product_reviews"), user, json, "reviews");
        average(store.content("professional_ratings"), user, json, "ratings");
    }

    private static void average(JsonArray items, User user, JsonObject json, String name) {
        int count = 0;
        int sum = 0;
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            if (item.get("target_key").getAsString().equals(CoreEndpoints.key(user))) {
                count++;
                sum += item.get("rating").getAsInt();
            }
        }
        json.addProperty(name, count);
        json.addProperty(name + "_average", count == 0 ? 0.0 : (double) sum / count);
    }
}
