/*
 * Holds the root, pager, tab bar and toolbar of the trips screen. It finds nothing itself, so its
 * creator passes views that were already looked up, and getRoot returns the root it was given.
 */
package app.departure;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/** View binding of the trips container layout (fragment_trips): pager, tabs and toolbar. */
public final class FragmentTripsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ViewPager2 viewPager;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;

    public FragmentTripsBinding(LinearLayout rootView, ViewPager2 viewPager, TabLayout tabLayout, Toolbar toolbar) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
