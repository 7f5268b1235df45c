/*
 * View holder for the loader row of the message list. Its item view is the binding's topLeftCorner
 * cast to LinearLayout, and it keeps the adapter and binding.
 */
package app.chat;

import android.widget.LinearLayout;

import app.ui.category.AnimalChatAdapter;
import androidx.recyclerview.widget.RecyclerView;
import views.ShapeModel;

public final class MessagesLoaderHolder extends RecyclerView.ViewHolder {
    public final AnimalChatAdapter adapter;
    public final ShapeModel binding;

    public MessagesLoaderHolder(AnimalChatAdapter messagesAdapter, ShapeModel binding) {
        super((LinearLayout) binding.topLeftCorner);
        this.adapter = messagesAdapter;
        this.binding = binding;
    }
}
