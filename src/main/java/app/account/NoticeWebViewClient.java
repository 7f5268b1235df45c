/*
 * For each link the WebView would load, decides whether to hand it to the system instead. The
 * request-based and string-based callbacks both go through one helper, so they always decide the
 * same way.
 */
package app.account;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

/**
 * Web client of a notice page (app.actions.NoticeFragment, kind 2): a tapped link opens outside
 * the app, in whatever app handles it, and the notice stays on screen.
 */
public final class NoticeWebViewClient extends WebViewClient {
    public final Fragment fragment;
    public final int kind;

    public NoticeWebViewClient(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return openOutside(request.getUrl());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return openOutside(Uri.parse(url));
    }

    private boolean openOutside(Uri uri) {
        // For any kind but 2, returning false lets the WebView load the link itself.
        if (this.kind != 2) {
            return false;
        }
        try {
            this.fragment.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            // No installed app handles this link; the notice stays on screen.
        }
        // True is returned even when no app could open the link, so for kind 2 the WebView never
        // navigates away.
        return true;
    }
}
