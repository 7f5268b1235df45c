/*
 * View holder for one chat room row. Its root LinearLayout gets a debounced listener wrapping
 * ClickDispatcher(14, adapter, this), so taps carry the adapter and this holder.
 */
package app.chat;

import android.widget.LinearLayout;

import app.clicks.ClickDispatcher;
import app.posts.DebouncedClickListener;
import androidx.recyclerview.widget.RecyclerView;
import views.ItemModel;

public final class ChatRoomHolder extends RecyclerView.ViewHolder {

    public final ChatRoomsAdapter adapter;
    public final ItemModel binding;

    public ChatRoomHolder(ChatRoomsAdapter adapter, ItemModel binding) {
        super((LinearLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
        ((LinearLayout) binding.root).setOnClickListener(new DebouncedClickListener(new ClickDispatcher(14, adapter, this)));
    }

}
