package views;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.brivovik.dat.utils.SvgRatingBar;

/**
 * Holds the review screen's views. The rootView argument is not stored, so callers needing the
 * root must keep it themselves.
 */
public final class ProductReviewBinding {

    public final TextView titleView;

    public final Button submitButton;

    public final SvgRatingBar ratingBar;

    public final EditText commentInput;

    public final Toolbar toolbar;

    public ProductReviewBinding(LinearLayout rootView, TextView titleView, Button submitButton, SvgRatingBar ratingBar, EditText commentInput, Toolbar toolbar) {
        this.titleView = titleView;
        this.submitButton = submitButton;
        this.ratingBar = ratingBar;
        this.commentInput = commentInput;
        this.toolbar = toolbar;
    }
}
