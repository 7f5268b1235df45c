package app.actions;

import kotlin.text.MatchGroup;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivovik.dat.R;
import com.brivovik.dat.models.user.Notice;
import com.brivovik.dat.models.user.UserNotification;

import de.hdodenhof.circleimageview.CircleImageView;

import app.adapter.ActionClickListener2;
import app.posts.DateFormatter;
import app.posts.DebouncedClickListener;
import views.CategoryItemBinding;

/**
 * ViewHolder for notice notifications.
 */
public final class NotificationViewHolder extends RecyclerView.ViewHolder {
    public final NotificationListAdapter adapter;
    public final CategoryItemBinding binding;
    /**
     * Captures the value of a src attribute, for example img.png from src="img.png".
     */
    public final Regex urlPattern = new Regex("src=\"([^\"]+)\"");

    /**
     * Initialize the binding and the click listener
     * of this view holder.
     *
     * @param adapter the adapter that owns this view holder
     * @param binding the item binding for this view holder
     */
    public NotificationViewHolder(NotificationListAdapter adapter, CategoryItemBinding binding) {
        super((LinearLayout) binding.root);
        this.adapter = adapter;

        LinearLayout root = (LinearLayout) binding.root;
        this.binding = binding;

        // Clicks go through a debounced listener so quick repeated taps are not each handled.
        ActionClickListener2 listener = new ActionClickListener2(19, adapter, this);
        root.setOnClickListener(new DebouncedClickListener(listener));
    }

    /**
     * Bind an {@link UserNotification} to the current view holder to be displayed.
     *
     * @param notification the notification to display
     */
    public final void bind(UserNotification notification) {
        // Set the avatar, title and date of the notice
        ((CircleImageView) this.binding.avatar).setImageResource(R.drawable.logo);
        Notice notice = notification.getCustomInfo();
        // The assert is checked only when assertions are enabled; otherwise a null notice fails on
        // getTitle.
        assert notice != null;

        ((TextView) this.binding.title).setText(notice.getTitle());
        ((TextView) this.binding.date).setText(DateFormatter.INSTANCE.format(notification.getCreatedAt()));

        // Show the first image source found in the description
        MatchResult match = this.urlPattern.find(notification.getCustomInfo().getDescription(), 0);
        // Two group values are the whole match and the captured URL; only then is an image shown.
        if (match != null && match.getGroups().size() == 2) {
            MatchGroup image = match.getGroups().get(1);
            assert image != null;

            ((RequestBuilder) Glide.with(this.adapter.context).load(image.getValue()).placeholder(R.drawable.photo_placeholder)).into((ImageView) this.binding.image);
            ((ImageView) this.binding.image).setVisibility(View.VISIBLE);
        } else {
            ((ImageView) this.binding.image).setVisibility(View.GONE);
        }

        // Hide the actions layout
        ((LinearLayout) this.binding.actions).setVisibility(View.GONE);
    }
}
