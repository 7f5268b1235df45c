/*
 * A plain holder with no inflate or bind method: whoever creates it passes every view in. Because
 * all fields are final, a binding never changes its views after construction. getRoot hands back
 * the LinearLayout given as root.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding of item_logbook_header: the header row of a logbook's comments (app.feed.WallAdapter,
 * read by app.feed.LogBookHeaderHolder). kind 3 is that layout.
 */
public final class LogBookHeaderBinding implements ViewBinding {
    public final LinearLayout root;
    public final ProgressBar progress;
    public final TextView titleText;
    public final TextView dateText;
    public final CircleImageView avatarImage;
    /**
     * Stored exactly as given and never checked against the views that were passed in.
     */
    public final int kind;

    public LogBookHeaderBinding(LinearLayout root, ProgressBar progress, TextView titleText, TextView dateText,
            CircleImageView avatarImage, int kind) {
        this.root = root;
        this.progress = progress;
        this.titleText = titleText;
        this.dateText = dateText;
        this.avatarImage = avatarImage;
        this.kind = kind;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
