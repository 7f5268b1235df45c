/*
 * Inflates the splash layout and binds its logo. inflate never attaches during inflation; it adds
 * the root to parent itself when asked, then passes the root to bind, which fails at once if the
 * logo is missing.
 */
package screens;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding of the splash layout (0x7f0c0107): the root and the logo (0x7f0901f9). */
public final class SplashBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ImageView logo;

    public SplashBinding(ConstraintLayout rootView, ImageView logo) {
        this.rootView = rootView;
        this.logo = logo;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SplashBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131493127, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or addView throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static SplashBinding bind(View rootView) {
        ImageView logo = ViewBindings.findChildViewById(rootView, 2131296761);
        // The exception gives the missing resource's name, so a layout without the logo is
        // reported as soon as the screen binds.
        if (logo == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(2131296761)));
        }
        // bind assumes the root is a ConstraintLayout; any other root type throws on this cast.
        return new SplashBinding((ConstraintLayout) rootView, logo);
    }
}
