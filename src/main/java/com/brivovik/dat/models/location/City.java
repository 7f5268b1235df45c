/*
 * Immutable city record holding an id, a name and its Province, passed between Android components
 * as a Parcelable. writeToParcel writes the id and name first and then has the Province write its
 * own fields inline. Creator.createFromParcel reads them back in that same order, so the two
 * methods must change together. equals and hashCode both cover all three fields, so equal cities
 * hash alike.
 */
package com.brivovik.dat.models.location;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class City implements Parcelable {
    /**
     * Android looks up this static field by name when it rebuilds a City from a Parcel.
     */
    public static final Parcelable.Creator<City> CREATOR = new Creator();
    private final long id;
    private final String name;
    private final Province province;

    public static final class Creator implements Parcelable.Creator<City> {
        @NonNull
        @Override
        public City createFromParcel(@NonNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            long id = parcel.readLong();
            String name = parcel.readString();
            // The province is read inline through its own creator, with no class name before it.
            // This matches writeToParcel, which calls province.writeToParcel directly instead of
            // writeParcelable.
            Province province = Province.CREATOR.createFromParcel(parcel);
            return new City(id, name, province);
        }

        @NonNull
        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    }

    public City(long id, String name, Province province) {
        // A null name read from the parcel reaches this check and throws NullPointerException, as
        // does a null province.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(province, "province");
        this.id = id;
        this.name = name;
        this.province = province;
    }

    public final long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final Province getProvince() {
        return this.province;
    }

    @Override
    public int hashCode() {
        long id = this.id;
        // Folds the fields with multiplier 31. For id 1, name "A" (hash 65) and a province hashing
        // to 220, the result is (31 + 65) * 31 + 220 = 3196.
        return ((Long.valueOf(id).hashCode() * 31 + this.name.hashCode()) * 31) + this.province.hashCode();

    }

    @NonNull
    @Override
    public String toString() {
        return "City(id=" + this.id + ", name=" + this.name + ", province=" + this.province + ")";

    }

    @Override
    public int describeContents() {
        return 0;

    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof City)) {
            return false;
        } else {
            City city = (City) other;
            if (this.id != city.id) {
                return false;
            } else if (!Intrinsics.areEqual(this.name, city.name)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.province, city.province);
            }
        }

    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeLong(this.id);
        dest.writeString(this.name);
        this.province.writeToParcel(dest, flags);

    }



}
