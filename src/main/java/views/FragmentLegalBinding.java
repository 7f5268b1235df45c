/*
 * Binds the legal-text layout by finding its toolbar, title and web view under fixed ids. It
 * refuses to build a binding when any of them is missing.
 */
package views;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivovik.dat.R;

/** Binding of fragment_legal: toolbar with its title, and the web view of the legal text. */
public final class FragmentLegalBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Toolbar toolbar;
    public final TextView title;
    public final WebView webView;

    private FragmentLegalBinding(LinearLayout rootView, Toolbar toolbar, TextView title, WebView webView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.title = title;
        this.webView = webView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up the three views in order and updates id before each lookup, so the throw below
     * names the first id not found. The root is cast to LinearLayout, so a root of another class
     * fails with a ClassCastException.
     */
    public static FragmentLegalBinding bind(View view) {
        int id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar != null) {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(view, id);
            if (title != null) {
                id = R.id.webView;
                WebView webView = ViewBindings.findChildViewById(view, id);
                if (webView != null) {
                    return new FragmentLegalBinding((LinearLayout) view, toolbar, title, webView);
                }
            }
        }
        // Reached only when a lookup returned null; id then still holds that lookup's id.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
