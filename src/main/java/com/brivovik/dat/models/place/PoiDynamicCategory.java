/*
 * Holds a category as a Parcelable value made of a numeric id, a non-null name and one nested
 * PoiDynamicInfo. writeToParcel writes the id and the name, then lets the nested info append its
 * own fields. The Creator reads them back in that same order and hands the tail of the parcel to
 * PoiDynamicInfo.CREATOR. equals and hashCode use all three fields, so equal categories hash
 * alike.
 */
package com.brivovik.dat.models.place;

import util.StringFormatter;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class PoiDynamicCategory implements Parcelable {
    private final long id;
    private final String name;
    private final PoiDynamicInfo poiInfo;
    public static final Parcelable.Creator<PoiDynamicCategory> CREATOR = new Creator();

    /**
     * Both checks throw before any field is set, so no instance, including one rebuilt from a
     * parcel, ever holds a null name or info.
     */
    public PoiDynamicCategory(long id, String name, PoiDynamicInfo poiInfo) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(poiInfo, "poiInfo");
        this.id = id;
        this.name = name;
        this.poiInfo = poiInfo;
    }

    public final String getName() {
        return this.name;
    }

    public final PoiDynamicInfo getPoiInfo() {
        return this.poiInfo;
    }

    public int hashCode() {
        // The id is folded to an int by XORing its high and low 32 bits, as Long.hashCode does,
        // and scaled by 31 before the name and info are mixed in.
        return this.poiInfo.hashCode() + StringFormatter.combineHash(this.name, (int) (this.id ^ (this.id >>> 32)) * 31, 31);
    }

    public String toString() {
        return StringFormatter.builderWithLong(this.id, "PoiDynamicCategory(id=", ", name=", this.name).append(", poiInfo=").append(this.poiInfo).append(")").toString();
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PoiDynamicCategory)) {
            return false;
        }
        PoiDynamicCategory poiDynamicCategory = (PoiDynamicCategory) o;
        if (this.id != poiDynamicCategory.id || !Intrinsics.areEqual(this.name, poiDynamicCategory.name) || !Intrinsics.areEqual(this.poiInfo, poiDynamicCategory.poiInfo)) {
            return false;
        }
        return true;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeLong(this.id);
        dest.writeString(this.name);
        // The info's fields follow the name directly, with no presence flag, so the parcel format
        // depends on poiInfo being non-null.
        this.poiInfo.writeToParcel(dest, flags);
    }

    public static final class Creator implements Parcelable.Creator<PoiDynamicCategory> {
        @Override // android.os.Parcelable.Creator
        public final PoiDynamicCategory createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the reads run in write order: id, then
            // name, then the info's own fields.
            return new PoiDynamicCategory(parcel.readLong(), parcel.readString(), PoiDynamicInfo.CREATOR.createFromParcel(parcel));
        }

        @Override // android.os.Parcelable.Creator
        public final PoiDynamicCategory[] newArray(int size) {
            return new PoiDynamicCategory[size];
        }
    }
}
