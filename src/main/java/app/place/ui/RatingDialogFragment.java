/*
 * Dialog that shows a star rating, a logo and a send button. onCreate reads the initial rating
 * from the fragment arguments. onCreateView builds the views, sets the stars from that rating and
 * wires the logo and send clicks. onViewCreated then widens the window and gives it a transparent
 * background.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.actions.ClickActionListener;
import app.click.ClickDispatcher;
import app.ratingbar.RatingHolder;
import androidx.fragment.app.DialogFragment;
import app.posts.DebouncedClickListener;

import com.brivovik.dat.R;
import com.brivovik.dat.utils.SvgRatingBar;

import kotlin.jvm.internal.Intrinsics;

public final class RatingDialogFragment extends DialogFragment {
    /**
     * Value read from INTENT_RATING, on twice the star scale: the bar shows half of it.
     */
    public int rating;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requireArguments throws IllegalStateException when no arguments were set; a missing key
        // reads as 0, which shows no stars.
        this.rating = this.requireArguments().getInt("INTENT_RATING");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle revivedstate) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(2131493110, container, false);
        // viewId follows the view being checked, so the exception names the first missing one.
        int viewId = R.id.ratingLogo;
        ImageView ratingLogo = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ratingLogo);
        if (ratingLogo != null) {
            viewId = R.id.ratingStarts;
            SvgRatingBar ratingStars = (SvgRatingBar) ViewBindings.findChildViewById(inflate, R.id.ratingStarts);
            if (ratingStars != null) {
                viewId = R.id.send;
                Button sendButton = (Button) ViewBindings.findChildViewById(inflate, R.id.send);
                if (sendButton != null) {
                    RelativeLayout view = (RelativeLayout) inflate;
                    RatingHolder binding = new RatingHolder(view, ratingLogo, ratingStars, sendButton);
                    RatingDialogFragment fragment = this;
                    // Example: a rating of 7 shows as 3.5 stars, and 10 shows as 5.
                    ratingStars.setRating(((float) fragment.rating) / 2.0f);
                    ratingLogo.setOnClickListener(new ClickDispatcher(21, fragment));
                    // The send handler receives the RatingHolder with all the views and this
                    // fragment; taps are debounced.
                    sendButton.setOnClickListener(new DebouncedClickListener(new ClickActionListener(19, binding, fragment)));
                    Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
                    return view;
                }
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
                // Full width, height wrapping the content and a transparent background, the same
                // setup as the confirmation dialog.
                window.setLayout(-1, -2);
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
    }
}
