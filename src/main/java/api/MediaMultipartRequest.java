package api;

import android.content.Context;

import c1.m;

import com.google.android.gms.internal.measurement.X1_2;
import com.brivovik.dat.models.chat.ChatMessage;
import com.brivovik.dat.models.media.MediaUri;
import com.brivovik.dat.wall.create.CreatePostActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import network.ApiErrorListener;
import network.ApiRequest2;
import network.MultipartPart;

/**
 * Multipart request whose parts are built from the payload, read according to mode when the body
 * is assembled rather than at construction.
 */
public final class MediaMultipartRequest extends ApiRequest2 {

    public final Object payload;
    public final int mode;
    public final Context context;

    public MediaMultipartRequest(
            Context context,
            String methodUrl,
            JSONObject params,
            m requestBody,
            Object payload,
            ApiErrorListener errorListener,
            int mode
    ) {
        super(context, true, methodUrl, params, requestBody, errorListener);
        this.mode = mode;
        this.context = context;
        this.payload = payload;
    }

    @Override
    public final HashMap<String, MultipartPart> getParams() {
        // Mode 0 expects a ChatMessage payload and sends at most one part; any other mode expects
        // a List of MediaUri and a Context that is a CreatePostActivity, or the casts throw
        // ClassCastException.
        switch (mode) {
            case 0:
                MediaUri mediaUri;
                HashMap<String, MultipartPart> params = new HashMap<>();
                try {
                    mediaUri = ((ChatMessage) payload).getMediaUri();
                    // A message without media yields an empty map, so the request goes out with no
                    // file part.
                    if (mediaUri != null) {
                        byte[] b2 = X1_2.d(X1_2.l(context, mediaUri.getUri()));
                        // The part name comes from the array's identity hash, so it differs on
                        // every read even for identical content.
                        params.put("media", new MultipartPart(String.valueOf(b2.hashCode()), X1_2.k(context, mediaUri.getUri()), b2));
                    }
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
                return params;
            default:
                CreatePostActivity activity = (CreatePostActivity) context;
                List<MediaUri> mediaUris = (List<MediaUri>) payload;
                HashMap<String, MultipartPart> params2 = new HashMap<>();
                try {
                    // Parts are keyed media[0], media[1], ... in list order; an empty list sends
                    // no parts.
                    for (int i = 0, size = mediaUris.size(); i < size; i++) {
                        byte[] b = X1_2.d(X1_2.l(activity, mediaUris.get(i).getUri()));
                        params2.put("media[" + i + "]", new MultipartPart(String.valueOf(b.hashCode()), X1_2.k(activity, mediaUris.get(i).getUri()), b));
                    }
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
                return params2;
        }
    }
}
