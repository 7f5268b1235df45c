/*
 * Pairs a destination id with its name as an immutable value that can be sent through a Parcel and
 * used as a set element. Equality and hashing cover both fields.
 */
package com.brivovik.dat.models.trip;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class SimpleDestination implements Parcelable {
    public static final Parcelable.Creator<SimpleDestination> CREATOR = new Creator();
    private final long id;
    private final String name;

    public static final class Creator implements Parcelable.Creator<SimpleDestination> {
        @Override
        public final SimpleDestination createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The id is read into a local first because it was written first. The constructor
            // takes name before id, so reading inline in argument order would consume the fields
            // in the wrong order.
            long id = parcel.readLong();
            return new SimpleDestination(parcel.readString(), id);
        }

        @Override
        public final SimpleDestination[] newArray(int size) {
            return new SimpleDestination[size];
        }
    }

    public SimpleDestination(String name, long id) {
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
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeLong(this.id);
        parcel.writeString(this.name);
    }

    @Override
    public final int hashCode() {
        long id = this.id;
        // The id's two halves are XORed into an int and multiplied by 31, then the name's hash is
        // added. For id 1 and name "a", that is 31 + 97 = 128.
        return this.name.hashCode() + (((int) ((id >>> 32) ^ id)) * 31);
    }

    @Override
    public final String toString() {
        long id = this.id;
        String name = this.name;
        StringBuilder sb = new StringBuilder();
        sb.append("SimpleDestination(id=");
        sb.append(id);
        sb.append(", name=");
        sb.append(name);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SimpleDestination)) {
            return false;
        }
        SimpleDestination simpleDestination = (SimpleDestination) obj;
        // Two entries match only when both id and name match, so the same id with a different name
        // counts as a separate selection in DestinationFilter.
        return this.id == simpleDestination.id && Intrinsics.areEqual(this.name, simpleDestination.name);
    }
}
