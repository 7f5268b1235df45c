/*
 * Builds a scrolling screen with one action button and wires that button, through ClickHandler
 * type 0, to open the login screen. onCreateView creates the binding and must run before
 * onViewCreated, which reads it to attach a debounced click listener.
 */
package app.profile2;
import androidx.viewbinding.ViewBindings;

import app.parcel.BaseFragment;

import app.session.LoaderRowBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.brivovik.dat.R;

import kotlin.jvm.internal.Intrinsics;

import app.posts.DebouncedClickListener;

public final class ActionFragment extends BaseFragment {
    /**
     * Null until onCreateView assigns it; onViewCreated throws if it is still unset.
     */
    public LoaderRowBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false, so the view is only returned here and the fragment framework adds
        // it to the container itself.
        final View view2 = inflater.inflate(2131493104, container, false);
        Button button = (Button) ViewBindings.findChildViewById(view2, R.id.detailMessage);
        if (button == null) {
            String resourceName = view2.getResources().getResourceName(R.id.detailMessage);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The image view is only checked for presence and is not stored in the binding.
        if ((ImageView) ViewBindings.findChildViewById(view2, R.id.qrImage) == null) {
            String resourceName = view2.getResources().getResourceName(R.id.qrImage);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The cast requires the layout's root to be a ScrollView; any other root throws
        // ClassCastException here.
        ScrollView root = (ScrollView) view2;
        this.binding = new LoaderRowBinding(root, button);
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onViewCreated(final View view, android.os.Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        final LoaderRowBinding loaderRowBinding = this.binding;
        if (loaderRowBinding != null) {
            // Type 0 tells ClickHandler to cast its target to ActionFragment, so this fragment
            // must be the target paired with it.
            DebouncedClickListener debouncedClickListener = new DebouncedClickListener(new ClickHandler(0, this));
            ((Button) loaderRowBinding.button).setOnClickListener(debouncedClickListener);
        } else {
            // This call always throws; the following throw null is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
