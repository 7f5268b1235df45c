/*
 * Inflates the item_stat layout and wraps its LinearLayout root, with the count and label texts,
 * as final fields. inflate checks each required child in turn and throws when one is absent, so a
 * returned binding always holds all three views.
 */
package views;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivovik.dat.R;

/**
 * View binding of a logbook tab's header (layout item_stat): a count over its label, as the
 * Dives, Companions and Countries tabs show them.
 */
public final class ItemStatBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView value;

    @NonNull
    public final TextView label;

    public ItemStatBinding(@NonNull LinearLayout root, @NonNull TextView value, @NonNull TextView label) {
        this.root = root;
        this.value = value;
        this.label = label;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ItemStatBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes are not turned into LayoutParams here.
        View view = inflater.inflate(R.layout.item_stat, null, false);
        // id is updated before each lookup so that the throw after the ifs names the id that was
        // missing: stat_value when the first lookup fails, stat_label when only the second does.
        int id = R.id.stat_value;
        TextView value = ViewBindings.findChildViewById(view, id);
        if (value != null) {
            id = R.id.stat_label;
            TextView label = ViewBindings.findChildViewById(view, id);
            if (label != null) {
                // The cast needs the layout's root to be a LinearLayout; any other root type
                // throws ClassCastException.
                return new ItemStatBinding((LinearLayout) view, value, label);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
