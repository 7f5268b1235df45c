package app.map;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import app.parcel.BaseDialogFragment;
import app.posts.DebouncedClickListener;

import com.brivovik.dat.R;

import runtime.Intrinsics;

/**
 * Dialog with cancel and confirm buttons whose confirm click reports back through a fragment
 * result.
 */
public final class ConfirmationDialogFragment extends BaseDialogFragment {
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.dialog_confirmation, viewGroup, false);
        int missingId = R.id.cancel_button;
        Button button = (Button) com.bumptech.glide.c.g(inflate, R.id.cancel_button);
        if (button != null) {
            missingId = R.id.confirm_button;
            Button button2 = (Button) com.bumptech.glide.c.g(inflate, R.id.confirm_button);
            if (button2 != null) {
                // Cast is valid because the layout root is a RelativeLayout.
                RelativeLayout relativeLayout = (RelativeLayout) inflate;
                button.setOnClickListener(new ButtonClickListener(this, 0));
                // Confirm is debounced so rapid taps cannot post the result twice; cancel is not.
                button2.setOnClickListener(new DebouncedClickListener(new ButtonClickListener(this, 1)));
                Intrinsics.checkNotNullExpressionValue(relativeLayout, "getRoot(...)");
                return relativeLayout;
            }
        }
        // missingId holds the last lookup attempted, so the message names the first view not
        // found.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onViewCreated(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Dialog dialog = this.dialog;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Full width, content height, since dialogs otherwise size to a narrow default.
                window.setLayout(-1, -2);
            }
        }
        Dialog dialog2 = this.dialog;
        if (dialog2 != null) {
            Window window2 = dialog2.getWindow();
            if (window2 != null) {
                // Transparent window background lets the layout draw its own shape and corners.
                window2.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
    }
}
