/*
 * Groups the notice screen's views as final references that the constructor sets once. getRoot
 * returns the outer LinearLayout, narrowing the interface's View return type so callers need no
 * cast.
 */
package views;

import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of a notice (layout fragment_notice): the toolbar with the notice's title and the
 * web view showing its HTML text.
 */
public final class NoticeBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView title;

    @NonNull
    public final WebView webView;

    /**
     * All four views must come from the same inflated layout; the constructor stores them as given
     * and does no lookup of its own.
     */
    public NoticeBinding(@NonNull LinearLayout root, @NonNull Toolbar toolbar, @NonNull TextView title, @NonNull WebView webView) {
        this.root = root;
        this.toolbar = toolbar;
        this.title = title;
        this.webView = webView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
