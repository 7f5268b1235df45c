/*
 * Holds one place row's binding. Taps on the row's root layout go through a DebouncedClickListener
 * to a ClickActionListener built with the value 15, the parent adapter and this holder.
 */
package app.place.ui;

import android.widget.LinearLayout;

import app.actions.ClickActionListener;
import app.adapter.MultiTypeAdapter;
import app.posts.DebouncedClickListener;
import views.ItemModel;

import androidx.recyclerview.widget.RecyclerView;

public final class PlaceViewHolder extends RecyclerView.ViewHolder {

    public final ItemModel binding;
    public final MultiTypeAdapter parent;

    public PlaceViewHolder(MultiTypeAdapter parent, ItemModel itemBinding) {
        super((LinearLayout) itemBinding.root);

        binding = itemBinding;
        this.parent = parent;
        ClickActionListener clickAction = new ClickActionListener(15, parent, this);
        ((LinearLayout) itemBinding.root).setOnClickListener(new DebouncedClickListener(clickAction));
    }
}
