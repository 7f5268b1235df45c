/*
 * Holds one id-value pair with a required value, used as a dynamic category's info; it is
 * parcelled as the id, then the value.
 */
package com.brivovik.dat.models.biology;

import util.StringFormatter;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class BiologyDynamicInfo implements Parcelable {
    public static final Parcelable.Creator<BiologyDynamicInfo> CREATOR = new Creator();
    private final long id;
    private final String value;

    /**
     * Takes value before id, the reverse of the parcel order; Creator reads into locals first so
     * the two are not swapped.
     */
    public BiologyDynamicInfo(String value, long id) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.id = id;
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    @Override
    public final int hashCode() {
        long j = id;
        // The id is folded to an int by XORing its halves and multiplied by 31, then the value's
        // hash is added. Example: id = 2 and value "a" give 2 × 31 = 62, plus 97, for 159.
        return value.hashCode() + (((int) (j ^ j >>> 32)) * 31);
    }

    @Override
    public final String toString() {
        long j = id;
        String str = value;
        StringBuilder sb = StringFormatter.newBuilder(j, "BiologyDynamicInfo(id=", ", value=", str);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BiologyDynamicInfo)) {
            return false;
        }
        BiologyDynamicInfo that = (BiologyDynamicInfo) other;
        if (id != that.id) {
            return false;
        }
        // Both fields must match; value is null-checked at construction, and areEqual would treat
        // two nulls as equal anyway.
        if (!Intrinsics.areEqual(value, that.value)) {
            return false;
        }
        return true;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeLong(id);
        dest.writeString(value);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            long readLong = parcel.readLong();
            String readString = parcel.readString();
            // A null value string from the parcel makes the constructor's check throw.
            return new BiologyDynamicInfo(readString, readLong);
        }

        @Override
        public final Object[] newArray(int size) {
            return new BiologyDynamicInfo[size];
        }
    }
}
