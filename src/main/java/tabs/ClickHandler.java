/*
 * Turns tab selections into page changes. When a tab is selected, the owner's intro pager moves to
 * that tab's position. Unselecting or reselecting a tab does nothing.
 */
package tabs;

import androidx.viewpager2.widget.ViewPager2;

import com.brivovik.dat.splash.PresentationActivity;
import com.google.android.material.tabs.TabLayout;

/**
 * Tab listeners created by kind. Kind 2 (PresentationActivity): a selected tab shows its page of
 * the intro pager.
 */
public final class ClickHandler implements TabLayout.OnTabSelectedListener {

    public final int kind;
    public final Object owner;

    public ClickHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // owner must be a PresentationActivity whose binding's viewPager is a ViewPager2, or these
        // casts throw ClassCastException.
        PresentationActivity activity = (PresentationActivity) owner;
        ViewPager2 pager = (ViewPager2) activity.binding.viewPager;
        if (pager.getCurrentItem() != tab.getPosition()) {
            pager.setCurrentItem(tab.getPosition());
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
