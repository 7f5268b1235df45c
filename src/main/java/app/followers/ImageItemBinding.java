/*
 * Wraps one inflated row of layout sa_item_user_row, holding its avatar, name and action views as
 * final fields. The three inflate overloads all inflate without attaching and then optionally add
 * the view to the parent themselves. Every path ends in bind, which looks up each child by id and
 * fails fast if one is absent.
 */
package app.followers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivovik.dat.R;
import de.hdodenhof.circleimageview.CircleImageView;

/** View binding of layout sa_item_user_row (written as the generated class would be). */
public final class ImageItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final CircleImageView avatarImage;
    public final TextView nameText;
    public final ImageView actionIcon;

    public ImageItemBinding(LinearLayout root, CircleImageView avatarImage, TextView nameText, ImageView actionIcon) {
        this.root = root;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.actionIcon = actionIcon;
    }

    /**
     * With no parent, the root's layout_ attributes have no parent to be resolved against, so the
     * caller must supply layout params if it needs them.
     */
    public static ImageItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ImageItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static ImageItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds the view by hand, so attachToParent true requires a non-null
        // parent; the returned binding always wraps the row root, never the parent.
        View view = inflater.inflate(R.layout.sa_item_user_row, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ImageItemBinding bind(View view) {
        // One id variable is reused for each lookup so the exception message names exactly the
        // view that was missing.
        int id = 0;
        id = R.id.sa_user_avatar;
        CircleImageView avatarImage = ViewBindings.findChildViewById(view, id);
        if (avatarImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.sa_user_name;
        TextView nameText = ViewBindings.findChildViewById(view, id);
        if (nameText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.sa_user_action;
        ImageView actionIcon = ViewBindings.findChildViewById(view, id);
        if (actionIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // The root view passed in must itself be a LinearLayout, or this cast throws
        // ClassCastException.
        return new ImageItemBinding((LinearLayout) view, avatarImage, nameText, actionIcon);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
