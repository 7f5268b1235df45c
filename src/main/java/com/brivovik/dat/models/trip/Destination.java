/*
 * Holds one destination, with text, coordinates and images, as an immutable value that Android can
 * send through a Parcel. The nested Creator reads fields back in the exact order writeToParcel
 * writes them, with the images as a count followed by each TripImage. equals and hashCode cover
 * every field, so instances can serve as map keys or set members as long as their image list is
 * left unchanged.
 */
package com.brivovik.dat.models.trip;

import util.StringFormatter;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class Destination implements Parcelable {
    /**
     * Public static field named CREATOR, which Android requires in order to rebuild Destination
     * objects from a Parcel.
     */
    public static final Parcelable.Creator<Destination> CREATOR = new Creator();
    private final String description;
    private final long id;
    private final String image;
    /**
     * Kept as the list passed in and handed out as is by getImages. It must be non-null because
     * writeToParcel and hashCode call methods on it.
     */
    private final List<TripImage> images;
    private final double latitude;
    private final double longitude;
    private final String name;
    private final String title;

    public static final class Creator implements Parcelable.Creator<Destination> {
        @Override
        public final Destination createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads mirror writeToParcel: id, title, name, description, latitude, longitude,
            // image, image count, then the images. Any change must be made on both sides.
            long id = parcel.readLong();
            String title = parcel.readString();
            String name = parcel.readString();
            String description = parcel.readString();
            double latitude = parcel.readDouble();
            double longitude = parcel.readDouble();
            String image = parcel.readString();
            int size = parcel.readInt();
            ArrayList<TripImage> images = new ArrayList<>(size);
            int index = 0;
            while (index != size) {
                images.add(TripImage.CREATOR.createFromParcel(parcel));
                index++;
            }
            // title, name, description and image must have been written non-null, or the
            // constructor throws.
            return new Destination(id, title, name, description, latitude, longitude, image, images);
        }

        @Override
        public final Destination[] newArray(int size) {
            return new Destination[size];
        }
    }

    /**
     * title, name, description and image are checked non-null. Unlike in Departure, image is
     * required here.
     */
    public Destination(long id, String title, String name, String description, double latitude, double longitude, String image, ArrayList<TripImage> images) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(image, "image");
        this.id = id;
        this.title = title;
        this.name = name;
        this.description = description;
        this.latitude = latitude;
        this.longitude = longitude;
        this.image = image;
        this.images = images;
    }

    public final String getDescription() {
        return this.description;
    }

    public final long getId() {
        return this.id;
    }

    public final String getImage() {
        return this.image;
    }

    public final List<TripImage> getImages() {
        return this.images;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final String getDestinationName() {
        return this.name;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeLong(this.id);
        parcel.writeString(this.title);
        parcel.writeString(this.name);
        parcel.writeString(this.description);
        // Coordinates are written as full doubles, so their exact values survive the round trip.
        parcel.writeDouble(this.latitude);
        parcel.writeDouble(this.longitude);
        parcel.writeString(this.image);
        List<TripImage> images = this.images;
        parcel.writeInt(images.size());
        for (TripImage image : images) {
            image.writeToParcel(parcel, flags);
        }
    }

    @Override
    public final int hashCode() {
        long id = this.id;
        // Starts from the id folded into an int, then mixes in name and description through
        // StringFormatter.combineHash with multiplier 31.
        int result = StringFormatter.combineHash(this.title, ((int) ((id >>> 32) ^ id)) * 31, 31);
        // Latitude and longitude add their Double.hashCode, then image is mixed in. The image
        // list's order-sensitive hash is added last, and the field order matches equals.
        return this.images.hashCode() + StringFormatter.combineHash(this.image, (Double.hashCode(this.longitude) + ((Double.hashCode(this.latitude) + StringFormatter.combineHash(this.description, StringFormatter.combineHash(this.name, result, 31), 31)) * 31)) * 31, 31);
    }

    @Override
    public final String toString() {
        long id = this.id;
        String title = this.title;
        String name = this.name;
        String description = this.description;
        double latitude = this.latitude;
        double longitude = this.longitude;
        String image = this.image;
        List<TripImage> images = this.images;
        StringBuilder sb = new StringBuilder();
        sb.append("Destination(id=");
        sb.append(id);
        sb.append(", title=");
        sb.append(title);
        sb.append(", name=");
        sb.append(name);
        sb.append(", description=");
        sb.append(description);
        sb.append(", latitude=");
        sb.append(latitude);
        sb.append(", longitude=");
        sb.append(longitude);
        sb.append(", image=");
        sb.append(image);
        sb.append(", images=");
        sb.append(images);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Destination)) {
            return false;
        }
        Destination destination = (Destination) obj;
        // Coordinates use Double.compare, so NaN equals NaN and 0.0 differs from -0.0, consistent
        // with Double.hashCode above. The other fields use null-safe equality.
        return this.id == destination.id && Intrinsics.areEqual(this.title, destination.title) && Intrinsics.areEqual(this.name, destination.name) && Intrinsics.areEqual(this.description, destination.description) && Double.compare(this.latitude, destination.latitude) == 0 && Double.compare(this.longitude, destination.longitude) == 0 && Intrinsics.areEqual(this.image, destination.image) && Intrinsics.areEqual(this.images, destination.images);
    }
}
