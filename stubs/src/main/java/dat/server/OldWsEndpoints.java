// Part of the app's stand-in server: the older version's action server (GET ws/ws.php?a=<action>&
// b=<device token>&c=<lat>&d=<lon>&e=...), which webservice/JsonConnect calls and which cannot be
// reached here. Every answer is a JSON object whose "a" is the result code (0 = done); items go out
// in the one-letter key layout the com.brivovik.dat.objects.* classes read. Data: the bundled
// dat/server/old-ws.json (agencies, centres, shops, trips, offers, news, families, species, dive
// sites and wrecks, hyperbaric chambers, collaborators, countries, prize draws), loaded into the
// store's content lists "ws_*"; what the devices do (favourites, likes, visits, seen species and
// sites, feedback, contacts, contest entries, draw numbers, claims) is kept there too.
package dat.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.Predicate;

/** The older version's action API on GET ws/ws.php (see /tmp/coord/old-ws-actions.md). */
public final class OldWsEndpoints implements EndpointGroup {
    /** Results per page of every paged list. */
    public static final int PAGE_SIZE = 10;

    /** Result codes ("a"). */
    public static final int OK = 0;
    public static final int NOT_FOUND = 1;
    public static final int BAD_PARAMETERS = 2;
    public static final int UNKNOWN_ACTION = 3;
    public static final int NOT_ALLOWED = 4;

    /** Seconds a device waits between two draw numbers of the same social network (action 9/101). */
    public static final long PUBLISH_INTERVAL = 86400L;

    /** Seed lists of old-ws.json, each loaded into the store's content list "ws_" + name. */
    private static final String[] SEED_LISTS = {"agencias", "centros", "tiendas", "viajes", "ofertas", "categorias",
            "notificaciones", "tablero", "familias", "especies", "peciospuntos", "camaras", "colaboradores", "paises",
            "sorteos"};

    private Store store;

    /** "http://<host the app called>/ws/": the base of the data's relative image paths ("img/..."). */
    private String imageBase = "";

    @Override
    public void register(StandInServer server) {
        this.store = server.store();
        seed(this.store);
        server.get("ws/ws.php", request -> Response.ok(answer(request)));
        // The images the data names ("img/...", sent as http://<host>/ws/img/...): one plain placeholder picture.
        server.get("ws/img/*", request -> {
            String path = "\"" + request.path.substring("/ws/".length()) + "\"";
            synchronized (this.store) {
                for (String name : SEED_LISTS) {
                    if (this.store.content("ws_" + name).toString().contains(path)) {
                        return Response.file(placeholder(), "image/png");
                    }
                }
            }
            throw new ApiException(404, "No image " + request.path + ".");
        });
    }

