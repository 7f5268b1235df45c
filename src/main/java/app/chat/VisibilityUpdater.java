/*
 * Runnable that syncs the typing indicator, the binding's bottomLeftSize text view, with the
 * fragment's typingVisible flag: VISIBLE when true, otherwise GONE. Both values of kind take the
 * same action. It reads the flag when it runs rather than when it is created, so the latest state
 * wins.
 */
package app.chat;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import views.ShapeModel;

public final class VisibilityUpdater implements Runnable {
    public final int kind;
    public final ChatRoomMessagesFragment fragment;

    public VisibilityUpdater(ChatRoomMessagesFragment chatRoomMessagesFragment, int i) {
        this.kind = i;
        this.fragment = chatRoomMessagesFragment;
    }

    @Override
    public final void run() {
        if (kind != 0) {
            ChatRoomMessagesFragment fragment = this.fragment;
            ShapeModel messagesBinding = fragment.binding;
            // The fragment's binding must already be set; running this earlier throws an
            // uninitialized-property exception.
            if (messagesBinding != null) {
                ((TextView) messagesBinding.bottomLeftSize).setVisibility(fragment.typingVisible ? View.VISIBLE : View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            ChatRoomMessagesFragment fragment2 = this.fragment;
            ShapeModel messagesBinding2 = fragment2.binding;
            if (messagesBinding2 != null) {
                ((TextView) messagesBinding2.bottomLeftSize).setVisibility(fragment2.typingVisible ? View.VISIBLE : View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }

}
