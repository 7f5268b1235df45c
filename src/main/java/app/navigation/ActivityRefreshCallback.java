/*
 * Reacts to a failed Volley request for a ReportFragment by hiding the loading indicator on the
 * fragment's host activity. The int passed at construction picks a branch in invoke, but every
 * branch runs the same steps and returns Unit.
 */
package app.navigation;
import kotlin.jvm.functions.Function1;
import com.android.volley.VolleyError;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import com.android.volley.VolleyError;

import com.brivovik.dat.main.MainActivity;

import androidx.fragment.app.FragmentActivity;

public final class ActivityRefreshCallback implements Function1 {
  public final int mode;
  public final ReportFragment fragment;

  public ActivityRefreshCallback(ReportFragment reportFragment, int i) {
    this.mode = i;
    this.fragment = reportFragment;
  }

  @Override
  public final Object invoke(Object obj) {
    int i = this.mode;
    // The cast throws ClassCastException for anything but a VolleyError; a null passes the cast
    // and is then rejected by the not-null check.
    VolleyError event = (VolleyError) obj;
    switch (i) {
      case 0:
        Intrinsics.checkNotNullParameter(event, "it");
        FragmentActivity host = this.fragment.getActivity();
        // getActivity() returns null once the fragment is detached, and instanceof is false for
        // null, so a late error does nothing.
        MainActivity mainActivity = host instanceof MainActivity ? (MainActivity) host : null;
        if (mainActivity != null) {
          mainActivity.hideLoading();
        }
        return Unit.INSTANCE;
      default:
        Intrinsics.checkNotNullParameter(event, "it");
        FragmentActivity host2 = this.fragment.getActivity();
        MainActivity mainActivity2 = host2 instanceof MainActivity ? (MainActivity) host2 : null;
        if (mainActivity2 != null) {
          mainActivity2.hideLoading();
        }
        return Unit.INSTANCE;
    }
  }
}
