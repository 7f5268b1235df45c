/*
 * Fragment screen with a code text field, a message text view and a submit button. onCreateView
 * inflates the layout, checks that each required child exists and keeps the needed views in a
 * MediaRowBinding. onViewCreated then attaches a ValidationTextWatcher to the field, a
 * ClickDispatcher to the submit button and a second dispatcher to the message view.
 * CodeResponseCallback and CodeErrorHandler take this fragment to reach its host activity and
 * strings. onCreateView must run before onViewCreated, because onViewCreated throws while binding
 * is null.
 */
package app.clicks;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

import app.adapter.ValidationTextWatcher;
import app.parcel.BaseFragment;
import bindings.MediaRowBinding;
import kotlin.jvm.internal.Intrinsics;

public final class CodeEntryFragment extends BaseFragment {

    /**
     * Set only by onCreateView; each access in onViewCreated throws an uninitialized-property
     * error if it is still null.
     */
    public MediaRowBinding binding;

    public boolean busy;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(2131493143, viewGroup, false);
        // i always holds the id about to be looked up, so when a lookup fails the thrown exception
        // names the first missing view.
        int i = 2131296440;
        EditText codeInput = (EditText) ViewBindings.findChildViewById(inflate, 2131296440);
        if (codeInput != null) {
            i = 2131296441;
            // The text input layout and the image view are only checked for presence; they are not
            // kept in the binding.
            if ((TextInputLayout) ViewBindings.findChildViewById(inflate, 2131296441) != null) {
                i = 2131296761;
                if (((ImageView) ViewBindings.findChildViewById(inflate, 2131296761)) != null) {
                    i = 2131297080;
                    TextView messageView = (TextView) ViewBindings.findChildViewById(inflate, 2131297080);
                    if (messageView != null) {
                        i = 2131297144;
                        Button submitButton = (Button) ViewBindings.findChildViewById(inflate, 2131297144);
                        if (submitButton != null) {
                            ScrollView scrollView = (ScrollView) inflate;
                            this.binding = new MediaRowBinding(scrollView, codeInput, messageView, submitButton, 10);
                            Intrinsics.checkNotNullExpressionValue(scrollView, "getRoot(...)");
                            return scrollView;
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Context context = getContext();
        // With no context, as when the fragment is detached, no listeners are attached at all.
        if (context != null) {
            MediaRowBinding binding2 = this.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((EditText) binding2.codeInput).addTextChangedListener(new ValidationTextWatcher(5, this));
            MediaRowBinding binding3 = this.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((Button) binding3.submitButton).setOnClickListener(new ClickDispatcher(0, this, context));
            MediaRowBinding binding4 = this.binding;
            if (binding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((TextView) binding4.messageView).setOnClickListener(new app.click.ClickDispatcher(29, this));
        }
    }
}
