/*
 * Pairs a numeric id with a non-null string value as a Parcelable, with equals and hashCode over
 * both fields. PoiDynamicCategory embeds one and writes it inline into its own parcel, so the
 * order of the fields written here is part of that parcel's layout too.
 */
package com.brivovik.dat.models.place;

import util.StringFormatter;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class PoiDynamicInfo implements Parcelable {
    private final long id;
    private final String value;
    public static final Parcelable.Creator<PoiDynamicInfo> CREATOR = new Creator();

    /**
     * The value comes first here, while the parcel stores the id first, so callers must keep the
     * argument order straight.
     */
    public PoiDynamicInfo(String value, long id) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.id = id;
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    public int hashCode() {
        // Example: id 1 gives value.hashCode() + 31. Id 2^32 folds to 2^32 ^ 1, which casts to int
        // 1, so it hashes the same as id 1 with the same value.
        return this.value.hashCode() + (((int) (this.id ^ (this.id >>> 32))) * 31);
    }

    public String toString() {
        return StringFormatter.builderWithLong(this.id, "PoiDynamicInfo(id=", ", value=", this.value).append(")").toString();
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PoiDynamicInfo)) {
            return false;
        }
        PoiDynamicInfo poiDynamicInfo = (PoiDynamicInfo) o;
        if (this.id != poiDynamicInfo.id || !Intrinsics.areEqual(this.value, poiDynamicInfo.value)) {
            return false;
        }
        return true;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeLong(this.id);
        dest.writeString(this.value);
    }

    public static final class Creator implements Parcelable.Creator<PoiDynamicInfo> {
        @Override // android.os.Parcelable.Creator
        public final PoiDynamicInfo createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The id is written before the value
            long id = parcel.readLong();
            String value = parcel.readString();
            // The locals are needed because the constructor takes (value, id), the reverse of the
            // parcel order. Passing the reads inline as arguments would call readString before
            // readLong and misread the parcel.
            return new PoiDynamicInfo(value, id);
        }

        @Override // android.os.Parcelable.Creator
        public final PoiDynamicInfo[] newArray(int size) {
            return new PoiDynamicInfo[size];
        }
    }
}
