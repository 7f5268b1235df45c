/*
 * Stores the host layout's views as given. frameLayout is the same object as frame, so both naming
 * styles reach the one container.
 */
package app.bindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of the frame_host layout: a single FrameLayout that is both the root and the container
 * the section's child fragments go into.
 */
public final class FrameHostBinding implements ViewBinding {
    public final int kind;
    public final FrameLayout rootView;
    public final FrameLayout frame;
    /** The frame under the name MainActivity uses. */
    public final FrameLayout frameLayout;

    public FrameHostBinding(int kind, FrameLayout rootView, FrameLayout frame) {
        this.kind = kind;
        this.rootView = rootView;
        this.frame = frame;
        this.frameLayout = frame;
    }

    @Override
    public FrameLayout getRoot() {
        // Returns rootView, which is a separate argument from frame even though the layout is one
        // FrameLayout.
        return rootView;
    }
}
