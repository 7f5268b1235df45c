/*
 * Inflates the number picker dialog layout and holds its root FrameLayout and its NumberPicker.
 * inflateNumberPicker inflates without attaching the view to parent, using parent only for layout
 * parameters, then looks up the picker; getRoot hands back the frame.
 */
package app.posts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivovik.dat.R;

/** View binding of layout sa_dialog_number_picker (the dive number picker dialog). */
public final class DialogBinding implements ViewBinding {
    public final FrameLayout root;
    public final NumberPicker content;

    public DialogBinding(FrameLayout root, NumberPicker content) {
        this.root = root;
        this.content = content;
    }

    public static DialogBinding inflateNumberPicker(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.sa_dialog_number_picker, parent, false);
        NumberPicker picker = ViewBindings.findChildViewById(view, R.id.sa_number_picker);
        // A layout without the picker fails here, with the resource name in the message, rather
        // than with a later null access.
        if (picker == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.sa_number_picker)));
        }
        // The cast requires the layout's root to be a FrameLayout.
        return new DialogBinding((FrameLayout) view, picker);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
