/*
 * Receives activity results for ProfileEditFragment, and type chooses the kind. 0 is a map of
 * permission grants that opens the camera; 1 is a gallery pick whose image string becomes a
 * gallery MediaUri; any other value is a camera capture that uses the fragment's cameraUri. A
 * successful result ends in openCamera or setImage.
 */
package app.clicks;

import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;

import com.brivovik.dat.models.media.MediaUri;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class PermissionResultListener implements ActivityResultCallback {
    public final int type;
    public final ProfileEditFragment fragment;

    public PermissionResultListener(ProfileEditFragment profileEditFragment, int i) {
        this.type = i;
        this.fragment = profileEditFragment;
    }

    @Override // result.ResultCallback
    public final void onActivityResult(Object obj) {
        switch (this.type) {
            case 0:
                Map<String, Boolean> permissions = (Map) obj;
                Intrinsics.checkNotNullParameter(permissions, "permissions");
                Set<Map.Entry<String, Boolean>> setEntrySet = permissions.entrySet();
                // The camera is opened only when every requested permission was granted
                if (setEntrySet == null || !setEntrySet.isEmpty()) {
                    Iterator<Map.Entry<String, Boolean>> it = setEntrySet.iterator();
                    do {
                        if (!it.hasNext()) {
                            this.fragment.openCamera();
                            return;
                        }
                    } while (it.next().getValue().booleanValue());
                    return;
                }
                this.fragment.openCamera();
                return;
            case 1:
                ActivityResult result = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(result, "result");
                // -1 is Activity.RESULT_OK. A cancelled pick, or one without the
                // SELECTED_IMAGE_RESULT_KEY extra, leaves the image unchanged.
                if (result.getResultCode() == -1) {
                    Intent intent = result.getData();
                    if (intent != null) {
                        BaseBundle extras = intent.getExtras();
                        if (extras != null) {
                            String string = extras.getString("SELECTED_IMAGE_RESULT_KEY");
                            if (string != null) {
                                // The extra holds the image uri as a string, parsed back here.
                                Uri uri = Uri.parse(string);
                                Intrinsics.checkNotNullExpressionValue(uri, "parse(...)");
                                this.fragment.setImage(new MediaUri(uri, MediaUri.MEDIA_TYPE.GALLERY, null));
                                break;
                            }
                        }
                    }
                }
                break;
            default:
                ActivityResult result2 = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(result2, "result");
                ProfileEditFragment profileEditFragment = this.fragment;
                if (result2.getResultCode() == -1) {
                    Uri uri2 = profileEditFragment.cameraUri;
                    // cameraUri must be set before the capture starts; a null here throws.
                    Intrinsics.checkNotNull(uri2);
                    profileEditFragment.setImage(new MediaUri(uri2, MediaUri.MEDIA_TYPE.CAMERA, null));
                }
                // Cleared whether or not the capture succeeded, so a later result cannot reuse an
                // old uri.
                profileEditFragment.cameraUri = null;
                break;
        }
    }
}
