/*
 * Pager listener that records which media page of a post is showing, storing the page index on the
 * adapter's list entry for the row that holds the pager. Kind 0 expects a PostViewHolder and any
 * other kind a LogbookPostViewHolder; a holder of the other class fails the cast with
 * ClassCastException.
 */
package app.feed;

import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

public final class PostProgressListener implements ViewPager.OnPageChangeListener {
    public final int kind;
    public final PostFeedAdapter owner;
    public final RecyclerView.ViewHolder holder;

    public PostProgressListener(PostFeedAdapter adapter, RecyclerView.ViewHolder holder, int i) {
        this.kind = i;
        this.owner = adapter;
        this.holder = holder;
    }

    private final void onFirstUpdate(int i) {
    }

    private final void onSecondUpdate(int i) {
    }

    @Override // pager.PageChangeListener
    public final void onPageScrolled(int i, float f, int offsetPixels) {
        switch (this.kind) {
            case 0:
                PostFeedAdapter postFeedAdapter = this.owner;
                // Position i is the leftmost visible page, so while swiping from page 2 toward
                // page 3 the stored index stays 2 until page 3 is fully in view or selected.
                postFeedAdapter.posts.get(postFeedAdapter.toPostIndex(((PostViewHolder) this.holder).getBoundPosition())).setCurrentMediaItem(i);
                return;
            default:
                PostFeedAdapter postFeedAdapter2 = this.owner;
                postFeedAdapter2.posts.get(postFeedAdapter2.toPostIndex(((LogbookPostViewHolder) this.holder).getBoundPosition())).setCurrentMediaItem(i);
                return;
        }
    }

    @Override // pager.PageChangeListener
    public final void onPageScrollStateChanged(int i) {
        switch (this.kind) {
            case 0:
                break;
            default:
                break;
        }
    }

    @Override // pager.PageChangeListener
    public final void onPageSelected(int i) {
        switch (this.kind) {
            case 0:
                PostFeedAdapter postFeedAdapter = this.owner;
                // The index lookup and the stored value match onPageScrolled, so either event
                // leaves the post pointing at page i.
                postFeedAdapter.posts.get(postFeedAdapter.toPostIndex(((PostViewHolder) this.holder).getBoundPosition())).setCurrentMediaItem(i);
                return;
            default:
                PostFeedAdapter postFeedAdapter2 = this.owner;
                postFeedAdapter2.posts.get(postFeedAdapter2.toPostIndex(((LogbookPostViewHolder) this.holder).getBoundPosition())).setCurrentMediaItem(i);
                return;
        }
    }
}
