/*
 * Inflates the select-buyer screen and finds its four required child views, failing at once if any
 * is absent. The activity creates it only through inflate and then reads the public fields
 * directly, and the loading overlay is wrapped in its own included binding.
 */
package com.brivovik.dat.market.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivovik.dat.R;

import app.binding.IncludedLayoutBinding;

/** View binding of market_activity_select_buyer: toolbar, the interested users, empty text, loading overlay. */
public final class ActivitySelectBuyerBinding implements ViewBinding {
    public final LinearLayout root;
    public final Toolbar toolbar;
    public final RecyclerView list;
    public final TextView emptyText;
    public final IncludedLayoutBinding includedLayout;

    /**
     * Private, so instances come only from inflate, which has already checked that every view
     * exists.
     */
    private ActivitySelectBuyerBinding(LinearLayout root, Toolbar toolbar, RecyclerView list, TextView emptyText, IncludedLayoutBinding includedLayout) {
        this.root = root;
        this.toolbar = toolbar;
        this.list = list;
        this.emptyText = emptyText;
        this.includedLayout = includedLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ActivitySelectBuyerBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent; the activity attaches the root itself through setContentView.
        View root = inflater.inflate(R.layout.market_activity_select_buyer, null, false);
        // The order of ids fixes the indexes read below: 0 toolbar, 1 list, 2 empty text, 3
        // loading overlay. Reordering one without the other casts the wrong view.
        int[] ids = {R.id.toolbar, R.id.market_buyers_list, R.id.market_buyers_empty, R.id.market_buyers_loading};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            // A missing id throws with the resource's full name, so a layout without the list id
            // fails here rather than at first use.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        return new ActivitySelectBuyerBinding((LinearLayout) root, (Toolbar) views[0], (RecyclerView) views[1], (TextView) views[2],
                IncludedLayoutBinding.bind(views[3]));
    }
}
