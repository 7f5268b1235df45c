/*
 * Shows a dialog with a NumberPicker limited to 1 to 120, starting from a number passed in the
 * arguments bundle under "args.number". Value changes go to valueChangeListener, which is read
 * only once in onCreateView, so a listener assigned after the view is created is never attached.
 */
package app.navigation;


import kotlin.jvm.internal.Intrinsics;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import app.adapter.NumberPickerValueListener;

import androidx.fragment.app.DialogFragment;

public final class NumberPickerFragment extends DialogFragment {
  /**
   * Starting value used when the fragment has no arguments bundle.
   */
  public int currentNumber = 1;
  public NumberPickerValueListener valueChangeListener;

  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    BaseBundle baseBundle = getArguments();
    if (baseBundle != null) {
      // If a bundle exists but lacks the key, getInt returns 0, which lies outside the picker's 1
      // to 120 range.
      this.currentNumber = baseBundle.getInt("args.number");
    }
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    NumberPickerBinding binding = NumberPickerBinding.inflate(inflater, group);
    NumberPickerValueListener numberPickerValueListener = this.valueChangeListener;
    NumberPicker numberPicker = binding.numberPicker;
    numberPicker.setOnValueChangedListener(numberPickerValueListener);
    // The bounds are set before the value, so setValue is checked against the final 1 to 120
    // range.
    numberPicker.setMinValue(1);
    numberPicker.setMaxValue(120);
    numberPicker.setValue(this.currentNumber);
    FrameLayout root = binding.getRoot();
    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
    return root;
  }
}
