/*
 * Holds the tab header's root and its two text views, found by id once so callers need no further
 * lookups; inflate builds the layout without a parent and passes it to bind.
 */
package app.departure;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivovik.dat.R;

/** View binding of a trips tab header (compound_tab): the tab's label and its count. */
public final class CategoryListBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView headerTextView;
    public final TextView summaryTextView;

    private CategoryListBinding(LinearLayout rootView, TextView headerTextView, TextView summaryTextView) {
        this.rootView = rootView;
        this.headerTextView = headerTextView;
        this.summaryTextView = summaryTextView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CategoryListBinding inflate(LayoutInflater inflater) {
        // With a null parent and no attach, the root gets no parent layout params, and the caller
        // adds the view where it belongs.
        return bind(inflater.inflate(R.layout.compound_tab, null, false));
    }

    public static CategoryListBinding bind(View rootView) {
        // id always holds the last id looked up, so the exception names the first missing view,
        // for example the summary when the header was found.
        int id = R.id.compound_tab_header_text_view;
        TextView header = ViewBindings.findChildViewById(rootView, id);
        if (header != null) {
            id = R.id.compound_tab_summary_text_view;
            TextView summary = ViewBindings.findChildViewById(rootView, id);
            if (summary != null) {
                return new CategoryListBinding((LinearLayout) rootView, header, summary);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
