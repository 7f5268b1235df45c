/*
 * Handles a tap on a review's avatar or author name by asking the adapter's fragment to open the
 * author's profile. Both modes do this in the same way.
 */
package app.ratings;

import android.view.View;

import com.brivovik.dat.models.market.Review;

public final class ReviewClickListener implements View.OnClickListener {
    public final ReviewAdapter adapter;
    public final Review review;
    public final int mode; // 0 -> avatar, 1 -> name

    public ReviewClickListener(ReviewAdapter adapter, Review review, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.review = review;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                adapter.listener.openProfile(review.getUser());
                break;
            default:
                adapter.listener.openProfile(review.getUser());
        }
    }
}
