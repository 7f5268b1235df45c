/*
 * View holder for one logbook row: it keeps the adapter and row binding and sends taps on the
 * whole row to action 7 through a debounced click listener.
 */
package app.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.posts.DebouncedClickListener;
import views.ItemModel;

public final class LogBookViewHolder extends RecyclerView.ViewHolder {
    public final MultiTypeAdapter2 adapter;
    public final ItemModel binding;

    public LogBookViewHolder(MultiTypeAdapter2 adapter, ItemModel binding) {
        // The binding's root must be a LinearLayout, since it is cast before being handed to the
        // base holder.
        super((LinearLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
        ActionClickListener2 actionClickListener2 = new ActionClickListener2(7, adapter, this);
        ((View) binding.root).setOnClickListener(new DebouncedClickListener(actionClickListener2));
    }
}
