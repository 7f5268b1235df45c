package app.chat;

import android.widget.LinearLayout;

import app.ui.category.AnimalChatAdapter;
import androidx.recyclerview.widget.RecyclerView;
import views.MessagesBinding;

/**
 * View holder for the loader row of the messages list; it keeps the adapter and binding so the row
 * can reach both after inflation.
 */
public final class MessagesLoaderHolder extends RecyclerView.ViewHolder {
    public final AnimalChatAdapter adapter;
    public final MessagesBinding binding;

    public MessagesLoaderHolder(AnimalChatAdapter messagesAdapter, MessagesBinding binding) {
        super((LinearLayout) binding.root);
        this.adapter = messagesAdapter;
        this.binding = binding;
    }
}
