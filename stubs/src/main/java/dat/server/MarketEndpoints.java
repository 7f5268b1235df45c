// Part of the app's stand-in server (the app's REST server, which cannot be reached here).
package dat.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Trips (destinations, departures), biology (categories, animals) and the market's products
 * (list with search and filters, the caller's favourites, like). Content comes from the seed's
 * "content": destinations, departures, biology_categories, biology_animals, products (a product
 * names its seller by "seller_email"). Lists are paged by 10.
 */
final class MarketEndpoints implements EndpointGroup {
    static final int PAGE_SIZE = 10;

    @Override
    public void register(StandInServer server) {
        Store store = server.store();

        // Destinations, paged: {data, links:{next}, meta:{total}}.
        server.get("api/v1/getDestinations", request -> {
            request.user();
            List<JsonObject> all = new ArrayList<>();
            synchronized (store) {
                for (JsonElement element : store.content("destinations")) {
                    all.add(element.getAsJsonObject().deepCopy());
                }
            }
            return Response.ok(linksPage(request, "getDestinations", all));
        });

        // Departures, paged, optionally only those of the destinations[i] ids; the answer also
        // lists the destinations (id, name) for the filter.
        server.get("api/v1/getDepartures", request -> {
            request.user();
            Set<Long> wanted = new HashSet<>();
            for (String key : request.query.keySet()) {
                if (key.startsWith("destinations[")) {
                    wanted.add(Long.parseLong(request.query.get(key)));
                }
            }
            List<JsonObject> all = new ArrayList<>();
            JsonArray destinations = new JsonArray();
            synchronized (store) {
                for (JsonElement element : store.content("departures")) {
                    JsonObject departure = element.getAsJsonObject();
                    long destinationId = departure.has("destination_id") ? departure.get("destination_id").getAsLong() : -1;
                    if (wanted.isEmpty() || wanted.contains(destinationId)) {
                        JsonObject copy = departure.deepCopy();
                        copy.remove("destination_id");
                        all.add(copy);
                    }
                }
                for (JsonElement element : store.content("destinations")) {
                    JsonObject destination = element.getAsJsonObject();
                    JsonObject item = new JsonObject();
                    item.add("id", destination.get("id"));
                    item.add("name", destination.get("name"));
                    destinations.add(item);
                }
            }
            JsonObject answer = linksPage(request, "getDepartures", all);
            answer.add("destinations", destinations);
            return Response.ok(answer);
        });

        // Biology categories under parent_id (none = the top level), as a plain array.
        server.get("api/v1/getBiologyCategories", request -> {
            request.user();
            String parent = request.param("parent_id");
            JsonArray answer = new JsonArray();
            synchronized (store) {
                for (JsonElement element : store.content("biology_categories")) {
                    JsonObject category = element.getAsJsonObject();
                    JsonElement parentId = category.get("parent_id");
                    boolean top = parentId == null || parentId.isJsonNull();
                    if (parent == null ? top : (!top && parentId.getAsString().equals(parent))) {
                        JsonObject copy = category.deepCopy();
                        copy.remove("parent_id");
                        copy.addProperty("has_sub_categories", hasChildren(store, category.get("id").getAsLong()));
                        copy.addProperty("animals_number", animalsIn(store, category.get("id").getAsLong(), null).size());
                        answer.add(copy);
                    }
                }
            }
            return Response.ok(answer);
        });

        // Animals of a category (biology_category_id), optionally whose name or common name
        // contains text; paged: {data, next_page_url}.
        server.get("api/v1/getBiologyAnimals", request -> {
            request.user();
            String category = request.param("biology_category_id");
            String text = request.param("text");
            List<JsonObject> animals;
            synchronized (store) {
                animals = animalsIn(store, category == null ? null : Long.valueOf(category), text);
            }
            int page = page(request);
            JsonArray data = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(animals.size(), page * PAGE_SIZE); i++) {
                data.add(withUsers(store, animals.get(i)));
            }
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            if (page * PAGE_SIZE < animals.size()) {
                answer.addProperty("next_page_url", "api/v1/getBiologyAnimals?page=" + (page + 1));
            } else {
                answer.add("next_page_url", JsonNull.INSTANCE);
            }
            return Response.ok(answer);
        });

        server.get("api/v1/getBiologyAnimal", request -> {
            request.user();
            long id = Long.parseLong(CoreEndpoints.requiredParam(request, "animal_id"));
            synchronized (store) {
                for (JsonElement element : store.content("biology_animals")) {
                    JsonObject animal = element.getAsJsonObject();
                    if (animal.get("id").getAsLong() == id) {
                        return Response.ok(withUsers(store, animal));
                    }
                }
            }
            throw new ApiException(404, "Animal not found.");
        });

        // Products on sale: text (name/description), min_price, max_price, categories[i];
        // nearest first with latitude/longitude. Paged {data, links:{next}}.
        server.get("api/v1/getSellingProducts", request -> {
            User me = request.user();
            String text = request.param("text");
            Double min = CoreEndpoints.number(request.param("min_price"));
            Double max = CoreEndpoints.number(request.param("max_price"));
            Double lat = CoreEndpoints.number(request.param("latitude"));
            Double lng = CoreEndpoints.number(request.param("longitude"));
            Set<Long> categories = new HashSet<>();
            for (String key : request.query.keySet()) {
                if (key.startsWith("categories[")) {
                    categories.add(Long.parseLong(request.query.get(key)));
                }
            }
            List<JsonObject> all = new ArrayList<>();
            synchronized (store) {
                for (JsonElement element : store.content("products")) {
                    JsonObject product = element.getAsJsonObject();
                    String state = product.has("state") ? product.get("state").getAsString() : "on_sale";
                    if (state.equals("sold")) {
                        continue;
                    }
                    double price = product.get("price").getAsDouble();
                    if ((min != null && price < min) || (max != null && price > max)) {
                        continue;
                    }
                    if (!categories.isEmpty() && !categories.contains(product.getAsJsonObject("category").get("id").getAsLong())) {
                        continue;
                    }
                    if (text != null && !text.isEmpty() && !contains(product, text, "name", "description")) {
                        continue;
                    }
                    all.add(productJson(store, product, me, lat, lng));
                }
            }
            if (lat != null && lng != null) {
                all.sort((a, b) -> Long.compare(distance(a), distance(b)));
            }
            return Response.ok(linksPage(request, "getSellingProducts", all));
        });

        // The products the caller liked, paged.
        server.get("api/v1/getFavouriteProducts", request -> {
            User me = request.user();
            List<JsonObject> all = new ArrayList<>();
            synchronized (store) {
                for (JsonElement element : store.content("products")) {
                    JsonObject product = element.getAsJsonObject();
                    if (CoreEndpoints.memberOf(product, "liked_by", me)) {
                        all.add(productJson(store, product, me, null, null));
                    }
                }
            }
            return Response.ok(linksPage(request, "getFavouriteProducts", all));
        });

        // Like / unlike a product {product_id, like}; answers the product.
        server.post("api/v1/likeProduct", request -> {
            User me = request.user();
            long id = Long.parseLong(request.required("product_id"));
            boolean like = CoreEndpoints.truth(request.field("like"));
            synchronized (store) {
                for (JsonElement element : store.content("products")) {
                    JsonObject product = element.getAsJsonObject();
                    if (product.get("id").getAsLong() == id) {
                        CoreEndpoints.setMember(product, "liked_by", me, like);
                        return Response.ok(productJson(store, product, me, null, null));
                    }
                }
            }
            throw new ApiException(404, "Product not found.");
        });
    }

    // ----- helpers -----

    static int page(Request request) {
        String value = request.param("page");
        try {
            return value == null ? 1 : Math.max(1, Integer.parseInt(value));
        } catch (NumberFormatException e) {
            throw new ApiException(422, "The page must be a number.");
        }
    }

    /** One page of a list as {data, links:{next}, meta:{total}}. */
    static JsonObject linksPage(Request request, String endpoint, List<JsonObject> all) {
        int page = page(request);
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            data.add(all.get(i));
        }
        JsonObject links = new JsonObject();
        if (page * PAGE_SIZE < all.size()) {
            links.addProperty("next", "api/v1/" + endpoint + "?page=" + (page + 1));
        } else {
            links.add("next", JsonNull.INSTANCE);
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("total", all.size());
        meta.addProperty("current_page", page);
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        answer.add("links", links);
        answer.add("meta", meta);
        return answer;
    }

    static boolean contains(JsonObject item, String text, String... fields) {
        String needle = text.toLowerCase(Locale.ROOT);
        for (String field : fields) {
            JsonElement value = item.get(field);
            if (value != null && !value.isJsonNull() && value.getAsString().toLowerCase(Locale.ROOT).contains(needle)) {
                return true;
            }
        }
        return false;
    }

    static boolean hasChildren(Store store, long id) {
        for (JsonElement element : store.content("biology_categories")) {
            JsonElement parent = element.getAsJsonObject().get("parent_id");
            if (parent != null && !parent.isJsonNull() && parent.getAsLong() == id) {
                return true;
            }
        }
        return false;
    }

    static List<JsonObject> animalsIn(Store store, Long category, String text) {
        List<JsonObject> animals = new ArrayList<>();
        for (JsonElement element : store.content("biology_animals")) {
            JsonObject animal = element.getAsJsonObject();
            if (category != null && animal.get("biology_category_id").getAsLong() != category) {
                continue;
            }
            if (text != null && !text.isEmpty() && !contains(animal, text, "name", "common_name")) {
                continue;
            }
            animals.add(animal);
        }
        return animals;
    }

    /** The animal with its contributing user (seed "contribution_email") as the app's user JSON. */
    static JsonObject withUsers(Store store, JsonObject animal) {
        JsonObject copy = animal.deepCopy();
        copy.remove("biology_category_id");
        copy.remove("contribution_email");
        User contributor = animal.has("contribution_email") ? store.findByEmail(animal.get("contribution_email").getAsString()) : null;
        copy.add("contribution_user", contributor != null ? contributor.toJson(false, store) : JsonNull.INSTANCE);
        copy.add("user", JsonNull.INSTANCE);
        return copy;
    }

    static long distance(JsonObject product) {
        JsonElement value = product.get("distance");
        return value == null || value.isJsonNull() ? Long.MAX_VALUE : value.getAsLong();
    }

    /** A product as the app reads it: its seller as user JSON, the caller's like and own flag. */
    static JsonObject productJson(Store store, JsonObject product, User me, Double lat, Double lng) {
        JsonObject copy = product.deepCopy();
        copy.remove("seller_email");
        copy.remove("liked_by");
        User seller = product.has("seller_email") ? store.findByEmail(product.get("seller_email").getAsString()) : null;
        copy.add("user", seller != null ? seller.toJson(false, store) : JsonNull.INSTANCE);
        copy.addProperty("self", seller != null && seller.id == me.id);
        copy.addProperty("liked", CoreEndpoints.memberOf(product, "liked_by", me));
        copy.addProperty("likes", product.has("liked_by") ? product.getAsJsonArray("liked_by").size() : 0);
        if (!copy.has("state")) {
            copy.addProperty("state", "on_sale");
        }
        if (!copy.has("buy_user")) {
            copy.add("buy_user", JsonNull.INSTANCE);
        }
        if (lat != null && lng != null && product.has("latitude") && product.has("longitude")) {
            copy.addProperty("distance", CoreEndpoints.metres(lat, lng, product.get("latitude").getAsDouble(), product.get("longitude").getAsDouble()));
        } else {
            copy.add("distance", JsonNull.INSTANCE);
        }
        return copy;
    }
}
