// Part of the app's stand-in server (the app's REST server, which cannot be reached here).
package dat.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A request as an endpoint sees it: method, path (below the base path), query parameters, the
 * body's fields (JSON object, form or multipart text parts), the multipart files, and the caller
 * (from the Bearer token).
 */
public final class Request {
    public final String method;
    public final String path;
    public final Map<String, String> query = new LinkedHashMap<>();
    public final JsonObject body;
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    public final Map<String, List<String>> headers;
    private final Store store;

    Request(HttpExchange exchange, String path, Store store) throws IOException {
        this.method = exchange.getRequestMethod().toUpperCase();
        this.path = path;
        this.headers = exchange.getRequestHeaders();
        this.store = store;
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            parseForm(rawQuery, this.query);
        }
        byte[] data = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        this.body = parseBody(data, contentType == null ? "" : contentType);
    }

    private static byte[] readAll(InputStream input) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = input.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    private static void parseForm(String text, Map<String, String> into) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int equals = pair.indexOf('=');
            String key = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private JsonObject parseBody(byte[] data, String contentType) {
        JsonObject fields = new JsonObject();
        if (data.length == 0) {
            return fields;
        }
        if (contentType.startsWith("multipart/form-data")) {
            parseMultipart(data, contentType.substring(contentType.indexOf("boundary=") + 9), fields);
            return fields;
        }
        String text = new String(data, StandardCharsets.UTF_8);
        if (contentType.startsWith("application/x-www-form-urlencoded")) {
            Map<String, String> form = new LinkedHashMap<>();
            parseForm(text, form);
            form.forEach(fields::addProperty);
            return fields;
        }
        JsonElement parsed = JsonParser.parseString(text);
        if (!parsed.isJsonObject()) {
            throw new ApiException(400, "The body must be a JSON object.");
        }
        return parsed.getAsJsonObject();
    }

    private void parseMultipart(byte[] data, String boundary, JsonObject fields) {
        String text = new String(data, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        for (String part : text.split(java.util.regex.Pattern.quote(delimiter))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String partHeaders = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(partHeaders);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (partHeaders.contains("filename=")) {
                this.files.put(name.group(1), bytes);
            } else {
                fields.addProperty(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    /** A body field as text (null when absent or JSON null). */
    public String field(String name) {
        JsonElement value = this.body.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** A body field that must be present and not blank, else 422. */
    public String required(String name) {
        String value = field(name);
        if (value == null || value.trim().isEmpty()) {
            throw new ApiException(422, "The " + name + " field is required.");
        }
        return value;
    }

    /** A query parameter, else the body field of that name. */
    public String param(String name) {
        String value = this.query.get(name);
        return value != null ? value : field(name);
    }

    /** The Bearer token of the request, or null. */
    public String bearerToken() {
        List<String> values = this.headers.get("Authorization");
        if (values == null || values.isEmpty() || !values.get(0).startsWith("Bearer ")) {
            return null;
        }
        return values.get(0).substring(7).trim();
    }

    /** The signed-in caller, else 401. */
    public User user() {
        User user = this.store.userForAccessToken(bearerToken());
        if (user == null) {
            throw new ApiException(401, "Unauthenticated.");
        }
        return user;
    }
}
