/*
 * Holds the market search criteria and carries them between screens as a Parcelable. Setters
 * change fields only. The cached active flag is recomputed solely by updateHasAnyFilterActive or
 * reset by clear, so callers must call it after edits. Latitude and longitude are stored and
 * parceled but never count toward the active flag.
 */
package com.brivovik.dat.models.market;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashSet;
import java.util.Set;

/** The market search filter: price range, location and the selected product categories. */
public final class ProductFilter implements Parcelable {
    public static final Parcelable.Creator<ProductFilter> CREATOR = new Parcelable.Creator<ProductFilter>() {
        @Override
        public ProductFilter createFromParcel(Parcel parcel) {
            // readValue pairs with writeValue and restores null, so an unset bound stays null
            // after the round trip.
            Double minAmount = (Double) parcel.readValue(Double.class.getClassLoader());
            Double maxAmount = (Double) parcel.readValue(Double.class.getClassLoader());
            Double latitude = (Double) parcel.readValue(Double.class.getClassLoader());
            Double longitude = (Double) parcel.readValue(Double.class.getClassLoader());
            // The read order mirrors writeToParcel: four Doubles, the category list, then the flag
            // int. The list is copied into a LinkedHashSet so the written order is kept.
            LinkedHashSet<ProductCategory> categories = new LinkedHashSet<>(parcel.createTypedArrayList(ProductCategory.CREATOR));
            return new ProductFilter(minAmount, maxAmount, latitude, longitude, categories, parcel.readInt() != 0);
        }

        @Override
        public ProductFilter[] newArray(int size) {
            return new ProductFilter[size];
        }
    };

    private Double minAmount;
    private Double maxAmount;
    private Double latitude;
    private Double longitude;
    /**
     * The getter returns this set itself and clear empties it in place, so the set given to the
     * constructor must be mutable.
     */
    private final Set<ProductCategory> selectedProductCategories;
    private boolean hasAnyFilterActive;

    public ProductFilter(Double minAmount, Double maxAmount, Double latitude, Double longitude, Set<ProductCategory> selectedProductCategories, boolean hasAnyFilterActive) {
        this.minAmount = minAmount;
        this.maxAmount = maxAmount;
        this.latitude = latitude;
        this.longitude = longitude;
        this.selectedProductCategories = selectedProductCategories;
        this.hasAnyFilterActive = hasAnyFilterActive;
    }

    public final Double getMinAmount() {
        return this.minAmount;
    }

    public final void setMinAmount(Double minAmount) {
        this.minAmount = minAmount;
    }

    public final Double getMaxAmount() {
        return this.maxAmount;
    }

    public final void setMaxAmount(Double maxAmount) {
        this.maxAmount = maxAmount;
    }

    public final Double getLatitude() {
        return this.latitude;
    }

    public final void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public final Double getLongitude() {
        return this.longitude;
    }

    public final void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public final Set<ProductCategory> getSelectedProductCategories() {
        return this.selectedProductCategories;
    }

    /** Whether a price bound or a category is set (as last computed by updateHasAnyFilterActive). */
    public final boolean hasActiveFilters() {
        return this.hasAnyFilterActive;
    }

    /**
     * For example, minAmount 10.0 with no categories gives true, while a filter with only latitude
     * and longitude set gives false.
     */
    public final void updateHasAnyFilterActive() {
        this.hasAnyFilterActive = this.minAmount != null || this.maxAmount != null || !this.selectedProductCategories.isEmpty();
    }

    /** Removes the price bounds and the categories; the location stays. */
    public final void clear() {
        this.minAmount = null;
        this.maxAmount = null;
        this.selectedProductCategories.clear();
        this.hasAnyFilterActive = false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.minAmount);
        dest.writeValue(this.maxAmount);
        dest.writeValue(this.latitude);
        dest.writeValue(this.longitude);
        // writeTypedList takes a List, so the categories are written as a list in the set's
        // iteration order.
        dest.writeTypedList(new java.util.ArrayList<>(this.selectedProductCategories));
        // Written last and read last by CREATOR as a non-zero test.
        dest.writeInt(this.hasAnyFilterActive ? 1 : 0);
    }
}
