package app.navigation;

import A2.p_2;

import E6.j;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import app.adapter.NumberPickerValueListener;

import app.parcel.q_2;

/**
 * Fragment hosting a number picker with a range of 1 to 120, starting from the number passed in
 * its arguments.
 */
public final class NumberPickerFragment extends q_2 {
  public int currentNumber = 1;
  public NumberPickerValueListener valueChangeListener;

  @Override
  public final void W(Bundle bundle) {
    super.W(bundle);
    BaseBundle baseBundle = this.v;
    if (baseBundle != null) {
      // A missing "args.number" key reads as 0. This falls below the picker minimum, and
      // NumberPicker clamps it to 1.
      this.currentNumber = baseBundle.getInt("args.number");
    }
  }

  @Override
  public final View Y(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
    j.f(inflater, "inflater");
    p_2 binding = p_2.l(inflater, group);
    NumberPickerValueListener numberPickerValueListener = this.valueChangeListener;
    NumberPicker numberPicker = (NumberPicker) binding.s;
    // The listener must be assigned before the view is created, or it is never registered.
    numberPicker.setOnValueChangedListener(numberPickerValueListener);
    numberPicker.setMinValue(1);
    numberPicker.setMaxValue(120);
    numberPicker.setValue(this.currentNumber);
    FrameLayout root = (FrameLayout) binding.r;
    j.e(root, "getRoot(...)");
    return root;
  }
}
