package app.feed;

import android.widget.LinearLayout;

import views.ItemModel;

import z0.b0_2;

/**
 * Holds only the adapter and the binding. The constructor binds no data.
 */
public final class CommentHeaderHolder extends b0_2 {
    public final WallAdapter adapter;
    public final ItemModel binding;

    public CommentHeaderHolder(WallAdapter adapter, ItemModel binding) {
        super((LinearLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
