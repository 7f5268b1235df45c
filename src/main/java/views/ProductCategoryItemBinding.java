/*
 * Binds a one-text row and exposes its TextView under two names, which the constructor points at
 * the same object. The empty constructor leaves all three fields null for callers that fill them
 * later.
 */
package views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the one-text list rows (province_list, city_list, country_list and the name row
 * of app.adapter.MultiTypeAdapter): the row and its text.
 */
public final class ProductCategoryItemBinding implements ViewBinding {

    public LinearLayout root;

    public TextView text;

    /** The row's text under the name MultiTypeAdapter binds. */
    public TextView nameText;

    public ProductCategoryItemBinding() {
    }

    public ProductCategoryItemBinding(@NonNull LinearLayout root, @NonNull TextView text) {
        this.root = root;
        this.text = text;
        // Setting text through either nameText or text therefore updates the same view.
        this.nameText = text;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
