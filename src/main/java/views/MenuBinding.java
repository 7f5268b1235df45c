package views;

import android.widget.FrameLayout;

/**
 * Only the container is kept; the rootView argument is not stored.
 */
public final class MenuBinding {

    public final FrameLayout container;

    public MenuBinding(FrameLayout rootView, FrameLayout container) {
        this.container = container;
    }
}
