// Part of the app's stand-in server (the app's REST server, which cannot be reached here).
package dat.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** An endpoint's answer: status and JSON body. */
public final class Response {
    public final int status;
    public final JsonElement body;
    /** A stored file's bytes, sent as they are instead of a JSON body (with its content type). */
    public byte[] bytes;
    public String contentType;

    public Response(int status, JsonElement body) {
        this.status = status;
        this.body = body;
    }

    /** 200 with a stored file's bytes. */
    public static Response file(byte[] bytes, String contentType) {
        Response response = new Response(200, null);
        response.bytes = bytes;
        response.contentType = contentType;
        return response;
    }

    public static Response ok(JsonElement body) {
        return new Response(200, body);
    }

    /** 200 with an empty object. */
    public static Response ok() {
        return new Response(200, new JsonObject());
    }
}
