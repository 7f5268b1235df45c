/*
 * Handles taps in the chat options sheet. Kind 0 posts USER_PROFILE_RESULT_KEY=true, and any other
 * kind posts PRODUCT_DETAIL_RESULT_KEY=true, both under CHAT_OPTIONS_FRAGMENT_RESULT_KEY on the
 * parent fragment manager. The sheet is dismissed after either one.
 */
package app.chat;

import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;

import kotlin.Pair;

public final class OptionClickListener implements View.OnClickListener {
    public final int kind;
    public final ChatOptionsFragment fragment;

    public OptionClickListener(ChatOptionsFragment chatOptionsFragment, int i) {
        this.kind = i;
        this.fragment = chatOptionsFragment;
    }

    @Override
    public final void onClick(View view) {
        ChatOptionsFragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                // A tap after the sheet has detached does nothing, because the parent fragment
                // manager is unavailable then.
                if (fragment.isAttached()) {
                    Bundle bundle = BundleKt.bundleOf(new Pair<>("USER_PROFILE_RESULT_KEY", Boolean.TRUE));
                    fragment.getParentFragmentManager().setFragmentResult("CHAT_OPTIONS_FRAGMENT_RESULT_KEY", bundle);
                    fragment.dismiss();
                }
                return;
            default:
                if (fragment.isAttached()) {
                    Bundle bundle = BundleKt.bundleOf(new Pair<>("PRODUCT_DETAIL_RESULT_KEY", Boolean.TRUE));
                    fragment.getParentFragmentManager().setFragmentResult("CHAT_OPTIONS_FRAGMENT_RESULT_KEY", bundle);
                    fragment.dismiss();
                }
                return;
        }
    }
}
