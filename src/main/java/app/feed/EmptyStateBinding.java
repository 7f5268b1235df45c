/*
 * Inflates or wraps the wall's empty-state layout and checks that its title and description exist,
 * so a layout edit that drops one fails at bind time rather than at first use. Both short inflate
 * forms go through the three-argument one, which always ends in bind.
 */
package app.feed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivovik.dat.R;

/** View binding of layout sa_wall_no_more_friends (written as the generated class would be). */
public final class EmptyStateBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView descriptionText;
    public final TextView titleText;

    public EmptyStateBinding(LinearLayout root, TextView descriptionText, TextView titleText) {
        this.root = root;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

    public static EmptyStateBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the layout params of the root in XML are dropped.
        return inflate(inflater, null, false);
    }

    public static EmptyStateBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static EmptyStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false even when attaching, then added by hand, so bind always gets
        // the layout root and not the parent. When attachToParent is true, parent must not be
        // null.
        View view = inflater.inflate(R.layout.sa_wall_no_more_friends, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static EmptyStateBinding bind(View view) {
        int id = 0;
        id = R.id.sa_empty_description;
        TextView descriptionText = ViewBindings.findChildViewById(view, id);
        // The description is checked before the title, so when both are missing the description is
        // the one named.
        if (descriptionText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.sa_empty_title;
        TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // This cast needs the layout root to be a LinearLayout.
        return new EmptyStateBinding((LinearLayout) view, descriptionText, titleText);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
