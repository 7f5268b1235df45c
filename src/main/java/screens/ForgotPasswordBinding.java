/*
 * Inflates the forgot-password layout and holds its root, e-mail field, submit button and logo.
 * inflate checks every required id first and only then builds the binding, so a missing view fails
 * before any cast.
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

/** View binding of the forgot-password layout: the e-mail field and the submit button. */
public final class ForgotPasswordBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final EditText emailInput;
    public final Button submitButton;
    public final View logoImage;

    public ForgotPasswordBinding(LinearLayout rootView, EditText emailInput, Button submitButton, View logoImage) {
        this.rootView = rootView;
        this.emailInput = emailInput;
        this.submitButton = submitButton;
        this.logoImage = logoImage;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ForgotPasswordBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root comes back unattached for the caller to set as its
        // content.
        View root = inflater.inflate(R.layout.start_activity_forgot_password, null, false);
        int[] ids = {R.id.start_email_input, R.id.start_submit_button, R.id.start_logo_image};
        for (int id : ids) {
            if (ViewBindings.findChildViewById(root, id) == null) {
                // The message gives the resource name of the missing view, so a layout without the
                // submit button fails naming that id.
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
            }
        }
        // The root is cast to LinearLayout, and each child is looked up again to fill the fields
        // in constructor order.
        return new ForgotPasswordBinding((LinearLayout) root,
                ViewBindings.findChildViewById(root, R.id.start_email_input),
                ViewBindings.findChildViewById(root, R.id.start_submit_button),
                ViewBindings.findChildViewById(root, R.id.start_logo_image));
    }
}
