/*
 * Reacts to a checkbox toggle by adding its item to, or removing it from, a selection held on a
 * fragment's filter object. It then asks that filter to run updateHasAnyFilterActive. The type
 * code picks the pairing. Type 0 treats the fragment as a FilterFragment and the item as a
 * ProductCategory. Any other value treats them as a DestinationFilterFragment and a
 * SimpleDestination. The fragment's filter field must already be set when the box changes, or the
 * Kotlin uninitialized-property exception is thrown.
 */
package app.productfilter;

import android.os.Parcelable;
import android.widget.CompoundButton;

import app.departure.DestinationFilterFragment;

import com.brivovik.dat.models.market.ProductCategory;
import com.brivovik.dat.models.market.ProductFilter;
import com.brivovik.dat.models.trip.DestinationFilter;
import com.brivovik.dat.models.trip.SimpleDestination;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;

public final class CategoryCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final Parcelable item;

    public final Fragment target;
    /**
     * Chooses the casts in onCheckedChanged. It must match the concrete classes of target and
     * item, or those casts throw ClassCastException.
     */
    public final int type;

    public CategoryCheckListener(Fragment baseFragment, Parcelable parcelable, int i) {
        this.type = i;
        this.target = baseFragment;
        this.item = parcelable;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // z is the new checked state: true adds the item and false removes it. The change reaches
        // the filter only through the collection its getter returns.
        switch (type) {
            case 0:
                FilterFragment filterFragment = (FilterFragment) target;
                ProductCategory productCategory = (ProductCategory) item;
                if (z) {
                    ProductFilter productFilter = filterFragment.productFilter;
                    if (productFilter != null) {
                        productFilter.getSelectedProductCategories().add(productCategory);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("productFilter");
                        // throwUninitializedPropertyAccessException always throws; the throw
                        // statement only tells Java that this branch ends here.
                        throw null;
                    }
                } else {
                    ProductFilter productFilter2 = filterFragment.productFilter;
                    if (productFilter2 != null) {
                        productFilter2.getSelectedProductCategories().remove(productCategory);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("productFilter");
                        throw null;
                    }
                }
                // Runs after either branch, so the filter's active flag is recomputed for the new
                // selection whether an item was added or removed.
                ProductFilter productFilter3 = filterFragment.productFilter;
                if (productFilter3 != null) {
                    productFilter3.updateHasAnyFilterActive();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("productFilter");
                    throw null;
                }
            // Every type other than 0 lands here, not only 1, so a wrong code silently casts to
            // the destination classes.
            default:
                DestinationFilterFragment destinationFilterFragment = (DestinationFilterFragment) target;
                SimpleDestination simpleDestination = (SimpleDestination) item;
                if (z) {
                    DestinationFilter destinationFilter = destinationFilterFragment.destinationFilter;
                    if (destinationFilter != null) {
                        destinationFilter.getSelectedDestinations().add(simpleDestination);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("destinationFilter");
                        throw null;
                    }
                } else {
                    DestinationFilter destinationFilter2 = destinationFilterFragment.destinationFilter;
                    if (destinationFilter2 != null) {
                        destinationFilter2.getSelectedDestinations().remove(simpleDestination);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("destinationFilter");
                        throw null;
                    }
                }
                DestinationFilter destinationFilter3 = destinationFilterFragment.destinationFilter;
                if (destinationFilter3 != null) {
                    destinationFilter3.updateHasAnyFilterActive();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("destinationFilter");
                throw null;
        }
    }
}
