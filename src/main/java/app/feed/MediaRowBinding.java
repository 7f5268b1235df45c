/*
 * Binds the media block of a wall row. bind looks up the pager and its tab strip under the given
 * view and wraps all three in one object. getContent and getRoot return the same outer view.
 */
package app.feed;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/** View binding of the media block of a wall row (a pager of the post's images and its dots). */
public final class MediaRowBinding implements ViewBinding {
    public final View rootView;
    public final ViewPager pager;
    public final TabLayout tabs;

    public MediaRowBinding(View rootView, ViewPager pager, TabLayout tabs) {
        this.rootView = rootView;
        this.pager = pager;
        this.tabs = tabs;
    }

    /**
     * The pager is looked up before the tabs, and id holds the ID of the last lookup tried, so the
     * exception names the first view that is missing. Example: if the pager is present but the
     * tabs are absent, id is sa_media_tabs when the throw is reached.
     */
    public static MediaRowBinding bind(View view) {
        int id = com.brivovik.dat.R.id.sa_media_pager;
        ViewPager pager = ViewBindings.findChildViewById(view, id);
        if (pager != null) {
            id = com.brivovik.dat.R.id.sa_media_tabs;
            TabLayout tabs = ViewBindings.findChildViewById(view, id);
            if (tabs != null) {
                return new MediaRowBinding(view, pager, tabs);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /** The whole media block (WallAdapter adds it to the header's media container). */
    public View getContent() {
        return rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
