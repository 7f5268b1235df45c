// Part of the app's stand-in server (the app's REST server, which cannot be reached here).
package dat.server;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.LinkedHashSet;
import java.util.Set;

/** An account of the server: a particular (signs in by e-mail) or a professional (by username). */
public final class User {
    public static final String PARTICULAR = "particular";
    public static final String PROFESSIONAL = "professional";

    public final long id;
    public final String type;
    public String email;
    public String username;
    private String salt;
    private String passwordHash;
    public String alias;
    public String name;
    public String commercialName;
    public String nif;
    public String phone;
    public String address;
    public String cp;
    public String website;
    public String birthDay;
    public String profileUrl;
    public String coverUrl;
    public Double latitude;
    public Double longitude;
    public boolean active;
    public boolean emailVerified;
    public boolean isPublic = true;
    public boolean chatsActive = true;
    public boolean ratingsActive = true;
    public final Set<String> pushTokens = new LinkedHashSet<>();
    /** Facebook ids of the user's friends (sent after a Facebook sign-in). */
    public final Set<String> facebookFriends = new LinkedHashSet<>();

    User(long id, String type) {
        this.id = id;
        this.type = type;
    }

    public boolean isProfessional() {
        return PROFESSIONAL.equals(this.type);
    }

    void setPassword(String password) {
        byte[] random = new byte[8];
        new SecureRandom().nextBytes(random);
        StringBuilder text = new StringBuilder();
        for (byte b : random) {
            text.append(String.format("%02x", b));
        }
        this.salt = text.toString();
        this.passwordHash = hash(this.salt, password);
    }

    boolean checkPassword(String password) {
        return password != null && this.passwordHash != null && this.passwordHash.equals(hash(this.salt, password));
    }

    private static String hash(String salt, String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((salt + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder text = new StringBuilder();
            for (byte b : digest) {
                text.append(String.format("%02x", b));
            }
            return text.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The user as the app reads it (AnyUser(JSONObject)); with own=true also the private part
     * (is_active, e-mail, counters) that the signed-in user gets about itself.
     */
    public JsonObject toJson(boolean own, Store store) {
        JsonObject json = new JsonObject();
        json.addProperty("id", this.id);
        json.addProperty("user_type", this.type);
        json.addProperty("following_number", store.followingCount(this));
        json.addProperty("followers_number", store.followersCount(this));
        // The market counters, the reviews and ratings received and their averages, from the stored products, reviews and ratings.
        synchronized (store) {
            TradeEndpoints.counters(store, this, json);
        }
        json.addProperty("rated", false);
        json.addProperty("ratings_active", this.ratingsActive);
        json.addProperty("following", false);
        json.addProperty("alias", this.alias);
        json.addProperty("profile_url", this.profileUrl);
        json.addProperty("cover_url", this.coverUrl);
        json.add("city_info", JsonNull.INSTANCE);
        json.addProperty("following_status", "none");
        json.add("last_read_message_id", JsonNull.INSTANCE);
        if (isProfessional()) {
            json.addProperty("commercial_name", this.commercialName == null ? "" : this.commercialName);
            json.addProperty("chats_active", this.chatsActive);
            json.addProperty("latitude", this.latitude);
            json.addProperty("longitude", this.longitude);
            json.addProperty("website", this.website);
            json.add("facebook", JsonNull.INSTANCE);
            json.add("twitter", JsonNull.INSTANCE);
            json.add("instagram", JsonNull.INSTANCE);
            json.addProperty("phone", this.phone);
            json.addProperty("address", this.address);
            json.addProperty("cp", this.cp);
            json.add("distance", JsonNull.INSTANCE);
            if (!own) {
                // The centre's contact e-mail (the profile's e-mail row reads it from the "my professional" part, parsed when is_active is there).
                json.addProperty("email", this.email);
                json.addProperty("is_active", this.active);
                json.addProperty("username", this.username);
            }
        } else {
            json.addProperty("name", this.name);
            json.addProperty("is_public", this.isPublic);
            LogbookEndpoints.counts(store, this, json);
            json.addProperty("is_instructor", false);
        }
        ProfileEndpoints.fill(store, this, json);
        if (own) {
            json.addProperty("email", this.email);
            json.addProperty("is_active", this.active);
            json.addProperty("notifications", ChatEndpoints.unseenNotifications(store, this));
            json.addProperty("unread_chats", ChatEndpoints.unreadChats(store, this));
            int favourites = 0;
            for (com.google.gson.JsonElement product : store.content("products")) {
                favourites += CoreEndpoints.memberOf(product.getAsJsonObject(), "liked_by", this) ? 1 : 0;
            }
            json.addProperty("favourite_products", favourites);
            if (isProfessional()) {
                json.addProperty("username", this.username);
                json.addProperty("name", this.name);
                json.addProperty("nif", this.nif);
            } else {
                json.addProperty("birth_day", this.birthDay);
                json.addProperty("dives_number", LogbookEndpoints.dives(store, this).size());
                json.addProperty("dives_distance", 0);
                json.addProperty("dive_trips", false);
                json.addProperty("has_specific_location", this.latitude != null && this.longitude != null);
                json.addProperty("latitude", this.latitude);
                json.addProperty("longitude", this.longitude);
                json.addProperty("is_email_verified", this.emailVerified);
            }
        }
        return json;
    }
}
