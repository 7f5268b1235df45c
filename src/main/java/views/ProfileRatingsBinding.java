/*
 * Binds the ratings tab's root, summary text and list as final, non-null fields. The private
 * constructor is reached only through bind, which checks each child before building the object.
 * inflate always inflates unattached and then attaches by hand, so bind always receives the layout
 * itself.
 */
package views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivovik.dat.R;

/**
 * View binding of the marketplace profile's ratings tab (layout profile_fragment_ratings,
 * app.profile.RatingsFragment): the summary line and the review list.
 */
public final class ProfileRatingsBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView summaryText;

    @NonNull
    public final RecyclerView list;

    private ProfileRatingsBinding(@NonNull LinearLayout root, @NonNull TextView summaryText, @NonNull RecyclerView list) {
        this.root = root;
        this.summaryText = summaryText;
        this.list = list;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ProfileRatingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout root, which bind casts to
        // LinearLayout; parent must be non-null when attachToParent is true, since addView is then
        // called on it.
        View view = inflater.inflate(R.layout.profile_fragment_ratings, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ProfileRatingsBinding bind(@NonNull View view) {
        // id tracks the lookup in progress: if the summary is absent the error names the summary
        // id, and if only the list is absent it names the list id.
        int id = R.id.profile_ratings_summary;
        TextView summaryText = ViewBindings.findChildViewById(view, id);
        if (summaryText != null) {
            id = R.id.profile_ratings_list;
            RecyclerView list = ViewBindings.findChildViewById(view, id);
            if (list != null) {
                // The cast requires the layout's top view to be a LinearLayout; any other root
                // type fails with ClassCastException.
                return new ProfileRatingsBinding((LinearLayout) view, summaryText, list);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
