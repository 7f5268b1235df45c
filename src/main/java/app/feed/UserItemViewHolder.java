/*
 * Row holder for FriendSuggestionAdapter built on InfoBinding's LinearLayout root. Its constructor
 * makes the whole row clickable through a DebouncedClickListener that wraps ClickDispatcher
 * variant 5, which is given the adapter and this holder.
 */
package app.feed;

import android.view.View;
import android.widget.LinearLayout;

import app.clicks.ClickDispatcher;
import androidx.recyclerview.widget.RecyclerView;
import app.posts.DebouncedClickListener;

public final class UserItemViewHolder extends RecyclerView.ViewHolder {
    public final FriendSuggestionAdapter adapter;
    public final InfoBinding binding;

    public UserItemViewHolder(FriendSuggestionAdapter friendSuggestionAdapter, InfoBinding infoBinding) {
        super((LinearLayout) infoBinding.root);
        this.adapter = friendSuggestionAdapter;
        this.binding = infoBinding;
        ClickDispatcher clickDispatcher = new ClickDispatcher(5, friendSuggestionAdapter, this);
        View root = (LinearLayout) infoBinding.root;
        root.setOnClickListener(new DebouncedClickListener(clickDispatcher));
    }
}
