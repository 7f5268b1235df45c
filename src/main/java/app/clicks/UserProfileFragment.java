/*
 * Shows one user's profile screen. onCreate reads the AnyUser from the fragment arguments and
 * works out isSelf and isAccessible. onCreateView inflates the layout into a ProfileBinding, and
 * onViewCreated fills the header through bindUserInfo, wires the click listeners and links the
 * tabs to a ViewPager2. The order matters: user and both flags come from onCreate and binding
 * comes from onCreateView, so all of them must exist before onViewCreated, bindUserInfo or
 * updateFollowButton touch them. When isSelf is true, a callback is added to the shared
 * UserSession.callbacks list and removed again in onDestroy, and follow requests for other users
 * go through ApiRequests.followUser in showUserOptions.
 */
package app.clicks;
import androidx.fragment.app.FragmentKt;
import kotlin.enums.EnumEntries;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import androidx.viewbinding.ViewBindings;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import kotlin.enums.EnumEntriesKt;

import api.ApiRequests;

import app.actions.ServiceCallDispatcher;
import app.actions.UserActionCallback;
import app.adapter.FunctionReference;
import app.adapter.UserProfilePagerAdapter;
import app.parcel.BaseFragment;
import app.parcel.DimensionUtils;
import androidx.fragment.app.FragmentActivity;
import app.posts.DebouncedClickListener;
import app.review.CollapsingToolbarListener;
import app.session.UserSession;
import app.session.DepartureClickListener;

import androidx.appcompat.app.AppCompatActivity;

import views.ProfileBinding;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.models.user.Particular;
import com.brivovik.dat.utils.SvgRatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * State is kept in fields that are filled in lifecycle order and read by every later method, so
 * most UI work assumes onCreateView has already run.
 */
public final class UserProfileFragment extends BaseFragment {

    /**
     * Set only in onCreateView and null before that, so bindUserInfo, updateFollowButton and
     * onViewCreated would throw a NullPointerException if called earlier.
     */
    public ProfileBinding binding;
    /**
     * The profile being shown, taken from the INTENT_PARTICULAR_USER argument in onCreate;
     * bindUserInfo and the pager adapter read it, and its getParticular() is asserted non-null
     * wherever it is used.
     */
    public AnyUser user;
    /**
     * True when DimensionUtils.isCurrentUser matches the shown user to the session; it chooses
     * between the own-profile options button and the follow, message and options actions.
     */
    public boolean isSelf;
    /**
     * Decided once in onCreate, and nothing in this class recomputes it later. It gates the click
     * handlers on the count rows and picks which of the content panel or the private-profile panel
     * is visible.
     */
    public boolean isAccessible;
    /**
     * Non-null only while registered in UserSession.callbacks for an own profile; kept so
     * onDestroy can remove the exact same instance.
     */
    private FunctionReference sessionCallback;

