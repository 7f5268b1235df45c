/*
 * Holds a single root view that getRoot hands back; the no-argument constructor leaves it null, so
 * whoever uses the binding must set root before asking for it.
 */
package views;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the layout used by app.chat.ChatCallback, app.chat.VisibilityUpdater, app.chat.MessagesLoaderHolder.
 * Fields for the bound views are added by the owners of those screens.
 */
public final class MessagesBinding implements ViewBinding {

    public View root;

    public MessagesBinding() {
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
