/*
 * Routes the activity results that InstructorFragment registers, and the constructor's kind picks
 * the branch. Kind 0 gets a permission map, kind 1 gets an image-picker result, and any other kind
 * gets a camera capture result. A successful result becomes MediaUri items that are appended to
 * the owner's adapter, and then the continue button is refreshed. The camera branch reads the
 * photoUri that launchCamera stored before capture, and a fully granted permission map calls
 * launchCamera itself.
 */
package app.account;
import kotlin.collections.CollectionsKt;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;
import kotlin.jvm.internal.Intrinsics;

import app.adapter.MultiTypeAdapter2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.brivovik.dat.models.media.MediaUri;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class ActivityResultHandler implements ActivityResultCallback
{
	/**
	 * InstructorFragment passes 0, 1 and 2. Any value other than 0 or 1 takes the camera branch.
	 */
	public final int kind;
	public final InstructorFragment owner;

	public ActivityResultHandler(InstructorFragment ownerInstance, int idx)
	{
		this.kind = idx;
		this.owner = ownerInstance;
	}

	@Override
    public final void onActivityResult(Object input)
    {
		Bundle extras;
		ActivityResult cameraResult;
        switch (this.kind)
        {
            default:
				cameraResult = (ActivityResult) input;
				Intrinsics.checkNotNullParameter(cameraResult, "result");
				// -1 is Activity.RESULT_OK. A cancelled capture adds nothing, but photoUri is
				// still cleared below.
				if (cameraResult.getResultCode() == -1)
				{
					Uri uri = this.owner.photoUri;
					// Throws if photoUri was never set, so a camera result must follow
					// launchCamera on the same owner.
					Intrinsics.checkNotNull(uri);
					MediaUri mediaUri = new MediaUri(uri, MediaUri.MEDIA_TYPE.CAMERA, null);
					MultiTypeAdapter2 multiTypeAdapter2 = this.owner.mAdapter;
					if (multiTypeAdapter2 != null)
					{
						multiTypeAdapter2.addMedias(CollectionsKt.listOf(new MediaUri[]{ mediaUri }));
					}
					else
					{
						Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
						throw null;
					}
					this.owner.updateContinueButton();
				}
				// Cleared on every outcome so that a later result cannot reuse an old Uri.
				this.owner.photoUri = null;
				break;

            case 1:
				ActivityResult activityResult = (ActivityResult) input;
				Intrinsics.checkNotNullParameter(activityResult, "result");
				Intent intent;
				int resultCode = activityResult.getResultCode();
				// The result needs RESULT_OK and an Intent with extras. Anything else is dropped
				// without a refresh.
				if (resultCode == -1 && (intent = activityResult.getData()) != null && (extras = intent.getExtras()) != null)
				{
					// With no list nothing is added. An empty list still calls addMedias and
					// updateContinueButton.
					ArrayList<String> stringArrayList = extras.getStringArrayList("SELECTED_IMAGES_RESULT_KEY");
					if (stringArrayList != null)
					{
						ArrayList arrayList = new ArrayList();
						Iterator<String> uriIterator = stringArrayList.iterator();
						Intrinsics.checkNotNullExpressionValue(uriIterator, "iterator(...)");

						while (true)
						{
							if (!uriIterator.hasNext()) {
								break;
							}

							Uri parsedUri = Uri.parse(uriIterator.next());
							Intrinsics.checkNotNullExpressionValue(parsedUri, "parse(...)");

							MediaUri.MEDIA_TYPE media_type = MediaUri.MEDIA_TYPE.GALLERY;
							arrayList.add(new MediaUri(parsedUri, media_type, null));
						}

						MultiTypeAdapter2 multiTypeAdapter2 = this.owner.mAdapter;
						if (multiTypeAdapter2 != null)
						{
							multiTypeAdapter2.addMedias(arrayList);
							this.owner.updateContinueButton();
						}
						else
						{
							Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
							throw null;
						}
					}
				}
				break;
			case 0:
				Map map = (Map) input;
				Intrinsics.checkNotNullParameter(map, "permissions");

				Set<Map.Entry<String, Boolean>> set = map.entrySet();

				boolean allPermissionsGranted;
				// An empty map counts as granted. With {CAMERA=false} the loop stops at the first
				// denial and the camera is not launched.
				if (set == null || set.isEmpty())
				{
					allPermissionsGranted = true;
				}
				else
				{
					Iterator<Map.Entry<String, Boolean>> entryIterator = set.iterator();
					while (true)
					{
						if (entryIterator.hasNext() == false) {
							allPermissionsGranted = true;
							break;
						}

						if (((Boolean) entryIterator.next().getValue()).booleanValue() == false)
						{
							allPermissionsGranted = false;
							break;
						}
					}
				}

				if (allPermissionsGranted) {
					this.owner.launchCamera();
				}
				break;
		}
	}

}
