/*
 * Holds a notification row from a CategoryItemBinding. Its root LinearLayout forwards taps through
 * a DebouncedClickListener to an ActionClickListener2 made with code 22, the adapter and this
 * holder.
 */
package app.actions;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.LinearLayout;

import app.adapter.ActionClickListener2;
import app.posts.DebouncedClickListener;
import views.CategoryItemBinding;

public final class LogbookLikeHolder extends RecyclerView.ViewHolder {

    public final CategoryItemBinding binding;
    public final NotificationListAdapter parent;
    /** The same adapter, under the name the adapter's bind code reads. */
    public final NotificationListAdapter adapter;

    public LogbookLikeHolder(final NotificationListAdapter parent, CategoryItemBinding binding) {
        super((LinearLayout) binding.root);
        this.parent = parent;
        this.adapter = parent;
        this.binding = binding;

        // The click listener is set once here, so rebinding the holder to another item keeps the
        // same code 22.
        ActionClickListener2 listener = new ActionClickListener2(22,parent, this);
        ((LinearLayout) binding.root).setOnClickListener(new DebouncedClickListener(listener));
    }
}
