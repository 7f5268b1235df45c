/*
 * Holds the toolbar and, depending on the constructor, the root, category list and refresh layout
 * of a category list screen.
 */
package views;

import android.view.View;

import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class ProductCategoryListBinding implements ViewBinding {

    public final Toolbar toolbar;

    /** The root view, or null for the toolbar-only form. */
    public LinearLayout root;

    public RecyclerView categoryList;

    public SwipeRefreshLayout refreshLayout;

    public ProductCategoryListBinding(LinearLayout rootView, RecyclerView categoryList, SwipeRefreshLayout refreshLayout, Toolbar toolbar) {
        this.root = rootView;
        this.categoryList = categoryList;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }

    /**
     * Leaves categoryList and refreshLayout null.
     */
    public ProductCategoryListBinding(LinearLayout rootView, Toolbar toolbar) {
        this.root = rootView;
        this.toolbar = toolbar;
    }

    /**
     * Leaves root, categoryList and refreshLayout null.
     */
    public ProductCategoryListBinding(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    /**
     * Returns root unchanged, so a binding built by the one-argument constructor hands ViewBinding
     * callers null.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
