/*
 * Inflates the suggested-products layout and binds its list. Every inflate form ends in bind,
 * which finds the RecyclerView and pairs it with the root view.
 */
package app.feed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivovik.dat.R;

/** View binding of layout sa_wall_suggested_products (written as the generated class would be). */
public final class RecyclerRowBinding implements ViewBinding {
    public final LinearLayout root;
    public final RecyclerView list;

    public RecyclerRowBinding(LinearLayout root, RecyclerView list) {
        this.root = root;
        this.list = list;
    }

    /**
     * With no parent there is nothing to attach to, so the view comes back detached.
     */
    public static RecyclerRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecyclerRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static RecyclerRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated with attach set to false, so bind receives the layout's own root rather
        // than the parent. The view is added by hand afterwards when requested, which means
        // attachToParent true requires a non-null parent.
        View view = inflater.inflate(R.layout.sa_wall_suggested_products, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RecyclerRowBinding bind(View view) {
        int id = 0;
        id = R.id.sa_suggested_list;
        RecyclerView list = ViewBindings.findChildViewById(view, id);
        if (list == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // The cast requires the layout's root to be a LinearLayout; any other root type throws
        // ClassCastException.
        return new RecyclerRowBinding((LinearLayout) view, list);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
