/*
 * Feeds a RecyclerView with user notifications, one row per UserNotification, with the row's
 * layout and binding chosen by the notification's type. getItemViewType turns the notification
 * type into a NotificationViewType code through a switch-map array. onCreateViewHolder finds the
 * enum constant with that code and builds the matching holder class around an inflated binding.
 * onBindViewHolder then branches on the holder's view type, casts the holder back to that class
 * and fills avatar, title, subtitle, preview image, buttons and click listeners. While loading is
 * true, one extra trailing row is typed as a loader, and callers that change the public list or
 * flag must report it through refresh or notifyInserted.
 */
package app.actions;

import kotlin.NoWhenBranchMatchedException;
import com.bumptech.glide.load.model.GlideUrl;
import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivovik.dat.models.logbook.LogBook;
import com.brivovik.dat.models.market.Product;
import com.brivovik.dat.models.market.Review;
import com.brivovik.dat.models.media.Media;
import com.brivovik.dat.models.place.SimplePoi;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.models.user.Follow;
import com.brivovik.dat.models.user.Like;
import com.brivovik.dat.models.user.UserNotification;
import com.brivovik.dat.models.wall.Comment;
import com.brivovik.dat.models.wall.Post;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.NoSuchElementException;

import util.StringFormatter;
import app.adapter.ActionClickListener2;
import app.posts.DateFormatter;
import app.posts.DebouncedClickListener;
import app.posts.HtmlUtils;
import app.session.LoaderRowBinding;
import app.session.UserSession;
import views.CategoryItemBinding;

/**
 * Every holder built in onCreateViewHolder gets a reference back to this adapter, and the bind
 * branches read context and click targets through that holder.adapter reference instead of through
 * this.
 */
