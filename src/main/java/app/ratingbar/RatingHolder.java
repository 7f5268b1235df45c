/*
 * Holds the rating dialog's views after they have been found. It has no inflate or bind, so the
 * caller looks the views up and passes them in.
 */
package app.ratingbar;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of the POI rating dialog (layout places_rating_dialog, RatingDialogFragment): a close
 * logo, the star bar (a com.brivovik.dat.utils.SvgRatingBar) and the send button.
 */
public final class RatingHolder implements ViewBinding {
    public final RelativeLayout root;
    public final ImageView ratingLogo;
    /**
     * The rating bar is typed as a plain View, so callers must cast it to use anything beyond View
     * methods.
     */
    public final View ratingBar;
    public final Button sendButton;

    public RatingHolder(RelativeLayout root, ImageView ratingLogo, View ratingBar, Button sendButton) {
        this.root = root;
        this.ratingLogo = ratingLogo;
        this.ratingBar = ratingBar;
        this.sendButton = sendButton;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
