/*
 * A RecyclerView view holder built from a MediaRowBinding. It keeps references to both the binding
 * and the MultiTypeAdapter2 instance passed in.
 */
package app.posts;

import app.adapter.MultiTypeAdapter2;

import app.binding.MediaRowBinding;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class PostViewHolder extends RecyclerView.ViewHolder {
    public final MultiTypeAdapter2 item;
    public final MediaRowBinding binding;

    public PostViewHolder(MultiTypeAdapter2 visibleItems,
                          MediaRowBinding binding) {
        // The binding's root must be a RelativeLayout, or this cast throws ClassCastException.
        super((RelativeLayout) binding.root);
        this.item = visibleItems;
        this.binding = binding;
    }

}
