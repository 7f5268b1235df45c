/*
 * Each row shows a user's name, alias and avatar and a follow button whose label follows the
 * user's current follow state. A button click goes through DebouncedClickListener into
 * FollowButtonClickListener, which gets the user, this adapter, the holder and a variant number.
 * After a state change, refreshItem or onUserClick rebinds the row so the label is recomputed.
 */
package app.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brivovik.dat.R;
import com.brivovik.dat.models.user.AnyUser;

import java.util.ArrayList;

import app.posts.DebouncedClickListener;

/**
 * Horizontal row of suggested users in the wall. A tap on a user opens the profile and the button
 * follows or unfollows; both go to the listener (the post row holding this row).
 */
public final class FriendSuggestionAdapter extends RecyclerView.Adapter<UserItemViewHolder> {
    public final Context context;
    public final UserFollowListener listener;
    /**
     * A raw list, read as AnyUser in onBindViewHolder. Whoever fills or replaces it must also
     * notify the adapter, since nothing here does that.
     */
    public ArrayList users = new ArrayList();

    public FriendSuggestionAdapter(Context context, UserFollowListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public UserItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // InfoBinding inflates without attaching, because RecyclerView adds the row view itself.
        return new UserItemViewHolder(this, InfoBinding.inflate(LayoutInflater.from(context), parent));
    }

    @Override
    public void onBindViewHolder(UserItemViewHolder holder, int position) {
        AnyUser user = (AnyUser) users.get(position);
        InfoBinding binding = holder.binding;
        binding.nameText.setText(user.getDisplayName());
        binding.aliasText.setText(user.getAliasTag());
        Glide.with(context).load(user.getProfileUrl()).placeholder(2131165669).into(binding.avatarImage);
        AnyUser.FollowingStatus status = user.getFollowingStatus();
        int variant;
        // The variant matches the label: 0 for accepted (unfollow), 1 for pending, and 2 for any
        // other status, including null.
        if (status == AnyUser.FollowingStatus.ACCEPTED) {
            binding.followButton.setText(R.string.sa_unfollow);
            variant = 0;
        } else if (status == AnyUser.FollowingStatus.PENDING) {
            binding.followButton.setText(R.string.sa_follow_pending);
            variant = 1;
        } else {
            binding.followButton.setText(R.string.sa_follow);
            variant = 2;
        }
        // A new listener is set on every bind, so a recycled row never keeps the previous user.
        binding.followButton.setOnClickListener(new DebouncedClickListener(new FollowButtonClickListener(user, this, holder, variant)));
    }

    /** Redraws one row after its follow state changed. */
    public final void refreshItem(int position) {
        notifyItemChanged(position);
    }

    /** Redraws the row of a user whose follow state changed elsewhere. */
    public final void onUserClick(AnyUser user) {
        // indexOf compares with equals, and a user not in the list gives -1, which changes
        // nothing.
        int position = this.users.indexOf(user);
        if (position >= 0) {
            refreshItem(position);
        }
    }
}