    /** A plain grey picture (PNG, 64 x 64). */
    static byte[] placeholder() throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics graphics = image.getGraphics();
        graphics.setColor(new java.awt.Color(0x9e, 0xa7, 0xad));
        graphics.fillRect(0, 0, 64, 64);
        graphics.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Loads the bundled old-ws.json into the store, unless the store's data already holds those lists. */
    static void seed(Store store) {
        synchronized (store) {
            if (store.content("ws_agencias").size() > 0) {
                return;
            }
            InputStream input = OldWsEndpoints.class.getResourceAsStream("/dat/server/old-ws.json");
            if (input == null) {
                throw new IllegalStateException("dat/server/old-ws.json is not on the class path");
            }
            try (Reader reader = new InputStreamReader(input, StandardCharsets.UTF_8)) {
                JsonObject data = JsonParser.parseReader(reader).getAsJsonObject();
                for (String name : SEED_LISTS) {
                    if (data.has(name)) {
                        store.content("ws_" + name).addAll(data.getAsJsonArray(name));
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    // ----- dispatch -----

    private JsonObject answer(Request request) {
        int action;
        try {
            action = Integer.parseInt(request.query.getOrDefault("a", ""));
        } catch (NumberFormatException e) {
            return code(UNKNOWN_ACTION);
        }
        String device = request.query.get("b");
        if (device == null || device.isEmpty()) {
            return code(BAD_PARAMETERS);
        }
        Call call = new Call(request.query, device);
        synchronized (this.store) {
            List<String> host = request.headers.get("Host");
            this.imageBase = "http://" + (host == null || host.isEmpty() ? "127.0.0.1" : host.get(0)) + "/ws/";
            try {
                return dispatch(action, call);
            } catch (NumberFormatException e) {
                return code(BAD_PARAMETERS);
            }
        }
    }

    private JsonObject dispatch(int action, Call call) {
        switch (action) {
            case 2: return registerDevice(call);
            case 3: return setFlag(call, "ws_favoritas");
            case 4: return setFlag(call, "ws_megusta");
            case 5: return sorteos(call);
            case 7: return feedback(call);
            case 8: return lastVisit(call);
            case 9: return canPublish(call);
            case 12: return favourites(call, "ws_agencias");
            case 13: return entityPage(call, "ws_agencias", "f");
            case 14: return one(call, "ws_agencias");
            case 15: return tripsPage(call, false);
            case 16: return oneTrip(call);
            case 18: return tripsPage(call, true);
            case 22: return favourites(call, "ws_centros");
            case 23: return entityPage(call, "ws_centros", "f");
            case 24: return one(call, "ws_centros");
            case 25: return centreNewsPage(call);
            case 28: return favouriteCentresNews(call);
            case 32: return favourites(call, "ws_tiendas");
            case 33: return entityPage(call, "ws_tiendas", "f");
            case 34: return one(call, "ws_tiendas");
            case 35: return offersPage(call, false);
            case 36: return oneOffer(call);
            case 38: return offersPage(call, true);
            case 39: return whole("ws_categorias", "c");
            case 42: return whole("ws_familias", "c");
            case 43: return speciesPage(call);
            case 44: return whole("ws_colaboradores", "g");
            case 45: return setSeen(call, "ws_especies", "ws_vistos_especies");
            case 46: return seenSpecies(call);
            case 52: return chambersPage(call);
            case 62: return sitesPage(call);
            case 63: return setSeen(call, "ws_peciospuntos", "ws_vistos_pecios");
            case 64: return seenSites(call);
            case 72: return contest(call);
            case 100: return whole("ws_paises", "c");
            case 101: return drawNumber(call);
            case 102: return claimPrize(call);
            case 106: return board();
            case 107: return contactEntity(call);
            case 108: return boardCount(call);
            default: return code(UNKNOWN_ACTION);
        }
    }

    /** The parameters of one call: the query's one-letter values and the calling device. */
    private static final class Call {
        final Map<String, String> query;
        final String device;

        Call(Map<String, String> query, String device) {
            this.query = query;
            this.device = device;
        }

        /** A text parameter; absent, empty and the "null" the app writes for a missing text are null. */
        String text(String key) {
            String value = this.query.get(key);
            return value == null || value.trim().isEmpty() || "null".equals(value) ? null : value.trim();
        }

        /** A number parameter, or null when absent (a malformed number is a bad request). */
        Long number(String key) {
            String value = text(key);
            return value == null ? null : Long.valueOf(value);
        }

        long required(String key) {
            Long value = number(key);
            if (value == null) {
                throw new NumberFormatException("missing " + key);
            }
            return value;
        }

        int page(String key) {
            long page = required(key);
            if (page < 1) {
                throw new NumberFormatException("page " + page);
            }
            return (int) page;
        }
    }

    // ----- helpers -----

    private static JsonObject code(int code) {
        JsonObject json = new JsonObject();
        json.addProperty("a", code);
        return json;
    }

    private JsonArray list(String name) {
        return this.store.content(name);
    }

    private static long id(JsonObject item) {
        return item.get("a").getAsLong();
    }

    private static long num(JsonObject item, String key) {
        JsonElement value = item.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsLong();
    }

    private static String str(JsonObject item, String key) {
        JsonElement value = item.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private JsonObject find(String name, long id) {
        for (JsonElement element : list(name)) {
            if (id(element.getAsJsonObject()) == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The agency, centre or shop of that id (one id space), or null. */
    private JsonObject entity(long id) {
        for (String name : new String[]{"ws_agencias", "ws_centros", "ws_tiendas"}) {
            JsonObject item = find(name, id);
            if (item != null) {
                return item;
            }
        }
        return null;
    }

    private boolean hasMark(String name, String device, long id) {
        for (JsonElement element : list(name)) {
            JsonObject mark = element.getAsJsonObject();
            if (device.equals(str(mark, "b")) && num(mark, "e") == id) {
                return true;
            }
        }
        return false;
    }

    private int countMarks(String name, long id) {
        int count = 0;
        for (JsonElement element : list(name)) {
            if (num(element.getAsJsonObject(), "e") == id) {
                count++;
            }
        }
        return count;
    }

    /** Sets (value 1) or clears (value 0) the device's mark on an id in the list. */
    private void mark(String name, String device, long id, boolean on) {
        JsonArray marks = list(name);
        for (int i = marks.size() - 1; i >= 0; i--) {
            JsonObject mark = marks.get(i).getAsJsonObject();
            if (device.equals(str(mark, "b")) && num(mark, "e") == id) {
                marks.remove(i);
            }
        }
        if (on) {
            JsonObject mark = new JsonObject();
            mark.addProperty("b", device);
            mark.addProperty("e", id);
            mark.addProperty("t", now());
            marks.add(mark);
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    private static String fold(String text) {
        String plain = Normalizer.normalize(text == null ? "" : text, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        return plain.toLowerCase(Locale.ROOT);
    }

    /** True when the search is empty or one of the item's text fields contains it (case and accents ignored). */
    private static boolean matches(JsonObject item, String search, String... keys) {
        if (search == null) {
            return true;
        }
        String wanted = fold(search);
        for (String key : keys) {
            if (fold(str(item, key)).contains(wanted)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A copy of the item as sent: keys starting with "_" are the server's own, and relative image
     * paths ("img/...") become addresses on this server.
     */
    private JsonObject wire(JsonObject item) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : item.entrySet()) {
            if (!entry.getKey().startsWith("_")) {
                copy.add(entry.getKey(), withImageBase(entry.getValue()));
            }
        }
        return copy;
    }

    private JsonElement withImageBase(JsonElement value) {
        if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString() && value.getAsString().startsWith("img/")) {
            return new JsonPrimitive(imageBase + value.getAsString());
        }
        if (value.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement element : value.getAsJsonArray()) {
                copy.add(withImageBase(element));
            }
            return copy;
        }
        return value.deepCopy();
    }

    /** Featured items first, then in the data's order. */
    private static List<JsonObject> select(JsonArray items, Predicate<JsonObject> filter, String featuredKey) {
        List<JsonObject> selected = new ArrayList<>();
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            if (filter.test(item)) {
                selected.add(item);
            }
        }
        if (featuredKey != null) {
            selected.sort(Comparator.comparingLong((JsonObject item) -> -num(item, featuredKey)));
        }
        return selected;
    }

    /** A paged answer {a, c: per page, d: page, e: count this page, listKey: [...]}. */
    private static JsonObject page(List<JsonObject> items, int page, String listKey) {
        JsonObject json = code(OK);
        JsonArray out = new JsonArray();
        int from = (page - 1) * PAGE_SIZE;
        for (int i = from; i < Math.min(items.size(), from + PAGE_SIZE); i++) {
            out.add(items.get(i));
        }
        json.addProperty("c", PAGE_SIZE);
        json.addProperty("d", page);
        json.addProperty("e", out.size());
        json.add(listKey, out);
        return json;
    }

    private static JsonObject listAnswer(String key, List<JsonObject> items) {
        JsonObject json = code(OK);
        JsonArray out = new JsonArray();
        items.forEach(out::add);
        json.add(key, out);
        return json;
    }

    // ----- agencies, centres and shops -----

    /** The entity as this device sees it: counts, totals and its own favourite/like marks. */
    private JsonObject entityFor(String name, JsonObject item, String device) {
        JsonObject json = wire(item);
        long id = id(item);
        boolean favourite = hasMark("ws_favoritas", device, id);
        boolean liked = hasMark("ws_megusta", device, id);
        int likes = (int) num(item, "_me_gusta") + countMarks("ws_megusta", id);
        boolean visited = hasMark("ws_visitas", device, id);
        switch (name) {
            case "ws_agencias":
                json.addProperty("s", select(list("ws_viajes"), trip -> num(trip, "j") == id, null).size());
                json.addProperty("t", visited ? 0 : num(item, "t"));
                json.addProperty("u", likes);
                json.addProperty("v", favourite ? 1 : 0);
                json.addProperty("w", liked ? 1 : 0);
                break;
            case "ws_centros":
                json.addProperty("s", select(list("ws_notificaciones"), news -> num(news, "b") == id, null).size());
                json.addProperty("t", visited ? 0 : num(item, "t"));
                json.addProperty("u", likes);
                json.addProperty("v", (int) num(item, "_followers") + countMarks("ws_favoritas", id));
                json.addProperty("w", favourite ? 1 : 0);
                json.addProperty("x", liked ? 1 : 0);
                break;
            default:
                json.addProperty("s", select(list("ws_ofertas"), offer -> num(offer, "b") == id && current(offer), null).size());
                json.addProperty("t", visited ? 0 : num(item, "t"));
                json.addProperty("u", likes);
                json.addProperty("v", favourite ? 1 : 0);
                json.addProperty("w", liked ? 1 : 0);
                break;
        }
        return json;
    }

    private static String featuredKey(String name) {
        return "ws_centros".equals(name) ? "y" : "x";
    }

    private JsonObject entityPage(Call call, String name, String searchKey) {
        int page = call.page("e");
        String search = call.text(searchKey);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : select(list(name), item -> matches(item, search, "b", "g", "f", "e"), featuredKey(name))) {
            items.add(entityFor(name, item, call.device));
        }
        return page(items, page, "f");
    }

    private JsonObject favourites(Call call, String name) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : select(list(name), item -> hasMark("ws_favoritas", call.device, id(item)), featuredKey(name))) {
            items.add(entityFor(name, item, call.device));
        }
        return listAnswer("c", items);
    }

    private JsonObject one(Call call, String name) {
        JsonObject item = find(name, call.required("e"));
        if (item == null) {
            return code(NOT_FOUND);
        }
        JsonObject json = code(OK);
        json.add("c", entityFor(name, item, call.device));
        return json;
    }

    /** Actions 3 (favourite) and 4 (like): e = entity id, f = 1 set / 0 clear. */
    private JsonObject setFlag(Call call, String marks) {
        long id = call.required("e");
        long value = call.required("f");
        if (entity(id) == null) {
            return code(NOT_FOUND);
        }
        if (value != 0 && value != 1) {
            return code(BAD_PARAMETERS);
        }
        mark(marks, call.device, id, value == 1);
        return code(OK);
    }

    /** Action 8: the device saw the entity's news/trips/offers now (their "new" count drops to 0). */
    private JsonObject lastVisit(Call call) {
        long id = call.required("e");
        if (entity(id) == null) {
            return code(NOT_FOUND);
        }
        mark("ws_visitas", call.device, id, true);
        return code(OK);
    }

    // ----- trips and offers -----

    private static int[] monthYear(long seconds) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTimeInMillis(seconds * 1000L);
        return new int[]{calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR)};
    }

    private JsonObject tripsPage(Call call, boolean favourites) {
        int page = call.page("e");
        Long agency = call.number("f");
        Long country = call.number("g");
        Long month = call.number("h");
        Long year = call.number("i");
        String text = call.text("j");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject trip : select(list("ws_viajes"), trip -> {
            int[] date = monthYear(num(trip, "i"));
            return (agency == null || num(trip, "j") == agency)
                    && (country == null || num(trip, "_pais") == country)
                    && (month == null || date[0] == month)
                    && (year == null || date[1] == year)
                    && matches(trip, text, "b", "d", "f")
                    && (!favourites || hasMark("ws_favoritas", call.device, num(trip, "j")));
        }, "k")) {
            items.add(wire(trip));
        }
        return page(items, page, "g");
    }

    private JsonObject oneTrip(Call call) {
        JsonObject trip = find("ws_viajes", call.required("e"));
        if (trip == null) {
            return code(NOT_FOUND);
        }
        JsonObject json = code(OK);
        json.add("c", wire(trip));
        return json;
    }

    /** An offer still on (no expiry, or expiring later than now). */
    private static boolean current(JsonObject offer) {
        long expiry = num(offer, "j");
        return expiry == 0 || expiry > now();
    }

    private JsonObject offersPage(Call call, boolean favourites) {
        int page = call.page("e");
        Long shop = call.number("f");
        Long category = call.number("g");
        String text = call.text("h");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject offer : select(list("ws_ofertas"), offer -> current(offer)
                && (shop == null || num(offer, "b") == shop)
                && (category == null || num(offer, "c") == category)
                && matches(offer, text, "d", "e", "l")
                && (!favourites || hasMark("ws_favoritas", call.device, num(offer, "b"))), "k")) {
            items.add(wire(offer));
        }
        return page(items, page, "g");
    }

    private JsonObject oneOffer(Call call) {
        JsonObject offer = find("ws_ofertas", call.required("e"));
        if (offer == null) {
            return code(NOT_FOUND);
        }
        JsonObject json = code(OK);
        json.add("c", wire(offer));
        return json;
    }

    // ----- news -----

    private static Comparator<JsonObject> newestFirst() {
        return Comparator.comparingLong((JsonObject news) -> -num(news, "e"));
    }

    private JsonObject centreNewsPage(Call call) {
        int page = call.page("e");
        long centre = call.required("f");
        if (find("ws_centros", centre) == null) {
            return code(NOT_FOUND);
        }
        List<JsonObject> items = select(list("ws_notificaciones"), news -> num(news, "b") == centre, null);
        items.sort(newestFirst());
        List<JsonObject> out = new ArrayList<>();
        items.forEach(news -> out.add(wire(news)));
        JsonObject json = page(out, page, "g");
        json.addProperty("f", centre);
        return json;
    }

    private JsonObject favouriteCentresNews(Call call) {
        List<JsonObject> items = select(list("ws_notificaciones"), news -> hasMark("ws_favoritas", call.device, num(news, "b")), null);
        items.sort(newestFirst());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject news : items) {
            JsonObject json = wire(news);
            JsonObject centre = find("ws_centros", num(news, "b"));
            json.addProperty("g", centre == null ? "" : str(centre, "b"));
            json.addProperty("h", centre == null ? "" : str(centre, "c"));
            out.add(json);
        }
        return listAnswer("c", out);
    }

    private JsonObject board() {
        List<JsonObject> items = select(list("ws_tablero"), news -> true, null);
        items.sort(newestFirst());
        List<JsonObject> out = new ArrayList<>();
        items.forEach(news -> out.add(wire(news)));
        return listAnswer("c", out);
    }

    /** Action 108: how many board news are newer than e (a Unix time). */
    private JsonObject boardCount(Call call) {
        long since = call.required("e");
        JsonObject json = code(OK);
        json.addProperty("c", select(list("ws_tablero"), news -> num(news, "e") > since, null).size());
        return json;
    }

    // ----- biology, dive sites and wrecks, chambers -----

    private JsonObject whole(String name, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement element : list(name)) {
            out.add(wire(element.getAsJsonObject()));
        }
        return listAnswer(key, out);
    }

    private JsonObject withSeen(JsonObject item, String seen, String key, String device) {
        JsonObject json = wire(item);
        json.addProperty(key, hasMark(seen, device, id(item)) ? 1 : 0);
        return json;
    }

    private JsonObject speciesPage(Call call) {
        long family = call.required("e");
        int page = call.page("f");
        String search = call.text("g");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject species : select(list("ws_especies"), species -> num(species, "b") == family && matches(species, search, "c"), null)) {
            out.add(withSeen(species, "ws_vistos_especies", "h", call.device));
        }
        out.sort(Comparator.comparingLong(species -> num(species, "g")));
        return page(out, page, "h");
    }

