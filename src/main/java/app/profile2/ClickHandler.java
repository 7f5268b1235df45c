/*
 * Routes a view click to one of six actions, chosen by an integer type and applied to a shared
 * target object: starting the login activity from ActionFragment, forwarding a share to an
 * adapter's listener, posting a share result from UserActionsFragment, scrolling a PostsFragment
 * list to the top, opening tagged-user selection from CreatePostActivity, or showing
 * FollowingFragment for the session user from ChatRoomsFragment. Each branch casts the target to
 * its own class, so whoever constructs the handler must pair each type with a matching target. A
 * mismatch only shows up as a ClassCastException when the view is clicked.
 */
package app.profile2;
import androidx.fragment.app.FragmentActivity;

import app.adapter.MultiTypeAdapter2;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivovik.dat.login.MainLoginActivity;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.wall.create.CreatePostActivity;
import com.brivovik.dat.wall.create.SelectPostTaggedUsersActivity;

import java.util.ArrayList;

import app.parcel.BaseFragment;
import androidx.fragment.app.FragmentActivity;

import app.feed.PostsFragment;
import app.feed.UserActionsFragment;

import app.chat.ChatRoomsFragment;

import app.posts.PostActionListener;

import app.session.UserSession;

import app.followers.FollowingFragment;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

import androidx.core.os.BundleKt;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Values 0 to 4 pick their own branches; every other value, negative ones included, falls to
     * the default branch, which needs a ChatRoomsFragment target.
     */
    public final int type;
    public final Object target;

    @Override
    public void onClick(final View view) {
        Object target = this.target;
        switch (this.type) {
            case 0: {
                BaseFragment baseFragment = (ActionFragment) target;
                // A fragment without a host context makes this click do nothing.
                Context context = baseFragment.getHostContext();
                if (context != null) {
                    Intent intent = new Intent(baseFragment.getHostContext(), MainLoginActivity.class);
                    intent.addFlags(335577088);
                    context.startActivity(intent);
                    ((AppCompatActivity) context).overridePendingTransition(2130771997, 2130772021);
                }
                return;
            }
            case 1:
                ((PostActionListener) ((MultiTypeAdapter2) target).listener).onShare();
                return;
            case 2: {
                UserActionsFragment actionsFragment = (UserActionsFragment) target;
                // The guard stops a click that arrives after the fragment is detached, since
                // getParentFragmentManager throws when there is no manager to return.
                if (actionsFragment.isAdded()) {
                    Bundle bundle = BundleKt.bundleOf(new Pair("SHARE_POST_RESULT_KEY", Boolean.TRUE));
                    // The result is posted under this request key before dismiss, so a listener
                    // registered on the parent manager for that key receives SHARE_POST_RESULT_KEY
                    // set to true.
                    actionsFragment.getParentFragmentManager().setFragmentResult("POST_OPTIONS_FRAGMENT_RESULT_KEY", bundle);
                    actionsFragment.dismiss();
                }
                return;
            }
            case 3: {
                PostsFragment postsFragment = (PostsFragment) target;
                RecyclerView recyclerView = postsFragment.mRecyclerView;
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
                    throw null;
                }
                // checkNotNull throws NullPointerException if the list has no layout manager yet.
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                Intrinsics.checkNotNull(layoutManager);
                RecyclerView currentRecyclerView = postsFragment.mRecyclerView;
                if (currentRecyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
                    throw null;
                }
                // Position 0 scrolls the list smoothly back to its first item.
                layoutManager.smoothScrollToPosition(currentRecyclerView, null, 0);
                return;
            }
            case 4: {
                CreatePostActivity activity = (CreatePostActivity) target;
                Intent intent = new Intent(activity, SelectPostTaggedUsersActivity.class);
                // The selected tags are wrapped in a new ArrayList because
                // putParcelableArrayListExtra takes an ArrayList.
                intent.putParcelableArrayListExtra("INTENT_SELECTED_USERS", new ArrayList<>(CollectionsKt.toList(activity.selectedTags)));
                // Any result from the tagged-user screen comes back through whatever callback the
                // activity registered for imagePickerLauncher.
                activity.imagePickerLauncher.launch(intent);
                activity.overridePendingTransition(2130772019, 2130772022);
                return;
            }
            default: {
                FragmentActivity hostActivity = ((ChatRoomsFragment) target).requireHostActivity();
                MainActivity activity;
                // If the host is any other activity, the click does nothing.
                if (hostActivity instanceof MainActivity) {
                    activity = (MainActivity) hostActivity;
                } else {
                    activity = null;
                }
                if (activity != null) {
                    AnyUser user = UserSession.INSTANCE.getUser2();
                    // A null session user throws NullPointerException here, before any fragment is
                    // built.
                    Intrinsics.checkNotNull(user);
                    BaseFragment userFragment = new FollowingFragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("INTENT_USER", user);
                    userFragment.setArguments(bundle);
                    int defaultFlags = MainActivity.DEFAULT_FLAGS;
                    // The new fragment receives the session user under INTENT_USER and replaces
                    // the current one in MainActivity.
                    activity.replaceCurrentFragment(userFragment, null);
                }
                return;
            }
        }
    }

    public ClickHandler(final int type, Object target) {
        this.type = type;
        this.target = target;
    }
}