    /**
     * Copies the user's images, instructor rating, names and counters into the header views. It
     * returns early when there is no Context, that is, when the fragment is detached. Cover and
     * avatar load only when their URLs are non-null, so a null URL leaves the view as it was.
     * Needs both binding and user, so it runs only after onCreateView and onCreate.
     */
    public final void bindUserInfo() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        String str = user.getCoverUrl();
        if (str != null) {
            // Glide shows this drawable while the request loads; the request is tied to the
            // Context given to Glide.with.
            Drawable placeholder = context.getDrawable(2131165444);
            ProfileBinding binding1 = binding;
            ImageView imageView = binding1.coverImage;
            (Glide.with(context).load(str).placeholder(placeholder)).into(imageView);
        }
        String str2 = user.getAvatarUrl();
        if (str2 != null) {
            Drawable placeholder2 = context.getDrawable(2131165669);
            RequestBuilder requestBuilder = Glide.with(context).load(str2).placeholder(placeholder2);
            ProfileBinding binding1 = binding;
            CircleImageView circleImageView = (CircleImageView) binding1.avatarImage;
            requestBuilder.into(circleImageView);
        }
        Particular particular = user.getParticular();
        // Throws if the user has no Particular part, so every profile shown here must carry one.
        Intrinsics.checkNotNull(particular);
        // Instructors get a visible marker, a rating row and a top margin of 24 before conversion
        // for the info layout; everyone else gets a hidden marker, no rating row and a top margin
        // of 42.
        if (particular.isInstructor()) {
            View view = binding.instructorView;
            view.setVisibility(View.VISIBLE);
            ((LinearLayout) binding.ratingLayout).setVisibility(View.VISIBLE);
            SvgRatingBar svgRatingBar = (SvgRatingBar) binding.ratingBar;
            // The stored rating is halved before display: a value of 7 shows as 3.5 on the bar and
            // 10 shows as 5.
            float rating = (float) user.getRating() / 2.0f;
            svgRatingBar.setRating(rating);
            // The plural form is chosen by getRatingCount(), and the same count is passed as the
            // format argument, so counts of 1 and 12 each get their own plural wording with the
            // number filled in.
            binding.ratingCountText.setText(getResources().getQuantityString(2131755014, user.getRatingCount(), user.getRatingCount()));
            ((LinearLayout) binding.ratingLayout).setOnClickListener(new UserActionClickListener(this, 1));
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. Each margin goes through
            // DimensionUtils.applyDimension with unit argument 1 and is truncated to int: left 8,
            // top 24, right 8, bottom 0.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            int floatValue = (int) DimensionUtils.applyDimension(1, Integer.valueOf(8).floatValue());
            int floatValue2 = (int) DimensionUtils.applyDimension(1, Integer.valueOf(24).floatValue());
            int floatValue3 = (int) DimensionUtils.applyDimension(1, Integer.valueOf(8).floatValue());
            layoutParams.setMargins(floatValue, floatValue2, floatValue3, 0);
            ProfileBinding binding1 = binding;
            // Replacing the params here drops any margins the layout file gave the info block.
            View infoLayout = binding1.profileInfoLayout;
            infoLayout.setLayoutParams(layoutParams);
        } else {
            ProfileBinding binding2 = binding;
            View view2 = binding2.instructorView;
            // INVISIBLE keeps the marker's space in the layout, while the rating row below is GONE
            // and takes no space.
            view2.setVisibility(android.view.View.INVISIBLE);
            ProfileBinding binding1 = binding;
            ((LinearLayout) binding1.ratingLayout).setVisibility(View.GONE);
            // Same params as the instructor branch except the top margin, which is 42 instead of
            // 24 before conversion.
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -2);
            int floatValue4 = (int) DimensionUtils.applyDimension(1, Integer.valueOf(8).floatValue());
            int floatValue5 = (int) DimensionUtils.applyDimension(1, Integer.valueOf(42).floatValue());
            int floatValue6 = (int) DimensionUtils.applyDimension(1, Integer.valueOf(8).floatValue());
            layoutParams2.setMargins(floatValue4, floatValue5, floatValue6, 0);
            ProfileBinding binding3 = binding;
            binding3.profileInfoLayout.setLayoutParams(layoutParams2);
        }
        TextView displayNameText = (TextView) binding.displayNameText;
        String displayName = user.getDisplayName();
        displayNameText.setText(displayName);
        TextView displayAliasText = (TextView) binding.aliasText;
        String aliasTag = user.getAlias();
        displayAliasText.setText(aliasTag);
        // The logbook count comes from the Particular part, which is checked non-null again; the
        // selling, follower and following counts come straight from the user and are shown as
        // plain decimal strings.
        TextView logbooksCountText = binding.logbooksCountText;
        Particular particular2 = user.getParticular();
        Intrinsics.checkNotNull(particular2);
        String logbooksNumber = String.valueOf(particular2.getLogbooksCount());
        logbooksCountText.setText(logbooksNumber);
        TextView sellingsCountTextS = binding.sellingsCountText;
        String sellingProduct = String.valueOf(user.getSellingCount());
        sellingsCountTextS.setText(sellingProduct);
        TextView followersCountText = binding.followersCountText;
        String followersNumber = String.valueOf(user.getFollowersCount());
        followersCountText.setText(followersNumber);
        TextView followingCountText = binding.followingCountText;
        String followingNumber = String.valueOf(user.getFollowingCount());
        followingCountText.setText(followingNumber);
    }

    /**
     * Styles the follow button from user.getFollowingStatus(). The status ordinal is looked up in
     * FollowingStatusMapping's table, and a null status becomes -1. Values 1 and 2 each get their
     * own label and background. Every other value, -1 included, falls to a default label and
     * background. The value-1 branch uses a different text colour resource from the other two.
     */
    public final void updateFollowButton() {
        int i;
        AnyUser.FollowingStatus followingStatus = user.getFollowingStatus();
        if (followingStatus != null) {
            // The table is indexed by ordinal(), so its entries must line up with the
            // FollowingStatus constants.
            i = app.feed.FollowingStatusMapping.$SwitchMap$com$w3is2$dat$models$user$AnyUser$FollowingStatus[followingStatus.ordinal()];
        } else {
            i = -1;
        }
        if (i != 1) {
            if (i != 2) {
                TextView textView = binding.followButtonText;
                // Default branch, reached for a null status and for any mapped value other than 1
                // or 2; it returns before the value-1 styling at the end.
                String string = getString(2131886257);
                textView.setText(string);
                Resources resources = getResources();
                int color = resources.getColor(2131034948, null);
                TextView userInfoText = binding.followButtonText;
                userInfoText.setTextColor(color);
                RelativeLayout iconFollow = (RelativeLayout) binding.followButton;
                iconFollow.setBackgroundResource(2131165339);
                return;
            }
            // Value 2; returning here keeps the value-1 styling below from being applied on top.
            TextView textView2 = binding.followButtonText;
            String string2 = getString(2131886539);
            textView2.setText(string2);
            Resources resources2 = getResources();
            int color2 = resources2.getColor(2131034948, null);
            TextView userInfoText = binding.followButtonText;
            userInfoText.setTextColor(color2);
            RelativeLayout iconFollow2 = (RelativeLayout) binding.followButton;
            iconFollow2.setBackgroundResource(2131165341);
            return;
        }
        // Value 1 only; this branch uses its own colour and background resources.
        TextView textView3 = binding.followButtonText;
        String string3 = getString(2131886658);
        textView3.setText(string3);
        Resources resources3 = getResources();
        int color3 = resources3.getColor(2131034915, null);
        TextView userInfoText = binding.followButtonText;
        userInfoText.setTextColor(color3);
        RelativeLayout iconFollow3 = (RelativeLayout) binding.followButton;
        iconFollow3.setBackgroundResource(2131165340);
    }

    /**
     * Runs before onCreateView. It loads the user, computes isSelf and isAccessible, and registers
     * callbacks. setHasOptionsMenu(true) lets onOptionsItemSelected receive the toolbar's home
     * item.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setHasOptionsMenu(true);
        Bundle arguments = getArguments();

        // The arguments must hold an AnyUser under INTENT_PARTICULAR_USER: a missing value makes
        // checkNotNull throw, and any other Parcelable type fails the cast.
        Parcelable parcelable = arguments.getParcelable("INTENT_PARTICULAR_USER");
        Intrinsics.checkNotNull(parcelable);
        AnyUser parcelItem = (AnyUser) parcelable;
        AnyUser intentParsableParcelableObject = parcelItem;
        user = intentParsableParcelableObject;
        AnyUser.Companion companion = AnyUser.Companion;
        UserSession session = UserSession.INSTANCE;
        AnyUser anyUser = intentParsableParcelableObject;
        // The result decides which set of buttons onViewCreated installs and whether a session
        // callback is registered below.
        boolean isSelfUser = DimensionUtils.isCurrentUser(session, companion, anyUser);
        boolean isSelfUser1 = isSelfUser;
        isSelf = isSelfUser1;
        // Content is shown to the user themselves, to accepted followers and for public profiles, never when blocked.
        if (isSelf) {
            this.isAccessible = true;
        } else if (user.getFollowingStatus() != AnyUser.FollowingStatus.BLOCKED) {
            if (user.getFollowingStatus() == AnyUser.FollowingStatus.ACCEPTED) {
                this.isAccessible = true;
            } else {
                Particular subParticularPart = user.getParticular();
                // Reached only for another user who is neither blocked nor accepted; asserts that
                // the Particular part exists.
                Intrinsics.checkNotNull(subParticularPart);
                if (subParticularPart.isPublic()) {
                    this.isAccessible = true;
                } else {
                    this.isAccessible = false;
                }
            }
        } else {
            this.isAccessible = false;
        }
        if (isSelf) {
            // Wraps this fragment's refreshLayout in a FunctionReference and adds it to the static
            // UserSession.callbacks list, for an own profile only. The object is kept in
            // sessionCallback because onDestroy removes it by that reference.
            sessionCallback = new FunctionReference(0, this, UserProfileFragment.class, "refreshLayout", "refreshLayout()V", 0, 7);
            UserSession.callbacks.add(sessionCallback);
        }

        // Both listeners are registered against this fragment's lifecycle, so a result is
        // delivered once the fragment is at least STARTED. The integer tags 0 and 1 tell the two
        // ResultListener instances apart.
        FragmentKt.setFragmentResultListener(this, "SELF_USER_OPTIONS_FRAGMENT_RESULT_KEY", new ResultListener(this, 0));
        FragmentKt.setFragmentResultListener(this, "USER_OPTIONS_FRAGMENT_RESULT_KEY", new ResultListener(this, 1));
    }

    @Override
    public final void onDestroy() {
        if (sessionCallback != null) {
            UserSession.callbacks.remove(sessionCallback);
            sessionCallback = null;
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        FragmentActivity hostActivity = getHostActivity();
        MainActivity mainActivity = hostActivity instanceof MainActivity ? (MainActivity) hostActivity : null;
        if (mainActivity == null || !mainActivity.isCurrentFragment(this) || item.getItemId() != android.R.id.home) {
            return false;
        }
        FragmentActivity hostActivity2 = getHostActivity();
        MainActivity mainActivity2 = hostActivity2 instanceof MainActivity ? (MainActivity) hostActivity2 : null;
        if (mainActivity2 != null) {
            mainActivity2.navigateBack();
        }
        return true;
    }

    @Override
    public final void onViewCreated(final View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Toolbar setup is skipped when the host is not an AppCompatActivity.
        FragmentActivity hostActivity = getHostActivity();
        final AppCompatActivity toolbarHost = hostActivity instanceof AppCompatActivity ? (AppCompatActivity) hostActivity : null;
        if (toolbarHost != null) {
            ProfileBinding binding1 = binding;
            DimensionUtils.setupToolbar(toolbarHost, binding1.toolbar, true);
        }
        final Context context = getContext();
        if (context == null) {
            return;
        }
        // Mutable holders shared with CollapsingToolbarListener, so its state persists across
        // offset callbacks: avatar visibility starts as true and the last layout change starts at
        // -1.
        final Ref.BooleanRef isAvatarVisible = new Ref.BooleanRef();
        isAvatarVisible.element = true;
        final Ref.IntRef lastLayoutChange = new Ref.IntRef();
        lastLayoutChange.element = -1;
        ProfileBinding binding1 = binding;
        AppBarLayout backgroundLayout = (AppBarLayout) binding1.appBarLayout;
        // Runs on every offset change of the AppBarLayout; it gets both holders, this fragment,
        // the Context and the integer 4.
        backgroundLayout.addOnOffsetChangedListener(new CollapsingToolbarListener(lastLayoutChange, this, context, isAvatarVisible, 4));

        bindUserInfo();

        ProfileBinding binding2 = binding;
        View shareUserLink = binding2.shareUserLink;
        // The share click goes through DebouncedClickListener, which wraps the listener tagged 2;
        // the follower, following and logbook rows below are wrapped the same way.
        UserActionClickListener debounced = new UserActionClickListener(this, 2);
        shareUserLink.setOnClickListener(new DebouncedClickListener(debounced));

        // The count rows become clickable only when isAccessible is true; otherwise they show
        // numbers but have no click listener. Tags: followers 5, following 4, logbooks 3.
        if (isAccessible) {
            ProfileBinding binding6 = binding;
            View followerLayout = binding6.followersLayout;
            UserActionClickListener debounced2 = new UserActionClickListener(this, 5);
            followerLayout.setOnClickListener(new DebouncedClickListener(debounced2));

            ProfileBinding binding5 = binding;
            View followingLayout = binding5.followingLayout;
            UserActionClickListener debounced3 = new UserActionClickListener(this, 4);
            followingLayout.setOnClickListener(new DebouncedClickListener(debounced3));

            ProfileBinding binding4 = binding;
            View logbooksLayout = binding4.logbooksLayout;
            UserActionClickListener debounced4 = new UserActionClickListener(this, 3);
            logbooksLayout.setOnClickListener(new DebouncedClickListener(debounced4));
        }

        // Other users' profiles: hide the own-options button with GONE (8), style the follow
        // button for the current status, and attach follow (6), message (7) and options (8)
        // listeners directly, without the debounce wrapper.
        if (!isSelf) {
            ProfileBinding binding6 = binding;
            View separatorUserOptions = binding6.selfOptionsButton;
            separatorUserOptions.setVisibility(8);
            updateFollowButton();
            ProfileBinding binding7 = binding;
            RelativeLayout iconFollow = (RelativeLayout) binding7.followButton;
            UserActionClickListener listener = new UserActionClickListener(this, 6);
            iconFollow.setOnClickListener(listener);

            ProfileBinding binding3 = binding;
            RelativeLayout iconMessage = (RelativeLayout) binding3.messageButton;
            UserActionClickListener listener2 = new UserActionClickListener(this, 7);
            iconMessage.setOnClickListener(listener2);
            ProfileBinding binding4 = binding;
            View iconOptions = binding4.userOptionsButton;
            UserActionClickListener listener3 = new UserActionClickListener(this, 8);
            iconOptions.setOnClickListener(listener3);

        } else {
            // Own profile: the self-options button gets tag 0, and the whole action row is hidden
            // with GONE (8).
            ProfileBinding binding5 = binding;
            View creditLayout = binding5.selfOptionsButton;
            UserActionClickListener listener4 = new UserActionClickListener(this, 0);
            creditLayout.setOnClickListener(listener4);
            ProfileBinding binding6 = binding;
            View subActionLayout = binding6.actionsLayout;
            subActionLayout.setVisibility(8);
        }

        // Exactly one of the two panels is VISIBLE (0) and the other GONE (8): the profile content
        // when accessible, the private-profile panel otherwise.
        if (isAccessible) {
            ProfileBinding binding7 = binding;
            LinearLayout profileLayout = (LinearLayout) binding7.profileContentLayout;
            profileLayout.setVisibility(0);
            ProfileBinding binding8 = binding;
            NestedScrollView scrollInfoLayout = (NestedScrollView) binding8.privateProfileLayout;
            scrollInfoLayout.setVisibility(8);
        } else {
            ProfileBinding binding9 = binding;
            LinearLayout profileHeaderLayout = (LinearLayout) binding9.profileContentLayout;
            profileHeaderLayout.setVisibility(8);
            ProfileBinding binding10 = binding;
            NestedScrollView scrollInfoLayout2 = (NestedScrollView) binding10.privateProfileLayout;
            scrollInfoLayout2.setVisibility(0);
        }
        ProfileBinding binding5 = binding;
        ViewPager2 pager = (ViewPager2) binding5.viewPager;
        // Swiping is disabled, so pages change only programmatically, for example through tab
        // selection once the mediator links the tabs.
        pager.setUserInputEnabled(false);

        ProfileBinding binding6 = binding;
        ViewPager2 profilePager = (ViewPager2) binding6.viewPager;
        AnyUser targetUser = user;

        // The adapter is built from this fragment, the shown user and the integer 1.
        UserProfilePagerAdapter pagerAdapter = new UserProfilePagerAdapter(this, targetUser, 1);

        profilePager.setAdapter(pagerAdapter);
        ProfileBinding binding3 = binding;
        ViewPager2 pager1 = (ViewPager2) binding3.viewPager;
        // Used as the TabConfigurationStrategy, which the mediator calls once per adapter page to
        // configure that page's tab.
        DepartureClickListener tabConfigurationStrategy = new DepartureClickListener(context, 11);

        // attach() must come after setAdapter above, because TabLayoutMediator throws
        // IllegalStateException if the ViewPager2 has no adapter when attached.
        new TabLayoutMediator((TabLayout) binding3.tabLayout, pager1, tabConfigurationStrategy).attach();

        ProfileBinding binding4 = binding;
        TabLayout layout = (TabLayout) binding4.tabLayout;
        // TabIconStyler receives the Context and tag 0 and is notified on every tab selection
        // change after the mediator has created the tabs.
        TabIconStyler listener0 = new TabIconStyler(context, 0);
        layout.addOnTabSelectedListener(listener0);
    }

    /**
     * Sends ApiRequests.followUser with the Context, the isFollowing flag, the shown user and
     * three callbacks, and returns early when there is no Context. followingStatus goes to
     * UserActionCallback (tag 5) together with this fragment.
     */
    public final void showUserOptions(AnyUser.FollowingStatus followingStatus, boolean isFollowing) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // ServiceCallDispatcher is built before the request exists, so the ObjectRef gives it a
        // way to reach the request. element is filled only after followUser returns, which means
        // the dispatcher can read it only later, not at construction.
        Ref.ObjectRef objectRef = new Ref.ObjectRef();
        AnyUser targetUser = user;
        DepartureClickListener onSuccess = new DepartureClickListener(context, 12);

        UserActionCallback listener = new UserActionCallback(5, this, followingStatus);
        ServiceCallDispatcher call = new ServiceCallDispatcher(context, objectRef, 21);

        objectRef.element = ApiRequests.followUser(
            context,
            isFollowing,
            targetUser,
            onSuccess,
            listener,
            call
        );

    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        final View inflate = inflater.inflate(2131493079, container, false);
        int i = 2131296331;
        final LinearLayout actionLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131296331);
        if (actionLayout != null) {
            i = 2131296358;
            final AppBarLayout app_bar_layout = (AppBarLayout) ViewBindings.findChildViewById(inflate, 2131296358);
            if (app_bar_layout != null) {
                i = 2131296443;
                // Checked for presence only; this CollapsingToolbarLayout is not passed to
                // ProfileBinding.
                if ((CollapsingToolbarLayout) ViewBindings.findChildViewById(inflate, 2131296443) != null) {
                    i = 2131296496;
                    final ImageView coverImage = (ImageView) ViewBindings.findChildViewById(inflate, 2131296496);
                    if (coverImage != null) {
                        i = 2131296497;
                        // Also only presence-checked here; the same view is looked up again after
                        // construction and stored as headerFrame.
                        if ((FrameLayout) ViewBindings.findChildViewById(inflate, 2131296497) != null) {
                            i = 2131296526;
                            final FrameLayout avatarLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, 2131296526);
                            if (avatarLayout != null) {
                                i = 2131296579;
                                final TextView displayAlias = (TextView) ViewBindings.findChildViewById(inflate, 2131296579);
                                if (displayAlias != null) {
                                    i = 2131296580;
                                    final LinearLayout followersLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131296580);
                                    if (followersLayout != null) {
                                        i = 2131296654;
                                        final TextView followersCountText = (TextView) ViewBindings.findChildViewById(inflate, 2131296654);
                                        if (followersCountText != null) {
                                            i = 2131296655;
                                            final LinearLayout followingLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131296655);
                                            if (followingLayout != null) {
                                                i = 2131296656;
                                                final TextView followingCountText = (TextView) ViewBindings.findChildViewById(inflate, 2131296656);
                                                if (followingCountText != null) {
                                                    i = 2131296657;
                                                    final RelativeLayout creditTextContainer = (RelativeLayout) ViewBindings.findChildViewById(inflate, 2131296657);
                                                    if (creditTextContainer != null) {
                                                        i = 2131296658;
                                                        final LinearLayout instructorInfoLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131296658);
                                                        if (instructorInfoLayout != null) {
                                                            i = 2131296659;
                                                            final TextView instructorRatingTextView = (TextView) ViewBindings.findChildViewById(inflate, 2131296659);
                                                            if (instructorRatingTextView != null) {
                                                                i = 2131296660;
                                                                final NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(inflate, 2131296660);
                                                                if (scrollView != null) {
                                                                    i = 2131296768;
                                                                    final LinearLayout logbooksLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131296768);
                                                                    if (logbooksLayout != null) {
                                                                        i = 2131296807;
                                                                        final RelativeLayout profileOptionsFrame = (RelativeLayout) ViewBindings.findChildViewById(inflate, 2131296807);
                                                                        if (profileOptionsFrame != null) {
                                                                            i = 2131296940;
                                                                            final LinearLayout profileTextLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131296940);
                                                                            if (profileTextLayout != null) {
                                                                                i = 2131296979;
                                                                                final ViewPager2 profileViewpager = (ViewPager2) ViewBindings.findChildViewById(inflate, 2131296979);
                                                                                if (profileViewpager != null) {
                                                                                    i = 2131297028;
                                                                                    final ImageView separator = (ImageView) ViewBindings.findChildViewById(inflate, 2131297028);
                                                                                    if (separator != null) {
                                                                                        i = 2131297048;
                                                                                        final CircleImageView userAvatar = (CircleImageView) ViewBindings.findChildViewById(inflate, 2131297048);
                                                                                        if (userAvatar != null) {
                                                                                            i = 2131297060;
                                                                                            final SvgRatingBar ratingBar = (SvgRatingBar) ViewBindings.findChildViewById(inflate, 2131297060);
                                                                                            if (ratingBar != null) {
                                                                                                i = 2131297061;
                                                                                                final LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131297061);
                                                                                                if (infoLayout != null) {
                                                                                                    i = 2131297068;
                                                                                                    final TextView serviceLabelText = (TextView) ViewBindings.findChildViewById(inflate, 2131297068);
                                                                                                    if (serviceLabelText != null) {
                                                                                                        i = 2131297136;
                                                                                                        final ImageView shareUserLink = (ImageView) ViewBindings.findChildViewById(inflate, 2131297136);
                                                                                                        if (shareUserLink != null) {
                                                                                                            i = 2131297139;
                                                                                                            final TextView linkLabelText = (TextView) ViewBindings.findChildViewById(inflate, 2131297139);
                                                                                                            if (linkLabelText != null) {
                                                                                                                i = 2131297211;
                                                                                                                final TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(inflate, 2131297211);
                                                                                                                if (tabs != null) {
                                                                                                                    i = 2131297262;
                                                                                                                    final Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, 2131297262);
                                                                                                                    if (toolbar != null) {
                                                                                                                        i = 2131297265;
                                                                                                                        final TextView userDisplayName = (TextView) ViewBindings.findChildViewById(inflate, 2131297265);
                                                                                                                        if (userDisplayName != null) {
                                                                                                                            i = 2131297322;
                                                                                                                            final TextView userInfoText = (TextView) ViewBindings.findChildViewById(inflate, 2131297322);
                                                                                                                            if (userInfoText != null) {
                                                                                                                                i = 2131297329;
                                                                                                                                final TextView userMessageView = (TextView) ViewBindings.findChildViewById(inflate, 2131297329);
                                                                                                                                if (userMessageView != null) {
                                                                                                                                    i = 2131297330;
                                                                                                                                    final ImageView userOptionsView = (ImageView) ViewBindings.findChildViewById(inflate, 2131297330);
                                                                                                                                    if (userOptionsView != null) {
                                                                                                                                        i = 2131297331;
                                                                                                                                        final LinearLayout userProfileDetailsLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131297331);
                                                                                                                                        if (userProfileDetailsLayout != null) {
                                                                                                                                            CoordinatorLayout root = (CoordinatorLayout) inflate;
                                                                                                                                            // The arguments are positional, so the order of the
                                                                                                                                            // found views must match ProfileBinding's
                                                                                                                                            // constructor, with root first.
                                                                                                                                            this.binding = new ProfileBinding(root, actionLayout, app_bar_layout, coverImage, avatarLayout, displayAlias, followersLayout, followersCountText, followingLayout, followingCountText, creditTextContainer, instructorInfoLayout,
                                                                                                                                                    instructorRatingTextView, scrollView, logbooksLayout, profileOptionsFrame, profileTextLayout, profileViewpager, separator, userAvatar, ratingBar, infoLayout, serviceLabelText, shareUserLink, linkLabelText, tabs, toolbar, userDisplayName, userInfoText, userMessageView, userOptionsView, userProfileDetailsLayout);
                                                                                                                                            // The collapsed toolbar shows the name in the display-name view (CollapsingToolbarListener).
                                                                                                                                            this.binding.toolbarTitle = userDisplayName;
                                                                                                                                            // Second lookup of the header frame that was only
                                                                                                                                            // presence-checked above; this field is filled
                                                                                                                                            // outside the constructor.
                                                                                                                                            this.binding.headerFrame = ViewBindings.findChildViewById(inflate, 2131296497);
                                                                                                                                            // Assertion that root is non-null, which holds
                                                                                                                                            // because it is the view just inflated.
                                                                                                                                            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                                                                                                                            return root;
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; i still holds that view's id, so the message
        // gives the resource name of the first required view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Adds no menu items; setHasOptionsMenu(true) in onCreate is still what routes the home item
     * to onOptionsItemSelected.
     */
    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
    }
}
