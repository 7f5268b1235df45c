/*
 * Reacts to star-rating changes on two review screens, with the constructor's kind picking which
 * fragment type the stored fragment is cast to. A rating above zero sets the screen's flag to true
 * and swaps the submit button to one background. Dropping back to zero sets the flag to false and
 * swaps the button to the other background.
 */
package app.review;

import kotlin.jvm.internal.Intrinsics;

import android.widget.RatingBar;

import app.ratings.RatingFragment;

import views.ProductReviewBinding;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final int kind;
    public final androidx.fragment.app.Fragment fragment;

    public RatingChangeListener(int i, androidx.fragment.app.Fragment baseFragment) {
        this.kind = i;
        this.fragment = baseFragment;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float f, boolean z) {
        switch (this.kind) {
            case 0:
                // A kind that does not match the fragment's real type fails here with
                // ClassCastException.
                NewProductReviewFragment newProductReviewFragment = (NewProductReviewFragment) this.fragment;
                // The getClass() call serves only as a null check on the cast fragment.
                newProductReviewFragment.getClass();
                // The fromUser flag is ignored, so ratings set in code count the same as taps; for
                // example, 3.5 gives true and 0.0 gives false.
                boolean hasRating = f > 0.0f;
                newProductReviewFragment.submitted = hasRating;
                ProductReviewBinding productReviewBinding = newProductReviewFragment.binding;
                if (productReviewBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                productReviewBinding.submitButton.setBackgroundResource(hasRating ? 2131165321 : 2131165320);
                return;
            default:
                RatingFragment ratingFragment = (RatingFragment) this.fragment;
                ratingFragment.getClass();
                boolean hasRating2 = f > 0.0f;
                ratingFragment.isEditing = hasRating2;
                ProductReviewBinding productReviewBinding2 = ratingFragment.binding;
                if (productReviewBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                productReviewBinding2.submitButton.setBackgroundResource(hasRating2 ? 2131165321 : 2131165320);
                return;
        }
    }
}
