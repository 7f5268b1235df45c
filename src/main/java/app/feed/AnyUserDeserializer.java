/*
 * Gson deserializer that turns a JSON element into an AnyUser by writing the element back to JSON
 * text and handing a fresh org.json JSONObject to the AnyUser constructor. The kind value picks a
 * switch branch, yet each branch does the same, so PostsLoadCallback's kind 29 falls to the
 * default with identical results.
 */
package app.feed;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import java.lang.reflect.Type;

import com.brivovik.dat.models.user.AnyUser;

import org.json.JSONObject;

public final class AnyUserDeserializer implements JsonDeserializer {
    public final int kind;

    public AnyUserDeserializer(int i) {
        this.kind = i;
    }

    @Override
    public final Object deserialize(JsonElement jsonSource, Type typeOfT, JsonDeserializationContext context) {
        try {
            switch (this.kind) {
                case 0:
                    // An element that is not a JSON object, such as an array, a primitive or JSON
                    // null, makes the JSONObject constructor throw JSONException, which rethrow
                    // lets out to Gson as is.
                    return new AnyUser(new JSONObject(jsonSource.toString()));
                case 1:
                    return new AnyUser(new JSONObject(jsonSource.toString()));
                case 2:
                    return new AnyUser(new JSONObject(jsonSource.toString()));
                case 3:
                    return new AnyUser(new JSONObject(jsonSource.toString()));
                case 4:
                    return new AnyUser(new JSONObject(jsonSource.toString()));
                case 5:
                    return new AnyUser(new JSONObject(jsonSource.toString()));
                default:
                    return new AnyUser(new JSONObject(jsonSource.toString()));
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Lets checked JSON exceptions pass through the unchecked interface signature unchanged.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
