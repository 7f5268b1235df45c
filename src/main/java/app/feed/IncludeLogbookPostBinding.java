/*
 * Wraps a logbook block that is already inflated, checks that its eight child views exist and
 * exposes them with their concrete types. It offers only bind, so the block is inflated as part of
 * another layout.
 */
package app.feed;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.brivovik.dat.R;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/** View binding of the logbook block included in a logbook post row (view 2131296758). */
public final class IncludeLogbookPostBinding implements ViewBinding {
    /**
     * A plain View, because the block's root is never cast.
     */
    public final View rootView;
    public final ViewPager pager;
    public final TabLayout tabs;
    public final TextView dateText;
    public final TextView durationText;
    public final TextView depthText;
    public final CircleImageView siteImage;
    public final TextView siteNameText;
    public final TextView siteDescriptionText;

    public IncludeLogbookPostBinding(View rootView, ViewPager pager, TabLayout tabs, TextView dateText,
            TextView durationText, TextView depthText, CircleImageView siteImage, TextView siteNameText,
            TextView siteDescriptionText) {
        this.rootView = rootView;
        this.pager = pager;
        this.tabs = tabs;
        this.dateText = dateText;
        this.durationText = durationText;
        this.depthText = depthText;
        this.siteImage = siteImage;
        this.siteNameText = siteNameText;
        this.siteDescriptionText = siteDescriptionText;
    }

    public static IncludeLogbookPostBinding bind(View view) {
        // Position i of ids must match the cast at index i in the constructor call below. Adding a
        // view means appending its id here and its cast there.
        int[] ids = {R.id.sa_media_pager, R.id.sa_media_tabs, R.id.sa_logbook_date, R.id.sa_logbook_duration,
                R.id.sa_logbook_depth, R.id.sa_logbook_site_image, R.id.sa_logbook_site_name, R.id.sa_logbook_site_description};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            // The first id with no view throws; a missing depth view fails at index 4, after
            // pager, tabs, date and duration were found.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // The casts rely on the order of ids, so a view of another type at an index throws
        // ClassCastException.
        return new IncludeLogbookPostBinding(view, (ViewPager) views[0], (TabLayout) views[1], (TextView) views[2],
                (TextView) views[3], (TextView) views[4], (CircleImageView) views[5], (TextView) views[6], (TextView) views[7]);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
