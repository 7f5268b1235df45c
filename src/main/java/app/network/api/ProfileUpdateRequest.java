package app.network.api;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Response;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONObject;

import app.network.ApiErrorListener;
import app.network.ApiRequest2;
import app.network.MultipartPart;

/**
 * Multipart update of a particular's profile (app.actions.ClickActionListener kind 27): the form
 * fields as text parts, plus the new profile picture and the new cover picture when they were
 * picked (a null Uri sends no part for that picture).
 */
public final class ProfileUpdateRequest extends ApiRequest2 {
    public final Context context;
    public final Uri profileImage;
    public final Uri coverImage;
    public final int mode;

    public ProfileUpdateRequest(Context context, String url, JSONObject params, Response.Listener listener, Uri profileImage, Uri coverImage, ApiErrorListener errorListener, int mode) {
        super(context, true, url, params, listener, errorListener);
        this.context = context;
        this.profileImage = profileImage;
        this.coverImage = coverImage;
        this.mode = mode;
    }

    @Override
    public final HashMap<String, MultipartPart> getParams() {
        HashMap<String, MultipartPart> params = new HashMap<>();
        try {
            if (profileImage != null) {
                byte[] b = readBytes(openInputStream(context, profileImage));
                params.put("profile_image", new MultipartPart(String.valueOf(b.hashCode()), getMimeType(context, profileImage), b));
            }
            if (coverImage != null) {
                byte[] b = readBytes(openInputStream(context, coverImage));
                params.put("cover_image", new MultipartPart(String.valueOf(b.hashCode()), getMimeType(context, coverImage), b));
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return params;
    }
}
