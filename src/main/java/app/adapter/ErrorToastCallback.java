/*
 * Handles request failures for a CreateLogBookFragment. It hides the host's loading indicator when
 * the host is a MainActivity, then shows a short toast. Both modes run the same steps, and the
 * toast text depends only on whether the error carried a network response. It returns Unit so it
 * can serve as a one-argument Kotlin callback.
 */
package app.adapter;

import kotlin.jvm.functions.Function1;
import com.android.volley.VolleyError;
import android.content.Context;
import android.widget.Toast;

import com.brivovik.dat.main.MainActivity;


import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;

public final class ErrorToastCallback implements Function1 {
  public final int mode;
  public final CreateLogBookFragment fragment;
  public final Context context;

  public ErrorToastCallback(CreateLogBookFragment fragment, Context context, int type) {
    this.mode = type;
    this.fragment = fragment;
    this.context = context;
  }

  @Override
  public Object invoke(Object value) {
    switch (mode) {
      case 0: {
        VolleyError error = (VolleyError) value;
        Intrinsics.checkNotNullParameter(error, "error");
        Fragment host = fragment;
        // getActivity can be null once the fragment is detached. The instanceof check then skips
        // hideLoading, but the toast still uses the stored context.
        FragmentActivity hostActivity = host.getActivity();
        MainActivity activity = hostActivity instanceof MainActivity ? (MainActivity) hostActivity : null;
        if (activity != null) {
          activity.hideLoading();
        }

        // The message is chosen only by whether the error has a network response.
        if (error.networkResponse == null) {
          // A null networkResponse means no reply reached the client, so this message is kept
          // separate from the one for replies that came back as errors.
          Toast.makeText(context, host.getString(2131886211), Toast.LENGTH_SHORT).show();
        } else {
          Toast.makeText(context, host.getString(2131886271), Toast.LENGTH_SHORT).show();
        }

        return Unit.INSTANCE;
      }
      // Every mode other than 0 repeats mode 0 step for step, so a change to one branch must be
      // copied to the other to keep them alike.
      default:
        VolleyError error = (VolleyError) value;
        Intrinsics.checkNotNullParameter(error, "error");
        Fragment host = fragment;
        FragmentActivity hostActivity = host.getActivity();
        MainActivity activity = hostActivity instanceof MainActivity ? (MainActivity) hostActivity : null;
        if (activity != null) {
          activity.hideLoading();
        }

        if (error.networkResponse == null) {
          Toast.makeText(context, host.getString(2131886211), Toast.LENGTH_SHORT).show();
        } else {
          Toast.makeText(context, host.getString(2131886271), Toast.LENGTH_SHORT).show();
        }
        return Unit.INSTANCE;
    }
  }
}
