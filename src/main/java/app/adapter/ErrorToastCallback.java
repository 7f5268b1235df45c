package app.adapter;

import android.content.Context;
import android.widget.Toast;

import com.brivovik.dat.main.MainActivity;

import D6.Function1;

import E6.Intrinsics;

import app.parcel.Fragment;
import app.parcel.FragmentActivity;

import q6.Unit;

/**
 * Both modes behave the same: hide the loading indicator and show one of two toasts depending on
 * whether error.q is null.
 */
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
        c1.o_2 error = (c1.o_2) value;
        Intrinsics.checkNotNullParameter(error, "error");
        Fragment host = fragment;
        FragmentActivity hostActivity = host.getActivity();
        MainActivity activity = hostActivity instanceof MainActivity ? (MainActivity) hostActivity : null;
        if (activity != null) {
          activity.hideLoading();
        }

        // The message is chosen only by whether error.q is null.
        if (error.q == null) {
          Toast.makeText(context, host.getString(2131886211), Toast.LENGTH_SHORT).show();
        } else {
          Toast.makeText(context, host.getString(2131886271), Toast.LENGTH_SHORT).show();
        }

        return Unit.INSTANCE;
      }
      default:
        c1.o_2 error = (c1.o_2) value;
        Intrinsics.checkNotNullParameter(error, "error");
        Fragment host = fragment;
        FragmentActivity hostActivity = host.getActivity();
        MainActivity activity = hostActivity instanceof MainActivity ? (MainActivity) hostActivity : null;
        if (activity != null) {
          activity.hideLoading();
        }

        if (error.q == null) {
          Toast.makeText(context, host.getString(2131886211), Toast.LENGTH_SHORT).show();
        } else {
          Toast.makeText(context, host.getString(2131886271), Toast.LENGTH_SHORT).show();
        }
        return Unit.INSTANCE;
    }
  }
}
