/*
 * Supplies the profile pager's pages: four when isOwnProfile is set, two otherwise. Each page is a
 * newly built fragment whose argument bundle selects what it shows: a ProductsFragment with the
 * user and both flags off, or with the favorites or the history flag set, or a RatingsFragment
 * with the user. Own-profile positions are matched to ProfileTab codes. For other profiles,
 * position 0 is the selling page and any other position is ratings.
 */
package app.profile;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import kotlin.NoWhenBranchMatchedException;
import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import app.productfilter.ProductsFragment;

import android.os.Bundle;

import com.brivovik.dat.models.user.AnyUser;

import java.util.NoSuchElementException;

import androidx.fragment.app.Fragment;

public final class ProfilePagerAdapter extends FragmentStateAdapter {
    public final AnyUser user;
    public final boolean isOwnProfile;

    public ProfilePagerAdapter(ProfileFragment profileFragment, AnyUser anyUser, boolean isOwnProfile) {
        super(profileFragment);
        Intrinsics.checkNotNullParameter(anyUser, "user");
        this.user = anyUser;
        this.isOwnProfile = isOwnProfile;
    }

    @Override
    public final int getItemCount() {
        // With 4 pages, each ProfileTab code from 0 to 3 is a reachable position. With 2 pages,
        // only positions 0 and 1 are asked for.
        return this.isOwnProfile ? 4 : 2;
    }

    @Override
    public final Fragment createFragment(int position) {
        boolean isOwnProfile = this.isOwnProfile;
        AnyUser anyUser = this.user;
        if (isOwnProfile) {
            // Linear search for the tab whose code equals the position, e.g. position 2 finds
            // RATINGS. A position outside 0 to 3 matches nothing and ends in the
            // NoSuchElementException below.
            for (ProfileTab profileTab : ProfileTab.values()) {
                if (profileTab.getType() == position) {
                    switch (profileTab) {
                        case SELLING: {
                            Fragment productsFragment = new ProductsFragment();
                            Bundle bundle = new Bundle();
                            // The user is added only when non-null. The favorites and history
                            // pages get no user argument at all.
                            if (anyUser != null) {
                                bundle.putParcelable("INTENT_USER", anyUser);
                            }
                            bundle.putBoolean("INTENT_FAVORITES", false);
                            bundle.putBoolean("INTENT_HISTORY", false);
                            productsFragment.setArguments(bundle);
                            return productsFragment;
                        }
                        case FAVORITES: {
                            Fragment productsFragment2 = new ProductsFragment();
                            Bundle bundle2 = new Bundle();
                            // Favorites and history pages set both flags explicitly, with exactly
                            // one of them true; the selling page sets both to false.
                            bundle2.putBoolean("INTENT_FAVORITES", true);
                            bundle2.putBoolean("INTENT_HISTORY", false);
                            productsFragment2.setArguments(bundle2);
                            return productsFragment2;
                        }
                        case RATINGS: {
                            Intrinsics.checkNotNullParameter(anyUser, "user");
                            Fragment ratingsFragment = new RatingsFragment();
                            Bundle bundle3 = new Bundle();
                            bundle3.putParcelable("INTENT_USER", anyUser);
                            ratingsFragment.setArguments(bundle3);
                            return ratingsFragment;
                        }
                        case HISTORY: {
                            Fragment productsFragment3 = new ProductsFragment();
                            Bundle bundle4 = new Bundle();
                            bundle4.putBoolean("INTENT_FAVORITES", false);
                            bundle4.putBoolean("INTENT_HISTORY", true);
                            productsFragment3.setArguments(bundle4);
                            return productsFragment3;
                        }
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                }
            }
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
        // Other users' profiles have only two pages. Position 0 is SELLING and every other
        // position (in practice 1) is the ratings page, not ProfileTab.FAVORITES, whose code is 1.
        if (position == ProfileTab.SELLING.getType()) {
            Fragment productsFragment4 = new ProductsFragment();
            Bundle bundle5 = new Bundle();
            if (anyUser != null) {
                bundle5.putParcelable("INTENT_USER", anyUser);
            }
            bundle5.putBoolean("INTENT_FAVORITES", false);
            bundle5.putBoolean("INTENT_HISTORY", false);
            productsFragment4.setArguments(bundle5);
            return productsFragment4;
        }
        // Ratings pages always receive the user argument, unlike the product pages, which add it
        // only when non-null.
        Intrinsics.checkNotNullParameter(anyUser, "user");
        Fragment ratingsFragment2 = new RatingsFragment();
        Bundle bundle6 = new Bundle();
        bundle6.putParcelable("INTENT_USER", anyUser);
        ratingsFragment2.setArguments(bundle6);
        return ratingsFragment2;
    }
}
