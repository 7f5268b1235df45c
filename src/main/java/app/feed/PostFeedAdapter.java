/*
 * Feeds a RecyclerView with a wall of posts that mixes several row kinds: plain posts, posts that
 * carry a logbook, an optional "no more friends posts" row at footerIndex and an optional loader
 * row at the end. getItemCount, getItemId, getItemViewType and toPostIndex share one position rule
 * built from footerIndex and hasFooter, so they must change together. onCreateViewHolder inflates
 * and checks each row layout. onBindViewHolder fills it with the author header, text cut at 60
 * characters with @-mention spans, a media pager, like and comment counts, and friend or group
 * suggestion strips placed by adapter position. Each bound post is saved as seen through
 * SeenPostsStore. appendPosts and setPosts replace the row state and send the matching change
 * notifications.
 */
package app.feed;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;
import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brivovik.dat.models.logbook.SimpleLogBook;
import com.brivovik.dat.models.media.Media;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.models.wall.Post;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.recyclerview.widget.RecyclerView;

import app.actions.EmptyNotificationHolder;
import app.adapter.MultiTypeAdapter;
import app.parcel.DimensionUtils;
import app.posts.DateFormatter;
import app.posts.DebouncedClickListener;
import app.posts.SeenPostsStore;
import app.productfilter.SpacingItemDecoration;
import app.profile.ClickableTextSpan;
import app.review.ImagePagerAdapter;
import app.session.LoaderRowBinding;
import app.session.UserSession;
import util.StringFormatter;

/**
 * Row layout for n posts: post rows in list order, the "no more friends posts" row inserted at
 * footerIndex when that is set, and a loader row last when hasFooter is true. Example: 10 posts,
 * footerIndex 4 and hasFooter true give 12 rows. Posts 0–3 sit at positions 0–3, the no-more row
 * at 4, posts 4–9 at 5–10 and the loader at 11.
 */
public final class PostFeedAdapter extends RecyclerView.Adapter {
   /**
    * Users shown in the horizontal friend strip. Its emptiness both blocks the interval-based
    * strip and decides whether the strip's progress bar shows.
    */
   public ArrayList friendSuggestions;
   /**
    * Items for the group strip; while this is empty no group strip is added to any row.
    */
   public ArrayList groupSuggestions;
   /**
    * Adapter-position period for the friend strip: with 5, rows at positions 5, 10, 15 and so on
    * get one. Null turns the periodic strip off, and zero would make the modulo throw
    * ArithmeticException.
    */
   public Integer recommendInterval;
   /**
    * Same period rule for the group strip, applied independently of the friend strip, so one row
    * can carry both.
    */
   public Integer groupInterval;
   /**
    * Held by reference as passed in, so appendPosts grows the very list the caller gave to the
    * constructor or setPosts.
    */
   public ArrayList<Post> posts;
   public final Context context;
   /**
    * True adds one loader row after every post and after the optional no-more row.
    */
   public boolean hasFooter;
   /**
    * Adapter position of the "no more friends posts" row, or null when there is none. Positions at
    * or past it map to post index position − 1 in toPostIndex. A value of 0 also turns on the
    * row-2 friend strip for users who follow nobody.
    */
   public Integer footerIndex;
   /**
    * One bold span instance (style 1 is Typeface.BOLD), applied to the author name or logbook
    * heading of each bound row.
    */
   public final StyleSpan boldSpan;
   /**
    * Colours the expand suffix appended to truncated texts, taking its colour from a colour
    * resource.
    */
   public final ForegroundColorSpan colorSpan;
   public final PostActions listener;

   public PostFeedAdapter(Context context, ArrayList posts, PostActions listener) {
      this.context = context;
      this.posts = posts;
      this.listener = listener;
      this.friendSuggestions = new ArrayList<>();
      this.groupSuggestions = new ArrayList<>();
      this.boldSpan = new StyleSpan(1);
      this.colorSpan = new ForegroundColorSpan(context.getColor(2131034242));
      // Lets RecyclerView match rows by the ids from getItemId, so row identity holds across
      // notifyDataSetChanged.
      this.setHasStableIds(true);
   }

   @Override
   public final int getItemCount() {
      boolean hasFooter = this.hasFooter;
      // Each present extra adds one row: the no-more row when footerIndex is set, the loader when
      // hasFooter is true. The final return covers the case where exactly one of them is present.
      if (hasFooter && this.footerIndex != null) {
         return this.posts.size() + 2;
      }
      if (!hasFooter && this.footerIndex == null) {
         return this.posts.size();
      }
      return this.posts.size() + 1;
   }

   @Override
   public final long getItemId(int position) {
      Integer footerIndex = this.footerIndex;
      // The no-more row is tested first and gets id 0, and the loader gets id 1. Every other
      // position takes the id of the post found through toPostIndex.
      if (footerIndex == null || position != footerIndex.intValue()) {
         // Without a no-more row the loader sits at posts.size(). With one, the loader sits one
         // further on, past posts.size(). With 10 posts and footerIndex 4, position 10 is still
         // post 9.
         if (this.footerIndex == null && position == this.posts.size() || this.footerIndex != null && position > this.posts.size()) {
            return 1L;
         }
         return ((Post) this.posts.get(toPostIndex(position))).getId();
      }
      return 0L;
   }

