/*
 * Builds a dialog whose content is an inflated layout holding a text view and a details button,
 * and sends the button's clicks to a ClickDispatcher together with this fragment. onCreateView
 * fails fast if either child view is absent, and onViewCreated then stretches the dialog window to
 * full width and clears its background.
 */
package app.place.ui;

import androidx.fragment.app.DialogFragment;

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

import com.brivovik.dat.R;

import app.click.ClickDispatcher;

public final class ButtonDialogFragment extends DialogFragment {

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(2131492982, viewGroup, false);
        // i records the id currently being looked up, so the exception below names the first
        // missing view; if dialogText is found but detailsButton is not, i has already moved on to
        // detailsButton.
        int i = R.id.dialogText;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.dialogText);
        if (textView != null) {
            i = R.id.detailsButton;
            Button button = (Button) ViewBindings.findChildViewById(view, R.id.detailsButton);
            if (button != null) {
                RelativeLayout root = (RelativeLayout) view;
                button.setOnClickListener(new ClickDispatcher(19, this));
                return root;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Window window;
        Dialog dialog = this.getDialog();
        // getDialog is null when the fragment is not shown as a dialog, and then both window steps
        // are skipped.
        if (dialog != null && (window = dialog.getWindow()) != null) {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the window spans the full screen width
            // and its height fits the content.
            window.setLayout(-1, -2);
        }
        Dialog dialog2 = this.getDialog();
        if (dialog2 != null && (window = dialog2.getWindow()) != null) {
            // A ColorDrawable with colour 0 is fully transparent, so only the inflated layout's
            // own drawing shows.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
    }
}
