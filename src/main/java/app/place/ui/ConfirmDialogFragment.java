/*
 * Confirmation dialog with a message and a single OK button. onCreateView inflates the layout,
 * requires the message and OK views to exist, and routes OK clicks through a ClickDispatcher bound
 * to this fragment. onViewCreated then stretches the dialog window across the screen with a
 * transparent background.
 */
package app.place.ui;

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
import android.widget.TextView;

import app.click.ClickDispatcher;
import androidx.fragment.app.DialogFragment;

import com.brivovik.dat.R;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmDialogFragment extends DialogFragment
{
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(2131492896, container, false);
        // viewId follows the view being checked, so the exception names the first missing one,
        // message before ok.
        int viewId = R.id.message;
        TextView messagePage = (TextView) ViewBindings.findChildViewById(inflate, R.id.message);
        if (messagePage != null) {
            viewId = R.id.ok;
            Button okButton = (Button) ViewBindings.findChildViewById(inflate, R.id.ok);
            if (okButton != null) {
                RelativeLayout view = (RelativeLayout)inflate;
                okButton.setOnClickListener(new ClickDispatcher(16, this));
                Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
                return view;
            }
        }
        String resourceName = inflate.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Dialog dialog = this.getDialog();
        if(dialog != null) {
            Window window = dialog.getWindow();
            if(window != null) {
                // -1 is MATCH_PARENT for the width and -2 is WRAP_CONTENT for the height;
                // ColorDrawable(0) is fully transparent, so only the inflated layout draws.
                window.setLayout(-1, -2);
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
    }
}
