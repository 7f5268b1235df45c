/*
 * Holds typed references to the views of the POI detail layout, found once in bind so that callers
 * don't repeat findViewById. bind expects the root view to be a CoordinatorLayout. It builds the
 * nested comment panel's ReplyBinding from the places_comment_panel child.
 */
package com.brivovik.dat.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brivovik.dat.R;
import com.google.android.material.appbar.AppBarLayout;

import app.reply.ReplyBinding;

/** Binding of fragment_detail_poi (the POI detail): header image, toolbar, list, comment panel. */
public final class FragmentDetailPoiBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final AppBarLayout appBar;
    public final ImageView poiImage;
    public final Toolbar toolbar;
    public final TextView toolbarTitle;
    public final RecyclerView recyclerView;
    /** The comment panel; replyBinding is the same binding under the name the reply code uses. */
    public final ReplyBinding commentViews;
    public final ReplyBinding replyBinding;

    public FragmentDetailPoiBinding(CoordinatorLayout root, AppBarLayout appBar, ImageView poiImage, Toolbar toolbar,
                                    TextView toolbarTitle, RecyclerView recyclerView, ReplyBinding commentViews) {
        this.root = root;
        this.appBar = appBar;
        this.poiImage = poiImage;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.recyclerView = recyclerView;
        this.commentViews = commentViews;
        this.replyBinding = commentViews;
    }

    public static FragmentDetailPoiBinding bind(View view) {
        // The cast throws ClassCastException if view is not a CoordinatorLayout. The child lookups
        // are not checked, so an id missing from the layout leaves that field null, and the
        // comment panel's binding is then given whatever findViewById returned.
        return new FragmentDetailPoiBinding((CoordinatorLayout) view,
                view.findViewById(R.id.places_detail_app_bar),
                view.findViewById(R.id.places_detail_image),
                view.findViewById(R.id.places_detail_toolbar),
                view.findViewById(R.id.places_detail_toolbar_title),
                view.findViewById(R.id.places_detail_list),
                ReplyBinding.bind(view.findViewById(R.id.places_comment_panel)));
    }

    @Override
    public View getRoot() {
        // Returns the same CoordinatorLayout that bind received.
        return root;
    }
}
