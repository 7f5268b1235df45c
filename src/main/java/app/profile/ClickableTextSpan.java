/*
 * Makes a span of truncated text clickable inside a RecyclerView row. A tap looks up the row's
 * model through the holder's current adapter position, calls expandText on it, and asks the
 * adapter to bind that row again. The variant chooses which adapter, holder and list are used, and
 * every variant draws the span without an underline.
 */
package app.profile;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import app.adapter.MultiTypeAdapter2;
import app.feed.LogbookPostViewHolder;
import app.feed.PostFeedAdapter;
import app.feed.PostViewHolder;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.brivovik.dat.models.market.Review;
import com.brivovik.dat.models.wall.Post;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView;

public final class ClickableTextSpan extends ClickableSpan {
    /**
     * 0 is for review rows (MultiTypeAdapter2 with BindingViewHolder), 1 for post rows
     * (PostFeedAdapter with PostViewHolder), and any other value for logbook rows (PostFeedAdapter
     * with LogbookPostViewHolder). An adapter or holder of the wrong type for the variant fails
     * with ClassCastException on click.
     */
    public final int variant;
    public final RecyclerView.Adapter adapter;
    public final RecyclerView.ViewHolder holder;

    public ClickableTextSpan(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int variant) {
        this.variant = variant;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "textView");
                MultiTypeAdapter2 reviewsAdapter = (MultiTypeAdapter2) this.adapter;
                // The position is read when the click happens rather than stored, so the span
                // still finds the right row after rows above it are inserted or removed.
                Object review = reviewsAdapter.items.get(((BindingViewHolder) this.holder).getAdapterPosition());
                ((Review) review).expandText();
                // notifyItemChanged makes the adapter bind this row again, so the text is redrawn
                // in its expanded form.
                reviewsAdapter.notifyItemChanged(((BindingViewHolder) this.holder).getAdapterPosition());
                break;
            case 1:
                Intrinsics.checkNotNullParameter(view, "textView");
                PostFeedAdapter postFeedAdapter = (PostFeedAdapter) this.adapter;
                // Posts are looked up by toPostIndex of the adapter position, not by the adapter
                // position itself.
                Object post = postFeedAdapter.posts.get(postFeedAdapter.toPostIndex(((PostViewHolder) this.holder).getAdapterPosition()));
                ((Post) post).expandText();
                postFeedAdapter.notifyItemChanged(((PostViewHolder) this.holder).getAdapterPosition());
                break;
            default:
                Intrinsics.checkNotNullParameter(view, "textView");
                PostFeedAdapter logbookFeedAdapter = (PostFeedAdapter) this.adapter;
                Object logbookPost = logbookFeedAdapter.posts.get(logbookFeedAdapter.toPostIndex(((LogbookPostViewHolder) this.holder).getAdapterPosition()));
                ((Post) logbookPost).expandText();
                logbookFeedAdapter.notifyItemChanged(((LogbookPostViewHolder) this.holder).getAdapterPosition());
                break;
        }
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(ds, "ds");
                // The default ClickableSpan styling is applied first, and only then is the
                // underline turned off.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                break;
            case 1:
                Intrinsics.checkNotNullParameter(ds, "ds");
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                break;
            default:
                Intrinsics.checkNotNullParameter(ds, "ds");
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                break;
        }
    }
}
