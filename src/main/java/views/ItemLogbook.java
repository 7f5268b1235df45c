/*
 * Binds the logbook card of a reported post. bind looks up a pager with its tabs, the date,
 * duration and depth texts, an avatar, a media name and a description under the given view, and
 * returns them in a fresh binding. The no-argument constructor leaves everything null, so bind is
 * the way to get a filled binding.
 */
package views;

import com.brivovik.dat.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the layout used by app.navigation.ReportFragment.
 * Fields for the bound views are added by the owners of those screens.
 */
public final class ItemLogbook implements ViewBinding {

    public View root;

    public ItemLogbook() {
    }

    // item_logbook, the logbook card of a reported post (app.navigation.ReportFragment)
    public androidx.viewpager.widget.ViewPager viewPager;
    public com.google.android.material.tabs.TabLayout tabLayout;
    public android.widget.TextView date;
    public android.widget.TextView duration;
    public android.widget.TextView depth;
    public android.widget.ImageView avatar;
    public android.widget.TextView mediaName;
    public android.widget.TextView description;

    /**
     * This bind does not test its lookups: an id absent under view leaves its field null instead
     * of throwing, so readers of these fields must allow for null.
     */
    public static ItemLogbook bind(View view) {
        ItemLogbook binding = new ItemLogbook();
        // root is the view passed in, not one found by id, so getRoot returns exactly what the
        // caller bound.
        binding.root = view;
        binding.viewPager = view.findViewById(com.brivovik.dat.R.id.shell_logbook_pager);
        binding.tabLayout = view.findViewById(com.brivovik.dat.R.id.shell_logbook_tabs);
        binding.date = view.findViewById(com.brivovik.dat.R.id.shell_logbook_date);
        binding.duration = view.findViewById(com.brivovik.dat.R.id.shell_logbook_duration);
        binding.depth = view.findViewById(com.brivovik.dat.R.id.shell_logbook_depth);
        binding.avatar = view.findViewById(com.brivovik.dat.R.id.shell_logbook_avatar);
        binding.mediaName = view.findViewById(com.brivovik.dat.R.id.shell_logbook_media_name);
        binding.description = view.findViewById(com.brivovik.dat.R.id.shell_logbook_description);
        return binding;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
