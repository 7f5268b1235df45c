/*
 * Feeds the results of the form's permission, gallery and camera launches back into
 * InsuranceFormFragment. Each result becomes MediaUri objects, which go to the fragment's adapter,
 * and the form is then revalidated. The kind decides how the raw result is cast, so each launcher
 * must be registered with the kind that matches its contract.
 */
package app.click;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.brivovik.dat.models.media.MediaUri;

import java.util.ArrayList;
import java.util.Map;

/**
 * Results for the insurance form's photos: kind 2 is the camera permission request (the camera
 * opens when every permission was granted), kind 3 the gallery picker (its selected images are
 * added), kind 4 the camera (the photo written to photoUri is added).
 */
public final class MediaResultCallback implements ActivityResultCallback {
    public final InsuranceFormFragment fragment;
    public final int kind;

    public MediaResultCallback(InsuranceFormFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onActivityResult(Object result) {
        switch (kind) {
            case 2: {
                // One denied permission stops here without opening the camera; an empty map counts
                // as all granted and does open it.
                for (Map.Entry<String, Boolean> entry : ((Map<String, Boolean>) result).entrySet()) {
                    if (!entry.getValue()) {
                        return;
                    }
                }
                fragment.launchCamera();
                return;
            }
            case 3: {
                ActivityResult activityResult = (ActivityResult) result;
                Intent data = activityResult.getData();
                // A cancelled picker, or a result with no intent, adds nothing.
                if (activityResult.getResultCode() != Activity.RESULT_OK || data == null) {
                    return;
                }
                Bundle extras = data.getExtras();
                // Each entry is parsed as a URI string, so two selected images add two GALLERY
                // items.
                ArrayList<String> selected = extras == null ? null : extras.getStringArrayList("SELECTED_IMAGES_RESULT_KEY");
                if (selected == null) {
                    return;
                }
                ArrayList<MediaUri> images = new ArrayList<>();
                for (String image : selected) {
                    images.add(new MediaUri(Uri.parse(image), MediaUri.MEDIA_TYPE.GALLERY, null));
                }
                // Added before validateForm, so the check sees the new photos.
                fragment.adapter.addMedias(images);
                fragment.validateForm();
                return;
            }
            // Every kind other than 2 and 3, including 4, is read as the camera result.
            default: {
                ActivityResult activityResult = (ActivityResult) result;
                // With no stored photoUri there is no file to add, so even a successful result
                // then adds nothing.
                if (activityResult.getResultCode() == Activity.RESULT_OK && fragment.photoUri != null) {
                    ArrayList<MediaUri> images = new ArrayList<>();
                    images.add(new MediaUri(fragment.photoUri, MediaUri.MEDIA_TYPE.CAMERA, null));
                    fragment.adapter.addMedias(images);
                    fragment.validateForm();
                }
                // Cleared on success and failure alike, so a later result never reuses an old URI.
                fragment.photoUri = null;
            }
        }
    }
}
