// Part of the app's stand-in server (the app's REST server, which cannot be reached here).
package dat.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The server's data, kept in memory: accounts, OAuth clients and tokens, one-time codes, the
 * mails it "sent" (outbox), social sign-in accounts, follows, and the seeded content of the other
 * areas (section "content" of the data file: places, trips, biology, ...).
 */
public final class Store {
    /** Lifetime the server gives its access tokens, in seconds. */
    public static final long TOKEN_LIFETIME = 31536000L;

    /** A mail the server sent (for example a code): to, subject, text. */
    public static final class Mail {
        public final String to;
        public final String subject;
        public final String text;

        Mail(String to, String subject, String text) {
            this.to = to;
            this.subject = subject;
            this.text = text;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<Long, User> users = new LinkedHashMap<>();
    private long nextUserId = 1;
    private final Map<String, String[]> clients = new HashMap<>();
    private final Map<String, Long> accessTokens = new HashMap<>();
    private final Map<String, Long> refreshTokens = new HashMap<>();
    private final Map<String, String> passwordResetCodes = new HashMap<>();
    private final Map<Long, String> emailCodes = new HashMap<>();
    private final Map<String, String> socialAccounts = new HashMap<>();
    private final Map<Long, Set<Long>> following = new HashMap<>();
    private final List<Mail> outbox = new ArrayList<>();
    private final JsonObject content = new JsonObject();

    /** Loads clients, users and content from a data file (see seed.json). */
    public synchronized void seed(Reader reader) {
        JsonObject data = JsonParser.parseReader(reader).getAsJsonObject();
        if (data.has("clients")) {
            for (JsonElement element : data.getAsJsonArray("clients")) {
                JsonObject client = element.getAsJsonObject();
                this.clients.put(client.get("id").getAsString(), new String[]{client.get("secret").getAsString(), client.get("user_type").getAsString()});
            }
        }
        if (data.has("content")) {
            for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject("content").entrySet()) {
                this.content.add(entry.getKey(), entry.getValue());
            }
        }
        if (data.has("users")) {
            for (JsonElement element : data.getAsJsonArray("users")) {
                JsonObject json = element.getAsJsonObject();
                User user;
                if (User.PROFESSIONAL.equals(json.get("user_type").getAsString())) {
                    user = createProfessional(text(json, "username"), text(json, "email"), text(json, "password"), text(json, "commercial_name"));
                } else {
                    user = createParticular(text(json, "email"), text(json, "password"));
                    user.emailVerified = !json.has("is_email_verified") || json.get("is_email_verified").getAsBoolean();
                }
                user.active = !json.has("is_active") || json.get("is_active").getAsBoolean();
                user.alias = text(json, "alias") != null ? text(json, "alias") : user.alias;
                user.name = text(json, "name");
                if (user.isProfessional()) {
                    // The fields the professional sign-up requires; the city as the form keeps it.
                    user.nif = text(json, "nif");
                    user.phone = text(json, "phone");
                    user.address = text(json, "address");
                    user.cp = text(json, "cp");
                    user.latitude = json.get("latitude").getAsDouble();
                    user.longitude = json.get("longitude").getAsDouble();
                    content("user_cities").add(user.id + ":" + json.get("city_id").getAsLong());
                }
            }
        }
    }

