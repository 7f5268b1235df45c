/*
 * Multipart request for the professional form that adds the picked profile and cover images as
 * file parts. Each image is read fully into memory and tagged with its MIME type when the parts
 * are requested.
 */
package app.requests;

import android.content.Context;

import com.android.volley.Response;
import com.brivovik.dat.models.media.MediaUri;

import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;

import app.network.ApiRequest2;
import app.network.MultipartPart;

/**
 * The professional form's multipart request (app.clicks.ClickDispatcher #1): the form's fields plus
 * the new profile picture ("profile_image") and cover ("cover_image"), as the particular's form sends them, when the user picked them.
 * The 7-argument constructor is the professional sign-up (no session yet); the 8-argument one, with
 * a mode, is the profile update of the signed-in professional.
 */
public final class ProfileUploadRequest extends ApiRequest2 {
    public final MediaUri profilePhoto;
    public final MediaUri coverPhoto;
    /**
     * This is always 0 from the sign-up constructor; the update constructor stores whatever mode
     * it is given.
     */
    public final int mode;

    public ProfileUploadRequest(Context context, String url, JSONObject params, Response.Listener listener,
            Response.ErrorListener errorListener, MediaUri profilePhoto, MediaUri coverPhoto) {
        super(context, false, url, params, listener, errorListener);
        this.profilePhoto = profilePhoto;
        this.coverPhoto = coverPhoto;
        this.mode = 0;
    }

    /**
     * The argument order differs from the sign-up constructor: the images come before the error
     * listener, and the boolean passed up is true instead of false.
     */
    public ProfileUploadRequest(Context context, String url, JSONObject params, Response.Listener listener,
            MediaUri profilePhoto, MediaUri coverPhoto, Response.ErrorListener errorListener, int mode) {
        super(context, true, url, params, listener, errorListener);
        this.profilePhoto = profilePhoto;
        this.coverPhoto = coverPhoto;
        this.mode = mode;
    }

    @Override
    public HashMap<String, MultipartPart> getParams() {
        // Only image parts go into this map, so with neither image picked it comes back empty.
        HashMap<String, MultipartPart> parts = new HashMap<>();
        addPart(parts, "profile_image", profilePhoto);
        addPart(parts, "cover_image", coverPhoto);
        return parts;
    }

    private void addPart(HashMap<String, MultipartPart> parts, String name, MediaUri media) {
        // An image the user did not pick, or a MediaUri that holds no uri, adds no key.
        if (media == null || media.getUri() == null) {
            return;
        }
        try {
            byte[] data = readBytes(openInputStream(context, media.getUri()));
            parts.put(name, new MultipartPart(name, getMimeType(context, media.getUri()), data));
        } catch (IOException e) {
            // The read failure is wrapped unchecked because getParams declares no checked
            // exception, so one unreadable image fails the whole map.
            throw new RuntimeException(e);
        }
    }
}
