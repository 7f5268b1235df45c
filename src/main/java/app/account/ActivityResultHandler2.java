/*
 * Receives the results of activity-result launchers owned by an AccountFragment and passes them
 * back into it, with mode choosing how the untyped result is read. In mode 0 the result is a
 * permission map, and the camera opens only when no entry is denied. In mode 1 the picked image
 * URIs are appended to the fragment's adapter. Otherwise the photo stored in
 * fragment.cameraImageUri is appended. Mode 1 and the default both refresh the submit button after
 * adding items.
 */
package app.account;
import kotlin.collections.CollectionsKt;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.brivovik.dat.models.media.MediaUri;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

/**
 * Mode 0: camera permission result, mode 1: gallery picker result, otherwise: camera capture result.
 */
public final class ActivityResultHandler2 implements ActivityResultCallback
{
	public final int mode;

	public final AccountFragment fragment;

	public ActivityResultHandler2(final AccountFragment fragment, final int mode)
	{
		this.mode = mode;
		this.fragment = fragment;
	}

	/**
	 * The casts assume mode matches the launcher this handler is registered with; a result of the
	 * other type fails with a ClassCastException at the cast.
	 */
	@SuppressWarnings("unchecked")
	@Override public void onActivityResult(final Object result)
	{
		final var fragment = this.fragment;

		switch (mode)
		{
			case 0:
			{
				final var permissions = (Map<String, Boolean>)result;

				// An empty map opens the camera, since the loop has nothing to reject; a single
				// false value returns without doing anything.
				for (final var isGranted : permissions.entrySet())
				{
					if (!isGranted.getValue())
						return;
				}

				fragment.openCamera();
				return;
			}

			case 1:
			{
				final var activityResult = (ActivityResult)result;

				if (activityResult.getResultCode() == Activity.RESULT_OK)
				{
					final Intent data = activityResult.getData();

					if (data != null)
					{
						final Bundle extras = data.getExtras();

						if (extras != null)
						{
							final ArrayList<String> selectedImages = extras.getStringArrayList("SELECTED_IMAGES_RESULT_KEY");

							if (selectedImages != null)
							{
								final var images = new ArrayList<MediaUri>();

								// Each string is parsed as a URI and tagged GALLERY, so a list of
								// three strings adds three items in one addItems call.
								for (final String image : selectedImages)
									images.add(new MediaUri(Uri.parse(image), MediaUri.MEDIA_TYPE.GALLERY, null));

								fragment.adapter.addItems(images);
								fragment.updateSubmitButton();
							}
						}
					}
				}
				return;
			}

			default:
			{
				final var activityResult = (ActivityResult)result;

				if (activityResult.getResultCode() == Activity.RESULT_OK)
				{
					// requireNonNull throws if no capture URI was stored on the fragment before
					// the camera was launched.
					final var image = new MediaUri(Objects.requireNonNull(fragment.cameraImageUri), MediaUri.MEDIA_TYPE.CAMERA, null);

					fragment.adapter.addItems(CollectionsKt.listOf(new MediaUri[] {image}));
					fragment.updateSubmitButton();
				}

				// Reached after both successful and cancelled captures, so a later result cannot
				// pick up this URI again.
				fragment.cameraImageUri = null;
			}
		}
	}
}
