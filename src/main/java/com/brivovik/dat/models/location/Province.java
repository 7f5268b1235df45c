/*
 * Immutable province record of an id and a name that can travel in an Android Parcel, either on
 * its own or inline inside a City's parcel data. writeToParcel writes the id and then the name.
 * Creator.createFromParcel reads them in that order and passes them to the constructor, which
 * takes the name first.
 */
package com.brivovik.dat.models.location;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class Province implements Parcelable {
    public static final Parcelable.Creator<Province> CREATOR = new Creator();
    private final long id;
    private final String name;

    public static final class Creator implements Parcelable.Creator<Province> {
        @NonNull
        @Override
        public Province createFromParcel(@NonNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            long id = parcel.readLong();
            String name = parcel.readString();
            // The arguments are swapped relative to the read order because the constructor takes
            // the name before the id. A null string read from the parcel fails the constructor's
            // name check.
            return new Province(name, id);
        }

        @NonNull
        @Override
        public Province[] newArray(int size) {
            return new Province[size];
        }
    }

    public Province(@NonNull String name, long id) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
    }

    public final long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public int hashCode() {
        long id = this.id;
        // Long.hashCode folds the high and low halves of the id. For id 5 and name "A" (hash 65),
        // the result is 5 * 31 + 65 = 220.
        return Long.valueOf(id).hashCode() * 31 + this.name.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "Province(id=" + this.id + ", name=" + this.name + ")";

    }

    @Override
    public int describeContents() {
        return 0;

    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Province)) {
            return false;
        } else {
            Province province = (Province) other;
            if (this.id != province.id) {
                return false;
            } else {
                return Intrinsics.areEqual(this.name, province.name);
            }
        }
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeLong(this.id);
        dest.writeString(this.name);

    }



}
