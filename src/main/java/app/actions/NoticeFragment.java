/*
 * Shows one notice passed in the fragment arguments. onCreate unpacks the Notice, onCreateView
 * inflates the layout and binds the toolbar, title and web view, and onViewCreated fills the title
 * and renders the notice description inside a generated HTML page. The notice must be set in
 * onCreate and the binding in onCreateView before onViewCreated reads them. The up button pops
 * back through MainActivity only while this fragment is the top one.
 */
package app.actions;

import com.brivovik.dat.R;
import app.parcel.DimensionUtils;
import androidx.viewbinding.ViewBindings;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.user.Notice;

import java.util.Objects;

import app.account.NoticeWebViewClient;
import util.StringFormatter;
import views.NoticeBinding;

/**
 * Fragment used to show a single notice
 */
public final class NoticeFragment extends Fragment {

    /**
     * Set only when onCreateView finds every required view, so it is non-null whenever
     * onViewCreated runs.
     */
    public NoticeBinding binding;
    /** Notice object to manage on the fragment. */
    public Notice notice;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Opts in to menu callbacks so the toolbar's home button reaches onOptionsItemSelected.
        this.setHasOptionsMenu(true);

        // requireArguments throws if the fragment was created without arguments; a bundle lacking
        // the notice gives null, which the next line turns into a NullPointerException rather than
        // letting it fail later in onViewCreated.
        Parcelable parcelable = this.requireArguments().getParcelable("INTENT_NOTICE");
        Objects.requireNonNull(parcelable);
        this.notice = (Notice) parcelable;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
        // Only checks that both parameters are non-null; no menu items are inflated.
        DimensionUtils.checkNotNullParameters(menu, "menu", inflater, "inflater");
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item){
        FragmentActivity activity = this.getActivity();
        MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity) activity : null;

        // The home click is handled only when the host is a MainActivity and this fragment is its
        // top one; otherwise false lets other handlers see the item.
        if(mainActivity != null && mainActivity.isTopFragment(this)){
            if (item.getItemId() == android.R.id.home) {

                // The host is looked up again before popping. Returning true marks the click
                // handled even if nothing was popped.
                activity = this.getActivity();
                mainActivity = activity instanceof MainActivity ? (MainActivity) activity : null;

                if (mainActivity != null) {
                    mainActivity.popToCurrentTag();
                }

                return true;
            }
        }

        return false;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131492928, container, false);

        // Bind the required views, remembering the id of the first one missing
        int id = 2131297099;
        // Each required view is checked in turn, and id is advanced just before each lookup, so on
        // failure it names the first missing view. The card view must exist but is not kept in the
        // binding.
        if ((CardView) ViewBindings.findChildViewById(view, 2131297099) != null) {
            id = 2131297262;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, 2131297262);
            if (toolbar != null) {
                id = 2131297265;
                TextView title = (TextView) ViewBindings.findChildViewById(view, 2131297265);
                if (title != null) {
                    id = 2131297352;
                    WebView webView = (WebView) ViewBindings.findChildViewById(view, 2131297352);
                    if (webView != null) {
                        LinearLayout root = (LinearLayout) view;
                        this.binding = new NoticeBinding(root, toolbar, title, webView);

                        return root;
                    }
                }
            }
        }

        // The missing view's resource name goes into the exception message so a layout mismatch
        // can be traced to the exact view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        FragmentActivity activity = this.getActivity();
        AppCompatActivity toolbarHost = activity instanceof AppCompatActivity ? (AppCompatActivity) activity : null;

        if (toolbarHost != null) {
            // Toolbar setup and the title text depend on an AppCompatActivity host; with any other
            // host both are skipped, but the web view is still filled.
            DimensionUtils.setupToolbar(toolbarHost, this.binding.toolbar, true);
            this.binding.title.setText(this.notice.getTitle());
        }

        // The client is installed before the content is loaded below, so it is in place for that
        // load.
        this.binding.webView.setWebViewClient(new NoticeWebViewClient(this, 2));

        // Builds the page head: the notice title as the document title, white sans-serif text, and
        // images limited to the view width with their aspect ratio kept.
        String webContent = StringFormatter.concat(
                StringFormatter.concat(
                        StringFormatter.concat(
                                StringFormatter.concat(
                                        StringFormatter.concat(
                                                StringFormatter.concat(
                                                        "<!DOCTYPE html><html lang=\"es\"><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>",
                                                        this.notice.getTitle(),
                                                        "</title>"
                                                ),
                                                "<style type=\"text/css\">"
                                        ),
                                        "body{ color: white; font-family: Sans-Serif; } img{ max-width: 100%; width: auto !important; height: auto !important; }"
                                ),
                                "</style>"
                        ),
                        "</head>"
                ),
                "<body>"
        );

        // Appends the notice description as the body markup and closes the document.
        String html = StringFormatter.concat(
                StringFormatter.concat(
                        StringFormatter.concat(
                                webContent,
                                this.notice.getDescription()
                        ),
                        "</body>"
                ),
                "</html>"
        );

        // Colour 0 is fully transparent, so the fragment's own background shows behind the white
        // text.
        this.binding.webView.setBackgroundColor(0);
        // Scripts in the description are not run.
        this.binding.webView.getSettings().setJavaScriptEnabled(false);
        // With a null base URL, relative links and image paths in the description have no base to
        // resolve against.
        this.binding.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
