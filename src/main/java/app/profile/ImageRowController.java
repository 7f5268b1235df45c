/*
 * The fields are public because the listeners that use them live in another package. adapter and
 * binding stay null until a subclass assigns them, so a listener reaching them earlier would find
 * null.
 */
package app.profile;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import app.adapter.MultiTypeAdapter2;
import app.parcel.BaseFragment;

/**
 * A paged list screen with a row of tinted icons (the loader animation, app.adapter.AnimatorUpdateListener
 * kind 5) and a list that asks for more items at its end (app.adapter.PostsScrollListener kind 4).
 * What the two listeners read: loading, adapter, binding.container and loadMore(). No screen of the
 * first commit extends it yet; the screen that does supplies the page request in loadMore().
 */
public abstract class ImageRowController extends BaseFragment {
    /** True while a page request is running. */
    public boolean loading;
    public MultiTypeAdapter2 adapter;
    public Binding binding;

    /** Requests the next page. */
    public abstract void loadMore();

    /** The screen's views the listeners reach: the row of loader icons. */
    public static final class Binding implements ViewBinding {
        public final View root;
        /**
         * root and container are passed separately, so the icon row need not be the root view.
         */
        public final LinearLayout container;

        public Binding(View root, LinearLayout container) {
            this.root = root;
            this.container = container;
        }

        @Override
        public View getRoot() {
            return root;
        }
    }
}
