/*
 * Binds the summary layout's root LinearLayout and its title and subtitle text views.
 */
package views;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.brivovik.dat.R;

public final class SummaryBinding {

    public final LinearLayout root;

    public final TextView titleView;

    public final TextView subtitleView;

    public static SummaryBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root gets no layout params from a parent. id tracks
        // which lookup failed, for the error message.
        View view = inflater.inflate(R.layout.summary, null, false);
        int id = R.id.userUiGroup3Title;
        TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.userUiGroup3Title);
        if (titleView != null) {
            id = R.id.userUiGroup3Subtitle;
            TextView subtitleView = (TextView) ViewBindings.findChildViewById(view, R.id.userUiGroup3Subtitle);
            if (subtitleView != null) {
                return new SummaryBinding((LinearLayout) view, titleView, subtitleView);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public SummaryBinding(LinearLayout rootView, TextView titleView, TextView subtitleView) {
        this.root = rootView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * The first layout argument is ignored; the third becomes root.
     */
    public SummaryBinding(LinearLayout layout, TextView titleView, LinearLayout root, TextView subtitleView) {
        this.titleView = titleView;
        this.root = root;
        this.subtitleView = subtitleView;
    }
}