   @Override
   public final int getItemViewType(int position) {
      Integer footerIndex = this.footerIndex;
      // Uses the same position tests as getItemId, so a row's type and id always come from the
      // same branch.
      if (footerIndex == null || position != footerIndex.intValue()) {
         if (this.footerIndex == null && position == this.posts.size() || this.footerIndex != null && position > this.posts.size()) {
            return WallItemType.LOADER.getType();
         }
         // A post with a non-null logbook gets the logbook layout; all other posts get the plain
         // post layout.
         if (((Post) this.posts.get(toPostIndex(position))).getLogBook() == null) {
            return WallItemType.POST.getType();
         }
         return WallItemType.LOGBOOK_POST.getType();
      }
      return WallItemType.NO_MORE_FRIENDS_POSTS.getType();
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // Dispatches on the holder's view type rather than on the position, because the holder's
      // layout decides which binding fields exist.
      int viewType = holder.getItemViewType();
      int postType = WallItemType.POST.getType();
      DateFormatter dateFormatter = DateFormatter.INSTANCE;
      if (viewType == postType) {
         // Post index skips the no-more row, as in getItemId.
         Post post = (Post) this.posts.get(toPostIndex(position));
         PostViewHolder postItemView = (PostViewHolder) holder;
         // Recycled rows may still hold strips added by an earlier bind, so the container is
         // emptied before any strip is decided.
         ItemViewHolder binding = postItemView.binding;
         ((LinearLayout) binding.suggestionsContainer).removeAllViews();
         UserSession session = UserSession.INSTANCE;
         AnyUser user = session.getUser();
         // checkNotNull throws when the session has no user, so binding a post row needs a
         // signed-in session user.
         Intrinsics.checkNotNull(user);
         AnyUser.UserType userType = user.getUserType();
         ViewGroup suggestionsContainer = (LinearLayout) binding.suggestionsContainer;
         PostFeedAdapter owner = postItemView.owner;
         // Friend suggestions go on the third row for users who follow nobody, else every recommendInterval rows
         boolean showFriendSuggestions = false;
         // The row-2 case needs all of the following: a PARTICULAR user, the no-more row at
         // position 0, and a current user who follows zero accounts. It does not check whether
         // friendSuggestions has loaded yet.
         if (userType == AnyUser.UserType.PARTICULAR) {
            Integer footerIndex = owner.footerIndex;
            if (footerIndex != null && footerIndex.intValue() == 0) {
               AnyUser currentUser = session.getUser();
               Intrinsics.checkNotNull(currentUser);
               if (currentUser.getFollowingNumber() == 0 && postItemView.getAdapterPosition() == 2) {
                  showFriendSuggestions = true;
               }
            }
         }

         // Position 0 is excluded because 0 % n is 0 for every n, which would put a strip on the
         // first row. Example: recommendInterval 4 puts strips at 4, 8 and 12, while position 6
         // gives 6 % 4 = 2 and so no strip.
         if (!showFriendSuggestions && owner.recommendInterval != null && postItemView.getAdapterPosition() != 0 && owner.friendSuggestions.size() > 0) {
            // getAdapterPosition returns -1 (NO_POSITION) while an adapter update is pending.
            // Since -1 % n is -1 and not 0, such a bind adds no periodic strip.
            int adapterPosition = postItemView.getAdapterPosition();
            Integer recommendInterval = owner.recommendInterval;
            Intrinsics.checkNotNull(recommendInterval);
            if (adapterPosition % recommendInterval.intValue() == 0) {
               showFriendSuggestions = true;
            }
         }

         // The strip is inflated anew on every qualifying bind and appended to the emptied
         // container.
         if (showFriendSuggestions) {
            ImageItemBinding groupBinding = ImageItemBinding.inflate(LayoutInflater.from(owner.context));
            ActionClickListener suggestionsClickListener = new ActionClickListener(owner, 1);
            DebouncedClickListener groupDebouncedListener = new DebouncedClickListener(suggestionsClickListener);
            ((Button) groupBinding.actionButton).setOnClickListener(groupDebouncedListener);
            // Orientation 0 is LinearLayoutManager.HORIZONTAL, so suggestions scroll sideways
            // inside the vertical feed.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, 0, false);
            RecyclerView recommendedFriendList = (RecyclerView) groupBinding.list;
            recommendedFriendList.setLayoutManager(layoutManager);
            int decorationCount = recommendedFriendList.getItemDecorationCount();
            for (int index = 0; index < decorationCount; index++) {
               recommendedFriendList.removeItemDecorationAt(index);
            }

            int recommendedFriendSpacing = (int) DimensionUtils.applyDimension(1, Integer.valueOf(16).floatValue());
            int recommendedFriendPadding = (int) DimensionUtils.applyDimension(1, Integer.valueOf(16).floatValue());
            recommendedFriendList.addItemDecoration(new SpacingItemDecoration(recommendedFriendSpacing, recommendedFriendPadding));
            ArrayList friendSuggestions = owner.friendSuggestions;
            // Each holder owns one suggestion adapter. The bind points it at the owner's current
            // list and refreshes it before attaching it to the new strip.
            FriendSuggestionAdapter friendAdapter = postItemView.likeHelper;
            friendAdapter.users = friendSuggestions;
            friendAdapter.notifyDataSetChanged();
            recommendedFriendList.setAdapter(friendAdapter);
            // 0 is VISIBLE and 4 is INVISIBLE, so the spinner shows only while friendSuggestions
            // is empty. That can happen only through the row-2 case, because the periodic case
            // needs a non-empty list. INVISIBLE keeps the bar's space in the layout.
            int recommendedFriendProgressVisibility = owner.friendSuggestions.size() == 0 ? 0 : 4;
            ((ProgressBar) groupBinding.progress).setVisibility(recommendedFriendProgressVisibility);
            // Added before any group strip, so when both apply the friend strip sits above the
            // group strip.
            suggestionsContainer.addView((LinearLayout) groupBinding.root);
         }

         Integer groupInterval = owner.groupInterval;
         Context context = owner.context;
         // Mirrors the periodic friend rule with groupInterval and groupSuggestions, but has no
         // row-2 case and no progress bar.
         if (groupInterval != null && postItemView.getAdapterPosition() != 0 && owner.groupSuggestions.size() > 0) {
            int adapterPosition = postItemView.getAdapterPosition();
            Integer interval = owner.groupInterval;
            Intrinsics.checkNotNull(interval);
            if (adapterPosition % interval.intValue() == 0) {
               RecyclerRowBinding groupRowBinding = RecyclerRowBinding.inflate(LayoutInflater.from(context));
               LinearLayoutManager layoutManager = new LinearLayoutManager(context, 0, false);
               RecyclerView groupList = (RecyclerView) groupRowBinding.list;
               groupList.setLayoutManager(layoutManager);
               int decorationCount = groupList.getItemDecorationCount();
               for (int index = 0; index < decorationCount; index++) {
                  groupList.removeItemDecorationAt(index);
               }

               int groupSpacing = (int) DimensionUtils.applyDimension(1, Integer.valueOf(16).floatValue());
               int groupPadding = (int) DimensionUtils.applyDimension(1, Integer.valueOf(16).floatValue());
               groupList.addItemDecoration(new SpacingItemDecoration(groupSpacing, groupPadding));
               ArrayList groupSuggestions = owner.groupSuggestions;
               // The holder's group adapter takes the list through its field named listener and is
               // refreshed before it is attached.
               MultiTypeAdapter groupAdapter = postItemView.shareHelper;
               groupAdapter.listener = groupSuggestions;
               groupAdapter.notifyDataSetChanged();
               groupList.setAdapter(groupAdapter);
               suggestionsContainer.addView((LinearLayout) groupRowBinding.root);
            }
         }

         // Header fields come from post.getUser(), which this code dereferences without a null
         // check.
         String authorName = post.getUser().getDisplayName();
         binding.userName.setText(authorName);
         // Glide shows the placeholder drawable until the profile image has loaded into the avatar
         // view.
         Glide.with(context).load(post.getUser().getProfileUrl()).placeholder(2131165669).into(binding.avatarImage);
         PostActionClickListener profileClickListener = new PostActionClickListener(owner, post, 4);
         DebouncedClickListener profileDebouncedListener = new DebouncedClickListener(profileClickListener);
         // Only the header tap is debounced; the options button below takes its taps directly.
         binding.userHeader.setOnClickListener(profileDebouncedListener);
         PostActionClickListener optionsClickListener = new PostActionClickListener(owner, post, 5);
         ((ImageView) binding.optionsButton).setOnClickListener(optionsClickListener);
         String postText = post.getText();
         TextView textView = binding.postText;
         // A null text hides the view (8 is GONE). An empty string still shows the author name.
         if (postText != null) {
            textView.setVisibility(0);
            String userName = post.getUser().getDisplayName();
            boolean isExpanded = post.isExpanded();
            int length = postText.length();
            StyleSpan boldSpan = owner.boldSpan;
            SpannableString spannable;
            // Long texts that are not expanded are cut to 60 characters and given a tappable
            // suffix. Once the post reports isExpanded, the next bind lets the full text through.
            if (length > 60 && !isExpanded) {
               String sub = postText.substring(0, 60);
               String fullText = userName + " " + sub + context.getString(2131886596);
               spannable = new SpannableString(fullText);
               // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE; the bold range covers only the
               // author name.
               spannable.setSpan(boldSpan, 0, userName.length(), 33);
               // The name plus one space is userName.length() + 1 characters, and the 60 cut
               // characters follow. The suffix therefore starts at userName.length() + 61.
               // Example: the name "Ana" puts the start at 64, so the clickable and colour spans
               // cover only the suffix string.
               spannable.setSpan(new ClickableTextSpan(owner, postItemView, 1), userName.length() + 61, spannable.length(), 33);
               spannable.setSpan(owner.colorSpan, userName.length() + 61, spannable.length(), 33);
            } else {
               String fullText = StringFormatter.join(userName, " ", postText);
               spannable = new SpannableString(fullText);
               spannable.setSpan(boldSpan, 0, userName.length(), 33);
            }

            String plainText = spannable.toString();
            ArrayList mentions = new ArrayList<>();
            // Mentions are searched in the displayed string after truncation, so the author name
            // is scanned too. A mention cut at character 60 is linked only up to the cut. Without
            // flags, \w matches only ASCII letters, digits and underscore, so "@zoë" links just
            // "@zo".
            Pattern pattern = Pattern.compile("@\\w+");
            Matcher matcher = pattern.matcher(plainText);
            while (matcher.find()) {
               mentions.add(new int[]{matcher.start(), matcher.end()});
            }

            int mentionCount = mentions.size();
            for (int index = 0; index < mentionCount; index++) {
               int[] mention = (int[]) mentions.get(index);
               int start = mention[0];
               int end = mention[1];
               // Each match gets its own new span object; the shared bold and colour spans are not
               // reused here.
               spannable.setSpan(new UserMentionSpan(owner, 1), start, end, 33);
            }

            textView.setText(spannable);
            // LinkMovementMethod is what routes taps to the clickable suffix and to the mention
            // spans.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
         } else {
            textView.setVisibility(8);
         }

         // Unlike the other row listeners, the like handler also receives the holder and the
         // binding.
         app.place.ui.ActionClickListener likeClickListener = new app.place.ui.ActionClickListener(postItemView, binding, post, 4);
         ImageView likeButton = (ImageView) binding.likeButton;
         likeButton.setOnClickListener(likeClickListener);
         PostActionClickListener commentClickListener = new PostActionClickListener(owner, post, 6);
         ((ImageView) binding.commentButton).setOnClickListener(commentClickListener);
         // A fresh pager adapter is built on every bind from the post and the holder.
         ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(context, post, postItemView);
         MediaRowBinding mediaBinding = (MediaRowBinding) binding.media;
         ((ViewPager) mediaBinding.pager).setAdapter(pagerAdapter);
         ViewPager pager = (ViewPager) mediaBinding.pager;
         // A recycled pager keeps the listener of the last post bound to it. Listeners are cleared
         // before the new progress listener is added, or page changes would reach both posts.
         pager.clearOnPageChangeListeners(); ArrayList pageListeners = null;
         if (pageListeners != null) {
            pageListeners.clear();
         }

         pager.addOnPageChangeListener(new PostProgressListener(owner, postItemView, 0));
         TabLayout tabs = (TabLayout) mediaBinding.tabs;
         // autoRefresh false: the tabs are built from the adapter now and are not rebuilt on later
         // adapter changes.
         tabs.setupWithViewPager(pager, false);
         // Indicator tabs show only for more than one media item; with one item or none they are
         // GONE.
         tabs.setVisibility(post.getMedia().size() > 1 ? 0 : 8);
         // Restores the page stored on the post, so a recycled row does not reset the gallery to
         // the first item. It comes after setAdapter because the pager needs pages to select from.
         pager.setCurrentItem(post.getCurrentMediaPosition());
         boolean hasInteractions = post.hasInteractions();
         TextView commentsText = binding.commentsText;
         // Without interactions, the whole likes and comments area and the comment-count text are
         // hidden together.
         if (hasInteractions) {
            binding.interactionsLayout.setVisibility(0);
            if (post.isLiked()) {
               likeButton.setImageResource(2131165491);
            } else {
               likeButton.setImageResource(2131165490);
            }

            String likesCountText = String.valueOf(post.getLikesCount());
            binding.likesCountText.setText(likesCountText);
            int likesCount = post.getLikesCount();
            View likesLayout = (LinearLayout) binding.likesLayout;
            // A zero count hides the likes row, even though the counter text above has already
            // been set to "0".
            if (likesCount == 0) {
               likesLayout.setVisibility(8);
            } else {
               likesLayout.setVisibility(0);
            }

            commentsText.setOnClickListener(new PostActionClickListener(owner, post, 7));
            if (post.getCommentsCount() > 0) {
               // The plural form is chosen by the comment count, and the same count is passed as
               // the format argument.
               commentsText.setText(context.getResources().getQuantityString(2131755015, post.getCommentsCount(), Integer.valueOf(post.getCommentsCount())));
               commentsText.setVisibility(0);
            } else {
               commentsText.setVisibility(8);
            }
         } else {
            binding.interactionsLayout.setVisibility(8);
            commentsText.setVisibility(8);
         }

         // Relative time from the post date, formatted by DateFormatter with the context.
         String postTime = dateFormatter.timeAgo(context, post.getDate());
         binding.postTime.setText(postTime);
         // Every bind of a post row records it. Scrolling back over a row binds it again, but
         // rememberSeenPost writes to the store only for new ids.
         this.rememberSeenPost(post);
         return;
      }

      // Logbook rows repeat the suggestion, header, interaction and time steps of post rows,
      // passing different selector values to the shared listener classes. In place of free text
      // they show the logbook date, duration, depth, site and a buddy line.
      if (viewType == WallItemType.LOGBOOK_POST.getType()) {
         Post post = (Post) this.posts.get(toPostIndex(position));
         LogbookPostViewHolder logbookPostItemView = (LogbookPostViewHolder) holder;
         ItemViewHolder binding = logbookPostItemView.binding;
         ((LinearLayout) binding.suggestionsContainer).removeAllViews();
         UserSession session = UserSession.INSTANCE;
         AnyUser user = session.getUser();
         Intrinsics.checkNotNull(user);
         AnyUser.UserType userType = user.getUserType();
         ViewGroup suggestionsContainer = (LinearLayout) binding.suggestionsContainer;
         PostFeedAdapter owner = logbookPostItemView.owner;
         // Friend suggestions go on the third row for users who follow nobody, else every recommendInterval rows
         boolean limitBtnVisible = false;
         // limitBtnVisible plays the role that showFriendSuggestions plays in the post branch,
         // under the same two rules.
         if (userType == AnyUser.UserType.PARTICULAR) {
            Integer footerIndex = owner.footerIndex;
            if (footerIndex != null && footerIndex.intValue() == 0) {
               AnyUser currentUser = session.getUser();
               Intrinsics.checkNotNull(currentUser);
               if (currentUser.getFollowingNumber() == 0 && logbookPostItemView.getAdapterPosition() == 2) {
                  limitBtnVisible = true;
               }
            }
         }

         if (!limitBtnVisible && owner.recommendInterval != null && logbookPostItemView.getAdapterPosition() != 0 && owner.friendSuggestions.size() > 0) {
            int adapterPosition = logbookPostItemView.getAdapterPosition();
            Integer recommendInterval = owner.recommendInterval;
            Intrinsics.checkNotNull(recommendInterval);
            if (adapterPosition % recommendInterval.intValue() == 0) {
               limitBtnVisible = true;
            }
         }

         if (limitBtnVisible) {
            ImageItemBinding groupBinding = ImageItemBinding.inflate(LayoutInflater.from(owner.context));
            // Same strip as in post rows, but the button listener gets selector 0 instead of 1.
            ActionClickListener suggestionsClickListener = new ActionClickListener(owner, 0);
            DebouncedClickListener groupDebouncedListener = new DebouncedClickListener(suggestionsClickListener);
            ((Button) groupBinding.actionButton).setOnClickListener(groupDebouncedListener);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, 0, false);
            RecyclerView recommendedFriendList = (RecyclerView) groupBinding.list;
            recommendedFriendList.setLayoutManager(layoutManager);
            int decorationCount = recommendedFriendList.getItemDecorationCount();
            for (int index = 0; index < decorationCount; index++) {
               recommendedFriendList.removeItemDecorationAt(index);
            }

            int recommendedFriendSpacing = (int) DimensionUtils.applyDimension(1, Integer.valueOf(16).floatValue());
            int recommendedFriendPadding = (int) DimensionUtils.applyDimension(1, Integer.valueOf(16).floatValue());
            recommendedFriendList.addItemDecoration(new SpacingItemDecoration(recommendedFriendSpacing, recommendedFriendPadding));
            ArrayList friendSuggestions = owner.friendSuggestions;
            FriendSuggestionAdapter friendAdapter = logbookPostItemView.likeHelper;
            friendAdapter.users = friendSuggestions;
            friendAdapter.notifyDataSetChanged();
            recommendedFriendList.setAdapter(friendAdapter);
            int recommendedFriendProgressVisibility = owner.friendSuggestions.size() == 0 ? 0 : 4;
            ((ProgressBar) groupBinding.progress).setVisibility(recommendedFriendProgressVisibility);
            suggestionsContainer.addView((LinearLayout) groupBinding.root);
         }

         Integer groupInterval = owner.groupInterval;
         Context context = owner.context;
         if (groupInterval != null && logbookPostItemView.getAdapterPosition() != 0 && owner.groupSuggestions.size() > 0) {
            int adapterPosition = logbookPostItemView.getAdapterPosition();
            Integer interval = owner.groupInterval;
            Intrinsics.checkNotNull(interval);
            if (adapterPosition % interval.intValue() == 0) {
               RecyclerRowBinding groupRowBinding = RecyclerRowBinding.inflate(LayoutInflater.from(context));
               LinearLayoutManager layoutManager = new LinearLayoutManager(context, 0, false);
               RecyclerView groupList = (RecyclerView) groupRowBinding.list;
               groupList.setLayoutManager(layoutManager);
               int decorationCount = groupList.getItemDecorationCount();
               for (int index = 0; index < decorationCount; index++) {
                  groupList.removeItemDecorationAt(index);
               }

               int groupSpacing = (int) DimensionUtils.applyDimension(1, Integer.valueOf(16).floatValue());
               int groupPadding = (int) DimensionUtils.applyDimension(1, Integer.valueOf(16).floatValue());
               groupList.addItemDecoration(new SpacingItemDecoration(groupSpacing, groupPadding));
               ArrayList groupSuggestions = owner.groupSuggestions;
               MultiTypeAdapter groupAdapter = logbookPostItemView.shareHelper;
               groupAdapter.listener = groupSuggestions;
               groupAdapter.notifyDataSetChanged();
               groupList.setAdapter(groupAdapter);
               suggestionsContainer.addView((LinearLayout) groupRowBinding.root);
            }
         }

         String authorName = post.getUser().getDisplayName();
         binding.userName.setText(authorName);
         Glide.with(context).load(post.getUser().getProfileUrl()).placeholder(2131165669).into(binding.avatarImage);
         PostActionClickListener profileClickListener = new PostActionClickListener(owner, post, 0);
         DebouncedClickListener profileDebouncedListener = new DebouncedClickListener(profileClickListener);
         binding.userHeader.setOnClickListener(profileDebouncedListener);
         PostActionClickListener optionsClickListener = new PostActionClickListener(owner, post, 1);
         ((ImageView) binding.optionsButton).setOnClickListener(optionsClickListener);
         ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(context, post, logbookPostItemView);
         // The media slot of a logbook binding holds the nested logbook block, so it is read back
         // with this cast.
         IncludeLogbookPostBinding logbookBinding = (IncludeLogbookPostBinding) binding.media;
         ViewPager pager = (ViewPager) logbookBinding.pager;
         pager.setAdapter(pagerAdapter);
         pager.clearOnPageChangeListeners(); ArrayList pageListeners = null;
         if (pageListeners != null) {
            pageListeners.clear();
         }

         pager.addOnPageChangeListener(new PostProgressListener(owner, logbookPostItemView, 1));
         TabLayout tabs = (TabLayout) logbookBinding.tabs;
         tabs.setupWithViewPager(pager, false);
         // Unlike post rows, the tabs' visibility depends on the pager adapter's page count, not
         // on the size of the post's media list.
         tabs.setVisibility(pagerAdapter.getCount() > 1 ? 0 : 8);
         pager.setCurrentItem(post.getCurrentMediaPosition());
         SimpleLogBook book = post.getLogBook();
         Intrinsics.checkNotNull(book);
         // The stored date string is parsed and then reformatted as two-digit day, month and year
         // separated by slashes.
         String logbookDate = DateFormatter.formatDate("dd/MM/yy", DateFormatter.parseDateTime(dateFormatter, book.getDate()));
         ((TextView) logbookBinding.dateText).setText(logbookDate);
         // Duration gets an apostrophe suffix and depth an "m" suffix, so 45 and 18 show as 45'
         // and 18m.
         String duration = post.getLogBook().getDuration() + "'";
         ((TextView) logbookBinding.durationText).setText(duration);
         String depth = post.getLogBook().getDepth() + "m";
         ((TextView) logbookBinding.depthText).setText(depth);
         boolean hasSiteImage = post.getLogBook().getDiveSite().hasImage();
         CircleImageView siteImage = (CircleImageView) logbookBinding.siteImage;
         // With a site image, both the media and its URL must be non-null, or checkNotNull throws.
         // Without one, a fixed drawable replaces whatever the recycled view last showed.
         if (hasSiteImage) {
            RequestManager requestManager = Glide.with(context);
            Media media = post.getLogBook().getDiveSite().getImage();
            Intrinsics.checkNotNull(media);
            String imageUrl = media.getUrl();
            Intrinsics.checkNotNull(imageUrl);
            requestManager.load(imageUrl).placeholder(2131165669).into(siteImage);
         } else {
            siteImage.setImageResource(2131165482);
         }

         SpannableString siteName = post.getLogBook().getDiveSite().getFormattedName(context);
         ((TextView) logbookBinding.siteNameText).setText(siteName);
         String siteDescription = post.getLogBook().getDiveSite().getDescription();
         ((TextView) logbookBinding.siteDescriptionText).setText(siteDescription);
         // The heading starts from a string resource. When there are buddies, " con" is appended,
         // then each buddy's alias tag, each joined with a space through StringFormatter.join. An
         // empty buddy list leaves the bare heading.
         List buddies = post.getLogBook().getBuddies();
         boolean isFull = post.isExpanded();
         String prefix = context.getString(2131886454);
         if (!buddies.isEmpty()) {
            prefix = prefix.concat(" con");
            for (AnyUser buddy : (List<AnyUser>) buddies) {
               prefix = StringFormatter.join(prefix, " ", buddy.getAliasTag());
            }
         }

         int length = prefix.length();
         StyleSpan boldSpan = owner.boldSpan;
         SpannableString spannable;
         // Same 60-character cut as in post rows, but no author name comes first, so the clickable
         // suffix starts at exactly 60. The bold range is the length of the heading resource
         // string.
         if (length > 60 && !isFull) {
            String sub = prefix.substring(0, 60);
            String expandSpannableText = StringFormatter.concat(sub, context.getString(2131886596));
            spannable = new SpannableString(expandSpannableText);
            spannable.setSpan(boldSpan, 0, context.getString(2131886454).length(), 33);
            spannable.setSpan(new ClickableTextSpan(owner, logbookPostItemView, 2), 60, spannable.length(), 33);
            spannable.setSpan(owner.colorSpan, 60, spannable.length(), 33);
         } else {
            spannable = new SpannableString(prefix);
            spannable.setSpan(boldSpan, 0, context.getString(2131886454).length(), 33);
         }

         String plainText = spannable.toString();
         ArrayList mentions = new ArrayList<>();
         Pattern pattern = Pattern.compile("@\\w+");
         Matcher matcher = pattern.matcher(plainText);
         while (matcher.find()) {
            mentions.add(new int[]{matcher.start(), matcher.end()});
         }

         int mentionCount = mentions.size();
         for (int index = 0; index < mentionCount; index++) {
            int[] mention = (int[]) mentions.get(index);
            int start = mention[0];
            int end = mention[1];
            // The mention pass also runs over the buddy tags, with selector 0 instead of post
            // rows' 1.
            spannable.setSpan(new UserMentionSpan(owner, 0), start, end, 33);
         }

         // The text view is never hidden in this branch, since a logbook row always has at least
         // the heading.
         TextView textView = binding.postText;
         textView.setText(spannable);
         textView.setMovementMethod(LinkMovementMethod.getInstance());
         app.place.ui.ActionClickListener likeClickListener = new app.place.ui.ActionClickListener(logbookPostItemView, binding, post, 3);
         ImageView likeButton = (ImageView) binding.likeButton;
         likeButton.setOnClickListener(likeClickListener);
         PostActionClickListener commentClickListener = new PostActionClickListener(owner, post, 2);
         ((ImageView) binding.commentButton).setOnClickListener(commentClickListener);
         boolean hasInteractions = post.hasInteractions();
         TextView commentsText = binding.commentsText;
         if (hasInteractions) {
            binding.interactionsLayout.setVisibility(0);
            if (post.isLiked()) {
               likeButton.setImageResource(2131165491);
            } else {
               likeButton.setImageResource(2131165490);
            }

            String likesCountText = String.valueOf(post.getLikesCount());
            binding.likesCountText.setText(likesCountText);
            int likesCount = post.getLikesCount();
            View likesLayout = (LinearLayout) binding.likesLayout;
            if (likesCount == 0) {
               likesLayout.setVisibility(8);
            } else {
               likesLayout.setVisibility(0);
            }

            commentsText.setOnClickListener(new PostActionClickListener(owner, post, 3));
            if (post.getCommentsCount() > 0) {
               commentsText.setText(context.getResources().getQuantityString(2131755015, post.getCommentsCount(), Integer.valueOf(post.getCommentsCount())));
               commentsText.setVisibility(0);
            } else {
               commentsText.setVisibility(8);
            }
         } else {
            binding.interactionsLayout.setVisibility(8);
            commentsText.setVisibility(8);
         }

         String postTime = dateFormatter.timeAgo(context, post.getDate());
         binding.postTime.setText(postTime);
         this.rememberSeenPost(post);
         return;
      }

