/*
 * Shows one notification row with a placeholder avatar, a fixed title string, the notification's
 * formatted creation date and the image of its POI, then hides the container view. A tap on the
 * root layout goes through a DebouncedClickListener to a ClickActionListener built with code 1,
 * the adapter and this holder. position() gives that listener the row's current adapter position.
 * bindNotification reads the adapter's context for the title string and for Glide, so that context
 * must be set before any row is bound.
 */
package app.actions;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.brivovik.dat.R;
import com.brivovik.dat.models.media.Media;
import com.brivovik.dat.models.place.SimplePoi;
import com.brivovik.dat.models.user.UserNotification;

import app.posts.DateFormatter;
import app.posts.DebouncedClickListener;
import de.hdodenhof.circleimageview.CircleImageView;
import kotlin.jvm.internal.Intrinsics;
import views.CategoryItemBinding;

public final class NotificationDetailHolder extends RecyclerView.ViewHolder {

    public final CategoryItemBinding binding;
    public final NotificationListAdapter parent;
    /** The same adapter, under the name the adapter's bind code reads. */
    public final NotificationListAdapter adapter;

    public NotificationDetailHolder(final NotificationListAdapter parent, CategoryItemBinding binding) {
        super((LinearLayout) binding.root);
        this.parent = parent;
        this.adapter = parent;
        this.binding = binding;

        ClickActionListener listener = new ClickActionListener(1, parent, this);
        ((LinearLayout) binding.root).setOnClickListener(new DebouncedClickListener(listener));
    }

    public final void bindNotification(UserNotification notification) {
        ((CircleImageView) binding.avatar).setImageResource(R.drawable.ic_user_placeholder);

        // In this method the title is always the poi_validated string; only the date and the image
        // change with the notification.
        String title = parent.context.getString(R.string.poi_validated);
        ((TextView) binding.title).setText(title);
        ((TextView) binding.date).setText(DateFormatter.INSTANCE.format(notification.getCreatedAt()));

        // Show the POI's image, or the placeholder when it has none
        SimplePoi poi = notification.getPoiInfo();
        // Only notifications carrying POI info may be bound here, because checkNotNull throws when
        // getPoiInfo returns null.
        Intrinsics.checkNotNull(poi);
        Media image = poi.getImage();
        if (image != null) {
            RequestManager with = Glide.with(parent.context);
            String url = image.getUrl();
            // An image with a null URL also throws here instead of falling back to the placeholder
            // branch below.
            Intrinsics.checkNotNull(url);
            // Glide shows the generic placeholder while the URL loads. The user placeholder is
            // used only when the POI has no image at all.
            with.load(url).placeholder(R.drawable.placeholder).into((ImageView) binding.poiImage);
        } else {
            ((ImageView) binding.poiImage).setImageResource(R.drawable.ic_user_placeholder);
        }
        ((LinearLayout) binding.container).setVisibility(View.GONE);
    }

    /** The row's position in the adapter, as the row click handler reads it. */
    public final int position() {
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is being removed
        // or a layout is pending, so callers must handle -1.
        return getAdapterPosition();
    }
}