public final class NotificationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Redraws every row (the page loaders of app.core.DispatchTask call it after a page). */
    public final void refresh() {
        // Use this after the list is replaced or after loading is toggled, since the loader row
        // changes getItemCount by one and no ranged notification is sent for it here.
        notifyDataSetChanged();
    }

    /** Rows start..start+count-1 were added. */
    public final void notifyInserted(int start, int count) {
        // start is the index the first new item has after insertion. For example, appending a page
        // of 10 to a list of 20 means notifyInserted(20, 10), which marks positions 20 to 29 as
        // new.
        notifyItemRangeInserted(start, count);
    }

    /**
     * Used for every Glide request, string lookup and layout inflation in this class; bind
     * branches reach it as holder.adapter.context, which is this same field.
     */
    public final Context context;
    /**
     * Read directly by adapter position in getItemViewType and onBindViewHolder; the constructor
     * keeps the reference it is given, so any change made through it shows up at the next bind and
     * must be followed by a notify call.
     */
    public ArrayList<UserNotification> notifications;
    /**
     * When true, getItemCount reports one row more than the list holds and getItemViewType types
     * that last position as LOADER.
     */
    public boolean loading;
    public Long lastId;
    public final NotificationsFragment listener;
    /** The same fragment, under the name the row click handlers read. */
    public final NotificationsFragment fragment;

    /**
     * Only stores references; loading starts false and lastId starts null, so a new adapter shows
     * the list without a loader row.
     */
    public NotificationListAdapter(Context context, ArrayList<UserNotification> notifications, NotificationsFragment listener) {
        this.context = context;
        this.notifications = notifications;
        this.listener = listener;
        this.fragment = listener;
    }

    @Override
    public final int getItemCount() {
        // For example, 15 notifications with loading true give 16 rows: positions 0 to 14 are
        // notifications and position 15 is the loader.
        if (this.loading) {
            return this.notifications.size() + 1;
        }
        return this.notifications.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // A position past the end of the list exists only while loading adds the extra row, so any
        // such position is the loader.
        if (position >= this.notifications.size()) {
            return NotificationViewType.LOADER.getType();
        }
        // getType may return null; the check below maps that to -1, which no case matches, so the
        // row becomes NOT_IMPLEMENTED.
        UserNotification.NotificationType type = this.notifications.get(position).getType();
        // The array is indexed by the ordinal of the notification type and holds a case number
        // from 1 to 28. Any other value it yields falls to the default, so a notification type
        // with no entry still renders, as a NOT_IMPLEMENTED row.
        switch (type == null ? -1
                : NotificationTypeSwitchMap.userNotificationTypeOrdinals[type.ordinal()]) {
            case 1:
                return NotificationViewType.POST_LIKED.getType();
            case 2:
                return NotificationViewType.POST_TAGGED.getType();
            case 3:
                return NotificationViewType.POST_COMMENTED.getType();
            case 4:
                return NotificationViewType.POST_COMMENT_REPLIED.getType();
            case 5:
                return NotificationViewType.POST_COMMENT_LIKED.getType();
            case 6:
                return NotificationViewType.POI_COMMENT_REPLIED.getType();
            case 7:
                return NotificationViewType.POI_COMMENT_LIKED.getType();
            case 8:
                return NotificationViewType.NEW_FOLLOWER.getType();
            case 9:
                return NotificationViewType.FOLLOWER_REQUESTED.getType();
            case 10:
                return NotificationViewType.FOLLOWING_ACCEPTED.getType();
            case 11:
                return NotificationViewType.PRODUCT_RESERVED.getType();
            case 12:
                return NotificationViewType.PRODUCT_UNRESERVED.getType();
            case 13:
                return NotificationViewType.PRODUCT_SOLD.getType();
            case 14:
                return NotificationViewType.NEW_PRODUCT_REVIEW.getType();
            case 15:
                return NotificationViewType.NEW_PRODUCT_PURCHASE.getType();
            case 16:
                return NotificationViewType.NEW_PRODUCT_PRICE.getType();
            case 17:
                return NotificationViewType.NEW_PROFESSIONAL_RATING.getType();
            case 18:
                return NotificationViewType.NEW_PROFESSIONAL_RATING_ANSWER.getType();
            case 19:
                return NotificationViewType.NEW_LOGBOOK_COMPANION.getType();
            case 20:
                return NotificationViewType.PRO_REQUEST_ACCEPTED.getType();
            case 21:
                return NotificationViewType.PRO_REQUEST_DENIED.getType();
            case 22:
                return NotificationViewType.LOGBOOK_LIKED.getType();
            case 23:
                return NotificationViewType.LOGBOOK_COMMENTED.getType();
            case 24:
                return NotificationViewType.LOGBOOK_COMMENT_REPLIED.getType();
            case 25:
                return NotificationViewType.LOGBOOK_COMMENT_LIKED.getType();
            case 26:
                return NotificationViewType.POI_VALIDATED.getType();
            case 27:
                return NotificationViewType.POI_ARCHIVED.getType();
            case 28:
                return NotificationViewType.CUSTOM.getType();
            default:
                // Whatever code this method returns is the one onCreateViewHolder later searches
                // NotificationViewType for, so each code returned here must belong to some
                // constant of that enum.
                return NotificationViewType.NOT_IMPLEMENTED.getType();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
        // The branch is chosen from the view type stored in the holder when it was created, not
        // recomputed from the list. The cast in each branch must therefore be the class
        // onCreateViewHolder builds for that type, or the cast throws ClassCastException.
        int viewType = rawHolder.getItemViewType();
        int postLikedType = NotificationViewType.POST_LIKED.getType();
        // The shared formatter is passed into StringFormatter.applyMainText by most branches and
        // is called directly for timeAgo by the branches whose title is set without it.
        DateFormatter dateFormatter = DateFormatter.INSTANCE;
        if (viewType == postLikedType) {
            // The like carries both the liker, shown as avatar and named in the title, and the
            // liked post whose media becomes the preview.
            UserNotification notification = this.notifications.get(position);
            ClickableNotificationHolderD postLikedHolder = (ClickableNotificationHolderD) rawHolder;
            // This is the adapter that created the holder, so adapter.context is this adapter's
            // own context field.
            NotificationListAdapter adapter = postLikedHolder.adapter;
            RequestManager requests = Glide.with(adapter.context);
            Like like = notification.getLikeInfo();
            // Intrinsics.checkNotNull throws a NullPointerException when its argument is null, so
            // a POST_LIKED notification without like info fails here instead of binding a partial
            // row.
            Intrinsics.checkNotNull(like);
            // All avatar requests in this method use this one placeholder resource until the
            // profile image arrives. Each request is tied to the adapter's context through
            // Glide.with.
            RequestBuilder avatarRequest = (RequestBuilder) requests.load(like.getUser().getProfileUrl()).placeholder(2131165669);
            CategoryItemBinding binding = postLikedHolder.binding;
            avatarRequest.into((CircleImageView) binding.avatar);
            // The third argument tells NotificationClickAction what the avatar tap should do.
            // Within this method every NotificationClickAction uses a different code, together
            // covering 0 to 18, and POST_LIKED uses 14.
            NotificationClickAction clickAction = new NotificationClickAction(adapter, notification, 14);
            DebouncedClickListener clickListener = new DebouncedClickListener(clickAction);
            ((CircleImageView) binding.avatar).setOnClickListener(clickListener);
            // The liker's alias tag is the only format argument of this title string.
            Object[] adapterArgs = {notification.getLikeInfo().getUser().getAliasTag()};
            Context context = adapter.context;
            Spanned mainText = HtmlUtils.getFormattedHtml(context, 2131886313, adapterArgs);
            // applyMainText receives the title view, the formatted text, the notification and the
            // formatter, and returns the string that the next line puts into the subtitle.
            String subtitle = StringFormatter.applyMainText((TextView) binding.title, mainText, notification, dateFormatter);
            ((TextView) binding.subtitle).setText(subtitle);
            // The preview post is taken from the like, while the comment branches below take it
            // from notification.getPostInfo().
            Post post = notification.getLikeInfo().getPostInfo();
            Intrinsics.checkNotNull(post);
            // A null GlideUrl shows a fixed fallback resource without starting any Glide request.
            // A non-null one is loaded with a different placeholder while it downloads.
            GlideUrl image = post.getMediaSource(context, 0);
            ImageView extraImage = (ImageView) binding.extraImage;
            if (image != null) {
                ((RequestBuilder) Glide.with(context).load(image).placeholder(2131165444)).into(extraImage);
            } else {
                extraImage.setImageResource(2131165482);
            }
            ((LinearLayout) binding.buttonContainer).setVisibility(8);
            return;
        }
        // The post's author, read from the post info rather than from a like or comment, supplies
        // both the avatar and the single alias argument of the title.
        if (viewType == NotificationViewType.POST_TAGGED.getType()) {
            UserNotification notification = this.notifications.get(position);
            ClickableNotificationHolderB postTaggedHolder = (ClickableNotificationHolderB) rawHolder;
            NotificationListAdapter adapter = postTaggedHolder.adapter;
            RequestManager requests = Glide.with(adapter.context);
            Post post = notification.getPostInfo();
            // The post info is checked once here. The later reads of notification.getPostInfo() in
            // this branch rely on that check and skip it.
            Intrinsics.checkNotNull(post);
            RequestBuilder avatarRequest = (RequestBuilder) requests.load(post.getUser().getProfileUrl()).placeholder(2131165669);
            CategoryItemBinding binding = postTaggedHolder.binding;
            avatarRequest.into((CircleImageView) binding.avatar);
            // Click code 15 belongs to POST_TAGGED only.
            NotificationClickAction clickAction = new NotificationClickAction(adapter, notification, 15);
            DebouncedClickListener clickListener = new DebouncedClickListener(clickAction);
            ((CircleImageView) binding.avatar).setOnClickListener(clickListener);
            Object[] adapterArgs = {notification.getPostInfo().getUser().getAliasTag()};
            Context context = adapter.context;
            Spanned mainText = HtmlUtils.getFormattedHtml(context, 2131886287, adapterArgs);
            String subtitle = StringFormatter.applyMainText((TextView) binding.title, mainText, notification, dateFormatter);
            ((TextView) binding.subtitle).setText(subtitle);
            // Each call to getMediaSource returns the GlideUrl that the null test below examines,
            // and that same value is what gets loaded.
            GlideUrl image = notification.getPostInfo().getMediaSource(context, 0);
            ImageView extraImage = (ImageView) binding.extraImage;
            if (image != null) {
                ((RequestBuilder) Glide.with(context).load(image).placeholder(2131165444)).into(extraImage);
            } else {
                extraImage.setImageResource(2131165482);
            }
            ((LinearLayout) binding.buttonContainer).setVisibility(8);
            return;
        }
        // The commenter supplies the avatar and alias, and the comment text is a second title
        // argument. Both comment info and post info must be present, since each is passed to
        // checkNotNull.
        if (viewType == NotificationViewType.POST_COMMENTED.getType()) {
            UserNotification notification = this.notifications.get(position);
            ClickableNotificationHolderC postCommentedHolder = (ClickableNotificationHolderC) rawHolder;
            NotificationListAdapter adapter = postCommentedHolder.adapter;
            RequestManager requests = Glide.with(adapter.context);
            Comment comment = notification.getCommentInfo();
            Intrinsics.checkNotNull(comment);
            RequestBuilder avatarRequest = (RequestBuilder) requests.load(comment.getUser().getProfileUrl()).placeholder(2131165669);
            CategoryItemBinding binding = postCommentedHolder.binding;
            avatarRequest.into((CircleImageView) binding.avatar);
            NotificationClickAction clickAction = new NotificationClickAction(adapter, notification, 13);
            DebouncedClickListener clickListener = new DebouncedClickListener(clickAction);
            ((CircleImageView) binding.avatar).setOnClickListener(clickListener);
            // Format arguments in order: the commenter's alias tag, then the comment's text.
            Object[] adapterArgs = {notification.getCommentInfo().getUser().getAliasTag(), notification.getCommentInfo().getText()};
            Context context = adapter.context;
            Spanned mainText = HtmlUtils.getFormattedHtml(context, 2131886284, adapterArgs);
            String subtitle = StringFormatter.applyMainText((TextView) binding.title, mainText, notification, dateFormatter);
            ((TextView) binding.subtitle).setText(subtitle);
            // The preview comes from the post info, not from the comment, with the same null
            // fallback as the other post branches.
            Post post = notification.getPostInfo();
            Intrinsics.checkNotNull(post);
            GlideUrl image = post.getMediaSource(context, 0);
            ImageView extraImage = (ImageView) binding.extraImage;
            if (image != null) {
                ((RequestBuilder) Glide.with(context).load(image).placeholder(2131165444)).into(extraImage);
            } else {
                extraImage.setImageResource(2131165482);
            }
            ((LinearLayout) binding.buttonContainer).setVisibility(8);
            return;
        }
        // Built the same way as POST_COMMENTED, with a different title resource and click code 12.
        if (viewType == NotificationViewType.POST_COMMENT_REPLIED.getType()) {
            UserNotification notification = this.notifications.get(position);
            ClickableNotificationHolderE postCommentRepliedHolder = (ClickableNotificationHolderE) rawHolder;
            NotificationListAdapter adapter = postCommentRepliedHolder.adapter;
            RequestManager requests = Glide.with(adapter.context);
            Comment comment = notification.getCommentInfo();
            Intrinsics.checkNotNull(comment);
            RequestBuilder avatarRequest = (RequestBuilder) requests.load(comment.getUser().getProfileUrl()).placeholder(2131165669);
            CategoryItemBinding binding = postCommentRepliedHolder.binding;
            avatarRequest.into((CircleImageView) binding.avatar);
            NotificationClickAction clickAction = new NotificationClickAction(adapter, notification, 12);
            DebouncedClickListener clickListener = new DebouncedClickListener(clickAction);
            ((CircleImageView) binding.avatar).setOnClickListener(clickListener);
            Object[] adapterArgs = {notification.getCommentInfo().getUser().getAliasTag(), notification.getCommentInfo().getText()};
            Context context = adapter.context;
            // The same title resource is used by POI_COMMENT_REPLIED and LOGBOOK_COMMENT_REPLIED,
            // always with the same two arguments: alias tag, then comment text.
            Spanned mainText = HtmlUtils.getFormattedHtml(context, 2131886286, adapterArgs);
            String subtitle = StringFormatter.applyMainText((TextView) binding.title, mainText, notification, dateFormatter);
            ((TextView) binding.subtitle).setText(subtitle);
            Post post = notification.getPostInfo();
            Intrinsics.checkNotNull(post);
            GlideUrl image = post.getMediaSource(context, 0);
            ImageView extraImage = (ImageView) binding.extraImage;
            if (image != null) {
                ((RequestBuilder) Glide.with(context).load(image).placeholder(2131165444)).into(extraImage);
            } else {
                extraImage.setImageResource(2131165482);
            }
            ((LinearLayout) binding.buttonContainer).setVisibility(8);
            return;
        }
        // The liker supplies the avatar and alias, while the liked comment's text is the second
        // title argument.
        if (viewType == NotificationViewType.POST_COMMENT_LIKED.getType()) {
            UserNotification notification = this.notifications.get(position);
            ClickableNotificationHolderA postCommentLikedHolder = (ClickableNotificationHolderA) rawHolder;
            NotificationListAdapter adapter = postCommentLikedHolder.adapter;
            RequestManager requests = Glide.with(adapter.context);
            Like like = notification.getLikeInfo();
            Intrinsics.checkNotNull(like);
            RequestBuilder avatarRequest = (RequestBuilder) requests.load(like.getUser().getProfileUrl()).placeholder(2131165669);
            CategoryItemBinding binding = postCommentLikedHolder.binding;
            avatarRequest.into((CircleImageView) binding.avatar);
            NotificationClickAction clickAction = new NotificationClickAction(adapter, notification, 11);
            DebouncedClickListener clickListener = new DebouncedClickListener(clickAction);
            ((CircleImageView) binding.avatar).setOnClickListener(clickListener);
            String aliasTag = notification.getLikeInfo().getUser().getAliasTag();
            // The liked comment is read from the like, while the preview image comes from
            // notification.getPostInfo().
            Comment comment = notification.getLikeInfo().getCommentInfo();
            Intrinsics.checkNotNull(comment);
            // The like info has already been checked non-null, so only the comment inside it needs
            // a check before its text is read.
            Object[] adapterArgs = {aliasTag, comment.getText()};
            Context context = adapter.context;
            // POI_COMMENT_LIKED and LOGBOOK_COMMENT_LIKED use the same title resource, with the
            // same alias-then-text arguments.
            Spanned mainText = HtmlUtils.getFormattedHtml(context, 2131886311, adapterArgs);
            String subtitle = StringFormatter.applyMainText((TextView) binding.title, mainText, notification, dateFormatter);
            ((TextView) binding.subtitle).setText(subtitle);
            Post post = notification.getPostInfo();
            Intrinsics.checkNotNull(post);
            GlideUrl image = post.getMediaSource(context, 0);
            ImageView extraImage = (ImageView) binding.extraImage;
            if (image != null) {
                ((RequestBuilder) Glide.with(context).load(image).placeholder(2131165444)).into(extraImage);
            } else {
                extraImage.setImageResource(2131165482);
            }
            ((LinearLayout) binding.buttonContainer).setVisibility(8);
            return;
        }
        // Avatar, title resource and arguments match the reply branches for posts, but the preview
        // comes from the notification's POI instead of from a post, and the click code is 10.
        if (viewType == NotificationViewType.POI_COMMENT_REPLIED.getType()) {
            UserNotification notification = this.notifications.get(position);
            NotificationTertiaryHolder poiCommentRepliedHolder = (NotificationTertiaryHolder) rawHolder;
            NotificationListAdapter adapter = poiCommentRepliedHolder.adapter;
            RequestManager requests = Glide.with(adapter.context);
            Comment comment = notification.getCommentInfo();
            Intrinsics.checkNotNull(comment);
            RequestBuilder avatarRequest = (RequestBuilder) requests.load(comment.getUser().getProfileUrl()).placeholder(2131165669);
            CategoryItemBinding binding = poiCommentRepliedHolder.binding;
            avatarRequest.into((CircleImageView) binding.avatar);
            NotificationClickAction clickAction = new NotificationClickAction(adapter, notification, 10);
            DebouncedClickListener clickListener = new DebouncedClickListener(clickAction);
            ((CircleImageView) binding.avatar).setOnClickListener(clickListener);
            Object[] adapterArgs = {notification.getCommentInfo().getUser().getAliasTag(), notification.getCommentInfo().getText()};
            Context context = adapter.context;
            Spanned mainText = HtmlUtils.getFormattedHtml(context, 2131886286, adapterArgs);
            String subtitle = StringFormatter.applyMainText((TextView) binding.title, mainText, notification, dateFormatter);
            ((TextView) binding.subtitle).setText(subtitle);
            SimplePoi simplePoi = notification.getPoiInfo();
            // The POI info must be present even when it has no image, because its image is tested
            // right after this check.
            Intrinsics.checkNotNull(simplePoi);
            // For POI rows, a present image decides whether getImage() is read again. Once it is,
            // both the Media and its URL are required.
            boolean hasImage = (simplePoi.getImage() != null);
            ImageView extraImage = (ImageView) binding.extraImage;
            // When the POI has an image, the Media is fetched a second time, and both it and its
            // URL are passed to checkNotNull before the URL is loaded.
            if (hasImage) {
                RequestManager imageRequests = Glide.with(context);
                Media image = notification.getPoiInfo().getImage();
                Intrinsics.checkNotNull(image);
                String url = image.getUrl();
                Intrinsics.checkNotNull(url);
                ((RequestBuilder) imageRequests.load(url).placeholder(2131165444)).into(extraImage);
            } else {
                extraImage.setImageResource(2131165482);
            }
            ((LinearLayout) binding.buttonContainer).setVisibility(8);
            return;
        }
        // Like POST_COMMENT_LIKED for avatar and title, but with the POI preview logic from
        // POI_COMMENT_REPLIED and click code 9.
        if (viewType == NotificationViewType.POI_COMMENT_LIKED.getType()) {
            UserNotification notification = this.notifications.get(position);
            NotificationQuaternaryHolder poiCommentLikedHolder = (NotificationQuaternaryHolder) rawHolder;
            NotificationListAdapter adapter = poiCommentLikedHolder.adapter;
            RequestManager requests = Glide.with(adapter.context);
            Like like = notification.getLikeInfo();
            Intrinsics.checkNotNull(like);
            RequestBuilder avatarRequest = (RequestBuilder) requests.load(like.getUser().getProfileUrl()).placeholder(2131165669);
            CategoryItemBinding binding = poiCommentLikedHolder.binding;
            avatarRequest.into((CircleImageView) binding.avatar);
            NotificationClickAction clickAction = new NotificationClickAction(adapter, notification, 9);
            DebouncedClickListener clickListener = new DebouncedClickListener(clickAction);
            ((CircleImageView) binding.avatar).setOnClickListener(clickListener);
            String aliasTag = notification.getLikeInfo().getUser().getAliasTag();
            Comment comment = notification.getLikeInfo().getCommentInfo();
            Intrinsics.checkNotNull(comment);
            Object[] adapterArgs = {aliasTag, comment.getText()};
            Context context = adapter.context;
            Spanned mainText = HtmlUtils.getFormattedHtml(context, 2131886311, adapterArgs);
            String subtitle = StringFormatter.applyMainText((TextView) binding.title, mainText, notification, dateFormatter);
            ((TextView) binding.subtitle).setText(subtitle);
            SimplePoi simplePoi = notification.getPoiInfo();
            Intrinsics.checkNotNull(simplePoi);
            boolean hasImage = (simplePoi.getImage() != null);
            ImageView extraImage = (ImageView) binding.extraImage;
            if (hasImage) {
                RequestManager imageRequests = Glide.with(context);
                Media image = notification.getPoiInfo().getImage();
                Intrinsics.checkNotNull(image);
                String url = image.getUrl();
                Intrinsics.checkNotNull(url);
                ((RequestBuilder) imageRequests.load(url).placeholder(2131165444)).into(extraImage);
            } else {
                extraImage.setImageResource(2131165482);
            }
            ((LinearLayout) binding.buttonContainer).setVisibility(8);
            return;
        }
        // Avatar and alias come from the follow's getFollowable(). No click listener is set on the
        // avatar, and both the preview image and the button container are hidden with View.GONE.
        // This is consistent on reuse, because RecyclerView hands a holder only to rows of its own
        // view type.
        if (viewType == NotificationViewType.NEW_FOLLOWER.getType()) {
            UserNotification notification = this.notifications.get(position);
            LogbookCommentLikeHolder newFollowerHolder = (LogbookCommentLikeHolder) rawHolder;
            NotificationListAdapter adapter = newFollowerHolder.adapter;
            RequestManager requests = Glide.with(adapter.context);
            Follow follow = notification.getFollowerInfo();
            // The follow info must be present; the alias read below dereferences it again without
            // a check.
            Intrinsics.checkNotNull(follow);
            RequestBuilder avatarRequest = (RequestBuilder) requests.load(follow.getFollowable().getProfileUrl()).placeholder(2131165669);
            CategoryItemBinding binding = newFollowerHolder.binding;
            avatarRequest.into((CircleImageView) binding.avatar);
            Object[] adapterArgs = {notification.getFollowerInfo().getFollowable().getAliasTag()};
            // The alias tag is the single format argument; the same title resource is reused by
            // FOLLOWER_REQUESTED when the follow status maps to case 1.
            Spanned mainText = HtmlUtils.getFormattedHtml(adapter.context, 2131886645, adapterArgs);
            String subtitle = StringFormatter.applyMainText((TextView) binding.title, mainText, notification, dateFormatter);
            ((TextView) binding.subtitle).setText(subtitle);
            ((ImageView) binding.extraImage).setVisibility(8);
            ((LinearLayout) binding.buttonContainer).setVisibility(8);
            return;
        }
        // The title, and whether accept and decline buttons appear, both depend on the follow
        // status rather than only on the notification type. Within this method, it is the only
        // branch that can make the button container visible.
        if (viewType == NotificationViewType.FOLLOWER_REQUESTED.getType()) {
            UserNotification notification = this.notifications.get(position);
            NotificationUserHolder followerRequestedHolder = (NotificationUserHolder) rawHolder;
            NotificationListAdapter adapter = followerRequestedHolder.adapter;
            RequestManager requests = Glide.with(adapter.context);
            Follow follow = notification.getFollowerInfo();
            Intrinsics.checkNotNull(follow);
            RequestBuilder avatarRequest = (RequestBuilder) requests.load(follow.getFollowable().getProfileUrl()).placeholder(2131165669);
            CategoryItemBinding binding = followerRequestedHolder.binding;
            avatarRequest.into((CircleImageView) binding.avatar);
            // The status must not be null, since its ordinal indexes the switch-map array on the
            // next lines.
            AnyUser.FollowingStatus status = notification.getFollowerInfo().getStatus();
            int[] statusMapping = app.feed.FollowingStatusMapping.$SwitchMap$com$w3is2$dat$models$user$AnyUser$FollowingStatus;
            // Status ordinal to case number: case 1 takes the title shared with NEW_FOLLOWER, and
            // any other case takes a different title resource with the same alias argument.
            int textCase = statusMapping[status.ordinal()];
            TextView textView = (TextView) binding.title;
            Context context = adapter.context;
            switch (textCase) {
                case 1:
                    textView.setText(HtmlUtils.getFormattedHtml(context, 2131886645, notification.getFollowerInfo().getFollowable().getAliasTag()));
                    break;
                default:
                    textView.setText(HtmlUtils.getFormattedHtml(context, 2131886665, notification.getFollowerInfo().getFollowable().getAliasTag()));
                    break;
            }
            // The subtitle here is only the relative time of the notification, without going
            // through applyMainText.
            String subtitle = dateFormatter.timeAgo(notification.getCreatedAt());
            ((TextView) binding.subtitle).setText(subtitle);
            ((ImageView) binding.extraImage).setVisibility(8);
            // The status is read again to decide whether the request buttons are shown.
            int buttonsCase = statusMapping[notification.getFollowerInfo().getStatus().ordinal()];
            View buttonContainer = (LinearLayout) binding.buttonContainer;
            switch (buttonsCase) {
                case 2:
                    {
                        // Visibility is set in both directions because a recycled holder of this
                        // type may still show buttons from an earlier row with a different status.
                        buttonContainer.setVisibility(0);
                        // Both listeners receive the holder rather than the notification, with
                        // code 1 for accept and 2 for decline. The avatar of this row gets no
                        // click listener.
                        NotificationClickListener acceptListener = new NotificationClickListener(adapter, followerRequestedHolder, 1);
                        ((Button) binding.acceptButton).setOnClickListener(acceptListener);
                        NotificationClickListener declineListener = new NotificationClickListener(adapter, followerRequestedHolder, 2);
                        ((Button) binding.declineButton).setOnClickListener(declineListener);
                        return;
                    }
                default:
                    buttonContainer.setVisibility(8);
                    return;
            }
        }
        // The follow's getFollowed() supplies both avatar and alias, where the follower branches
        // above read getFollowable().
        if (viewType == NotificationViewType.FOLLOWING_ACCEPTED.getType()) {
            UserNotification notification = this.notifications.get(position);
            ProRequestAcceptHolder followingAcceptedHolder = (ProRequestAcceptHolder) rawHolder;
            NotificationListAdapter adapter = followingAcceptedHolder.adapter;
            RequestManager requests = Glide.with(adapter.context);
            Follow follow = notification.getFollowerInfo();
            Intrinsics.checkNotNull(follow);
            RequestBuilder avatarRequest = (RequestBuilder) requests.load(follow.getFollowed().getProfileUrl()).placeholder(2131165669);
            CategoryItemBinding binding = followingAcceptedHolder.binding;
            avatarRequest.into((CircleImageView) binding.avatar);
            Object[] adapterArgs = {notification.getFollowerInfo().getFollowed().getAliasTag()};
            // The followed user's alias is the only format argument; the preview and buttons are
            // hidden as in NEW_FOLLOWER.
            Spanned mainText = HtmlUtils.getFormattedHtml(adapter.context, 2131886280, adapterArgs);
            String subtitle = StringFormatter.applyMainText((TextView) binding.title, mainText, notification, dateFormatter);
            ((TextView) binding.subtitle).setText(subtitle);
            ((ImageView) binding.extraImage).setVisibility(8);
            ((LinearLayout) binding.buttonContainer).setVisibility(8);
            return;
        }
        // The product owner supplies the avatar and the product name is the only title argument;
        // click code is 16.
        if (viewType == NotificationViewType.PRODUCT_RESERVED.getType()) {
            UserNotification notification = this.notifications.get(position);
            ClickableNotificationHolderH productReservedHolder = (ClickableNotificationHolderH) rawHolder;
            NotificationListAdapter adapter = productReservedHolder.adapter;
            RequestManager requests = Glide.with(adapter.context);
            Product product = notification.getProductInfo();
            Intrinsics.checkNotNull(product);
            RequestBuilder avatarRequest = (RequestBuilder) requests.load(product.getUser().getProfileUrl()).placeholder(2131165669);
            CategoryItemBinding binding = productReservedHolder.binding;
            avatarRequest.into((CircleImageView) binding.avatar);
            NotificationClickAction clickAction = new NotificationClickAction(adapter, notification, 16);
            DebouncedClickListener clickListener = new DebouncedClickListener(clickAction);
            ((CircleImageView) binding.avatar).setOnClickListener(clickListener);
            Object[] adapterArgs = {notification.getProductInfo().getName()};
            Context context = adapter.context;
            Spanned mainText = HtmlUtils.getFormattedHtml(context, 2131886671, adapterArgs);
            String subtitle = StringFormatter.applyMainText((TextView) binding.title, mainText, notification, dateFormatter);
            ((TextView) binding.subtitle).setText(subtitle);
            ((RequestBuilder) Glide.with(context).load(notification.getProductInfo().getMediaRequest(context, 0)).placeholder(2131165444))
                    .into((ImageView) binding.extraImage);
            ((LinearLayout) binding.buttonContainer).setVisibility(8);
            return;
        }
        // Same structure as PRODUCT_RESERVED, with its own title resource and click code 18.
        if (viewType == NotificationViewType.PRODUCT_UNRESERVED.getType()) {
            UserNotification notification = this.notifications.get(position);
            ClickableNotificationHolderI productUnreservedHolder = (ClickableNotificationHolderI) rawHolder;
            NotificationListAdapter adapter = productUnreservedHolder.adapter;
            RequestManager requests = Glide.with(adapter.context);
            Product product = notification.getProductInfo();
            Intrinsics.checkNotNull(product);
            RequestBuilder avatarRequest = (RequestBuilder) requests.load(product.getUser().getProfileUrl()).placeholder(2131165669);
            CategoryItemBinding binding = productUnreservedHolder.binding;
            avatarRequest.into((CircleImageView) binding.avatar);
            NotificationClickAction clickAction = new NotificationClickAction(adapter, notification, 18);
            DebouncedClickListener clickListener = new DebouncedClickListener(clickAction);
            ((CircleImageView) binding.avatar).setOnClickListener(clickListener);
            Object[] adapterArgs = {notification.getProductInfo().getName()};
            Context context = adapter.context;
            Spanned mainText = HtmlUtils.getFormattedHtml(context, 2131886672, adapterArgs);
            String subtitle = StringFormatter.applyMainText((TextView) binding.title, mainText, notification, dateFormatter);
            ((TextView) binding.subtitle).setText(subtitle);
            ((RequestBuilder) Glide.with(context).load(notification.getProductInfo().getMediaRequest(context, 0)).placeholder(2131165444))
                    .into((ImageView) binding.extraImage);
            ((LinearLayout) binding.buttonContainer).setVisibility(8);
            return;
        }
        // Same structure as PRODUCT_RESERVED, with its own title resource and click code 17.
        if (viewType == NotificationViewType.PRODUCT_SOLD.getType()) {
            UserNotification notification = this.notifications.get(position);
            ClickableNotificationHolderJ productSoldHolder = (ClickableNotificationHolderJ) rawHolder;
            NotificationListAdapter adapter = productSoldHolder.adapter;
            RequestManager requests = Glide.with(adapter.context);
            Product product = notification.getProductInfo();
            Intrinsics.checkNotNull(product);
            RequestBuilder avatarRequest = (RequestBuilder) requests.load(product.getUser().getProfileUrl()).placeholder(2131165669);
            CategoryItemBinding binding = productSoldHolder.binding;
            avatarRequest.into((CircleImageView) binding.avatar);
            NotificationClickAction clickAction = new NotificationClickAction(adapter, notification, 17);
            DebouncedClickListener clickListener = new DebouncedClickListener(clickAction);
            ((CircleImageView) binding.avatar).setOnClickListener(clickListener);
            Object[] adapterArgs = {notification.getProductInfo().getName()};
            Context context = adapter.context;
            Spanned mainText = HtmlUtils.getFormattedHtml(context, 2131886654, adapterArgs);
            String subtitle = StringFormatter.applyMainText((TextView) binding.title, mainText, notification, dateFormatter);
            ((TextView) binding.subtitle).setText(subtitle);
            ((RequestBuilder) Glide.with(context).load(notification.getProductInfo().getMediaRequest(context, 0)).placeholder(2131165444))
                    .into((ImageView) binding.extraImage);
            ((LinearLayout) binding.buttonContainer).setVisibility(8);
            return;
        }
        if (viewType == NotificationViewType.NEW_PRODUCT_REVIEW.getType()) {
            UserNotification notification = this.notifications.get(position);
            NotificationTabHolder productReviewHolder = (NotificationTabHolder) rawHolder;
            Product product = notification.getProductInfo();
            Intrinsics.checkNotNull(product);
            AnyUser author;
            // The avatar shows the other party. That is the buyer when isSelf() is true for the
            // product, and the seller otherwise.
            if (product.isSelf()) {
                // When the product reports isSelf, the buyer must be present, or checkNotNull
                // throws before anything is bound.
                author = notification.getProductInfo().getBuyUser();
                Intrinsics.checkNotNull(author);
            } else {
                author = notification.getProductInfo().getUser();
            }
            NotificationListAdapter adapter = productReviewHolder.adapter;
            // The avatar request targets whichever user was chosen above, so the same row type can
            // show either party depending on the product.
            RequestBuilder avatarRequest = (RequestBuilder) Glide.with(adapter.context).load(author.getProfileUrl())
                    .placeholder(2131165669);
            CategoryItemBinding binding = productReviewHolder.binding;
            avatarRequest.into((CircleImageView) binding.avatar);
            // Unlike the other branches, the avatar opens an ActionClickListener2 with code 29 bound to
            // the chosen user, not a NotificationClickAction on the notification.
            ActionClickListener2 reviewAction = new ActionClickListener2(29, adapter, author);
            DebouncedClickListener clickListener = new DebouncedClickListener(reviewAction);
            ((CircleImageView) binding.avatar).setOnClickListener(clickListener);
            // Two title arguments: the chosen party's alias tag, then the product name.
            Object[] adapterArgs = {author.getAliasTag(), notification.getProductInfo().getName()};
            Context context = adapter.context;
            Spanned mainText = HtmlUtils.getFormattedHtml(context, 2131886080, adapterArgs);
            String subtitle = StringFormatter.applyMainText((TextView) binding.title, mainText, notification, dateFormatter);
            ((TextView) binding.subtitle).setText(subtitle);
            ((RequestBuilder) Glide.with(context).load(notification.getProductInfo().getMediaRequest(context, 0)).placeholder(2131165444))
                    .into((ImageView) binding.extraImage);
            ((LinearLayout) binding.buttonContainer).setVisibility(8);
            return;
        }
        // Picks the avatar user exactly as NEW_PRODUCT_REVIEW does, but keeps a
        // NotificationClickAction with code 6 on the notification. Only the product name goes into
        // the title.
        if (viewType == NotificationViewType.NEW_PRODUCT_PURCHASE.getType()) {
            UserNotification notification = this.notifications.get(position);
            CustomNotificationHolder productPurchaseHolder = (CustomNotificationHolder) rawHolder;
            NotificationListAdapter adapter = productPurchaseHolder.adapter;
            RequestManager requests = Glide.with(adapter.context);
            Product product = notification.getProductInfo();
            Intrinsics.checkNotNull(product);
            AnyUser from;
            if (product.isSelf()) {
                from = notification.getProductInfo().getBuyUser();
                Intrinsics.checkNotNull(from);
            } else {
                from = notification.getProductInfo().getUser();
            }
            RequestBuilder avatarRequest = (RequestBuilder) requests.load(from.getProfileUrl()).placeholder(2131165669);
            CategoryItemBinding binding = productPurchaseHolder.binding;
            avatarRequest.into((CircleImageView) binding.avatar);
            NotificationClickAction clickAction = new NotificationClickAction(adapter, notification, 6);
            DebouncedClickListener clickListener = new DebouncedClickListener(clickAction);
            ((CircleImageView) binding.avatar).setOnClickListener(clickListener);
            Object[] adapterArgs = {notification.getProductInfo().getName()};
            Context context = adapter.context;
            Spanned mainText = HtmlUtils.getFormattedHtml(context, 2131886463, adapterArgs);
            String subtitle = StringFormatter.applyMainText((TextView) binding.title, mainText, notification, dateFormatter);
            ((TextView) binding.subtitle).setText(subtitle);
            ((RequestBuilder) Glide.with(context).load(notification.getProductInfo().getMediaRequest(context, 0)).placeholder(2131165444))
                    .into((ImageView) binding.extraImage);
            ((LinearLayout) binding.buttonContainer).setVisibility(8);
            return;
        }
        if (viewType == NotificationViewType.NEW_PRODUCT_PRICE.getType()) {
            UserNotification notification = this.notifications.get(position);
            // The cast must be the class that onCreateViewHolder builds for NEW_PRODUCT_PRICE's
            // code, whatever the class is called.
            PoiArchivedHolder productPriceHolder = (PoiArchivedHolder) rawHolder;
            NotificationListAdapter adapter = productPriceHolder.adapter;
            RequestManager requests = Glide.with(adapter.context);
            Product product = notification.getProductInfo();
            Intrinsics.checkNotNull(product);
            RequestBuilder avatarRequest = (RequestBuilder) requests.load(product.getUser().getProfileUrl()).placeholder(2131165669);
            CategoryItemBinding binding = productPriceHolder.binding;
            avatarRequest.into((CircleImageView) binding.avatar);
            // Click code 5; the avatar is the product owner's, and the title takes only the
            // product name.
            NotificationClickAction clickAction = new NotificationClickAction(adapter, notification, 5);
            DebouncedClickListener clickListener = new DebouncedClickListener(clickAction);
            ((CircleImageView) binding.avatar).setOnClickListener(clickListener);
            Object[] adapterArgs = {notification.getProductInfo().getName()};
            Context context = adapter.context;
            Spanned mainText = HtmlUtils.getFormattedHtml(context, 2131886673, adapterArgs);
            String subtitle = StringFormatter.applyMainText((TextView) binding.title, mainText, notification, dateFormatter);
            ((TextView) binding.subtitle).setText(subtitle);
            ((RequestBuilder) Glide.with(context).load(notification.getProductInfo().getMediaRequest(context, 0)).placeholder(2131165444))
                    .into((ImageView) binding.extraImage);
            ((LinearLayout) binding.buttonContainer).setVisibility(8);
            return;
        }
        // The reviewer from the rating info supplies avatar and alias. Click code is 8, and the
        // preview image and buttons are hidden.
        if (viewType == NotificationViewType.NEW_PROFESSIONAL_RATING.getType()) {
            UserNotification notification = this.notifications.get(position);
            NotificationProfileHolder professionalRatingHolder = (NotificationProfileHolder) rawHolder;
            NotificationListAdapter adapter = professionalRatingHolder.adapter;
            RequestManager requests = Glide.with(adapter.context);
            Review review = notification.getRatingInfo();
            Intrinsics.checkNotNull(review);
            RequestBuilder avatarRequest = (RequestBuilder) requests.load(review.getUser().getProfileUrl()).placeholder(2131165669);
            CategoryItemBinding binding = professionalRatingHolder.binding;
            avatarRequest.into((CircleImageView) binding.avatar);
            NotificationClickAction clickAction = new NotificationClickAction(adapter, notification, 8);
            DebouncedClickListener clickListener = new DebouncedClickListener(clickAction);
            ((CircleImageView) binding.avatar).setOnClickListener(clickListener);
            Object[] adapterArgs = {notification.getRatingInfo().getUser().getAliasTag()};
            Spanned mainText = HtmlUtils.getFormattedHtml(adapter.context, 2131886285, adapterArgs);
            String subtitle = StringFormatter.applyMainText((TextView) binding.title, mainText, notification, dateFormatter);
            ((TextView) binding.subtitle).setText(subtitle);
            ((ImageView) binding.extraImage).setVisibility(8);
            ((LinearLayout) binding.buttonContainer).setVisibility(8);
            return;
        }
        // The commenter supplies avatar and alias; click code 7, and like NEW_PROFESSIONAL_RATING
        // the row has no preview image.
        if (viewType == NotificationViewType.NEW_PROFESSIONAL_RATING_ANSWER.getType()) {
            UserNotification notification = this.notifications.get(position);
            NotificationPrimaryHolder ratingAnswerHolder = (NotificationPrimaryHolder) rawHolder;
            NotificationListAdapter adapter = ratingAnswerHolder.adapter;
            RequestManager requests = Glide.with(adapter.context);
            Comment comment = notification.getCommentInfo();
            Intrinsics.checkNotNull(comment);
            RequestBuilder avatarRequest = (RequestBuilder) requests.load(comment.getUser().getProfileUrl()).placeholder(2131165669);
            CategoryItemBinding binding = ratingAnswerHolder.binding;
            avatarRequest.into((CircleImageView) binding.avatar);
            NotificationClickAction clickAction = new NotificationClickAction(adapter, notification, 7);
            DebouncedClickListener clickListener = new DebouncedClickListener(clickAction);
            ((CircleImageView) binding.avatar).setOnClickListener(clickListener);
            Object[] adapterArgs = {notification.getCommentInfo().getUser().getAliasTag()};
            Spanned mainText = HtmlUtils.getFormattedHtml(adapter.context, 2131886282, adapterArgs);
            String subtitle = StringFormatter.applyMainText((TextView) binding.title, mainText, notification, dateFormatter);
            ((TextView) binding.subtitle).setText(subtitle);
            ((ImageView) binding.extraImage).setVisibility(8);
            ((LinearLayout) binding.buttonContainer).setVisibility(8);
            return;
        }
        // The avatar comes from the logbook's getOwner(), while the alias in the title comes from
        // its getUser(); the click code is 4.
        if (viewType == NotificationViewType.NEW_LOGBOOK_COMPANION.getType()) {
            UserNotification notification = this.notifications.get(position);
            ProRequestDeniedHolder logbookCompanionHolder = (ProRequestDeniedHolder) rawHolder;
            NotificationListAdapter adapter = logbookCompanionHolder.adapter;
            RequestManager requests = Glide.with(adapter.context);
            LogBook logbook = notification.getLogbookInfo();
            Intrinsics.checkNotNull(logbook);
            RequestBuilder avatarRequest = (RequestBuilder) requests.load(logbook.getOwner().getProfileUrl()).placeholder(2131165669);
            CategoryItemBinding binding = logbookCompanionHolder.binding;
            avatarRequest.into((CircleImageView) binding.avatar);
            NotificationClickAction clickAction = new NotificationClickAction(adapter, notification, 4);
            DebouncedClickListener clickListener = new DebouncedClickListener(clickAction);
            ((CircleImageView) binding.avatar).setOnClickListener(clickListener);
            Object[] adapterArgs = {notification.getLogbookInfo().getUser().getAliasTag()};
            Context context = adapter.context;
            Spanned mainText = HtmlUtils.getFormattedHtml(context, 2131886281, adapterArgs);
            String subtitle = StringFormatter.applyMainText((TextView) binding.title, mainText, notification, dateFormatter);
            ((TextView) binding.subtitle).setText(subtitle);
            // getDive() is dereferenced here without a check. When the dive has an image, that
            // Media and its URL are then both passed to checkNotNull before loading.
            boolean hasImage = notification.getLogbookInfo().getDive().getImage() != null;
            ImageView extraImage = (ImageView) binding.extraImage;
            if (hasImage) {
                RequestManager imageRequests = Glide.with(context);
                Media image = notification.getLogbookInfo().getDive().getImage();
                Intrinsics.checkNotNull(image);
                String url = image.getUrl();
                Intrinsics.checkNotNull(url);
                ((RequestBuilder) imageRequests.load(url).placeholder(2131165444)).into(extraImage);
            } else {
                extraImage.setImageResource(2131165482);
            }
            ((LinearLayout) binding.buttonContainer).setVisibility(8);
            return;
        }
        // The avatar is the signed-in user from UserSession, which must be non-null or
        // checkNotNull throws. The avatar click listener is set to null, and the title is a plain
        // string with no format arguments.
        if (viewType == NotificationViewType.PRO_REQUEST_ACCEPTED.getType()) {
            UserNotification notification = this.notifications.get(position);
            NotificationHolderF proRequestAcceptHolder = (NotificationHolderF) rawHolder;
            NotificationListAdapter adapter = proRequestAcceptHolder.adapter;
            RequestManager requests = Glide.with(adapter.context);
            AnyUser user = UserSession.INSTANCE.getCurrentUser();
            Intrinsics.checkNotNull(user);
            RequestBuilder avatarRequest = (RequestBuilder) requests.load(user.getProfileUrl()).placeholder(2131165669);
            CategoryItemBinding binding = proRequestAcceptHolder.binding;
            avatarRequest.into((CircleImageView) binding.avatar);
            ((CircleImageView) binding.avatar).setOnClickListener(null);
            // The title is set straight from a string resource, and the subtitle is only the
            // relative time of the notification.
            String mainText = adapter.context.getString(2131886670);
            ((TextView) binding.title).setText(mainText);
            String subtitle = dateFormatter.timeAgo(notification.getCreatedAt());
            ((TextView) binding.subtitle).setText(subtitle);
            ((ImageView) binding.extraImage).setVisibility(8);
            ((LinearLayout) binding.buttonContainer).setVisibility(8);
            return;
        }
        // Identical to PRO_REQUEST_ACCEPTED except for the title string resource.
        if (viewType == NotificationViewType.PRO_REQUEST_DENIED.getType()) {
            UserNotification notification = this.notifications.get(position);
            NotificationHolderG proRequestDeniedHolder = (NotificationHolderG) rawHolder;
            NotificationListAdapter adapter = proRequestDeniedHolder.adapter;
            RequestManager requests = Glide.with(adapter.context);
            AnyUser user = UserSession.INSTANCE.getCurrentUser();
            Intrinsics.checkNotNull(user);
            RequestBuilder avatarRequest = (RequestBuilder) requests.load(user.getProfileUrl()).placeholder(2131165669);
            CategoryItemBinding binding = proRequestDeniedHolder.binding;
            avatarRequest.into((CircleImageView) binding.avatar);
            ((CircleImageView) binding.avatar).setOnClickListener(null);
            String mainText = adapter.context.getString(2131886669);
            ((TextView) binding.title).setText(mainText);
            String subtitle = dateFormatter.timeAgo(notification.getCreatedAt());
            ((TextView) binding.subtitle).setText(subtitle);
            ((ImageView) binding.extraImage).setVisibility(8);
            ((LinearLayout) binding.buttonContainer).setVisibility(8);
            return;
        }
        // The liker supplies the avatar and alias. The logbook, for both the dive name and the
        // preview, is read through the like info rather than the notification; the click code is
        // 3.
        if (viewType == NotificationViewType.LOGBOOK_LIKED.getType()) {
            UserNotification notification = this.notifications.get(position);
            LogbookCommentReplyHolder logbookLikeHolder = (LogbookCommentReplyHolder) rawHolder;
            NotificationListAdapter adapter = logbookLikeHolder.adapter;
            RequestManager requests = Glide.with(adapter.context);
            Like like = notification.getLikeInfo();
            Intrinsics.checkNotNull(like);
            RequestBuilder avatarRequest = (RequestBuilder) requests.load(like.getUser().getProfileUrl()).placeholder(2131165669);
            CategoryItemBinding binding = logbookLikeHolder.binding;
            avatarRequest.into((CircleImageView) binding.avatar);
            NotificationClickAction clickAction = new NotificationClickAction(adapter, notification, 3);
            DebouncedClickListener clickListener = new DebouncedClickListener(clickAction);
            ((CircleImageView) binding.avatar).setOnClickListener(clickListener);
            String aliasTag = notification.getLikeInfo().getUser().getAliasTag();
            LogBook logbook = notification.getLikeInfo().getLogbookInfo();
            Intrinsics.checkNotNull(logbook);
            // Two title arguments: the liker's alias tag, then the dive's name.
            Object[] adapterArgs = {aliasTag, logbook.getDive().getName()};
            Context context = adapter.context;
            Spanned mainText = HtmlUtils.getFormattedHtml(context, 2131886312, adapterArgs);
            String subtitle = StringFormatter.applyMainText((TextView) binding.title, mainText, notification, dateFormatter);
            ((TextView) binding.subtitle).setText(subtitle);
            // The like branch reads the POI through the like's logbook, while the comment branches
            // read it through notification.getLogbookInfo().
            boolean hasImage = notification.getLikeInfo().getLogbookInfo().getDive().getImage() != null;
            ImageView extraImage = (ImageView) binding.extraImage;
            if (hasImage) {
                RequestManager imageRequests = Glide.with(context);
                Media image = notification.getLikeInfo().getLogbookInfo().getDive().getImage();
                Intrinsics.checkNotNull(image);
                String url = image.getUrl();
                Intrinsics.checkNotNull(url);
                ((RequestBuilder) imageRequests.load(url).placeholder(2131165444)).into(extraImage);
            } else {
                extraImage.setImageResource(2131165482);
            }
            ((LinearLayout) binding.buttonContainer).setVisibility(8);
            return;
        }
        // The commenter supplies the avatar, and the logbook comes from the notification; the
        // click code is 2.
        if (viewType == NotificationViewType.LOGBOOK_COMMENTED.getType()) {
            UserNotification notification = this.notifications.get(position);
            LogbookCommentHolder logbookCommentHolder = (LogbookCommentHolder) rawHolder;
            NotificationListAdapter adapter = logbookCommentHolder.adapter;
            RequestManager requests = Glide.with(adapter.context);
            Comment comment = notification.getCommentInfo();
            Intrinsics.checkNotNull(comment);
            RequestBuilder avatarRequest = (RequestBuilder) requests.load(comment.getUser().getProfileUrl()).placeholder(2131165669);
            CategoryItemBinding binding = logbookCommentHolder.binding;
            avatarRequest.into((CircleImageView) binding.avatar);
            NotificationClickAction clickAction = new NotificationClickAction(adapter, notification, 2);
            DebouncedClickListener clickListener = new DebouncedClickListener(clickAction);
            ((CircleImageView) binding.avatar).setOnClickListener(clickListener);
            String aliasTag = notification.getCommentInfo().getUser().getAliasTag();
            LogBook logbook = notification.getLogbookInfo();
            Intrinsics.checkNotNull(logbook);
            // Three title arguments in order: commenter alias tag, dive name, comment text.
            Object[] adapterArgs = {aliasTag, logbook.getDive().getName(), notification.getCommentInfo().getText()};
            Context context = adapter.context;
            Spanned mainText = HtmlUtils.getFormattedHtml(context, 2131886283, adapterArgs);
            String subtitle = StringFormatter.applyMainText((TextView) binding.title, mainText, notification, dateFormatter);
            ((TextView) binding.subtitle).setText(subtitle);
            boolean hasImage = notification.getLogbookInfo().getDive().getImage() != null;
            ImageView extraImage = (ImageView) binding.extraImage;
            if (hasImage) {
                RequestManager imageRequests = Glide.with(context);
                Media image = notification.getLogbookInfo().getDive().getImage();
                Intrinsics.checkNotNull(image);
                String url = image.getUrl();
                Intrinsics.checkNotNull(url);
                ((RequestBuilder) imageRequests.load(url).placeholder(2131165444)).into(extraImage);
            } else {
                extraImage.setImageResource(2131165482);
            }
            ((LinearLayout) binding.buttonContainer).setVisibility(8);
            return;
        }
        // Same title resource and arguments as the other reply branches, with click code 1 and the
        // logbook dive's image as preview.
        if (viewType == NotificationViewType.LOGBOOK_COMMENT_REPLIED.getType()) {
            UserNotification notification = this.notifications.get(position);
            LogbookLikeHolder logbookCommentReplyHolder = (LogbookLikeHolder) rawHolder;
            NotificationListAdapter adapter = logbookCommentReplyHolder.adapter;
            RequestManager requests = Glide.with(adapter.context);
            Comment comment = notification.getCommentInfo();
            Intrinsics.checkNotNull(comment);
            RequestBuilder avatarRequest = (RequestBuilder) requests.load(comment.getUser().getProfileUrl()).placeholder(2131165669);
            CategoryItemBinding binding = logbookCommentReplyHolder.binding;
            avatarRequest.into((CircleImageView) binding.avatar);
            NotificationClickAction clickAction = new NotificationClickAction(adapter, notification, 1);
            DebouncedClickListener clickListener = new DebouncedClickListener(clickAction);
            ((CircleImageView) binding.avatar).setOnClickListener(clickListener);
            Object[] adapterArgs = {notification.getCommentInfo().getUser().getAliasTag(), notification.getCommentInfo().getText()};
            Context context = adapter.context;
            Spanned mainText = HtmlUtils.getFormattedHtml(context, 2131886286, adapterArgs);
            String subtitle = StringFormatter.applyMainText((TextView) binding.title, mainText, notification, dateFormatter);
            ((TextView) binding.subtitle).setText(subtitle);
            // The logbook is read from the notification, while the comment comes from
            // notification.getCommentInfo().
            LogBook logbook = notification.getLogbookInfo();
            Intrinsics.checkNotNull(logbook);
            boolean hasImage = logbook.getDive().getImage() != null;
            ImageView extraImage = (ImageView) binding.extraImage;
            if (hasImage) {
                RequestManager imageRequests = Glide.with(context);
                Media image = notification.getLogbookInfo().getDive().getImage();
                Intrinsics.checkNotNull(image);
                String url = image.getUrl();
                Intrinsics.checkNotNull(url);
                ((RequestBuilder) imageRequests.load(url).placeholder(2131165444)).into(extraImage);
            } else {
                extraImage.setImageResource(2131165482);
            }
            ((LinearLayout) binding.buttonContainer).setVisibility(8);
            return;
        }
        // Comment text comes through the like info, while the preview's logbook comes from the
        // notification itself; the click code is 0.
        if (viewType == NotificationViewType.LOGBOOK_COMMENT_LIKED.getType()) {
            UserNotification notification = this.notifications.get(position);
            PoiValidatedHolder logbookCommentLikeHolder = (PoiValidatedHolder) rawHolder;
            NotificationListAdapter adapter = logbookCommentLikeHolder.adapter;
            RequestManager requests = Glide.with(adapter.context);
            Like like = notification.getLikeInfo();
            Intrinsics.checkNotNull(like);
            RequestBuilder avatarRequest = (RequestBuilder) requests.load(like.getUser().getProfileUrl()).placeholder(2131165669);
            CategoryItemBinding binding = logbookCommentLikeHolder.binding;
            avatarRequest.into((CircleImageView) binding.avatar);
            NotificationClickAction clickAction = new NotificationClickAction(adapter, notification, 0);
            DebouncedClickListener clickListener = new DebouncedClickListener(clickAction);
            ((CircleImageView) binding.avatar).setOnClickListener(clickListener);
            String aliasTag = notification.getLikeInfo().getUser().getAliasTag();
            Comment comment = notification.getLikeInfo().getCommentInfo();
            Intrinsics.checkNotNull(comment);
            Object[] adapterArgs = {aliasTag, comment.getText()};
            Context context = adapter.context;
            Spanned mainText = HtmlUtils.getFormattedHtml(context, 2131886311, adapterArgs);
            String subtitle = StringFormatter.applyMainText((TextView) binding.title, mainText, notification, dateFormatter);
            ((TextView) binding.subtitle).setText(subtitle);
            LogBook logbook = notification.getLogbookInfo();
            Intrinsics.checkNotNull(logbook);
            boolean hasImage = logbook.getDive().getImage() != null;
            ImageView extraImage = (ImageView) binding.extraImage;
            if (hasImage) {
                RequestManager imageRequests = Glide.with(context);
                Media image = notification.getLogbookInfo().getDive().getImage();
                Intrinsics.checkNotNull(image);
                String url = image.getUrl();
                Intrinsics.checkNotNull(url);
                ((RequestBuilder) imageRequests.load(url).placeholder(2131165444)).into(extraImage);
            } else {
                extraImage.setImageResource(2131165482);
            }
            ((LinearLayout) binding.buttonContainer).setVisibility(8);
            return;
        }
        // The row names no actor. The avatar gets the same resource ID that other branches use
        // when a preview is missing, and the title is a plain string. The avatar never gets a
        // click listener in this branch.
        if (viewType == NotificationViewType.POI_VALIDATED.getType()) {
            UserNotification notification = this.notifications.get(position);
            NotificationSecondaryHolder poiValidatedHolder = (NotificationSecondaryHolder) rawHolder;
            CategoryItemBinding binding = poiValidatedHolder.binding;
            ((CircleImageView) binding.avatar).setImageResource(2131165482);
            NotificationListAdapter adapter = poiValidatedHolder.adapter;
            String mainText = adapter.context.getString(2131886545);
            ((TextView) binding.title).setText(mainText);
            String subtitle = dateFormatter.timeAgo(notification.getCreatedAt());
            ((TextView) binding.subtitle).setText(subtitle);
            SimplePoi simplePoi = notification.getPoiInfo();
            Intrinsics.checkNotNull(simplePoi);
            // getImage is read once and reused here, while the POI comment branches read it twice;
            // only the URL needs a check when an image exists.
            Media image = simplePoi.getImage();
            ImageView extraImage = (ImageView) binding.extraImage;
            if (image != null) {
                RequestManager requests = Glide.with(adapter.context);
                String url = image.getUrl();
                Intrinsics.checkNotNull(url);
                ((RequestBuilder) requests.load(url).placeholder(2131165444)).into(extraImage);
            } else {
                extraImage.setImageResource(2131165482);
            }
            ((LinearLayout) binding.buttonContainer).setVisibility(8);
            return;
        }
        if (viewType == NotificationViewType.POI_ARCHIVED.getType()) {
            UserNotification notification = this.notifications.get(position);
            ((NotificationDetailHolder) rawHolder).bindNotification(notification);
            return;
        }
        if (viewType == NotificationViewType.CUSTOM.getType()) {
            // Custom rows delegate to the holder's bind. Loader and NOT_IMPLEMENTED rows match no
            // branch in this method, so they keep whatever their layout shows when inflated.
            UserNotification notification = this.notifications.get(position);
            ((NotificationViewHolder) rawHolder).bind(notification);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The switch below runs on the constant's ordinal, so the cases depend on the enum's
        // declaration order. For example, POST_LIKED's bind branch casts to
        // ClickableNotificationHolderD, which only case 2 creates, so POST_LIKED must be the
        // constant with ordinal 2; the same pairing holds for every other type.
        for (NotificationViewType type : NotificationViewType.values()) {
            if (type.getType() == viewType) {
                int ordinal = type.ordinal();
                Context context = this.context;
                switch (ordinal) {
                    case 0:
                        {
                            // attachToRoot is false because RecyclerView attaches the row itself;
                            // the inflated root is then cast to LinearLayout.
                            View view = LayoutInflater.from(context).inflate(2131493059, parent, false);
                            // Both text views of the row are required; the first missing one is reported.
                            int missingId = 2131296930;
                            if ((TextView) ViewBindings.findChildViewById(view, 2131296930) != null) {
                                missingId = 2131296933;
                                if ((TextView) ViewBindings.findChildViewById(view, 2131296933) != null) {
                                    LinearLayout layout = (LinearLayout) view;
                                    return new EmptyNotificationHolder(layout);
                                }
                            }
                            // The exception message carries the resource name of the first missing
                            // view, looked up through the view's resources.
                            String resourceName = view.getResources().getResourceName(missingId);
                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                        }
                    case 1:
                        {
                            // The loader row uses its own binding, and its RelativeLayout root
                            // goes into the same holder class as case 0.
                            LoaderRowBinding loaderRowBinding = LoaderRowBinding.inflate(LayoutInflater.from(context), parent);
                            return new EmptyNotificationHolder((RelativeLayout) loaderRowBinding.root);
                        }
                    case 2:
                        {
                            // Cases 2 to 29 all inflate the same CategoryItemBinding into the
                            // parent and differ only in the holder class, which receives this
                            // adapter and that binding.
                            CategoryItemBinding binding = CategoryItemBinding.inflate(LayoutInflater.from(context), parent);
                            return new ClickableNotificationHolderD(this, binding);
                        }
                    case 3:
                        {
                            CategoryItemBinding binding = CategoryItemBinding.inflate(LayoutInflater.from(context), parent);
                            return new ClickableNotificationHolderB(this, binding);
                        }
                    case 4:
                        {
                            CategoryItemBinding binding = CategoryItemBinding.inflate(LayoutInflater.from(context), parent);
                            return new ClickableNotificationHolderC(this, binding);
                        }
                    case 5:
                        {
                            CategoryItemBinding binding = CategoryItemBinding.inflate(LayoutInflater.from(context), parent);
                            return new ClickableNotificationHolderE(this, binding);
                        }
                    case 6:
                        {
                            CategoryItemBinding binding = CategoryItemBinding.inflate(LayoutInflater.from(context), parent);
                            return new ClickableNotificationHolderA(this, binding);
                        }
                    case 7:
                        {
                            CategoryItemBinding binding = CategoryItemBinding.inflate(LayoutInflater.from(context), parent);
                            return new NotificationTertiaryHolder(this, binding);
                        }
                    case 8:
                        {
                            CategoryItemBinding binding = CategoryItemBinding.inflate(LayoutInflater.from(context), parent);
                            return new NotificationQuaternaryHolder(this, binding);
                        }
                    case 9:
                        {
                            CategoryItemBinding binding = CategoryItemBinding.inflate(LayoutInflater.from(context), parent);
                            return new LogbookCommentLikeHolder(this, binding);
                        }
                    case 10:
                        {
                            CategoryItemBinding binding = CategoryItemBinding.inflate(LayoutInflater.from(context), parent);
                            return new NotificationUserHolder(this, binding);
                        }
                    case 11:
                        {
                            CategoryItemBinding binding = CategoryItemBinding.inflate(LayoutInflater.from(context), parent);
                            return new ProRequestAcceptHolder(this, binding);
                        }
                    case 12:
                        {
                            CategoryItemBinding binding = CategoryItemBinding.inflate(LayoutInflater.from(context), parent);
                            return new ClickableNotificationHolderH(this, binding);
                        }
                    case 13:
                        {
                            CategoryItemBinding binding = CategoryItemBinding.inflate(LayoutInflater.from(context), parent);
                            return new ClickableNotificationHolderI(this, binding);
                        }
                    case 14:
                        {
                            CategoryItemBinding binding = CategoryItemBinding.inflate(LayoutInflater.from(context), parent);
                            return new ClickableNotificationHolderJ(this, binding);
                        }
                    case 15:
                        {
                            CategoryItemBinding binding = CategoryItemBinding.inflate(LayoutInflater.from(context), parent);
                            return new NotificationTabHolder(this, binding);
                        }
                    case 16:
                        {
                            CategoryItemBinding binding = CategoryItemBinding.inflate(LayoutInflater.from(context), parent);
                            return new CustomNotificationHolder(this, binding);
                        }
                    case 17:
                        {
                            CategoryItemBinding binding = CategoryItemBinding.inflate(LayoutInflater.from(context), parent);
                            return new PoiArchivedHolder(this, binding);
                        }
                    case 18:
                        {
                            CategoryItemBinding binding = CategoryItemBinding.inflate(LayoutInflater.from(context), parent);
                            return new NotificationProfileHolder(this, binding);
                        }
                    case 19:
                        {
                            CategoryItemBinding binding = CategoryItemBinding.inflate(LayoutInflater.from(context), parent);
                            return new NotificationPrimaryHolder(this, binding);
                        }
                    case 20:
                        {
                            CategoryItemBinding binding = CategoryItemBinding.inflate(LayoutInflater.from(context), parent);
                            return new ProRequestDeniedHolder(this, binding);
                        }
                    case 21:
                        {
                            CategoryItemBinding binding = CategoryItemBinding.inflate(LayoutInflater.from(context), parent);
                            return new NotificationHolderF(this, binding);
                        }
                    case 22:
                        {
                            CategoryItemBinding binding = CategoryItemBinding.inflate(LayoutInflater.from(context), parent);
                            return new NotificationHolderG(this, binding);
                        }
                    case 23:
                        {
                            CategoryItemBinding binding = CategoryItemBinding.inflate(LayoutInflater.from(context), parent);
                            return new LogbookCommentReplyHolder(this, binding);
                        }
                    case 24:
                        {
                            CategoryItemBinding binding = CategoryItemBinding.inflate(LayoutInflater.from(context), parent);
                            return new LogbookCommentHolder(this, binding);
                        }
                    case 25:
                        {
                            CategoryItemBinding binding = CategoryItemBinding.inflate(LayoutInflater.from(context), parent);
                            return new LogbookLikeHolder(this, binding);
                        }
                    case 26:
                        {
                            CategoryItemBinding binding = CategoryItemBinding.inflate(LayoutInflater.from(context), parent);
                            return new PoiValidatedHolder(this, binding);
                        }
                    case 27:
                        {
                            CategoryItemBinding binding = CategoryItemBinding.inflate(LayoutInflater.from(context), parent);
                            return new NotificationSecondaryHolder(this, binding);
                        }
                    case 28:
                        {
                            CategoryItemBinding binding = CategoryItemBinding.inflate(LayoutInflater.from(context), parent);
                            return new NotificationDetailHolder(this, binding);
                        }
                    case 29:
                        {
                            CategoryItemBinding binding = CategoryItemBinding.inflate(LayoutInflater.from(context), parent);
                            return new NotificationViewHolder(this, binding);
                        }
                    default:
                        // Reached only when the matching constant's ordinal is above 29, meaning
                        // the enum has a constant with no case here.
                        throw new NoWhenBranchMatchedException();
                }
            }
        }
        // Thrown when no NotificationViewType has the requested code. RecyclerView passes codes
        // that came from getItemViewType, so reaching this means that method and the enum
        // disagree.
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    /** The notifications shown, as the row click handlers read them. */
    public final ArrayList<UserNotification> getItems() {
        // Returns the list this adapter reads, the same reference held in notifications, so edits
        // made through it change what the adapter shows.
        return this.notifications;
    }
}