      // The no-more row's title and description each depend on whether the current user follows
      // anyone, and the session user must be non-null. Loader rows match no branch and are left as
      // inflated.
      if (viewType == WallItemType.NO_MORE_FRIENDS_POSTS.getType()) {
         LoaderViewHolder loaderViewHolder = (LoaderViewHolder) holder;
         EmptyStateBinding binding = loaderViewHolder.binding;
         TextView titleText = binding.titleText;
         UserSession session = UserSession.INSTANCE;
         AnyUser user = session.getUser();
         Intrinsics.checkNotNull(user);
         int followingNumber = user.getFollowingNumber();
         PostFeedAdapter owner = loaderViewHolder.owner;
         Context titleContext;
         int titleRes;
         if (followingNumber == 0) {
            titleContext = owner.context;
            titleRes = 2131886495;
         } else {
            titleContext = owner.context;
            titleRes = 2131886496;
         }

         titleText.setText(titleContext.getString(titleRes));
         AnyUser currentUser = session.getUser();
         Intrinsics.checkNotNull(currentUser);
         Context descriptionContext;
         int descriptionRes;
         if (currentUser.getFollowingNumber() == 0) {
            descriptionContext = owner.context;
            descriptionRes = 2131886494;
         } else {
            descriptionContext = owner.context;
            descriptionRes = 2131886493;
         }

         String emptyStateDescriptionText = descriptionContext.getString(descriptionRes);
         binding.descriptionText.setText(emptyStateDescriptionText);
      }
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // The view type is matched back to its WallItemType through getType, then the enum ordinal
      // picks the layout. Ordinal 1 builds a PostViewHolder, 2 a LogbookPostViewHolder, 3 a
      // LoaderViewHolder on the empty-state layout and 0 an EmptyNotificationHolder on the loader
      // row. A type that no constant returns ends in NoSuchElementException after the loop.
      for (WallItemType itemType : WallItemType.values()) {
         if (itemType.getType() == viewType) {
            int ordinal = itemType.ordinal();
            // Starts as the like button's ID. That lookup has no else branch in either post
            // layout, so when the like button alone is missing, this initial value already names
            // it.
            int missingId = 2131296740;
            Context context = this.context;
            switch (ordinal) {
               case 1: {
                  // Required children are looked up in turn. The first null stops the chain, and
                  // its ID is left in missingId for the exception message.
                  View view = LayoutInflater.from(context).inflate(2131493088, parent, false);
                  ImageView commentButton = (ImageView) ViewBindings.findChildViewById(view, 2131296455);
                  if (commentButton != null) {
                     TextView commentsText = (TextView) ViewBindings.findChildViewById(view, 2131296462);
                     if (commentsText != null) {
                        ImageView likeButton = (ImageView) ViewBindings.findChildViewById(view, 2131296740);
                        if (likeButton != null) {
                           LinearLayout interactionsLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131296741);
                           if (interactionsLayout != null) {
                              TextView likesCountText = (TextView) ViewBindings.findChildViewById(view, 2131296743);
                              if (likesCountText != null) {
                                 // This child must exist, but the binding does not keep it.
                                 if ((TextView) ViewBindings.findChildViewById(view, 2131296744) != null) {
                                    LinearLayout likesLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131296746);
                                    if (likesLayout != null) {
                                       ImageView optionsButton = (ImageView) ViewBindings.findChildViewById(view, 2131296961);
                                       if (optionsButton != null) {
                                          TextView postText = (TextView) ViewBindings.findChildViewById(view, 2131297014);
                                          if (postText != null) {
                                             // From here on the ID is set before each lookup
                                             // instead of in an else branch. Either way, missingId
                                             // names the view that was null.
                                             missingId = 2131297256;
                                             TextView postTime = (TextView) ViewBindings.findChildViewById(view, 2131297256);
                                             if (postTime != null) {
                                                missingId = 2131297319;
                                                CircleImageView avatarImage = (CircleImageView) ViewBindings.findChildViewById(view, 2131297319);
                                                if (avatarImage != null) {
                                                   missingId = 2131297326;
                                                   LinearLayout userHeader = (LinearLayout) ViewBindings.findChildViewById(view, 2131297326);
                                                   if (userHeader != null) {
                                                      missingId = 2131297329;
                                                      TextView userName = (TextView) ViewBindings.findChildViewById(view, 2131297329);
                                                      if (userName != null) {
                                                         missingId = 2131297339;
                                                         View mediaView = ViewBindings.findChildViewById(view, 2131297339);
                                                         if (mediaView != null) {
                                                            // The media child is a nested layout with its own
                                                            // binding, stored in the row binding.
                                                            MediaRowBinding mediaBinding = MediaRowBinding.bind(mediaView);
                                                            missingId = 2131297345;
                                                            LinearLayout suggestionsContainer = (LinearLayout) ViewBindings.findChildViewById(view, 2131297345);
                                                            if (suggestionsContainer != null) {
                                                               ItemViewHolder binding = new ItemViewHolder((LinearLayout) view,
                                                                     commentButton, commentsText, likeButton, interactionsLayout, likesCountText,
                                                                     likesLayout, optionsButton, postText, postTime, avatarImage,
                                                                     userHeader, userName, mediaBinding, suggestionsContainer);
                                                               return new PostViewHolder(this, binding);
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          } else {
                                             missingId = 2131297014;
                                          }
                                       } else {
                                          missingId = 2131296961;
                                       }
                                    } else {
                                       missingId = 2131296746;
                                    }
                                 } else {
                                    missingId = 2131296744;
                                 }
                              } else {
                                 missingId = 2131296743;
                              }
                           } else {
                              missingId = 2131296741;
                           }
                        }
                     } else {
                        missingId = 2131296462;
                     }
                  } else {
                     missingId = 2131296455;
                  }

                  // getResourceName turns the ID into its full resource name, so the failure
                  // message names the missing view.
                  String resourceName = view.getResources().getResourceName(missingId);
                  throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
               }
               case 2: {
                  View view = LayoutInflater.from(context).inflate(2131492992, parent, false);
                  ImageView commentButton = (ImageView) ViewBindings.findChildViewById(view, 2131296455);
                  if (commentButton != null) {
                     TextView commentsText = (TextView) ViewBindings.findChildViewById(view, 2131296462);
                     if (commentsText != null) {
                        ImageView likeButton = (ImageView) ViewBindings.findChildViewById(view, 2131296740);
                        if (likeButton != null) {
                           LinearLayout interactionsLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131296741);
                           if (interactionsLayout != null) {
                              TextView likesCountText = (TextView) ViewBindings.findChildViewById(view, 2131296743);
                              if (likesCountText != null) {
                                 if ((TextView) ViewBindings.findChildViewById(view, 2131296744) != null) {
                                    LinearLayout likesLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131296746);
                                    if (likesLayout != null) {
                                       // Logbook layouts have a nested logbook block where post
                                       // layouts have the media row, bound here as
                                       // IncludeLogbookPostBinding.
                                       View logbookView = ViewBindings.findChildViewById(view, 2131296758);
                                       if (logbookView != null) {
                                          IncludeLogbookPostBinding progressItem = IncludeLogbookPostBinding.bind(logbookView);
                                          ImageView optionsButton = (ImageView) ViewBindings.findChildViewById(view, 2131296961);
                                          if (optionsButton != null) {
                                             TextView postText = (TextView) ViewBindings.findChildViewById(view, 2131297014);
                                             if (postText != null) {
                                                TextView postTime = (TextView) ViewBindings.findChildViewById(view, 2131297256);
                                                if (postTime != null) {
                                                   CircleImageView avatarImage = (CircleImageView) ViewBindings.findChildViewById(view, 2131297319);
                                                   if (avatarImage != null) {
                                                      LinearLayout userHeader = (LinearLayout) ViewBindings.findChildViewById(view, 2131297326);
                                                      if (userHeader != null) {
                                                         TextView userName = (TextView) ViewBindings.findChildViewById(view, 2131297329);
                                                         if (userName != null) {
                                                            LinearLayout suggestionsContainer = (LinearLayout) ViewBindings.findChildViewById(view, 2131297345);
                                                            if (suggestionsContainer != null) {
                                                               ItemViewHolder binding = new ItemViewHolder((LinearLayout) view,
                                                                     commentButton, commentsText, likeButton, interactionsLayout, likesCountText,
                                                                     likesLayout, progressItem, optionsButton, postText, postTime,
                                                                     avatarImage, userHeader, userName, suggestionsContainer);
                                                               return new LogbookPostViewHolder(this, binding);
                                                            }
                                                            // Reached only when suggestionsContainer is null,
                                                            // since the non-null case has already returned.
                                                            missingId = 2131297345;
                                                         } else {
                                                            missingId = 2131297329;
                                                         }
                                                      } else {
                                                         missingId = 2131297326;
                                                      }
                                                   } else {
                                                      missingId = 2131297319;
                                                   }
                                                } else {
                                                   missingId = 2131297256;
                                                }
                                             } else {
                                                missingId = 2131297014;
                                             }
                                          } else {
                                             missingId = 2131296961;
                                          }
                                       } else {
                                          missingId = 2131296758;
                                       }
                                    } else {
                                       missingId = 2131296746;
                                    }
                                 } else {
                                    missingId = 2131296744;
                                 }
                              } else {
                                 missingId = 2131296743;
                              }
                           } else {
                              missingId = 2131296741;
                           }
                        }
                     } else {
                        missingId = 2131296462;
                     }
                  } else {
                     missingId = 2131296455;
                  }

                  String resourceName = view.getResources().getResourceName(missingId);
                  throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
               }
               case 3: {
                  View view = LayoutInflater.from(context).inflate(2131493057, parent, false);
                  // Updated before each lookup, so the message names whichever of the two text
                  // views is missing.
                  int emptyStateMissingId = 2131296902;
                  TextView descriptionText = (TextView) ViewBindings.findChildViewById(view, 2131296902);
                  if (descriptionText != null) {
                     emptyStateMissingId = 2131296903;
                     TextView titleText = (TextView) ViewBindings.findChildViewById(view, 2131296903);
                     if (titleText != null) {
                        EmptyStateBinding binding = new EmptyStateBinding((LinearLayout) view, descriptionText, titleText);
                        return new LoaderViewHolder(this, binding);
                     }
                  }

                  String resourceName = view.getResources().getResourceName(emptyStateMissingId);
                  throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
               }
               case 0: {
                  // The loader row is inflated through its own binding and wrapped as it is;
                  // onBindViewHolder never writes to it.
                  LoaderRowBinding loaderBinding = LoaderRowBinding.inflate(LayoutInflater.from(context), parent);
                  return new EmptyNotificationHolder((RelativeLayout) loaderBinding.root);
               }
               default:
                  // An ordinal outside 0–3 throws here.
                  throw new NoWhenBranchMatchedException();
            }
         }
      }

      throw new NoSuchElementException("Array contains no element matching the predicate.");
   }

   /**
    * Appends a page of posts and replaces both row fields with the caller's values, even when
    * footerIndex is null or hasFooter is false.
    */
   public final void appendPosts(ArrayList posts, Integer footerIndex, boolean hasFooter) {
      // The insert position comes from the old footerIndex, so it must be computed before the
      // fields are overwritten. With 10 posts and an old footerIndex it is 11, where the loader
      // row sat.
      int currentSize = this.posts.size();
      // The old no-more row, if any, sits among the existing rows, so it counts toward the insert
      // position.
      if (this.footerIndex != null) {
         currentSize++;
      }

      int insertPosition = currentSize;
      boolean hadLoader = this.hasFooter;
      // areEqual is null-safe, so two nulls count as the same footer position.
      boolean sameFooterIndex = Intrinsics.areEqual(this.footerIndex, footerIndex);
      this.hasFooter = hasFooter;
      this.footerIndex = footerIndex;
      // A "no more friends posts" row that comes, goes or moves redraws the whole list; else the
      // new posts are announced, then the loader row's removal when no page follows.
      this.posts.addAll(posts);
      if (!sameFooterIndex) {
         this.notifyDataSetChanged();
         return;
      }
      this.notifyItemRangeInserted(insertPosition, posts.size());
      // After the insert, the old loader has moved down by posts.size(). Example: 10 posts,
      // footerIndex set and the loader at 11. Appending 5 moves the loader to 16, which is the
      // position reported as removed.
      if (hadLoader && !hasFooter) {
         this.notifyItemRemoved(insertPosition + posts.size());
      }
   }

   /**
    * Reads the stored seen ids, copies them into a fresh list and writes back only when this
    * post's id is missing. Repeated binds of one post therefore neither duplicate the id nor
    * rewrite the store.
    */
   public final void rememberSeenPost(Post post) {
      Context context = this.context;
      ArrayList seenPosts = SeenPostsStore.getSeenPosts(context);
      ArrayList list = new ArrayList<>();
      list.addAll(seenPosts);
      // getId() is boxed to a Long for contains, the same type that is added on the next line.
      if (!list.contains(post.getId())) {
         list.add(Long.valueOf(post.getId()));
         SeenPostsStore.saveSeenPosts(context, list);
      }
   }

   // Adapter positions after the "no more friends posts" row are shifted by one
   public final int toPostIndex(int listIndex) {
      // Example with footerIndex 4: position 3 stays 3 and position 5 becomes 4. Position 4, the
      // no-more row itself, would give 3, which is why callers test for that row first.
      Integer footerIndex = this.footerIndex;
      if (footerIndex != null) {
         if (listIndex < footerIndex.intValue()) {
            return listIndex;
         }

         listIndex--;
      }

      // With no no-more row, positions and post indices coincide.
      return listIndex;
   }

   /**
    * Replaces the list and footerIndex outright and redraws everything. A null hasFooter keeps the
    * current loader flag, while a null footerIndex removes the no-more row.
    */
   public final void setPosts(ArrayList posts, Integer footerIndex, Boolean hasFooter) {
      if (hasFooter != null) {
         this.hasFooter = hasFooter;
      }

      this.footerIndex = footerIndex;
      // The list is kept by reference, so later appendPosts calls grow the caller's list.
      this.posts = posts;
      this.notifyDataSetChanged();
   }

   /** Redraws one row, under the name the wall's callbacks use. */
   public final void notifyItem(int position) {
      notifyItemChanged(position);
   }
}