    /** Loads the data file bundled with the server (dat/server/seed.json). */
    public void seedDefault() {
        InputStream input = Store.class.getResourceAsStream("/dat/server/seed.json");
        if (input == null) {
            throw new IllegalStateException("dat/server/seed.json is not on the class path");
        }
        try (Reader reader = new InputStreamReader(input, StandardCharsets.UTF_8)) {
            seed(reader);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void seed(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            seed(reader);
        }
    }

    private static String text(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** A seeded content list (for example "places"), or an empty one. */
    public synchronized JsonArray content(String name) {
        JsonElement value = this.content.get(name);
        if (value == null || !value.isJsonArray()) {
            JsonArray list = new JsonArray();
            this.content.add(name, list);
            return list;
        }
        return value.getAsJsonArray();
    }

    // ----- accounts -----

    public synchronized User createParticular(String email, String password) {
        if (findByEmail(email) != null) {
            throw new ApiException(422, "The email has already been taken.");
        }
        User user = new User(this.nextUserId++, User.PARTICULAR);
        user.email = email;
        user.alias = email.contains("@") ? email.substring(0, email.indexOf('@')) : email;
        user.setPassword(password);
        this.users.put(user.id, user);
        return user;
    }

    public synchronized User createProfessional(String username, String email, String password, String commercialName) {
        if (findByUsername(username) != null || (email != null && findByEmail(email) != null)) {
            throw new ApiException(422, "The username or email has already been taken.");
        }
        User user = new User(this.nextUserId++, User.PROFESSIONAL);
        user.username = username;
        user.email = email;
        user.alias = username;
        user.commercialName = commercialName;
        user.active = true;
        user.emailVerified = true;
        user.setPassword(password);
        this.users.put(user.id, user);
        return user;
    }

    public synchronized User user(long id) {
        return this.users.get(id);
    }

    public synchronized List<User> users() {
        return new ArrayList<>(this.users.values());
    }

    public synchronized User findByEmail(String email) {
        for (User user : this.users.values()) {
            if (user.email != null && user.email.equalsIgnoreCase(email)) {
                return user;
            }
        }
        return null;
    }

    public synchronized User findByUsername(String username) {
        for (User user : this.users.values()) {
            if (user.username != null && user.username.equalsIgnoreCase(username)) {
                return user;
            }
        }
        return null;
    }

    public synchronized void setPassword(User user, String password) {
        user.setPassword(password);
    }

    // ----- OAuth -----

    /** The user type the client may sign in, or null if id and secret don't match a client. */
    public synchronized String clientUserType(String id, String secret) {
        String[] client = this.clients.get(id);
        return client != null && client[0].equals(secret) ? client[1] : null;
    }

    /** New access and refresh tokens for the user, as oauth/token answers them. */
    public synchronized JsonObject issueTokens(User user) {
        String access = newToken();
        String refresh = newToken();
        this.accessTokens.put(access, user.id);
        this.refreshTokens.put(refresh, user.id);
        JsonObject json = new JsonObject();
        json.addProperty("token_type", "Bearer");
        // Access tokens here never expire, whatever lifetime this reports: userForAccessToken
        // accepts a token until revokeAccessToken removes it. Under OAuth 2.0, by contrast,
        // expires_in is the number of seconds after which the access token is no longer accepted.
        json.addProperty("expires_in", TOKEN_LIFETIME);
        json.addProperty("access_token", access);
        json.addProperty("refresh_token", refresh);
        return json;
    }

    /** Uses up a refresh token: the user it belonged to, or null. */
    public synchronized User redeemRefreshToken(String refreshToken) {
        Long id = refreshToken == null ? null : this.refreshTokens.remove(refreshToken);
        return id == null ? null : this.users.get(id);
    }

    public synchronized User userForAccessToken(String accessToken) {
        Long id = accessToken == null ? null : this.accessTokens.get(accessToken);
        return id == null ? null : this.users.get(id);
    }

    /** Ends an access token (for example to make the app refresh it). */
    public synchronized void revokeAccessToken(String accessToken) {
        this.accessTokens.remove(accessToken);
    }

    private String newToken() {
        byte[] bytes = new byte[24];
        this.random.nextBytes(bytes);
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format("%02x", b));
        }
        return text.toString();
    }

    // ----- codes and mail -----

    private String newCode() {
        return String.format("%06d", this.random.nextInt(1000000));
    }

    public synchronized String newPasswordResetCode(User user) {
        String code = newCode();
        this.passwordResetCodes.put(user.email.toLowerCase(), code);
        send(user.email, "Código para cambiar la contraseña", code);
        return code;
    }

    public synchronized boolean checkPasswordResetCode(String email, String code) {
        return email != null && code != null && code.equals(this.passwordResetCodes.get(email.toLowerCase()));
    }

    public synchronized void clearPasswordResetCode(String email) {
        this.passwordResetCodes.remove(email.toLowerCase());
    }

    public synchronized String newEmailCode(User user) {
        String code = newCode();
        this.emailCodes.put(user.id, code);
        send(user.email, "Código de verificación", code);
        return code;
    }

    public synchronized boolean useEmailCode(User user, String code) {
        if (code != null && code.equals(this.emailCodes.get(user.id))) {
            this.emailCodes.remove(user.id);
            return true;
        }
        return false;
    }

    public synchronized void send(String to, String subject, String text) {
        this.outbox.add(new Mail(to, subject, text));
    }

    /** The mails sent so far, oldest first. */
    public synchronized List<Mail> outbox() {
        return Collections.unmodifiableList(new ArrayList<>(this.outbox));
    }

    /** The text of the last mail sent to the address (e.g. its code), or null. */
    public synchronized String lastMailTo(String email) {
        for (int i = this.outbox.size() - 1; i >= 0; i--) {
            if (this.outbox.get(i).to != null && this.outbox.get(i).to.equalsIgnoreCase(email)) {
                return this.outbox.get(i).text;
            }
        }
        return null;
    }

    // ----- social sign-in -----

    /** Makes a token of the provider ("google" or "facebook") stand for the e-mail's account. */
    public synchronized void addSocialAccount(String provider, String token, String email) {
        this.socialAccounts.put(provider + ":" + token, email);
    }

    public synchronized String socialEmail(String provider, String token) {
        return this.socialAccounts.get(provider + ":" + token);
    }

    // ----- follows -----

    public synchronized Set<Long> following(User user) {
        return this.following.computeIfAbsent(user.id, id -> new LinkedHashSet<>());
    }

    public synchronized int followingCount(User user) {
        return following(user).size();
    }

    public synchronized int followersCount(User user) {
        int count = 0;
        for (Set<Long> followed : this.following.values()) {
            if (followed.contains(user.id)) {
                count++;
            }
        }
        return count;
    }
}
