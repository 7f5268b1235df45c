package app.feed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of the "no more posts of the people you follow" notice.
 */
public final class LoaderViewHolder extends RecyclerView.ViewHolder {
    public final EmptyStateBinding binding;
    public final PostFeedAdapter owner;

    public LoaderViewHolder(PostFeedAdapter postFeedAdapter, EmptyStateBinding loaderItemBinding) {
        super(loaderItemBinding.root);
        this.owner = postFeedAdapter;
        this.binding = loaderItemBinding;
    }
}
