/*
 * Reports the first option chosen in UserActionsFragment to the parent fragment manager under
 * POST_OPTIONS_FRAGMENT_RESULT_KEY, then closes the sheet. isDelete picks the bundle key:
 * DELETE_POST_RESULT_KEY when true, REPORT_POST_RESULT_KEY when false, each with the value true.
 */
package app.feed;

import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;

import kotlin.Pair;

public final class PostOptionClickListener implements View.OnClickListener {
    public final boolean isDelete;
    public final UserActionsFragment fragment;

    public PostOptionClickListener(boolean isDelete, UserActionsFragment fragment) {
        this.isDelete = isDelete;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.isDelete) {
            UserActionsFragment userActionsFragment = this.fragment;
            // getParentFragmentManager throws for a fragment that is not attached, so the click is
            // ignored unless the fragment is added.
            if (userActionsFragment.isAdded()) {
                Bundle bundle = BundleKt.bundleOf(new Pair<>("DELETE_POST_RESULT_KEY", Boolean.TRUE));
                userActionsFragment.getParentFragmentManager().setFragmentResult("POST_OPTIONS_FRAGMENT_RESULT_KEY", bundle);
                // dismiss comes after setFragmentResult, so the result is sent while the fragment
                // is still attached.
                userActionsFragment.dismiss();
                return;
            }
            return;
        }
        UserActionsFragment userActionsFragment2 = this.fragment;
        if (userActionsFragment2.isAdded()) {
            Boolean bool = Boolean.TRUE;
            Bundle bundle2 = BundleKt.bundleOf(new Pair<>("REPORT_POST_RESULT_KEY", bool));
            userActionsFragment2.getParentFragmentManager().setFragmentResult("POST_OPTIONS_FRAGMENT_RESULT_KEY", bundle2);
            userActionsFragment2.dismiss();
        }
    }
}
