/*
 * Builds the file parts of a multipart upload: getParams walks the MediaUri list in order, opens
 * each Uri's content through the context, reads the whole stream into a byte array and adds it
 * under the key media[i], counting i from 0.
 */
package app.network.api;

import android.content.Context;

import com.android.volley.Response;

import com.brivovik.dat.models.media.MediaUri;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import app.network.ApiErrorListener;
import app.network.ApiRequest2;
import app.network.MultipartPart;

/**
 * Multipart request that sends the JSON fields and every picked media (a List of MediaUri) as
 * media[0], media[1], ... (the instructor request's photos).
 */
public final class MediaApiRequestDefault extends ApiRequest2 {
    public final Context context;
    public final List<MediaUri> medias;

    public MediaApiRequestDefault(Context context, String url, JSONObject params, Response.Listener listener, List<MediaUri> medias, ApiErrorListener errorListener) {
        super(context, true, url, params, listener, errorListener);
        this.context = context;
        this.medias = medias;
    }

    @Override
    public final HashMap<String, MultipartPart> getParams() {
        HashMap<String, MultipartPart> params = new HashMap<>();
        try {
            // An empty list gives an empty map; with three items the keys are media[0], media[1]
            // and media[2].
            for (int i = 0, size = medias.size(); i < size; i++) {
                byte[] b = readBytes(openInputStream(context, medias.get(i).getUri()));
                // The part name is the decimal text of the byte array's hashCode, which for a Java
                // array comes from the array object, not its contents.
                params.put("media[" + i + "]", new MultipartPart(String.valueOf(b.hashCode()), getMimeType(context, medias.get(i).getUri()), b));
            }
        } catch (IOException e) {
            // One failed read ends the whole call with an unchecked exception, so no partial map
            // is returned.
            throw new RuntimeException(e);
        }
        return params;
    }
}
