/*
 * A one-argument callback for a CreateLogBookFragment whose argument type depends on mode. Mode 0
 * receives a VolleyError and only hides the loading indicator. Any other mode receives a list of
 * MediaUri and hands it to the fragment's adapter.
 */
package app.adapter;

import kotlin.jvm.functions.Function1;
import com.android.volley.VolleyError;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.media.MediaUri;


import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;

import java.util.List;

public final class MediaCallback implements Function1 {
  public final int mode;
  public final CreateLogBookFragment fragment;

  public MediaCallback(CreateLogBookFragment fragment, int type) {
    this.mode = type;
    this.fragment = fragment;
  }

  @Override
  public Object invoke(Object value) {
    switch (mode) {
      case 0: {
        // The error is only checked for null; its content does not change what happens.
        Intrinsics.checkNotNullParameter((VolleyError) value, "it");
        FragmentActivity host = fragment.getActivity();
        MainActivity activity = host instanceof MainActivity ? (MainActivity) host : null;
        if (activity != null) {
          activity.hideLoading();
        }

        return Unit.INSTANCE;
      }
      default:
        List<MediaUri> medias = (List<MediaUri>) value;
        Intrinsics.checkNotNullParameter(medias, "medias");
        // The adapter must already exist, otherwise an uninitialized-property exception is thrown
        // before any data is passed.
        if (fragment.adapter == null)
          Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        fragment.adapter.updateData(medias);
        return Unit.INSTANCE;
    }
  }
}
