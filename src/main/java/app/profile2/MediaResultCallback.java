/*
 * Receives activity results for ProfileEditFragment and turns them into picked media. Kind 1
 * handles a camera capture. Kind 0 handles a gallery pick, which arrives as a URI string in the
 * result extras. Any other kind receives a map of permission grants and opens the camera unless
 * some entry is false. Both media paths end in setPickedMedia with a MediaUri tagged with its
 * source.
 */
package app.profile2;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;

import com.brivovik.dat.models.media.MediaUri;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class MediaResultCallback implements ActivityResultCallback
{
    public final ProfileEditFragment fragment;
    public final int kind;
    
    public MediaResultCallback(final ProfileEditFragment fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
    
    @Override
    public final void onActivityResult(final Object o) {
        switch (this.kind) {
            case 1: {
                final ActivityResult activityResult = (ActivityResult)o;
                Intrinsics.checkNotNullParameter(activityResult, "result");
                final ProfileEditFragment fragment = this.fragment;
                // -1 is Activity.RESULT_OK. The capture URI must already be set on the fragment,
                // or checkNotNull throws.
                if (activityResult.getResultCode() == -1) {
                    final Uri cameraImageUri = fragment.cameraImageUri;
                    Intrinsics.checkNotNull(cameraImageUri);
                    fragment.setPickedMedia(new MediaUri(cameraImageUri, MediaUri.MEDIA_TYPE.CAMERA, null));
                }
                // The URI is cleared on every outcome, so a cancelled capture leaves no stale URI
                // for the next one.
                fragment.cameraImageUri = null;
                break;
            }
            case 0: {
                final ActivityResult activityResult2 = (ActivityResult)o;
                Intrinsics.checkNotNullParameter(activityResult2, "result");
                // A non-OK result, missing data, missing extras or a missing key each ends quietly
                // with nothing picked.
                if (activityResult2.getResultCode() == -1) {
                    final Intent data = activityResult2.getData();
                    if (data != null) {
                        final BaseBundle extras = data.getExtras();
                        if (extras != null) {
                            final String string = extras.getString("SELECTED_IMAGE_RESULT_KEY");
                            if (string != null) {
                                final Uri parse = Uri.parse(string);
                                Intrinsics.checkNotNullExpressionValue((Object)parse, "parse(...)");
                                this.fragment.setPickedMedia(new MediaUri(parse, MediaUri.MEDIA_TYPE.GALLERY, null));
                            }
                        }
                    }
                }
                break;
            }
            default: {
                final Map map = (Map)o;
                Intrinsics.checkNotNullParameter(map, "permissions");
                final Set set = map.entrySet();
                // One false grant returns early. An empty map passes straight through and the
                // camera opens.
                if (set != null && !set.isEmpty()) {
                    final Iterator iterator = set.iterator();
                    while (iterator.hasNext()) {
                        if (!(boolean)((Map.Entry)iterator.next()).getValue()) {
                            return;
                        }
                    }
                }
                this.fragment.launchCamera();
                break;
            }
        }
    }
}
