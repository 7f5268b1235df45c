/*
 * Holds the root, pager and tab indicator of item_media; instances only come from bind, which
 * looks the two children up by id.
 */
package app.media;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.brivovik.dat.R;
import com.google.android.material.tabs.TabLayout;

/** Binding of item_media: the image pager of a reported post, with its page indicator tabs. */
public final class ItemMedia implements ViewBinding {
    public final View root;
    public final ViewPager viewPager;
    public final TabLayout tabLayout;

    /**
     * Private, so bind is the only way to get an instance.
     */
    private ItemMedia(View root, ViewPager viewPager, TabLayout tabLayout) {
        this.root = root;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ItemMedia bind(View view) {
        // Unlike a generated binding there is no missing-view check, so a field can be null if an
        // id is absent.
        return new ItemMedia(view, view.findViewById(R.id.shell_media_pager), view.findViewById(R.id.shell_media_tabs));
    }
}
