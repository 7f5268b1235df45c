/*
 * Shows a dialog with one text view whose text and alignment come from fragment arguments.
 * onCreate reads both values, onCreateView applies them to the inflated layout, and onViewCreated
 * then adjusts the dialog window.
 */
package app.posts;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBindings;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class TextDialogFragment extends DialogFragment {

    public boolean alignStart;
    public String text;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requireArguments throws if no arguments were set, so the fragment must be created
        // through DateFormatter.newTextDialog or given the same keys. A missing INTENT_TEXT leaves
        // text null.
        Bundle arguments = requireArguments();
        this.text = arguments.getString("INTENT_TEXT");
        this.alignStart = arguments.getBoolean("INTENT_ALIGNMENT_START", false);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(2131492953, viewGroup, false);
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131297233);
        if (textView != null) {
            RelativeLayout relativeLayout = (RelativeLayout) inflate;
            textView.setText(this.text);
            // alignStart chooses between two gravity constants; newTextDialog always passes false.
            textView.setGravity(this.alignStart ? 8388611 : 17);
            Intrinsics.checkNotNullExpressionValue(relativeLayout, "getRoot(...)");
            return relativeLayout;
        }
        // A layout without that child id fails at once, with the resource name in the message.
        String resourceName = inflate.getResources().getResourceName(2131297233);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // getDialog is null when the fragment is not shown as a dialog, and then both window
        // changes are skipped.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(-1, -2);
            }
        }
        Dialog dialog2 = getDialog();
        if (dialog2 != null) {
            Window window2 = dialog2.getWindow();
            if (window2 != null) {
                window2.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
    }
}
