package app.navigation;

import D6.l_2;

import E6.j;

import c1.o_2;

import com.brivovik.dat.main.MainActivity;

import app.parcel.E_2;

/**
 * Event callback that hides the host activity's loading indicator. Both modes behave identically,
 * and the event only has to be non-null.
 */
public final class ActivityRefreshCallback implements l_2 {
  public final int mode;
  public final ReportFragment fragment;

  public ActivityRefreshCallback(ReportFragment reportFragment, int i) {
    this.mode = i;
    this.fragment = reportFragment;
  }

  @Override
  public final Object i(Object obj) {
    int i = this.mode;
    o_2 event = (o_2) obj;
    switch (i) {
      case 0:
        // Throws if the event is null.
        j.f(event, "it");
        E_2 host = this.fragment.E();
        MainActivity mainActivity = host instanceof MainActivity ? (MainActivity) host : null;
        if (mainActivity != null) {
          mainActivity.hideLoading();
        }
        return q6.j.a;
      default:
        j.f(event, "it");
        E_2 host2 = this.fragment.E();
        MainActivity mainActivity2 = host2 instanceof MainActivity ? (MainActivity) host2 : null;
        if (mainActivity2 != null) {
          mainActivity2.hideLoading();
        }
        return q6.j.a;
    }
  }
}
