/*
 * Restores a follower row when the removal dialog's cancel button is pressed: the saved user is
 * reinserted at the index it had before the swipe, the list scrolls to it and the dialog is
 * dismissed. If the fragment's adapter or recycler view is null, Kotlin's uninitialized-property
 * exception is thrown instead.
 */
package app.followers;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import com.brivovik.dat.models.user.AnyUser;

import kotlin.jvm.internal.Intrinsics;

public final class UndoRemoveListener implements DialogInterface.OnClickListener {
    public final FollowersFragment fragment;
    public final AnyUser user;
    public final int position;

    public UndoRemoveListener(FollowersFragment followersFragment, AnyUser anyUser, int i) {
        this.fragment = followersFragment;
        this.user = anyUser;
        this.position = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        FollowersFragment followersFragment = this.fragment;
        AnyUser anyUser = this.user;
        UserListAdapter adapter = followersFragment.adapter;
        if (adapter != null) {
            int i2 = this.position;
            Intrinsics.checkNotNullParameter(anyUser, "item");
            // List.add at an index shifts later rows down, and it throws IndexOutOfBoundsException
            // if the list is now shorter than that index.
            adapter.items.add(i2, anyUser);
            adapter.notifyItemInserted(i2);
            RecyclerView recyclerView = followersFragment.recyclerView;
            if (recyclerView != null) {
                recyclerView.scrollToPosition(this.position);
                dialogInterface.dismiss();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        throw null;
    }
}
