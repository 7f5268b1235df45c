/*
 * Builds a binding of a dive's detail screen in two steps. inflate creates the view from
 * fragment_logbook_detail and hands it to bind, which finds fourteen required children, fails on
 * the first one absent, and casts each to its field type. All fields are final and non-null, so
 * once a binding exists every view can be used without checks. getRoot returns the LinearLayout
 * root typed as such.
 */
package views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivovik.dat.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding of a dive's detail (layout fragment_logbook_detail): the diver, the site, date,
 * depth, duration and notes, the photos, and the like and comment bar.
 */
public final class LogBookDetailBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final CircleImageView avatar;
    @NonNull
    public final TextView ownerName;
    @NonNull
    public final TextView siteName;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView depthText;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final TextView companionsText;
    @NonNull
    public final TextView notesText;
    @NonNull
    public final RecyclerView mediaList;
    @NonNull
    public final ImageView likeButton;
    @NonNull
    public final TextView likeCountText;
    @NonNull
    public final TextView commentCountText;
    @NonNull
    public final LinearLayout commentButton;

    public LogBookDetailBinding(@NonNull LinearLayout root, @NonNull Toolbar toolbar, @NonNull CircleImageView avatar,
            @NonNull TextView ownerName, @NonNull TextView siteName, @NonNull TextView dateText, @NonNull TextView depthText,
            @NonNull TextView durationText, @NonNull TextView companionsText, @NonNull TextView notesText,
            @NonNull RecyclerView mediaList, @NonNull ImageView likeButton, @NonNull TextView likeCountText,
            @NonNull TextView commentCountText, @NonNull LinearLayout commentButton) {
        this.root = root;
        this.toolbar = toolbar;
        this.avatar = avatar;
        this.ownerName = ownerName;
        this.siteName = siteName;
        this.dateText = dateText;
        this.depthText = depthText;
        this.durationText = durationText;
        this.companionsText = companionsText;
        this.notesText = notesText;
        this.mediaList = mediaList;
        this.likeButton = likeButton;
        this.likeCountText = likeCountText;
        this.commentCountText = commentCountText;
        this.commentButton = commentButton;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * parent may be null only when attachToParent is false, since attaching calls parent.addView.
     */
    public static LogBookDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, so inflate returns the layout's own root
        // rather than parent, and bind needs that root as its starting view.
        View view = inflater.inflate(R.layout.fragment_logbook_detail, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LogBookDetailBinding bind(@NonNull View view) {
        // The order of ids must match the constructor's parameters after root. ids[0], the
        // toolbar, lands in views[0] and goes to toolbar; ids[13] goes to commentButton.
        // Reordering one list without the other puts views in the wrong fields or fails a cast.
        int[] ids = {R.id.toolbar, R.id.logbook_detail_avatar, R.id.logbook_detail_owner, R.id.logbook_detail_site,
                R.id.logbook_detail_date, R.id.logbook_detail_depth, R.id.logbook_detail_duration,
                R.id.logbook_detail_companions, R.id.logbook_detail_notes, R.id.logbook_detail_media,
                R.id.logbook_detail_like, R.id.logbook_detail_like_count, R.id.logbook_detail_comment_count,
                R.id.logbook_detail_comments};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // findChildViewById searches the children of view, not view itself, so the root cannot
            // stand in for a required child.
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            // Stops at the first missing id: with logbook_detail_media absent, for example, the
            // exception names that resource and the later ids are not tried.
            if (views[i] == null) {
                String missingId = view.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // Each cast must match the view's class in the layout and view itself must be a
        // LinearLayout, or ClassCastException is thrown here.
        return new LogBookDetailBinding((LinearLayout) view, (Toolbar) views[0], (CircleImageView) views[1],
                (TextView) views[2], (TextView) views[3], (TextView) views[4], (TextView) views[5], (TextView) views[6],
                (TextView) views[7], (TextView) views[8], (RecyclerView) views[9], (ImageView) views[10],
                (TextView) views[11], (TextView) views[12], (LinearLayout) views[13]);
    }
}
