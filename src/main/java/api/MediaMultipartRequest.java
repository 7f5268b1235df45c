/*
 * Uploads media as a multipart request on top of ApiRequest2: the constructors store a payload and
 * a mode, and getParams turns the payload into named parts by reading each media URI's bytes
 * through the stored context. Mode 0 treats the payload as a chat message with at most one
 * attachment. Both shorter constructors pass mode 1, which, like every other nonzero mode, treats
 * it as a list of media URIs sent as media[0], media[1] and so on.
 */
package api;

import android.content.Context;

import com.android.volley.Response;

import com.brivovik.dat.models.chat.ChatMessage;
import com.brivovik.dat.models.media.MediaUri;
import com.brivovik.dat.wall.create.CreatePostActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import app.network.ApiErrorListener;
import app.network.ApiRequest2;
import app.network.MultipartPart;

public final class MediaMultipartRequest extends ApiRequest2 {

    public final Object payload;
    public final int mode;
    public final Context context;

    public MediaMultipartRequest(
            Context context,
            String methodUrl,
            JSONObject params,
            Response.Listener requestBody,
            Object payload,
            ApiErrorListener errorListener,
            int mode
    ) {
        // The superclass gets everything except payload and mode, which only getParams reads.
        super(context, true, methodUrl, params, requestBody, errorListener);
        this.mode = mode;
        this.context = context;
        this.payload = payload;
    }

    /** A request whose payload is a List of MediaUri, each sent as media[i]. */
    public MediaMultipartRequest(Context context, String methodUrl, JSONObject params, Response.Listener requestBody, Object payload, ApiErrorListener errorListener) {
        this(context, methodUrl, params, requestBody, payload, errorListener, 1);
    }

    /** The log book update's constructor: a List of MediaUri sent as media[i], like the 6-argument one. */
    public MediaMultipartRequest(Context context, String methodUrl, JSONObject params, Response.Listener requestBody, Object payload, ApiErrorListener errorListener, byte unused) {
        this(context, methodUrl, params, requestBody, payload, errorListener, 1);
    }

    @Override
    public final HashMap<String, MultipartPart> getParams() {
        // Mode 0 expects a ChatMessage payload and sends at most one part; any other mode expects
        // a List of MediaUri, or the casts throw
        // ClassCastException.
        switch (mode) {
            case 0:
                MediaUri mediaUri;
                HashMap<String, MultipartPart> params = new HashMap<>();
                try {
                    mediaUri = ((ChatMessage) payload).getMediaUri();
                    if (mediaUri != null) {
                        // The first MultipartPart value is the byte array's identity hash code as
                        // text, so it can differ between reads of the same file; a message without
                        // media yields an empty map.
                        byte[] b2 = readBytes(openInputStream(context, mediaUri.getUri()));
                        params.put("media", new MultipartPart(String.valueOf(b2.hashCode()), getMimeType(context, mediaUri.getUri()), b2));
                    }
                }
                catch (IOException e) {
                    // A read failure is wrapped unchecked, so no partial map is returned.
                    throw new RuntimeException(e);
                }
                return params;
            default:
                Context activity = context;
                List<MediaUri> mediaUris = (List<MediaUri>) payload;
                HashMap<String, MultipartPart> params2 = new HashMap<>();
                try {
                    // Indexes follow list order from 0, so three URIs give media[0], media[1] and
                    // media[2]; an empty list gives no parts, and one failed read discards them
                    // all.
                    for (int i = 0, size = mediaUris.size(); i < size; i++) {
                        byte[] b = readBytes(openInputStream(activity, mediaUris.get(i).getUri()));
                        params2.put("media[" + i + "]", new MultipartPart(String.valueOf(b.hashCode()), getMimeType(activity, mediaUris.get(i).getUri()), b));
                    }
                }
                catch (IOException e) {
                    throw new RuntimeException(e);
                }
                return params2;
        }
    }
}
