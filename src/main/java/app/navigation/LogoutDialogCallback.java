package app.navigation;

import F1.r_2;

import android.content.Context;

import c1.m;

import com.brivovik.dat.R;
import com.brivovik.dat.main.MainActivity;

import app.parcel.E_2;

import org.json.JSONObject;

/**
 * Handles the server response to a report submission. Mode 0 shows the success dialog and any
 * other mode shows the error dialog; the response body is not read.
 */
public final class LogoutDialogCallback implements m {
  public final int mode;
  public final Context context;
  public final ReportFragment fragment;

  public LogoutDialogCallback(ReportFragment reportFragment, Context context, int i) {
    this.mode = i;
    this.fragment = reportFragment;
    this.context = context;
  }

  @Override
  public final void d(Object response) {
    int i = this.mode;
    JSONObject jSONObject = (JSONObject) response;
    switch (i) {
      case 0:
        ReportFragment reportFragment = this.fragment;
        E_2 host = reportFragment.E();
        // The loading indicator is hidden only when the host is a MainActivity.
        MainActivity mainActivity = host instanceof MainActivity ? (MainActivity) host : null;
        if (mainActivity != null) {
          mainActivity.hideLoading();
        }
        r_2 alertDialogBuilder = new r_2(this.context);
        String title = reportFragment.L(R.string.report_success_title);
        l.b alertParams = (l.b) alertDialogBuilder.r;
        alertParams.d = title;
        alertParams.f = reportFragment.L(R.string.report_success_description);
        alertDialogBuilder.k(reportFragment.L(R.string.ok), new DialogDismissListener(reportFragment, 0));
        // The dialog cannot be cancelled, so it can be dismissed only with the OK button, which
        // pops back through DialogDismissListener.
        alertParams.m = false;
        alertDialogBuilder.d().show();
        return;

      default:
        ReportFragment reportFragment2 = this.fragment;
        E_2 host2 = reportFragment2.E();
        MainActivity mainActivity2 = host2 instanceof MainActivity ? (MainActivity) host2 : null;
        if (mainActivity2 != null) {
          mainActivity2.hideLoading();
        }
        r_2 alertDialogBuilder2 = new r_2(this.context);
        String title2 = reportFragment2.L(R.string.report_error_title);
        l.b alertParams2 = (l.b) alertDialogBuilder2.r;
        alertParams2.d = title2;
        alertParams2.f = reportFragment2.L(R.string.report_error_description);
        alertDialogBuilder2.k(reportFragment2.L(R.string.ok), new DialogDismissListener(reportFragment2, 1));
        alertParams2.m = false;
        alertDialogBuilder2.d().show();
        return;
    }
  }
}
