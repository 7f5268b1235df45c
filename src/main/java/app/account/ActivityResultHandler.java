package app.account;

import app.adapter.MultiTypeAdapter2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.brivovik.dat.models.media.MediaUri;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Activity-result callbacks for InstructorFragment. Kind 0 handles the permission map, kind 1 the
 * gallery picker, and the default kind the camera.
 */
public final class ActivityResultHandler implements i.b
{
	public final int kind;
	public final InstructorFragment owner;

	public ActivityResultHandler(InstructorFragment ownerInstance, int idx)
	{
		this.kind = idx;
		this.owner = ownerInstance;
	}

	@Override
    public final void i(Object input)
    {
		Bundle extras;
		i.a_2 cameraResult;
        switch (this.kind)
        {
            default:
				cameraResult = (i.a_2) input;
				E6.j.f(cameraResult, "result");
				// -1 is the OK result code. Only then is photoUri expected to hold the file the
				// camera wrote to.
				if (cameraResult.q == -1)
				{
					Uri uri = this.owner.photoUri;
					E6.j.c(uri);
					MediaUri mediaUri = new MediaUri(uri, MediaUri.MEDIA_TYPE.CAMERA, null);
					MultiTypeAdapter2 multiTypeAdapter2 = this.owner.mAdapter;
					if (multiTypeAdapter2 != null)
					{
						multiTypeAdapter2.addMedias(r6.j.n(new MediaUri[]{ mediaUri }));
					}
					else
					{
						E6.j.i("mAdapter");
						throw null;
					}
					this.owner.updateContinueButton();
				}
				// Cleared on every outcome, including a cancel, so a later result never reuses an
				// old uri.
				this.owner.photoUri = null;
				break;

            case 1:
				i.a_2 activityResult = (i.a_2) input;
				E6.j.f(activityResult, "result");
				Intent intent;
				int resultCode = activityResult.q;
				// Needs an OK result, an intent and extras before the selection is read. Otherwise
				// the result is ignored.
				if (resultCode == -1 && (intent = activityResult.r) != null && (extras = intent.getExtras()) != null)
				{
					// A missing list is ignored, while an empty list still refreshes the button
					// state.
					ArrayList<String> stringArrayList = extras.getStringArrayList("SELECTED_IMAGES_RESULT_KEY");
					if (stringArrayList != null)
					{
						ArrayList arrayList = new ArrayList();
						Iterator<String> uriIterator = stringArrayList.iterator();
						E6.j.e(uriIterator, "iterator(...)");

						while (true)
						{
							if (!uriIterator.hasNext()) {
								break;
							}

							Uri parsedUri = Uri.parse(uriIterator.next());
							E6.j.e(parsedUri, "parse(...)");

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
							E6.j.i("mAdapter");
							throw null;
						}
					}
				}
				break;
			case 0:
				Map map = (Map) input;
				E6.j.f(map, "permissions");

				Set<Map.Entry<String, Boolean>> set = map.entrySet();

				boolean allPermissionsGranted;
				// An empty permission map counts as all granted, so the camera still launches.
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

						// A single denied entry stops the scan and blocks the camera.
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
