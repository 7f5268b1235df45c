/*
 * ViewHolder for a comment row that keeps its WallAdapter and ItemModel binding, with the
 * binding's root LinearLayout as the item view; CommentClickListener3 reads its adapter position.
 */
package app.feed;
import androidx.recyclerview.widget.RecyclerView;

import android.widget.LinearLayout;

import views.ItemModel;

import androidx.recyclerview.widget.RecyclerView;

public final class CommentHeaderHolder extends RecyclerView.ViewHolder {
    public final WallAdapter adapter;
    public final ItemModel binding;

    public CommentHeaderHolder(WallAdapter adapter, ItemModel binding) {
        super((LinearLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
