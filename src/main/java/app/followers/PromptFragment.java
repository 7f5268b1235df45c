/*
 * Shows a bottom sheet whose one required view is the btnRetry text. onCreateView inflates the
 * layout and wraps that text and the root in a ContentInfoWrapper of kind 4. onViewCreated then
 * gives the text, held in the wrapper's second field, a debounced click that ClickDispatcher
 * handles as kind 28 with this fragment. If the layout lacks btnRetry, onCreateView throws a
 * NullPointerException naming that id.
 */
package app.followers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.click.ClickDispatcher;
import app.posts.DebouncedClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import app.wrappers.ContentInfoWrapper;

import androidx.viewbinding.ViewBindings;
import com.brivovik.dat.R;

import kotlin.jvm.internal.Intrinsics;

public final class PromptFragment extends BottomSheetDialogFragment {
    public ContentInfoWrapper binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View root = inflater.inflate(2131493138, container, false);
        final TextView componentName2 = (TextView) ViewBindings.findChildViewById(root, R.id.btnRetry);
        if (componentName2 != null) {
            this.binding = new ContentInfoWrapper(4, componentName2, (LinearLayout) root);
            Intrinsics.checkNotNullExpressionValue((LinearLayout) root, "getRoot(...)");
            return (LinearLayout) root;
        }
        String resourceName = root.getResources().getResourceName(R.id.btnRetry);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ContentInfoWrapper binding = this.binding;
        // binding is set only in onCreateView, which runs before this method; a null binding
        // throws Kotlin's uninitialized-property error.
        if (binding != null) {
            ((TextView) binding.second).setOnClickListener(new DebouncedClickListener(new ClickDispatcher(28, this)));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
