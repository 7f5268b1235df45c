/*
 * Binds the new product review layout. inflate finds five required children by id, builds the
 * binding, then fills root, explainText and submitReview, which the constructor leaves unset.
 * Several views are held twice, such as the explain text as titleView and explainText and the
 * comment input as commentInput and messageField.
 */
package views;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.brivovik.dat.utils.SvgRatingBar;

public final class ProductReviewBinding {

    public final TextView titleView;

    public final Button submitButton;

    public final SvgRatingBar ratingBar;

    public final EditText commentInput;

    public final Toolbar toolbar;

    // market: the review after a sale (app.review.NewProductReviewFragment, market_fragment_new_product_review)
    public LinearLayout root;
    public TextView explainText;
    public Button submitReview;
    /** The comment input under the name ActionClickListener2's review branch reads. */
    public EditText messageField;

    public static ProductReviewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, then added to parent by hand only when attachToParent is true.
        android.view.View view = inflater.inflate(com.brivovik.dat.R.layout.market_fragment_new_product_review, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Indexes 0 to 4 of ids line up with the casts below; reordering one list without the
        // other would cast the wrong view.
        int[] ids = {com.brivovik.dat.R.id.market_review_explain, com.brivovik.dat.R.id.market_review_submit, com.brivovik.dat.R.id.market_review_rating,
                com.brivovik.dat.R.id.market_review_comment, com.brivovik.dat.R.id.toolbar};
        android.view.View[] views = new android.view.View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = androidx.viewbinding.ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // Throws at the first id not found, naming its resource.
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
            }
        }
        // The constructor does not store rootView, which is why root is assigned right after.
        ProductReviewBinding binding = new ProductReviewBinding((LinearLayout) view, (TextView) views[0], (Button) views[1], (SvgRatingBar) views[2], (EditText) views[3], (Toolbar) views[4]);
        binding.root = (LinearLayout) view;
        binding.explainText = (TextView) views[0];
        binding.submitReview = (Button) views[1];
        return binding;
    }

    /**
     * A binding built directly with this constructor has null root, explainText and submitReview.
     */
    public ProductReviewBinding(LinearLayout rootView, TextView titleView, Button submitButton, SvgRatingBar ratingBar, EditText commentInput, Toolbar toolbar) {
        this.titleView = titleView;
        this.submitButton = submitButton;
        this.ratingBar = ratingBar;
        this.commentInput = commentInput;
        this.messageField = commentInput;
        this.toolbar = toolbar;
    }
}
