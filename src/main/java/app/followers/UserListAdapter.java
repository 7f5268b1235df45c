/*
 * Shows a list of users, with an optional loader row at the end and a list of selected users.
 * getItemCount and getItemViewType add the loader row while hasMore is true. addItems appends a
 * page, updates hasMore and tells RecyclerView exactly which positions changed. onBindViewHolder
 * draws each user row from the selected list and selectionMode, and toggleSelection flips one user
 * in that list and redraws only its row.
 */
package app.followers;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;

import app.actions.ClickActionListener;
import app.actions.EmptyNotificationHolder;
import app.parcel.DimensionUtils;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView;
import app.session.LoaderRowBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.models.user.Particular;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class UserListAdapter extends RecyclerView.Adapter {
    /**
     * True while more rows can load; it adds one loader row after the users.
     */
    public boolean hasMore;

    public final Context context;

    /**
     * When true, unselected rows still show their action icon; when false, that icon is hidden.
     */
    public final boolean selectionMode;

    public ArrayList items;

    public final ArrayList selected;

    public final Object listener;
    /** The same list as selected, under the name the user pickers read. */
    public final ArrayList selectedUsers;

    /** The picker's start (UserSelectFragment): the users already chosen, as any list. */
    public UserListAdapter(Context context, boolean selectionMode, ArrayList items, java.util.List selected, FollowListener listener) {
        // The given list is copied into a new ArrayList, so toggling a selection here leaves the
        // caller's list unchanged. A caller that passes an ArrayList gets the more specific
        // constructor below, which keeps that list itself.
        this(context, selectionMode, items, new ArrayList(selected), listener);
    }

    public UserListAdapter(Context context, boolean selectionMode, ArrayList items, ArrayList selected, FollowListener listener) {
        this.context = context;
        this.selectionMode = selectionMode;
        this.items = items;
        this.selected = selected;
        this.selectedUsers = selected;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        // Example: 10 users with hasMore true give 11 rows, the last being the loader; with
        // hasMore false, 10.
        if (this.hasMore) {
            return this.items.size() + 1;
        }
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Any position past the users, which here is only the one loader position, is a loader
        // row.
        if (position >= this.items.size()) {
            return ListItemType.LOADER.getType();
        }
        return ListItemType.USER.getType();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Loader rows need no binding; only user rows are filled in.
        if (holder.getItemViewType() == ListItemType.USER.getType()) {
            AnyUser user = (AnyUser) this.items.get(position);
            UserViewHolder userHolder = (UserViewHolder) holder;
            Intrinsics.checkNotNullParameter(user, "user");
            UserListAdapter adapter = userHolder.adapter;
            // Glide shows the placeholder until the profile picture has loaded.
            RequestBuilder request = Glide.with(adapter.context).load(user.getProfileUrl()).placeholder(2131165669);
            ImageItemBinding binding = userHolder.binding;
            request.into((CircleImageView) binding.avatarImage);
            String displayName = user.getDisplayName();
            TextView nameText = (TextView) binding.nameText;
            nameText.setText(displayName);
            Particular particular = user.getParticular();
            Context context = adapter.context;
            // Every branch sets the name's trailing drawable and its padding, whether that is the
            // instructor badge or nothing, because a recycled row may still carry the badge from
            // another user.
            if (particular != null) {
                Particular currentParticular = user.getParticular();
                Intrinsics.checkNotNull(currentParticular);
                if (currentParticular.isInstructor()) {
                    nameText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, context.getDrawable(2131165623), null);
                    nameText.setCompoundDrawablePadding((int) DimensionUtils.applyDimension(1, Integer.valueOf(8).floatValue()));
                } else {
                    nameText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                    nameText.setCompoundDrawablePadding(0);
                }
            } else {
                nameText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                nameText.setCompoundDrawablePadding(0);
            }
            // The action icon's kind-25 listener, holding this adapter and user, is set on every
            // row, even when the icon ends up hidden.
            ClickActionListener clickListener = new ClickActionListener(25, adapter, user);
            ImageView actionIcon = (ImageView) binding.actionIcon;
            actionIcon.setOnClickListener(clickListener);
            // Selection wins over mode. A selected user gets the icon with its own image and a
            // highlighted background, whatever selectionMode is. Otherwise selectionMode chooses
            // between a visible icon with another image and a GONE icon, both on the plain
            // background.
            boolean contains = adapter.selected.contains(user);
            View root = (LinearLayout) binding.root;
            if (contains) {
                actionIcon.setVisibility(0);
                actionIcon.setImageResource(2131165512);
                root.setBackgroundColor(context.getColor(2131034918));
                return;
            }
            if (adapter.selectionMode) {
                actionIcon.setVisibility(0);
                actionIcon.setImageResource(2131165496);
                root.setBackgroundColor(context.getColor(2131034948));
                return;
            }
            actionIcon.setVisibility(8);
            root.setBackgroundColor(context.getColor(2131034948));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        int userType = ListItemType.USER.getType();
        Context context = this.context;
        // Any view type other than USER gets the loader layout in an EmptyNotificationHolder.
        if (viewType == userType) {
            ImageItemBinding imageItemBinding = ImageItemBinding.inflate(LayoutInflater.from(context), parent);
            return new UserViewHolder(this, imageItemBinding);
        }
        LoaderRowBinding binding = LoaderRowBinding.inflate(LayoutInflater.from(context), parent);
        return new EmptyNotificationHolder((RelativeLayout) binding.root);
    }

    /** The same as addItems, under the name the user search uses. */
    public final void appendPage(ArrayList list, boolean hasMore) {
        addItems(list, hasMore);
    }

    public final void addItems(List list, boolean hasMore) {
        // Example: with 10 users and the loader at position 10, adding 5 with hasMore false
        // inserts positions 10 to 14 and then removes the loader, now pushed to 15. The list must
        // be an ArrayList, because its size is read through a cast.
        int size = this.items.size();
        // The loader row, when shown, sits after the last item, where new rows start
        boolean hadLoader = this.hasMore;
        this.hasMore = hasMore;
        this.items.addAll(list);
        notifyItemRangeInserted(size, ((ArrayList) list).size());
        if (hadLoader && !hasMore) {
            notifyItemRemoved(size + ((ArrayList) list).size());
        }
    }

    public final void toggleSelection(AnyUser item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Finds the first row whose user isSameUser with item; if none matches, index becomes -1
        // and the selection is left unchanged.
        Iterator iterator = this.items.iterator();
        int index = 0;
        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }
            AnyUser user = (AnyUser) iterator.next();
            if (AnyUser.Companion.isSameUser(user, item)) {
                break;
            }
            index++;
        }
        if (index >= 0) {
            List selected = this.selected;
            // The add and remove steps use the list's own equality, not isSameUser, and only the
            // matched row is redrawn.
            if (selected.contains(item)) {
                selected.remove(item);
            } else {
                selected.add(item);
            }
            notifyItemChanged(index);
        }
    }
}
