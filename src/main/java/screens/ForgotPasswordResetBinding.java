/*
 * Inflates the new-password layout and holds its root, the two password fields and the submit
 * button. inflate confirms that all three ids exist before looking them up again for the
 * constructor.
 */
package screens;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivovik.dat.R;

/** View binding of the new-password layout: the password, its confirmation and the submit button. */
public final class ForgotPasswordResetBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final EditText passwordInput;
    public final EditText confirmPasswordInput;
    public final Button submitButton;

    public ForgotPasswordResetBinding(LinearLayout rootView, EditText passwordInput, EditText confirmPasswordInput, Button submitButton) {
        this.rootView = rootView;
        this.passwordInput = passwordInput;
        this.confirmPasswordInput = confirmPasswordInput;
        this.submitButton = submitButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ForgotPasswordResetBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the caller sets the detached root as the screen's content.
        View root = inflater.inflate(R.layout.start_activity_forgot_password_reset, null, false);
        int[] ids = {R.id.start_password_input, R.id.start_confirm_password_input, R.id.start_submit_button};
        for (int id : ids) {
            // A layout lacking any of the three views fails here with the view's resource name,
            // rather than later with a null field.
            if (ViewBindings.findChildViewById(root, id) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
            }
        }
        // The generic lookup is assigned to the type each field expects, so a view of another
        // class under one of these ids fails with a ClassCastException.
        return new ForgotPasswordResetBinding((LinearLayout) root,
                ViewBindings.findChildViewById(root, R.id.start_password_input),
                ViewBindings.findChildViewById(root, R.id.start_confirm_password_input),
                ViewBindings.findChildViewById(root, R.id.start_submit_button));
    }
}
