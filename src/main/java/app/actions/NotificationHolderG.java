/*
 * Same shape as the other plain holder: it stores the adapter and binding, hands the LinearLayout
 * root to RecyclerView.ViewHolder, and sets up no click handling.
 */
package app.actions;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.LinearLayout;

import views.CategoryItemBinding;

public final class NotificationHolderG
extends RecyclerView.ViewHolder {

    public final NotificationListAdapter adapter;
    public final CategoryItemBinding binding;

    public NotificationHolderG(
            NotificationListAdapter adapter,
            CategoryItemBinding binding) {
        super((LinearLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
