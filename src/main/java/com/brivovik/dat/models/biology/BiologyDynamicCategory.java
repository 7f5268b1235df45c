/*
 * Pairs a named dynamic category with one required BiologyDynamicInfo; both are null-checked at
 * construction. The info is written into the parcel right after the name with no null flag and is
 * read back through its own CREATOR, so the two parcel layouts are nested.
 */
package com.brivovik.dat.models.biology;

import util.StringFormatter;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class BiologyDynamicCategory implements Parcelable {
    public static final Parcelable.Creator<BiologyDynamicCategory> CREATOR = new Creator();
    private final BiologyDynamicInfo animalInfo;
    private final long id;
    private final String name;

    public BiologyDynamicCategory(long id, String name, BiologyDynamicInfo animalInfo) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(animalInfo, "animalInfo");
        this.id = id;
        this.name = name;
        this.animalInfo = animalInfo;
    }

    public final BiologyDynamicInfo getAnimalInfo() {
        return animalInfo;
    }

    public final String getName() {
        return name;
    }

    @Override
    public final int hashCode() {
        long j = id;
        // Unlike BiologyAnimal and BiologyCategory there is no final multiply: the info's hash is
        // added to combineHash of the name and the folded id. Example: id = 1 folds to 1, so 31 is
        // passed in.
        return animalInfo.hashCode() + StringFormatter.combineHash(name, ((int) (j ^ j >>> 32)) * 31, 31);
    }

    @Override
    public final String toString() {
        long j = id;
        String str = name;
        BiologyDynamicInfo biologyDynamicInfo = animalInfo;
        StringBuilder sb = StringFormatter.newBuilder(j, "BiologyDynamicCategory(id=", ", name=", str);
        sb.append(", animalInfo=");
        sb.append(biologyDynamicInfo);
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
        if (!(other instanceof BiologyDynamicCategory)) {
            return false;
        }
        BiologyDynamicCategory that = (BiologyDynamicCategory) other;
        if (id != that.id) {
            return false;
        }
        if (!Intrinsics.areEqual(name, that.name)) {
            return false;
        }
        // The nested info compares through BiologyDynamicInfo.equals, so both its id and its value
        // must match.
        if (!Intrinsics.areEqual(animalInfo, that.animalInfo)) {
            return false;
        }
        return true;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeLong(id);
        dest.writeString(name);
        // No presence flag is needed, because the constructor rejects a null animalInfo.
        animalInfo.writeToParcel(dest, flags);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are read left to right, matching the id, name, info write order; the
            // nested CREATOR reads back the long and string that BiologyDynamicInfo.writeToParcel
            // wrote.
            return new BiologyDynamicCategory(parcel.readLong(), parcel.readString(), BiologyDynamicInfo.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final Object[] newArray(int size) {
            return new BiologyDynamicCategory[size];
        }
    }
}
