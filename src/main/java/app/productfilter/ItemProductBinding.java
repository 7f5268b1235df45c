/*
 * Binds an inflated item_product card to typed fields, looking up six child views by id and
 * throwing with the missing id's resource name if any is absent.
 */
package app.productfilter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivovik.dat.R;

/** View binding of item_product, a market card: image, state icons, price and name. */
public final class ItemProductBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView productImage;
    public final ImageView reservedIcon;
    public final ImageView sellingIcon;
    public final ImageView likedIcon;
    public final TextView priceText;
    public final TextView nameText;

    private ItemProductBinding(LinearLayout root, ImageView productImage, ImageView reservedIcon, ImageView sellingIcon, ImageView likedIcon, TextView priceText, TextView nameText) {
        this.root = root;
        this.productImage = productImage;
        this.reservedIcon = reservedIcon;
        this.sellingIcon = sellingIcon;
        this.likedIcon = likedIcon;
        this.priceText = priceText;
        this.nameText = nameText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ItemProductBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The card is never attached here. The parent only supplies layout parameters, and adding
        // the view is left to the caller.
        return bind(inflater.inflate(R.layout.item_product, parent, false));
    }

    public static ItemProductBinding bind(View rootView) {
        // The ids follow the constructor's argument order: positions 0 to 3 become the four
        // ImageViews (image, reserved, selling, liked), and 4 and 5 become the price and name
        // TextViews. Reordering one list without the other binds the wrong view or fails a cast.
        int[] ids = {R.id.item_product_image, R.id.item_product_reserved_icon, R.id.item_product_selling_icon,
                R.id.item_product_liked_icon, R.id.item_product_price, R.id.item_product_name};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        // A root that is not a LinearLayout throws ClassCastException here, even after all six
        // lookups succeeded.
        return new ItemProductBinding((LinearLayout) rootView, (ImageView) views[0], (ImageView) views[1], (ImageView) views[2],
                (ImageView) views[3], (TextView) views[4], (TextView) views[5]);
    }
}
