package app.navigation;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import androidx.viewbinding.ViewBinding;

import com.brivovik.dat.R;

/** Binding of the number picker dialog (layout shell_dialog_number_picker). */
public final class NumberPickerBinding implements ViewBinding {
    public final FrameLayout root;
    public final NumberPicker numberPicker;

    private NumberPickerBinding(FrameLayout root, NumberPicker numberPicker) {
        this.root = root;
        this.numberPicker = numberPicker;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static NumberPickerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.shell_dialog_number_picker, parent, false);
        return new NumberPickerBinding(root, root.findViewById(R.id.shell_number_picker));
    }
}
