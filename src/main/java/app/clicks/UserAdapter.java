/*
 * A RecyclerView adapter that shows AnyUser rows, followed by one loader row when showLoader is
 * set. Positions below items.size() are user rows and the extra last position is the loader.
 * onCreateViewHolder inflates either a UserViewHolder2 row or a loader row. onBindViewHolder fills
 * the picture, the name, a verified checkmark and a follow button whose label, colors and
 * FollowClickListener action follow the user's status. listener is the fragment that
 * FollowClickListener notifies after a status change.
 */
package app.clicks;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import kotlin.jvm.internal.Intrinsics;
import app.parcel.DimensionUtils;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivovik.dat.R;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.models.user.Particular;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import app.actions.EmptyNotificationHolder;
import app.session.LoaderRowBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class UserAdapter extends RecyclerView.Adapter {

    /**
     * When true, getItemCount reports one more than items, and that extra last position becomes
     * the loader row.
     */
    public boolean showLoader;
    public final UserListFragment listener;
    public final Context context;
    /**
     * Each element is cast to AnyUser in onBindViewHolder.
     */
    public ArrayList items;

    public UserAdapter(Context context, ArrayList items, UserListFragment listener) {

        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        // For example, 5 users with showLoader true give 6 positions, and position 5 is the
        // loader.
        return showLoader ? items.size() + 1 : items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Any position at or past items.size() is the loader, so with showLoader false no bound
        // position reaches that type.
        return position >= items.size() ? ItemType.LOADER.getType() : ItemType.USER.getType();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Loader rows have nothing to bind.
        if (holder.getItemViewType() == ItemType.USER.getType()) {
            AnyUser user = (AnyUser) items.get(position);
            UserViewHolder2 hold = (UserViewHolder2) holder;

            Intrinsics.checkNotNullParameter(user, "user");

            UserAdapter adapter = hold.adapter;
            // The placeholder image shows until the picture loads.
            RequestBuilder requestBuilder = Glide.with(adapter.context)
                    .load(user.getPictureUrl()).placeholder(R.drawable.ic_account_circle_pres);

            ImageItemBinding binding = hold.binding;
            requestBuilder.into((CircleImageView) binding.image);
            String displayName = user.getDisplayName();
            TextView nameView = (TextView) binding.title;
            nameView.setText(displayName);
            Particular particular = user.getParticular();
            Context context = adapter.context;

            // Verified particular accounts get a checkmark after the name.
            if (particular != null) {
                Particular checkedParticular = user.getParticular();
                Intrinsics.checkNotNull(checkedParticular);
                if (checkedParticular.isVerified()) {
                    nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null,
                            null,
                            context.getDrawable(R.drawable.checkmark),
                            null
                    );

                    nameView.setCompoundDrawablePadding(
                            (int) DimensionUtils.applyDimension(1, Integer.valueOf(8).floatValue()));
                } else {
                    // Rows are recycled, so the checkmark and its padding are cleared explicitly;
                    // otherwise a row reused from a verified user would keep them.
                    nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null,
                            null,
                            null,
                            null
                    );
                    nameView.setCompoundDrawablePadding(0);
                }
            } else {
                // Same reset for users with no particular data.
                nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null,
                        null,
                        null,
                        null
                );
                nameView.setCompoundDrawablePadding(0);
            }

            AnyUser.FollowingStatus status = user.getFollowingStatus();
            final Button button = (Button) binding.button;

            // ACCEPTED maps to action 0 and PENDING to 1; every other status, including DELETED or
            // null, falls to 2 and shows the follow button.
            if (status == AnyUser.FollowingStatus.ACCEPTED) {
                button.setText(context.getString(R.string.vistar_seguindo));
                button.setTextColor(context.getColor(R.color.color2));
                button.setBackgroundResource(R.drawable.shape_social_button_following);

                // A new listener is built at each bind so it carries the current user and the
                // action that matches its status.
                button.setOnClickListener(
                        new FollowClickListener(user, adapter, hold, 0));

            } else if (status == AnyUser.FollowingStatus.PENDING) {
                button.setText(context.getString(R.string.reconhecimento_pedido));
                button.setTextColor(context.getColor(R.color.status_delete_text));
                button.setBackgroundResource(R.drawable.shape_social_button_pending);

                button.setOnClickListener(
                        new FollowClickListener(user, adapter, hold, 1));
            } else {
                button.setText(context.getString(R.string.requestCapital));
                button.setTextColor(context.getColor(R.color.status_delete_text));
                button.setBackgroundResource(R.drawable.shape_social_button_follow);

                button.setOnClickListener(
                        new FollowClickListener(user, adapter, hold, 2));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Intrinsics.checkNotNullParameter(parent, "parent");
        int userType = ItemType.USER.getType();
        Context context = this.context;

        // Every view type other than USER gets a loader row.
        if (viewType == userType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.popup_notal, parent, false);

            // Lookups run in order, and id keeps the last one tried, so the exception names the
            // first view that is missing.
            int id = R.id.btn_fam;
            final Button button = (Button) ViewBindings.findChildViewById(itemView, id);
            if (button != null) {
                id = R.id.iv_pict;
                final CircleImageView image = (CircleImageView) ViewBindings.findChildViewById(itemView, id);
                if (image != null) {
                    id = R.id.tv_fam_name;
                    final TextView name = (TextView) ViewBindings.findChildViewById(itemView, id);
                    if (name != null) {
                        ImageItemBinding binding = new ImageItemBinding(
                                (LinearLayout) itemView,
                                button,
                                image,
                                name,
                                6);
                        return new UserViewHolder2(this, binding);
                    }
                }
            }

            String s = itemView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: "
                    .concat(s));
        }

        // The loader row's root layout is wrapped in an EmptyNotificationHolder.
        LoaderRowBinding loaderBinding = LoaderRowBinding.inflate(LayoutInflater.from(context), parent);
        return new EmptyNotificationHolder((RelativeLayout) loaderBinding.root);
    }
}