    /** Action 46: the species the device saw (of the family e and matching g when they are sent). */
    private JsonObject seenSpecies(Call call) {
        Long family = call.number("e");
        String search = call.text("g");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject species : select(list("ws_especies"), species -> hasMark("ws_vistos_especies", call.device, id(species))
                && (family == null || family <= 0 || num(species, "b") == family) && matches(species, search, "c"), null)) {
            out.add(withSeen(species, "ws_vistos_especies", "h", call.device));
        }
        return listAnswer("c", out);
    }

    /** Actions 45 (species) and 63 (dive site or wreck): e = id, f = 1 seen / 0 not seen. */
    private JsonObject setSeen(Call call, String items, String seen) {
        long id = call.required("e");
        long value = call.required("f");
        if (find(items, id) == null) {
            return code(NOT_FOUND);
        }
        if (value != 0 && value != 1) {
            return code(BAD_PARAMETERS);
        }
        mark(seen, call.device, id, value == 1);
        return code(OK);
    }

    private JsonObject sitesPage(Call call) {
        long category = call.required("e");
        int page = call.page("f");
        String search = call.text("g");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject site : select(list("ws_peciospuntos"), site -> num(site, "b") == category
                && matches(site, search, "c", "l", "m"), "h")) {
            out.add(withSeen(site, "ws_vistos_pecios", "i", call.device));
        }
        return page(out, page, "h");
    }

    /** Action 64: the sites (e=1) or wrecks (e=2) the device dived, matching g when sent. */
    private JsonObject seenSites(Call call) {
        Long category = call.number("e");
        String search = call.text("g");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject site : select(list("ws_peciospuntos"), site -> hasMark("ws_vistos_pecios", call.device, id(site))
                && (category == null || num(site, "b") == category) && matches(site, search, "c", "l", "m"), "h")) {
            out.add(withSeen(site, "ws_vistos_pecios", "i", call.device));
        }
        return listAnswer("c", out);
    }

    private JsonObject chambersPage(Call call) {
        int page = call.page("e");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject chamber : select(list("ws_camaras"), chamber -> true, "n")) {
            out.add(wire(chamber));
        }
        return page(out, page, "f");
    }

    // ----- device, feedback and contacts -----

    private JsonObject registerDevice(Call call) {
        Long type = call.number("e");
        String push = call.text("f");
        if (type == null || push == null) {
            return code(BAD_PARAMETERS);
        }
        JsonArray devices = list("ws_dispositivos");
        for (int i = devices.size() - 1; i >= 0; i--) {
            if (call.device.equals(str(devices.get(i).getAsJsonObject(), "b"))) {
                devices.remove(i);
            }
        }
        JsonObject device = new JsonObject();
        device.addProperty("b", call.device);
        device.addProperty("e", type);
        device.addProperty("f", push);
        device.addProperty("t", now());
        devices.add(device);
        return code(OK);
    }

    /** Action 7: the app's feedback form (e name, f mail, g comment). */
    private JsonObject feedback(Call call) {
        String name = call.text("e");
        String mail = call.text("f");
        String comment = call.text("g");
        if (name == null || mail == null || comment == null) {
            return code(BAD_PARAMETERS);
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("b", call.device);
        entry.addProperty("nombre", name);
        entry.addProperty("correo", mail);
        entry.addProperty("comentario", comment);
        entry.addProperty("t", now());
        list("ws_feedback").add(entry);
        return code(OK);
    }

    /** Action 107: a message to an entity about itself (g=1) or one of its items f (trip, offer, news). */
    private JsonObject contactEntity(Call call) {
        long id = call.required("e");
        long type = call.required("g");
        Long item = call.number("f");
        String name = call.text("h");
        String mail = call.text("i");
        String comment = call.text("j");
        if (entity(id) == null) {
            return code(NOT_FOUND);
        }
        if (name == null || mail == null || comment == null || (type != 1 && item == null)) {
            return code(BAD_PARAMETERS);
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("b", call.device);
        entry.addProperty("e", id);
        if (type != 1) {
            entry.addProperty("f", item);
        }
        entry.addProperty("g", type);
        entry.addProperty("nombre", name);
        entry.addProperty("correo", mail);
        entry.addProperty("comentario", comment);
        entry.addProperty("t", now());
        list("ws_contactos").add(entry);
        return code(OK);
    }

    // ----- contest and prize draws -----

    /** Action 72: a contest entry; one per DNI (a second entry answers the first one's number). */
    private JsonObject contest(Call call) {
        String name = call.text("n");
        String surname = call.text("sn");
        String dni = call.text("dn");
        String mail = call.text("e");
        if (name == null || surname == null || dni == null || mail == null) {
            return code(BAD_PARAMETERS);
        }
        JsonArray entries = list("ws_concurso");
        for (JsonElement element : entries) {
            JsonObject entry = element.getAsJsonObject();
            if (str(entry, "dn").equalsIgnoreCase(dni)) {
                return contestAnswer(num(entry, "id"), true);
            }
        }
        JsonObject entry = new JsonObject();
        long number = entries.size() + 1;
        entry.addProperty("id", number);
        entry.addProperty("b", call.device);
        for (String key : new String[]{"n", "sn", "dn", "e", "fn", "in", "f"}) {
            entry.addProperty(key, call.text(key) == null ? "" : call.text(key));
        }
        entries.add(entry);
        return contestAnswer(number, false);
    }

    private static JsonObject contestAnswer(long number, boolean alreadyExists) {
        JsonObject json = code(OK);
        JsonObject entry = new JsonObject();
        entry.addProperty("id", String.valueOf(number));
        entry.addProperty("alreadyExists", alreadyExists);
        json.add("c", entry);
        return json;
    }

    /** The draws, each with the numbers this device holds in it ("i"). */
    private JsonObject sorteos(Call call) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement element : list("ws_sorteos")) {
            JsonObject draw = wire(element.getAsJsonObject());
            JsonArray numbers = new JsonArray();
            for (JsonElement held : list("ws_numeros")) {
                JsonObject number = held.getAsJsonObject();
                if (call.device.equals(str(number, "b")) && num(number, "s") == id(draw)) {
                    numbers.add(new JsonPrimitive(String.valueOf(num(number, "n"))));
                }
            }
            draw.add("i", numbers);
            out.add(draw);
        }
        return listAnswer("c", out);
    }

    /** The draw taking numbers now (estado 1 and now between its start and end), or null. */
    private JsonObject openDraw() {
        long now = now();
        for (JsonElement element : list("ws_sorteos")) {
            JsonObject draw = element.getAsJsonObject();
            if (num(draw, "g") == 1 && num(draw, "d") <= now && now <= num(draw, "e")) {
                return draw;
            }
        }
        return null;
    }

    private long lastNumberTime(String device, long social) {
        long last = 0;
        for (JsonElement element : list("ws_numeros")) {
            JsonObject number = element.getAsJsonObject();
            if (device.equals(str(number, "b")) && num(number, "r") == social) {
                last = Math.max(last, num(number, "t"));
            }
        }
        return last;
    }

    /** Action 9: b = now, c = when the device may publish on that network again for a number. */
    private JsonObject canPublish(Call call) {
        long social = call.required("e");
        long last = lastNumberTime(call.device, social);
        JsonObject json = code(OK);
        json.addProperty("b", now());
        json.addProperty("c", last == 0 ? 0 : last + PUBLISH_INTERVAL);
        return json;
    }

    /** Action 101: a new number in the open draw for a publication on network e. */
    private JsonObject drawNumber(Call call) {
        long social = call.required("e");
        JsonObject draw = openDraw();
        if (draw == null) {
            return code(NOT_FOUND);
        }
        long last = lastNumberTime(call.device, social);
        if (last != 0 && now() < last + PUBLISH_INTERVAL) {
            return code(NOT_ALLOWED);
        }
        long highest = 0;
        for (JsonElement element : list("ws_numeros")) {
            JsonObject number = element.getAsJsonObject();
            if (num(number, "s") == id(draw)) {
                highest = Math.max(highest, num(number, "n"));
            }
        }
        JsonObject number = new JsonObject();
        number.addProperty("b", call.device);
        number.addProperty("s", id(draw));
        number.addProperty("n", highest + 1);
        number.addProperty("r", social);
        number.addProperty("t", now());
        list("ws_numeros").add(number);
        JsonObject json = code(OK);
        json.addProperty("c", id(draw));
        json.addProperty("d", highest + 1);
        return json;
    }

    /** Action 102: the device claims draw e's prize, which it may when it holds the winning number. */
    private JsonObject claimPrize(Call call) {
        long drawId = call.required("e");
        String name = call.text("f");
        String dni = call.text("g");
        String phone = call.text("h");
        String mail = call.text("i");
        JsonObject draw = find("ws_sorteos", drawId);
        if (draw == null) {
            return code(NOT_FOUND);
        }
        if (name == null || dni == null || phone == null || mail == null) {
            return code(BAD_PARAMETERS);
        }
        boolean winner = false;
        for (JsonElement element : list("ws_numeros")) {
            JsonObject number = element.getAsJsonObject();
            if (call.device.equals(str(number, "b")) && num(number, "s") == drawId
                    && String.valueOf(num(number, "n")).equals(str(draw, "f"))) {
                winner = true;
            }
        }
        if (!winner || num(draw, "h") == 1) {
            return code(NOT_ALLOWED);
        }
        draw.addProperty("h", 1);
        JsonObject claim = new JsonObject();
        claim.addProperty("b", call.device);
        claim.addProperty("e", drawId);
        claim.addProperty("nombre", name);
        claim.addProperty("dni", dni);
        claim.addProperty("telefono", phone);
        claim.addProperty("correo", mail);
        list("ws_reclamaciones").add(claim);
        return code(OK);
    }
}
