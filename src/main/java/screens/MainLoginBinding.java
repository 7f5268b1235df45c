/*
 * Holds the login chooser's root and its views, each set once through the constructor; there is no
 * inflation or lookup here.
 */
package screens;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of the login chooser layout (0x7f0c008a): the animated content, the Facebook
 * ("general"), Google, particular and professional buttons and the logo (also named logoImage, the
 * shared element of the transition to the e-mail login).
 */
public final class MainLoginBinding implements ViewBinding {

    public final RelativeLayout rootView;
    public final View content;
    public final View generalButton;
    public final View googleButton;
    public final ImageView logo;
    public final ImageView logoImage;
    public final View particularButton;
    public final View professionalButton;

    /**
     * The buttons and the content arrive as LinearLayout but are stored as View, so callers see
     * only View methods on them.
     */
    public MainLoginBinding(RelativeLayout rootView, LinearLayout content, LinearLayout generalButton, LinearLayout googleButton,
            ImageView logo, LinearLayout particularButton, LinearLayout professionalButton) {
        this.rootView = rootView;
        this.content = content;
        this.generalButton = generalButton;
        this.googleButton = googleButton;
        this.logo = logo;
        // logoImage is given the same ImageView as logo, so either name reaches the one view.
        this.logoImage = logo;
        this.particularButton = particularButton;
        this.professionalButton = professionalButton;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
