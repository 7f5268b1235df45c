/*
 * Inflates or wraps the wall's suggested-users block and checks that its see-all button, list and
 * progress bar exist before exposing them as fields. The short inflate forms pass a null parent
 * and no attach to the three-argument form, which always ends in bind. A missing view throws a
 * NullPointerException that names its resource.
 */
package app.feed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivovik.dat.R;

/** View binding of layout sa_wall_suggested_users (written as the generated class would be). */
public final class ImageItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button actionButton;
    public final RecyclerView list;
    public final ProgressBar progress;

    public ImageItemBinding(LinearLayout root, Button actionButton, RecyclerView list, ProgressBar progress) {
        this.root = root;
        this.actionButton = actionButton;
        this.list = list;
        this.progress = progress;
    }

    public static ImageItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ImageItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static ImageItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is false here even when attaching, so the returned view is the layout root that
        // bind expects, not the parent. A parent must be given when attachToParent is true.
        View view = inflater.inflate(R.layout.sa_wall_suggested_users, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ImageItemBinding bind(View view) {
        int id = 0;
        // The views are checked in the order button, list, progress, and the first missing one
        // stops the binding.
        id = R.id.sa_suggested_see_all;
        Button actionButton = ViewBindings.findChildViewById(view, id);
        if (actionButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.sa_suggested_list;
        RecyclerView list = ViewBindings.findChildViewById(view, id);
        if (list == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.sa_suggested_progress;
        ProgressBar progress = ViewBindings.findChildViewById(view, id);
        if (progress == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // The root must be a LinearLayout for this cast to succeed.
        return new ImageItemBinding((LinearLayout) view, actionButton, list, progress);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
