/*
 * Represents one trip image, an id and a url, as an immutable value sent inside Departure and
 * Destination parcels using its own id-then-url layout.
 */
package com.brivovik.dat.models.trip;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class TripImage implements Parcelable {
    public static final Parcelable.Creator<TripImage> CREATOR = new Creator();
    private final long id;
    private final String url;

    public static final class Creator implements Parcelable.Creator<TripImage> {
        @Override
        public final TripImage createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            long id = parcel.readLong();
            // Reading the id into a local before the call keeps the parcel order as id then url,
            // even though the constructor lists url first.
            return new TripImage(parcel.readString(), id);
        }

        @Override
        public final TripImage[] newArray(int size) {
            return new TripImage[size];
        }
    }

    public TripImage(String url, long id) {
        // url must be non-null, and the id has no range check.
        Intrinsics.checkNotNullParameter(url, "url");
        this.id = id;
        this.url = url;
    }

    /** The same as getUrl(). */
    public final String getImageUrl() {
        return getUrl();
    }

    public final String getUrl() {
        return this.url;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeLong(this.id);
        parcel.writeString(this.url);
    }

    @Override
    public final int hashCode() {
        long id = this.id;
        // Computes the folded id times 31 plus the url's hash. For id 2 and url "a", this is 62 +
        // 97 = 159.
        return this.url.hashCode() + (((int) ((id >>> 32) ^ id)) * 31);
    }

    @Override
    public final String toString() {
        long id = this.id;
        String url = this.url;
        StringBuilder sb = new StringBuilder();
        sb.append("TripImage(id=");
        sb.append(id);
        sb.append(", url=");
        sb.append(url);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TripImage)) {
            return false;
        }
        TripImage tripImage = (TripImage) obj;
        // Two images are equal only if both id and url match, and this governs the equality of the
        // image lists in Departure and Destination.
        return this.id == tripImage.id && Intrinsics.areEqual(this.url, tripImage.url);
    }
}
