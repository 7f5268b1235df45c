/*
 * Routes activity results and JSON network responses back into a CreateLogBookFragment, with the
 * mode given at construction picking the branch. As an activity-result callback it handles a
 * permission map (mode 0), a gallery pick (mode 1) or a camera capture (any other mode). The two
 * media branches feed MediaUri items into the fragment's adapter and then refresh its button
 * state. As a response listener, modes 3 and 4 apply user settings, and any other mode opens a
 * professional profile for the returned user.
 */
package app.adapter;

import kotlin.collections.CollectionsKt;
import com.android.volley.Response;
import app.parcel.DimensionUtils;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.profile2.ProfessionalProfileFragment;

import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.media.MediaUri;
import com.brivovik.dat.models.user.AnyUser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import androidx.fragment.app.FragmentActivity;

public final class ActivityResultHandler implements ActivityResultCallback, Response.Listener {
  public final int mode;
  public final CreateLogBookFragment fragment;

  public ActivityResultHandler(CreateLogBookFragment fragment, int mode) {
    this.mode = mode;
    this.fragment = fragment;
  }

  @Override
  public void onActivityResult(Object value) {
    CreateLogBookFragment owner = this.fragment;
    switch (this.mode) {
      case 0: {
        Map<String, Boolean> result = (Map<String, Boolean>) value;
        Intrinsics.checkNotNullParameter(result, "permissions");
        // Any denied permission ends the handler without action. The camera opens only when every
        // entry is true, which also holds for an empty map.
        for (Map.Entry<String, Boolean> entry : result.entrySet()) {
          if (!entry.getValue()) return;
        }
        owner.launchCamera();
        return;
      }
      case 1: {
        ActivityResult activityResult = (ActivityResult) value;
        Intrinsics.checkNotNullParameter(activityResult, "result");
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
          Intent data = activityResult.getData();
          if (data != null) {
            Bundle extras = data.getExtras();
            if (extras != null) {
              // The picker returns photos as URI strings under this key. A missing data intent,
              // extras bundle or list is ignored without error.
              ArrayList<String> selectedPhotos = extras.getStringArrayList("SELECTED_IMAGES_RESULT_KEY");
              if (selectedPhotos != null) {
                List<MediaUri> tmpList = new ArrayList<>();
                Iterator<String> iterator = selectedPhotos.iterator();
                Intrinsics.checkNotNullExpressionValue(iterator, "iterator(...)");

                while (iterator.hasNext()) {
                  Uri uri = Uri.parse(iterator.next());
                  Intrinsics.checkNotNullExpressionValue(uri, "parse(...)");
                  // Each string becomes a gallery-tagged MediaUri with a null third argument. For
                  // example, two selected strings yield two items passed in one updateData call.
                  tmpList.add(new MediaUri(uri, MediaUri.MEDIA_TYPE.GALLERY, null));
                }

                // Throws if the adapter is not set yet, so the fragment must create it before
                // launching the picker.
                if (owner.adapter == null) Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                owner.adapter.updateData(tmpList);
                owner.updateButtonState();
              }
            }
          }
        }
        return;
      }
      default: {
        ActivityResult activityResult = (ActivityResult) value;
        Intrinsics.checkNotNullParameter(activityResult, "result");
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
          // photoUri must have been set before the camera was launched. checkNotNull throws if it
          // is null on a successful result.
          Uri photoUri = owner.photoUri;
          Intrinsics.checkNotNull(photoUri);
          MediaUri media = new MediaUri(photoUri, MediaUri.MEDIA_TYPE.CAMERA, null);
          if (owner.adapter == null) Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
          owner.adapter.updateData(CollectionsKt.arrayListOf(new MediaUri[]{media}));
          owner.updateButtonState();
        }
        // Cleared whether or not the capture succeeded, so a later result cannot reuse a stale
        // URI.
        owner.photoUri = null;
      }
    }
  }

  @Override
  public void onResponse(Object value) {
    final CreateLogBookFragment thisObj = this.fragment;
    final int mode = this.mode;
    JSONObject response = (JSONObject) value;

    switch (mode) {
      case 3:
        Intrinsics.checkNotNull(response);
        // Mode 3 passes true and mode 4 passes false to applyUserSettings, and both require a
        // non-null response.
        thisObj.applyUserSettings(response, true);
        break;
      case 4:
        Intrinsics.checkNotNull(response);
        thisObj.applyUserSettings(response, false);
        break;
      default:
        // The loading indicator is hidden only when the host is a MainActivity. Otherwise the
        // response is still parsed, but no profile is shown.
        FragmentActivity hostActivity = thisObj.getActivity();
        MainActivity activity = hostActivity instanceof MainActivity ? (MainActivity) hostActivity : null;
        if (activity != null) {
          activity.hideLoading();
        }

        Intrinsics.checkNotNull(response);
        AnyUser host2 = new AnyUser(response);
        FragmentActivity hostActivity2 = thisObj.getActivity();
        MainActivity activity2 = hostActivity2 instanceof MainActivity ? (MainActivity) hostActivity2 : null;
        if (activity2 != null) {
          ProfessionalProfileFragment fragment2 = new ProfessionalProfileFragment();
          // The parsed user goes into the new fragment's arguments under this key before that
          // fragment replaces the current one.
          DimensionUtils.putParcelableArgument("INTENT_PROFESSIONAL_USER", host2, fragment2);
          int tag = MainActivity.DEFAULT_FLAGS;
          activity2.replaceCurrentFragment(fragment2, null);
        }
        break;
    }

  }
}
