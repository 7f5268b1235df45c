/*
 * Handles the button of a report result dialog by asking the fragment's host MainActivity to pop
 * back to its current tag. Each mode value runs the same steps, and the clicked button index is
 * ignored.
 */
package app.navigation;

import android.content.DialogInterface;

import com.brivovik.dat.main.MainActivity;

import androidx.fragment.app.FragmentActivity;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
  public final int mode;
  public final ReportFragment fragment;

  public DialogDismissListener(ReportFragment reportFragment, int i) {
    this.mode = i;
    this.fragment = reportFragment;
  }

  @Override // android.content.DialogInterface.OnClickListener
  public final void onClick(DialogInterface dialogInterface, int i) {
    int i2 = this.mode;
    ReportFragment reportFragment = this.fragment;
    switch (i2) {
      case 0:
        FragmentActivity host = reportFragment.getActivity();
        // A detached fragment yields a null activity, and the click then does nothing.
        MainActivity mainActivity = host instanceof MainActivity ? (MainActivity) host : null;
        if (mainActivity != null) {
          mainActivity.popToCurrentTag();
          return;
        }
        return;
      default:
        FragmentActivity host2 = reportFragment.getActivity();
        MainActivity mainActivity2 = host2 instanceof MainActivity ? (MainActivity) host2 : null;
        if (mainActivity2 != null) {
          mainActivity2.popToCurrentTag();
          return;
        }
        return;
    }
  }
}
