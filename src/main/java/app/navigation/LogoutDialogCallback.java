/*
 * Handles a Volley success response for a report request. It hides the loading indicator on the
 * host screen and then, if the fragment is still attached, shows a non-cancelable Material dialog
 * whose OK button pops navigation through DialogDismissListener. Mode 0 uses the success title and
 * text, and every other mode uses the error title and text.
 */
package app.navigation;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.android.volley.Response;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.brivovik.dat.R;
import com.brivovik.dat.main.MainActivity;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONObject;

public final class LogoutDialogCallback implements Response.Listener {
  public final int mode;
  public final Context context;
  public final ReportFragment fragment;

  public LogoutDialogCallback(ReportFragment reportFragment, Context context, int i) {
    this.mode = i;
    this.fragment = reportFragment;
    this.context = context;
  }

  @Override
  public final void onResponse(Object response) {
    int i = this.mode;
    // A response that is not a JSONObject makes this cast throw before any UI work happens.
    JSONObject jSONObject = (JSONObject) response;
    switch (i) {
      case 0:
        ReportFragment reportFragment = this.fragment;
        // The screen the report was sent from, which stays known after the report screen is left;
        // the loading indicator is hidden only when it is a MainActivity.
        Context host = this.context;
        MainActivity mainActivity = host instanceof MainActivity ? (MainActivity) host : null;
        if (mainActivity != null) {
          mainActivity.hideLoading();
        }
        // Hiding the indicator comes first, so it is cleared even when the fragment has left the
        // screen. The early return keeps getString and the dialog away from a fragment that is no
        // longer added, where getString may throw.
        if (!reportFragment.isAdded()) {
          return;
        }
        MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(this.context);
        String title = reportFragment.getString(R.string.report_success_title);
        var alertParams = alertDialogBuilder;
        alertParams.setTitle(title);
        alertParams.setMessage(reportFragment.getString(R.string.report_success_description));
        alertDialogBuilder.setPositiveButton(reportFragment.getString(R.string.ok), new DialogDismissListener(reportFragment, 0));
        // Back press and outside taps cannot close the dialog, so OK is the only way out, and the
        // navigation pop therefore runs whenever the dialog closes.
        alertParams.setCancelable(false);
        alertDialogBuilder.create().show();
        return;

      // Mirrors mode 0 step for step; only the string resources and the listener mode differ.
      default:
        ReportFragment reportFragment2 = this.fragment;
        Context host2 = this.context;
        MainActivity mainActivity2 = host2 instanceof MainActivity ? (MainActivity) host2 : null;
        if (mainActivity2 != null) {
          mainActivity2.hideLoading();
        }
        if (!reportFragment2.isAdded()) {
          return;
        }
        MaterialAlertDialogBuilder alertDialogBuilder2 = new MaterialAlertDialogBuilder(this.context);
        String title2 = reportFragment2.getString(R.string.report_error_title);
        var alertParams2 = alertDialogBuilder2;
        alertParams2.setTitle(title2);
        alertParams2.setMessage(reportFragment2.getString(R.string.report_error_description));
        alertDialogBuilder2.setPositiveButton(reportFragment2.getString(R.string.ok), new DialogDismissListener(reportFragment2, 1));
        alertParams2.setCancelable(false);
        alertDialogBuilder2.create().show();
        return;
    }
  }
}
