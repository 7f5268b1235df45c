/*
 * Links a legal page's load to the main screen's loading view: when the WebView reports a finished
 * page, it looks up the fragment's activity and hides the view.
 */
package app.account;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import com.brivovik.dat.main.MainActivity;

/** Web client of the legal pages: hides the loading view once the page has loaded. */
public final class HelloWebViewClient extends WebViewClient {
    public final LegalFragment fragment;

    public HelloWebViewClient(LegalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        FragmentActivity activity = fragment.getActivity();
        // Outside MainActivity, or after the fragment detaches, nothing is hidden.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).hideLoading();
        }
    }
}
