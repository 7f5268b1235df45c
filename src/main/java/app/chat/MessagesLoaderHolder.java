package app.chat;

import android.widget.LinearLayout;

import app.ui.category.MessagesAdapter;
import recycler.BaseViewHolder;
import views.MessagesBinding;

/**
 * View holder for the loader row of the messages list; it keeps the adapter and binding so the row
 * can reach both after inflation.
 */
public final class MessagesLoaderHolder extends BaseViewHolder {
    public final MessagesAdapter adapter;
    public final MessagesBinding binding;

    public MessagesLoaderHolder(MessagesAdapter messagesAdapter, MessagesBinding binding) {
        super((LinearLayout) binding.root);
        this.adapter = messagesAdapter;
        this.binding = binding;
    }
}
