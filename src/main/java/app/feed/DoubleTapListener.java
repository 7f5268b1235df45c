/*
 * Tells a single tap from a double tap on a post image: a click posts singleTapRunnable on the
 * main-thread handler with a 200 ms delay, and a click inside that window reports a double tap to
 * the holder's caller, cast to PostActionListener.
 */
package app.feed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.brivovik.dat.models.wall.Post;

import androidx.recyclerview.widget.RecyclerView;
import app.place.ui.DeferredTask;
import app.posts.TaskRunnable;
import app.review.ImagePagerAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class DoubleTapListener implements View.OnClickListener {
    public final ImagePagerAdapter holder;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final DeferredTask singleTapRunnable = new DeferredTask(1, this);
    /**
     * Set only on the single-tap path, so later taps compare against the first tap of a pair: taps
     * at 1000, 1100 and 1180 ms all count as double taps of the one at 1000.
     */
    public long lastTapTime = 0;
    public boolean tapPending = false;

    public DoubleTapListener(ImagePagerAdapter imagePagerAdapter) {
        this.holder = imagePagerAdapter;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        // A second tap within 200 ms counts as a double tap
        if (SystemClock.elapsedRealtime() - this.lastTapTime < 200) {
            this.tapPending = false;
            this.handler.removeCallbacks(new TaskRunnable(this.singleTapRunnable, 0));
            ImagePagerAdapter imagePagerAdapter = this.holder;
            RecyclerView.ViewHolder baseViewHolder = (RecyclerView.ViewHolder) imagePagerAdapter.caller;
            // With no caller set, the double tap is dropped.
            if (baseViewHolder != null) {
                ((PostActionListener) baseViewHolder).onPostDoubleTap((Post) imagePagerAdapter.item);
                return;
            }
            return;
        }
        this.tapPending = true;
        this.handler.postDelayed(new TaskRunnable(this.singleTapRunnable, 1), 200L);
        this.lastTapTime = SystemClock.elapsedRealtime();
    }
}
