package app.feed;

import views.LoaderItemBinding;
import ui.BaseViewHolder;

/**
 * Row that only holds the loading indicator binding.
 */
public final class LoaderViewHolder extends BaseViewHolder {
    public final LoaderItemBinding binding;
    public final PostFeedAdapter owner;

    public LoaderViewHolder(PostFeedAdapter postFeedAdapter, LoaderItemBinding loaderItemBinding) {
        super(loaderItemBinding.rootView);
        this.owner = postFeedAdapter;
        this.binding = loaderItemBinding;
    }
}
