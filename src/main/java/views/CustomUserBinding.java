/*
 * Binds the user's own tab layout, keeping only its root. inflate creates the view and wraps it,
 * and the empty constructor leaves root null.
 */
package views;

import com.brivovik.dat.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the layout used by app.home.CustomUserFragment.
 * Fields for the bound views are added by the owners of those screens.
 */
public final class CustomUserBinding implements ViewBinding {

    public View root;

    public CustomUserBinding() {
    }

    /** Binding of the user's own tab (layout shell_fragment_custom_user): one FrameLayout that holds the child screen. */
    public static CustomUserBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup container, boolean attachToRoot) {
        // LayoutInflater returns container itself when attachToRoot is true, so root is the
        // inflated FrameLayout only when attachToRoot is false.
        View view = inflater.inflate(com.brivovik.dat.R.layout.shell_fragment_custom_user, container, attachToRoot);
        CustomUserBinding binding = new CustomUserBinding();
        binding.root = view;
        return binding;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
