package app.profile;

import E6.j;

import app.productfilter.ProductsFragment;

import android.os.Bundle;

import com.brivovik.dat.models.user.AnyUser;

import java.util.NoSuchElementException;

import app.parcel.B_2;

/**
 * Builds the profile pages. An own profile gets all four tabs, and any other profile only gets
 * selling and ratings.
 */
public final class ProfilePagerAdapter extends K0.e_2 {
    public final AnyUser user;
    public final boolean isOwnProfile;

    public ProfilePagerAdapter(ProfileFragment profileFragment, AnyUser anyUser, boolean isOwnProfile) {
        super(profileFragment);
        j.f(anyUser, "user");
        this.user = anyUser;
        this.isOwnProfile = isOwnProfile;
    }

    @Override
    public final int b() {
        // Only the own profile gets the favorites and history pages.
        return this.isOwnProfile ? 4 : 2;
    }

    @Override
    public final B_2 s(int position) {
        boolean isOwnProfile = this.isOwnProfile;
        AnyUser anyUser = this.user;
        if (isOwnProfile) {
            // The position is matched to a tab through its type. A position with no matching tab
            // throws NoSuchElementException.
            for (ProfileTab profileTab : ProfileTab.values()) {
                if (profileTab.getType() == position) {
                    switch (profileTab) {
                        case SELLING: {
                            B_2 productsFragment = new ProductsFragment();
                            Bundle bundle = new Bundle();
                            if (anyUser != null) {
                                bundle.putParcelable("INTENT_USER", anyUser);
                            }
                            bundle.putBoolean("INTENT_FAVORITES", false);
                            bundle.putBoolean("INTENT_HISTORY", false);
                            productsFragment.v0(bundle);
                            return productsFragment;
                        }
                        case FAVORITES: {
                            B_2 productsFragment2 = new ProductsFragment();
                            Bundle bundle2 = new Bundle();
                            // Favorites and history pass no user, so ProductsFragment has to work
                            // them out from the two flags.
                            bundle2.putBoolean("INTENT_FAVORITES", true);
                            bundle2.putBoolean("INTENT_HISTORY", false);
                            productsFragment2.v0(bundle2);
                            return productsFragment2;
                        }
                        case RATINGS: {
                            j.f(anyUser, "user");
                            B_2 ratingsFragment = new RatingsFragment();
                            Bundle bundle3 = new Bundle();
                            bundle3.putParcelable("INTENT_USER", anyUser);
                            ratingsFragment.v0(bundle3);
                            return ratingsFragment;
                        }
                        case HISTORY: {
                            B_2 productsFragment3 = new ProductsFragment();
                            Bundle bundle4 = new Bundle();
                            bundle4.putBoolean("INTENT_FAVORITES", false);
                            bundle4.putBoolean("INTENT_HISTORY", true);
                            productsFragment3.v0(bundle4);
                            return productsFragment3;
                        }
                        default:
                            throw new B0.c();
                    }
                }
            }
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
        // On another user's profile, position 1 shows ratings, not FAVORITES, even though
        // FAVORITES has type 1 in ProfileTab.
        if (position == ProfileTab.SELLING.getType()) {
            B_2 productsFragment4 = new ProductsFragment();
            Bundle bundle5 = new Bundle();
            if (anyUser != null) {
                bundle5.putParcelable("INTENT_USER", anyUser);
            }
            bundle5.putBoolean("INTENT_FAVORITES", false);
            bundle5.putBoolean("INTENT_HISTORY", false);
            productsFragment4.v0(bundle5);
            return productsFragment4;
        }
        j.f(anyUser, "user");
        B_2 ratingsFragment2 = new RatingsFragment();
        Bundle bundle6 = new Bundle();
        bundle6.putParcelable("INTENT_USER", anyUser);
        ratingsFragment2.v0(bundle6);
        return ratingsFragment2;
    }
}
