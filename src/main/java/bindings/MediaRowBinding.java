/*
 * One class serves three layouts. The constructor routes its three positional views into one of
 * two field groups according to kind, and leaves the other group null. bind builds the kind 8 form
 * from a root by looking up its tab layout and its pager.
 */
package bindings;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding shared by layouts with a root and three bound views; kind tells which layout it
 * binds: 8 the intro pager (backButton, tabLayout, viewPager), 10 the e-mail code entry and 11 the
 * forgot-password code (codeInput, messageView, submitButton).
 */
public final class MediaRowBinding implements ViewBinding {

    public final View rootView;
    public final int kind;

    public View backButton;
    public View tabLayout;
    public View viewPager;

    public View codeInput;
    public View messageView;
    public View submitButton;

    public MediaRowBinding(View rootView, View first, View second, View third, int kind) {
        this.rootView = rootView;
        this.kind = kind;
        // Only kind 8 fills the pager fields. Any other kind, not just 10 and 11, fills the
        // code-entry fields, so the pager fields stay null for those kinds.
        switch (kind) {
            case 8:
                this.backButton = first;
                this.tabLayout = second;
                this.viewPager = third;
                break;
            default:
                this.codeInput = first;
                this.messageView = second;
                this.submitButton = third;
                break;
        }
    }

    /** The photo pager row included in the animal detail (market): its pager and page dots. */
    public static MediaRowBinding bind(View rootView) {
        int id = com.brivovik.dat.R.id.media_row_tab_layout;
        View tabs = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (tabs != null) {
            id = com.brivovik.dat.R.id.media_row_view_pager;
            View pager = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (pager != null) {
                // No back button is looked up here, so backButton stays null in any binding that
                // bind creates.
                return new MediaRowBinding(rootView, null, tabs, pager, 8);
            }
        }
        // id holds whichever lookup failed last. The message names the tab layout when the tabs
        // are missing, and the pager when the tabs were found but the pager was not.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
