// Part of the app's stand-in server (the app's REST server, which cannot be reached here).
package dat.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** An endpoint's answer: status and JSON body. */
public final class Response {
    public final int status;
    public final JsonElement body;

    public Response(int status, JsonElement body) {
        this.status = status;
        this.body = body;
    }

    public static Response ok(JsonElement body) {
        return new Response(200, body);
    }

    /** 200 with an empty object. */
    public static Response ok() {
        return new Response(200, new JsonObject());
    }
}
