/*
 * Holds one biology category as a parcelable value with a name, optional texts and image, an
 * animal count and a sub-category flag. isTextExpanded is mutable view state kept outside the
 * value: equals, hashCode, toString and the parcel all skip it. It therefore reads false after
 * unparceling, and two categories that differ only in it are equal.
 */
package com.brivovik.dat.models.biology;

import util.StringFormatter;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class BiologyCategory implements Parcelable {
    public static final Parcelable.Creator<BiologyCategory> CREATOR = new BiologyCategory.Creator();
    private final int animalsNumber;
    private final String description;
    private final boolean hasSubCategories;
    private final long id;
    private final String image;
    private final String name;
    private final String secondName;
    /**
     * Starts false and changes only through setTextExpanded; changing it never alters equality or
     * the hash.
     */
    private boolean isTextExpanded;

    /**
     * Only name is null-checked; the other strings may be null, and hashCode and the parcel handle
     * that.
     */
    public BiologyCategory(long id, String name, String secondName, String description, String image, int animalsNumber, boolean hasSubCategories) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
        this.secondName = secondName;
        this.description = description;
        this.image = image;
        this.animalsNumber = animalsNumber;
        this.hasSubCategories = hasSubCategories;
    }

    public final int getAnimalsNumber() {
        return animalsNumber;
    }

    public final String getDescription() {
        return description;
    }

    /** The same as hasSubCategories(). */
    public final boolean hasChildren() {
        return hasSubCategories();
    }

    public final boolean hasSubCategories() {
        return hasSubCategories;
    }

    public final long getId() {
        return id;
    }

    public final String getImage() {
        return image;
    }

    public final String getName() {
        return name;
    }

    public final String getSecondName() {
        return secondName;
    }

    public final boolean isTextExpanded() {
        return isTextExpanded;
    }

    @Override
    public final int hashCode() {
        long j = id;
        // Uses the same 31-multiplier chain as BiologyAnimal: the id is folded to an int by XORing
        // its high and low halves, nulls add 0, and the flag adds 1231 or 1237, the values
        // Boolean.hashCode uses.
        int g = StringFormatter.combineHash(name, ((int) (j ^ j >>> 32)) * 31, 31);
        String str = secondName;
        int hashCode = (g + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = description;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = image;
        return ((((hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31) + animalsNumber) * 31) + (hasSubCategories ? 1231 : 1237);
    }

    public final void setTextExpanded(boolean isTextExpanded) {
        this.isTextExpanded = isTextExpanded;
    }

    @Override
    public final String toString() {
        long j = id;
        String str = name;
        String str2 = secondName;
        String str3 = description;
        String str4 = image;
        int i = animalsNumber;
        boolean z = hasSubCategories;
        StringBuilder sb = StringFormatter.newBuilder(j, "BiologyCategory(id=", ", name=", str);
        sb.append(", secondName=");
        sb.append(str2);
        sb.append(", description=");
        sb.append(str3);
        sb.append(", image=");
        sb.append(str4);
        sb.append(", animalsNumber=");
        sb.append(i);
        sb.append(", hasSubCategories=");
        sb.append(z);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BiologyCategory)) {
            return false;
        }
        BiologyCategory that = (BiologyCategory) other;
        if (id != that.id) {
            return false;
        }
        if (!Intrinsics.areEqual(name, that.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(secondName, that.secondName)) {
            return false;
        }
        if (!Intrinsics.areEqual(description, that.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(image, that.image)) {
            return false;
        }
        // Every field except isTextExpanded must match; the last check returns the flag comparison
        // directly.
        if (animalsNumber != that.animalsNumber) {
            return false;
        }
        if (hasSubCategories == that.hasSubCategories) {
            return true;
        }
        return false;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        // The order is id, name, secondName, description, image, count, then the flag as 1 or 0;
        // Creator must read the same sequence.
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(secondName);
        dest.writeString(description);
        dest.writeString(image);
        dest.writeInt(animalsNumber);
        // The boolean is written as an int and read back as true for any non-zero value.
        dest.writeInt(hasSubCategories ? 1 : 0);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the reads happen in constructor parameter
            // order, which matches the write order. A null name from the parcel fails the
            // constructor's check.
            return new BiologyCategory(parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt() != 0);
        }

        @Override
        public final Object[] newArray(int size) {
            return new BiologyCategory[size];
        }
    }
}
