package views;

import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ui.BindingContract;

/**
 * Only the toolbar is kept. Every other constructor argument is dropped, so all three constructors
 * give equal bindings for the same toolbar.
 */
public final class ProductCategoryListBinding implements BindingContract {

    public final Toolbar toolbar;

    public ProductCategoryListBinding(LinearLayout rootView, RecyclerView categoryList, SwipeRefreshLayout refreshLayout, Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    public ProductCategoryListBinding(LinearLayout rootView, Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    public ProductCategoryListBinding(Toolbar toolbar) {
        this.toolbar = toolbar;
    }
}
