/*
 * Wraps the root FrameLayout of the menu host layout in a single container field.
 */
package views;

import com.brivovik.dat.R;
import android.widget.FrameLayout;

public final class MenuBinding {

    public final FrameLayout container;

    /**
     * rootView is ignored; inflate passes the same view for both arguments.
     */
    public MenuBinding(FrameLayout rootView, FrameLayout container) {
        this.container = container;
    }

    /** The More tab's host (layout shell_fragment_menu): its root FrameLayout is the container. */
    public FrameLayout getRoot() {
        return container;
    }

    public static MenuBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // The cast assumes the layout's root is a FrameLayout.
        FrameLayout root = (FrameLayout) inflater.inflate(com.brivovik.dat.R.layout.shell_fragment_menu, parent, attachToParent);
        return new MenuBinding(root, root);
    }
}
