/*
 * Layout listener that hides MainActivity's navigation menu and overlay while the visible view is
 * much shorter than its root, and shows them again otherwise. It does nothing while the activity's
 * menuHidden flag is set.
 */
package app.home;
import kotlin.jvm.internal.Intrinsics;

import app.core.InfoBinding;

import android.view.View;
import android.view.ViewTreeObserver;

import com.brivovik.dat.common.NavigationMenu;
import com.brivovik.dat.main.MainActivity;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MainActivity activity;
    /**
     * The view whose height is compared against its root view's height on each layout pass.
     */
    public final View rootView;

    public KeyboardVisibilityListener(MainActivity mainActivity, View view) {
        this.activity = mainActivity;
        this.rootView = view;
    }

    @Override
    public final void onGlobalLayout() {
        MainActivity mainActivity = this.activity;
        // When menuHidden is true, neither branch runs, so visibility is left as the activity set
        // it.
        if (!mainActivity.menuHidden) {
            View view = this.rootView;

            // A large height difference means the soft keyboard is shown
            if (view.getRootView().getHeight() - view.getHeight() > 400) {
                InfoBinding info = mainActivity.binding;
                if (info == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((NavigationMenu) info.navigationMenu).setVisibility(View.GONE);
                InfoBinding binding = mainActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((View) binding.overlay).setVisibility(View.GONE);

                return;
            }
            // This branch also runs on every layout pass with a small difference, so it sets both
            // views to VISIBLE even when they already are.
            InfoBinding info2 = mainActivity.binding;
            if (info2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((NavigationMenu) info2.navigationMenu).setVisibility(View.VISIBLE);
            InfoBinding binding = mainActivity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((View) binding.overlay).setVisibility(View.VISIBLE);
        }
    }
}
