package views;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the layout used by app.clicks.UserListFragment.
 * Fields for the bound views are added by the owners of those screens.
 */
public final class UserListBinding implements ViewBinding {

    public View root;

    public UserListBinding() {
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
