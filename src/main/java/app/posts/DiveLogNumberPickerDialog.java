/*
 * Shows a number picker dialog whose choices come from fragment arguments: a free range when
 * either bound is missing, otherwise only the number just below the lower bound and the number
 * just above the upper bound. onCreate must run before onCreateView, because the view reads the
 * number and bounds it stores. valueChangeListener must be set before the view is created, since
 * it is read only once there. In the bounded case the listener receives indexes into the displayed
 * strings, not dive numbers.
 */
package app.posts;
import androidx.fragment.app.DialogFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import app.adapter.NumberPickerValueListener;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class DiveLogNumberPickerDialog extends DialogFragment {

    public NumberPickerValueListener valueChangeListener;
    /**
     * Null when the argument is absent or is not an Integer; both bounds must be non-null for the
     * bounded choices.
     */
    public Integer minDiveNumber;
    public Integer maxDiveNumber;
    /**
     * The preselected number; getInt gives 0 when the argument is missing.
     */
    public int number;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.number = arguments.getInt("args.number");
            // Using get with instanceof, rather than getInt, keeps an absent bound as null instead
            // of 0.
            Object obj = arguments.get("args.min_dive_number");
            this.minDiveNumber = obj instanceof Integer ? (Integer) obj : null;
            Object obj2 = arguments.get("args.max_dive_number");
            this.maxDiveNumber = obj2 instanceof Integer ? (Integer) obj2 : null;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        DialogBinding binding = DialogBinding.inflateNumberPicker(layoutInflater, viewGroup);
        NumberPickerValueListener numberPickerValueListener = this.valueChangeListener;
        NumberPicker numberPicker = (NumberPicker) binding.content;
        numberPicker.setOnValueChangedListener(numberPickerValueListener);
        // Without both bounds the picker is free from 1 to 20000 and starts at the given number.
        if (this.minDiveNumber == null || this.maxDiveNumber == null) {
            numberPicker.setMinValue(1);
            numberPicker.setMaxValue(20000);
            numberPicker.setValue(this.number);
        } else {
            int i = 0;
            // A lower bound of 1 would make the choice below it 0, so that case offers only the
            // number above the maximum. Example: bounds 5 and 9 give the choices "4" and "10", and
            // number 10 selects index 1.
            if (this.minDiveNumber == null || this.minDiveNumber.intValue() != 1) {
                // The range 0..1 matches the two displayed strings; NumberPicker needs at least as
                // many displayed values as positions in its range.
                numberPicker.setMinValue(0);
                numberPicker.setMaxValue(1);
                Integer num = this.minDiveNumber;
                Intrinsics.checkNotNull(num);
                String valueOf = String.valueOf(num.intValue() - 1);
                Integer num2 = this.maxDiveNumber;
                Intrinsics.checkNotNull(num2);
                String[] values = {valueOf, String.valueOf(num2.intValue() + 1)};
                numberPicker.setDisplayedValues(values);
                // Matching by string finds the preselected index. A number equal to neither
                // choice, such as 7 with bounds 5 and 9, leaves i at 0 and selects the lower
                // choice.
                int index = ArraysKt.indexOf(values, String.valueOf(this.number));
                if (index >= 0) {
                    i = index;
                }
                numberPicker.setValue(i);
            } else {
                // Example: bounds 1 and 9 give the single choice "10" at index 0.
                numberPicker.setMinValue(0);
                numberPicker.setMaxValue(0);
                Integer num3 = this.maxDiveNumber;
                Intrinsics.checkNotNull(num3);
                String[] values = {String.valueOf(num3.intValue() + 1)};
                numberPicker.setDisplayedValues(values);
                int index = ArraysKt.indexOf(values, String.valueOf(this.number));
                if (index >= 0) {
                    i = index;
                }
                numberPicker.setValue(i);
            }
        }
        FrameLayout frameLayout = (FrameLayout) binding.root;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "getRoot(...)");
        return frameLayout;
    }
}
