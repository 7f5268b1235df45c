/*
 * Dialog asking the user to confirm, built from a layout that must contain a cancel button and a
 * confirm button. onCreateView wires cancel to ButtonClickListener kind 0, which dismisses, and
 * confirm to a kind 1 listener wrapped in DebouncedClickListener, which posts the result.
 * onViewCreated then makes the dialog window full-width with a transparent background.
 */
package app.map;

import androidx.viewbinding.ViewBindings;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import app.posts.DebouncedClickListener;

import com.brivovik.dat.R;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmationDialogFragment extends DialogFragment {
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.dialog_confirmation, viewGroup, false);
        // missingId is updated before each lookup, so the exception at the end names the first
        // required button that is absent.
        int missingId = R.id.cancel_button;
        Button button = (Button) ViewBindings.findChildViewById(inflate, R.id.cancel_button);
        if (button != null) {
            missingId = R.id.confirm_button;
            Button button2 = (Button) ViewBindings.findChildViewById(inflate, R.id.confirm_button);
            if (button2 != null) {
                // The layout root must be a RelativeLayout, or this cast throws.
                RelativeLayout relativeLayout = (RelativeLayout) inflate;
                button.setOnClickListener(new ButtonClickListener(this, 0));
                // Only confirm is wrapped in DebouncedClickListener; cancel reacts to taps
                // directly.
                button2.setOnClickListener(new DebouncedClickListener(new ButtonClickListener(this, 1)));
                Intrinsics.checkNotNullExpressionValue(relativeLayout, "getRoot(...)");
                return relativeLayout;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the window spans the screen
                // width and its height fits the content.
                window.setLayout(-1, -2);
            }
        }
        Dialog dialog2 = getDialog();
        if (dialog2 != null) {
            Window window2 = dialog2.getWindow();
            if (window2 != null) {
                // Colour 0 is fully transparent, so only the layout's own background is drawn.
                window2.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
    }
}
