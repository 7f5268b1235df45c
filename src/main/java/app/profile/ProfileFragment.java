/*
 * Shows a user's profile: the user passed in the arguments is rendered as avatar, name, star
 * rating, and sales and purchase counters, above a tabbed pager of product and rating pages.
 * onCreate reads the arguments, onCreateView builds the view binding by hand, and onViewCreated
 * fills it. The binding and user fields are checked on every read and throw
 * UninitializedPropertyAccessException if these steps ran out of order. Menu items either open the
 * map screen or go back through MainActivity.
 */
package app.profile;
import androidx.appcompat.app.AppCompatActivity;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import androidx.viewbinding.ViewBindings;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;
import app.parcel.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.tabs.TabLayoutMediator;

import core.TabConfigurationStrategy;
import app.map.LocationMapFragment;
import app.posts.HtmlUtils;
import app.session.UserSession;
import views.CategoryItemBinding;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.material.tabs.TabLayout;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.utils.SvgRatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.fragment.app.Fragment;
import app.parcel.DimensionUtils;
import androidx.fragment.app.FragmentActivity;

public final class ProfileFragment extends BaseFragment {
    /**
     * Set in onCreateView. onViewCreated reads it through null checks, so it must not be read
     * before the view exists.
     */
    public CategoryItemBinding binding;
    public AnyUser user;
    /**
     * Index of the page shown first. It is read from the arguments and passed to setCurrentItem
     * once the pager has its adapter.
     */
    public int selectedTabPosition;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With this flag set, the framework calls onCreateOptionsMenu and onOptionsItemSelected
        // for this fragment.
        setHasOptionsMenu(true);
        // The user argument is required: checkNotNull throws if the bundle lacks it, so every
        // caller must put INTENT_USER.
        Parcelable parcelable = requireArguments().getParcelable("INTENT_USER");
        Intrinsics.checkNotNull(parcelable);
        this.user = (AnyUser) parcelable;
        // Bundle.getInt returns 0 when the key is absent, so the first page is the default.
        this.selectedTabPosition = requireArguments().getInt("INTENT_SELECTED_TAB_POSITION");
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        DimensionUtils.checkNotNulls(menu, "menu", inflater, "inflater");
        AnyUser.Companion companion = AnyUser.Companion;
        UserSession session = UserSession.INSTANCE;
        // A null current user from the session throws here, so this method relies on the session
        // holding a user.
        AnyUser currentUser = session.getCurrentUser();
        Intrinsics.checkNotNull(currentUser);
        AnyUser profileUser = this.user;
        if (profileUser == null) {
            Intrinsics.throwUninitializedPropertyAccessException("user");
            throw null;
        }
        companion.getClass();
        // The menu is inflated only when the profile is the viewer's own and the viewer's type is
        // PARTICULAR. In every other case the toolbar gets no items from here.
        if (AnyUser.Companion.isSameUser(currentUser, profileUser)) {
            AnyUser currentUser1 = session.getCurrentUser();
            Intrinsics.checkNotNull(currentUser1);
            if (currentUser1.getUserType() == AnyUser.UserType.PARTICULAR) {
                inflater.inflate(2131623955, menu);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The fragment machinery attaches the view later, so attachToRoot is false.
        View rootView = inflater.inflate(2131493137, container, false);
        // missingId always holds the ID about to be looked up, so when a lookup returns null the
        // exception below names exactly that view. Each nested step updates it before its own
        // lookup.
        int missingId = 2131296396;
        TextView purchaseText = (TextView) ViewBindings.findChildViewById(rootView, 2131296396);
        if (purchaseText != null) {
            missingId = 2131296979;
            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, 2131296979);
            if (viewPager != null) {
                missingId = 2131297060;
                SvgRatingBar ratingBar = (SvgRatingBar) ViewBindings.findChildViewById(rootView, 2131297060);
                if (ratingBar != null) {
                    missingId = 2131297140;
                    TextView salesText = (TextView) ViewBindings.findChildViewById(rootView, 2131297140);
                    if (salesText != null) {
                        missingId = 2131297211;
                        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, 2131297211);
                        if (tabLayout != null) {
                            missingId = 2131297262;
                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, 2131297262);
                            if (toolbar != null) {
                                missingId = 2131297265;
                                // This view only has to exist; it is not kept in the binding.
                                if ((TextView) ViewBindings.findChildViewById(rootView, 2131297265) != null) {
                                    missingId = 2131297325;
                                    CircleImageView avatar = (CircleImageView) ViewBindings.findChildViewById(rootView, 2131297325);
                                    if (avatar != null) {
                                        missingId = 2131297329;
                                        TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, 2131297329);
                                        if (nameText != null) {
                                            // The layout's root must be a LinearLayout; any other
                                            // root type fails this cast.
                                            LinearLayout root = (LinearLayout) rootView;
                                            // It is stored in the field before returning so that
                                            // onViewCreated, which runs after this method, can
                                            // reach the child views.
                                            this.binding = new CategoryItemBinding(root, purchaseText, viewPager, ratingBar,
                                                    salesText, tabLayout, toolbar, avatar, nameText);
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
        // Reached only when some required child is absent from the inflated layout.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        int itemId = item.getItemId();
        MainActivity mainActivity = null;
        // The map item swaps the current fragment for a new LocationMapFragment through
        // MainActivity. If the host is not a MainActivity, nothing happens but the item is still
        // reported as handled.
        if (itemId == 2131296603) {
            FragmentActivity hostActivity = getActivity();
            if (hostActivity instanceof MainActivity) {
                mainActivity = (MainActivity) hostActivity;
            }
            if (mainActivity != null) {
                mainActivity.replaceCurrentFragment(new LocationMapFragment(), null);
                return true;
            }
        } else {
            // 16908332 is android.R.id.home
            if (itemId != 16908332) {
                // Unknown items return false so the host activity or other fragments may handle
                // them.
                return false;
            }
            FragmentActivity hostActivity2 = getActivity();
            if (hostActivity2 instanceof MainActivity) {
                mainActivity = (MainActivity) hostActivity2;
            }
            if (mainActivity != null) {
                // Home goes back by popping to the current tag. True is returned whether or not a
                // MainActivity was found.
                mainActivity.popToCurrentTag();
            }
        }
        return true;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentActivity hostActivity = getActivity();
        AppCompatActivity toolbarHost;
        if (hostActivity instanceof AppCompatActivity) {
            toolbarHost = (AppCompatActivity) hostActivity;
        } else {
            toolbarHost = null;
        }
        // The toolbar is only set up when the host activity is of type AppCompatActivity; with any other host
        // it is left unconfigured.
        if (toolbarHost != null) {
            CategoryItemBinding toolbarBinding = this.binding;
            if (toolbarBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            DimensionUtils.setupToolbar(toolbarHost, (Toolbar) toolbarBinding.toolbar, true);
        }
        // Everything below runs only with an attached context. Without one, the inflated views
        // stay unfilled.
        Context context = getContext();
        if (context != null) {
            RequestManager requestManager = Glide.with(context);
            AnyUser anyUser = this.user;
            if (anyUser == null) {
                Intrinsics.throwUninitializedPropertyAccessException("user");
                throw null;
            }
            // Glide shows the placeholder until the profile image loads, and into() ties the
            // request to the avatar view.
            RequestBuilder avatarRequest = requestManager.load(anyUser.getProfileUrl()).placeholder(2131165669);
            CategoryItemBinding categoryItemBinding = this.binding;
            if (categoryItemBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            avatarRequest.into((CircleImageView) categoryItemBinding.avatar);
            CategoryItemBinding categoryItemBinding2 = this.binding;
            if (categoryItemBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AnyUser anyUser2 = this.user;
            if (anyUser2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("user");
                throw null;
            }
            String displayName = anyUser2.getDisplayName();
            ((TextView) categoryItemBinding2.nameText).setText(displayName);
            CategoryItemBinding categoryItemBinding3 = this.binding;
            if (categoryItemBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AnyUser anyUser3 = this.user;
            if (anyUser3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("user");
                throw null;
            }
            // The stored average is halved to get the star value, e.g. 9 becomes 4.5 and 10
            // becomes 5.0.
            float reviewsAverage = ((float) anyUser3.getReviewsAverage()) / 2.0f;
            ((SvgRatingBar) categoryItemBinding3.ratingBar).setRating(reviewsAverage);
            CategoryItemBinding categoryItemBinding4 = this.binding;
            if (categoryItemBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AnyUser anyUser4 = this.user;
            if (anyUser4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("user");
                throw null;
            }
            int salesProducts = anyUser4.getSalesProducts();
            AnyUser anyUser5 = this.user;
            if (anyUser5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("user");
                throw null;
            }
            // The sales count is passed for both count arguments of formatCounts. The purchase
            // counter below does the same with its own count and string resource.
            Spanned salesCounter = HtmlUtils.formatCounts(this, 2131755017, salesProducts, anyUser5.getSalesProducts());
            ((TextView) categoryItemBinding4.salesText).setText(salesCounter);
            CategoryItemBinding categoryItemBinding5 = this.binding;
            if (categoryItemBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AnyUser anyUser6 = this.user;
            if (anyUser6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("user");
                throw null;
            }
            int purchaseProducts = anyUser6.getPurchaseProducts();
            AnyUser anyUser7 = this.user;
            if (anyUser7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("user");
                throw null;
            }
            Spanned purchaseCounter = HtmlUtils.formatCounts(this, 2131755008, purchaseProducts, anyUser7.getPurchaseProducts());
            ((TextView) categoryItemBinding5.purchaseText).setText(purchaseCounter);
            CategoryItemBinding categoryItemBinding6 = this.binding;
            if (categoryItemBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((ViewPager2) categoryItemBinding6.viewPager).setUserInputEnabled(false);
            CategoryItemBinding categoryItemBinding7 = this.binding;
            if (categoryItemBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((ViewPager2) categoryItemBinding7.viewPager).setOffscreenPageLimit(3);
            CategoryItemBinding categoryItemBinding8 = this.binding;
            if (categoryItemBinding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AnyUser anyUser8 = this.user;
            if (anyUser8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("user");
                throw null;
            }
            AnyUser.Companion companion = AnyUser.Companion;
            // isOwnProfile decides the page count (4 or 2) and which fragments the adapter builds.
            boolean isOwnProfile = DimensionUtils.isCurrentUser(UserSession.INSTANCE, companion, anyUser8);
            ProfilePagerAdapter adapter = new ProfilePagerAdapter(this, anyUser8, isOwnProfile);
            ((ViewPager2) categoryItemBinding8.viewPager).setAdapter(adapter);
            CategoryItemBinding categoryItemBinding9 = this.binding;
            if (categoryItemBinding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((ViewPager2) categoryItemBinding9.viewPager).setCurrentItem(this.selectedTabPosition, false);
            CategoryItemBinding categoryItemBinding10 = this.binding;
            if (categoryItemBinding10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TabConfigurationStrategy tabConfigurationStrategy = new TabConfigurationStrategy(13, this);
            TabLayout tabLayout = (TabLayout) categoryItemBinding10.tabLayout;
            ViewPager2 viewPager2 = (ViewPager2) categoryItemBinding10.viewPager;
            // attach() needs the pager's adapter to be set already, which is why the adapter is
            // assigned above. The strategy object configures each tab as the mediator creates it.
            new TabLayoutMediator(tabLayout, viewPager2, tabConfigurationStrategy).attach();
        }
    }
}
