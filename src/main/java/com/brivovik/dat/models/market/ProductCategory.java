/*
 * Holds a product category as an immutable Parcelable value made of an id, a required name and a
 * particularsVisible flag. equals and hashCode cover all three fields, and writeToParcel and the
 * Creator carry them in the order id, name, flag.
 */
package com.brivovik.dat.models.market;

import util.StringFormatter;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class ProductCategory implements Parcelable {

    public static final Parcelable.Creator<ProductCategory> CREATOR = new Creator();

    private final long id;

    private final String name;

    private final boolean particularsVisible;

    public final long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean getParticularsVisible() {
        return this.particularsVisible;
    }

    /**
     * name is checked and throws on null; the id and flag are stored as given.
     */
    public ProductCategory(long id, String name, boolean particularsVisible) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
        this.particularsVisible = particularsVisible;
    }

    /**
     * Folds the id like Long.hashCode and multiplies it by 31, passes that with the name and 31 to
     * StringFormatter.combineHash, and then adds 1231 or 1237 for the flag without a further
     * multiply.
     */
    @Override
    public int hashCode() {
        long id = this.id;
        return StringFormatter.combineHash(this.name, (int) (id ^ id >>> 32) * 31, 31)
                + (this.particularsVisible ? 1231 : 1237);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * After the identity check, null and other types are unequal; then id, name and flag are
     * compared in that order.
     */
    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof ProductCategory)) {
                return false;
            }

            ProductCategory category = (ProductCategory) other;
            if (this.id != category.id) {
                return false;
            }

            if (!Intrinsics.areEqual(this.name, category.name)) {
                return false;
            }

            if (this.particularsVisible != category.particularsVisible) {
                return false;
            }
        }

        return true;
    }

    @Override
    public String toString() {
        long id = this.id;
        String name = this.name;
        boolean particularsVisible = this.particularsVisible;
        StringBuilder builder = StringFormatter.newBuilder(id, "ProductCategory(id=", ", name=", name);
        builder.append(", particularsVisible=");
        builder.append(particularsVisible);
        builder.append(")");
        return builder.toString();
    }

    /**
     * The flag is written as 1 or 0. Creator reads id, name and flag in this same order and treats
     * any non-zero int as true.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");

        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.particularsVisible ? 1 : 0);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "parcel");
            // Java evaluates constructor arguments left to right, so the three reads happen in the
            // order they were written.
            return new ProductCategory(
                    source.readLong(),
                    source.readString(),
                    source.readInt() != 0);
        }

        @Override
        public final Object[] newArray(int size) {
            return new ProductCategory[size];
        }
    }
}
