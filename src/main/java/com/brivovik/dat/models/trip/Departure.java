/*
 * Holds one trip departure as an immutable value that Android can pass between components through
 * a Parcel. The nested Creator rebuilds an instance by reading fields in exactly the order
 * writeToParcel writes them. The image list travels as a count followed by each TripImage's own
 * parcel data. Equality and hashing cover every field, including the image list, so two departures
 * match only when all values match. Two display helpers turn the stored date strings into
 * day/month/year text through DateFormatter.
 */
package com.brivovik.dat.models.trip;

import util.StringFormatter;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import app.posts.DateFormatter;

import java.util.ArrayList;
import java.util.List;

public final class Departure implements Parcelable {
    /**
     * Android looks up this field by name to recreate Departure objects from a Parcel, so it must
     * stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<Departure> CREATOR = new Creator();
    private final String code;
    private final String dateFrom;
    private final String dateUntil;
    private final String description;
    private final long id;
    private final String image;
    /**
     * Stored exactly as passed to the constructor and returned as is by getImages, so changes made
     * through either reference show up in this object, its parcel output and its hash.
     */
    private final List<TripImage> images;
    private final String name;
    private final double price;
    private final String travelIncluded;
    private final String travelNotIncluded;
    private final String travelProgram;
    private final String type;

    public static final class Creator implements Parcelable.Creator<Departure> {
        @Override
        public final Departure createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads must follow writeToParcel's order: id, name, type, price, the two dates,
            // description, program, included, not included, code, image, then the image count.
            // Swapping any two reads shifts every later field.
            long id = parcel.readLong();
            String name = parcel.readString();
            String type = parcel.readString();
            double price = parcel.readDouble();
            String dateFrom = parcel.readString();
            String dateUntil = parcel.readString();
            String description = parcel.readString();
            String travelProgram = parcel.readString();
            String travelIncluded = parcel.readString();
            String travelNotIncluded = parcel.readString();
            String code = parcel.readString();
            String image = parcel.readString();
            // This is the count written before the images. The loop then asks TripImage's creator
            // for exactly that many entries, and each entry consumes its own id and url from the
            // parcel.
            int size = parcel.readInt();
            ArrayList<TripImage> images = new ArrayList<>(size);
            int index = 0;
            while (index != size) {
                images.add(TripImage.CREATOR.createFromParcel(parcel));
                index++;
            }
            // readString may return null, and the constructor rejects null for the six fields it
            // checks.
            return new Departure(id, name, type, price, dateFrom, dateUntil, description, travelProgram, travelIncluded, travelNotIncluded, code, image, images);
        }

        @Override
        public final Departure[] newArray(int size) {
            return new Departure[size];
        }
    }

    /**
     * name, type, both dates, description and travelProgram are checked and must be non-null.
     * travelIncluded, travelNotIncluded, code and image may be null, which hashCode and equals
     * handle. images is not checked, yet writeToParcel and hashCode call methods on it, so it must
     * be non-null.
     */
    public Departure(long id, String name, String type, double price, String dateFrom, String dateUntil, String description, String travelProgram, String travelIncluded, String travelNotIncluded, String code, String image, ArrayList<TripImage> images) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(dateFrom, "dateFrom");
        Intrinsics.checkNotNullParameter(dateUntil, "dateUntil");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(travelProgram, "travelProgram");
        this.id = id;
        this.name = name;
        this.type = type;
        this.price = price;
        this.dateFrom = dateFrom;
        this.dateUntil = dateUntil;
        this.description = description;
        this.travelProgram = travelProgram;
        this.travelIncluded = travelIncluded;
        this.travelNotIncluded = travelNotIncluded;
        this.code = code;
        this.image = image;
        this.images = images;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getDateFrom() {
        return this.dateFrom;
    }

    /**
     * Parses dateFrom and dateUntil through DateFormatter and formats each with the dd/MM/yyyy
     * pattern, joining them with " a ". The result has the shape dd/MM/yyyy a dd/MM/yyyy, and its
     * first half is the same text getFormattedDateFrom returns.
     */
    public final String getDateRangeText() {
        DateFormatter dateFormatter = DateFormatter.INSTANCE;
        String pattern = "dd/MM/yyyy";
        String format = DateFormatter.formatDate(pattern, DateFormatter.parseDateTime(dateFormatter, this.dateFrom));
        return format + " a " + DateFormatter.formatDate(pattern, DateFormatter.parseDateTime(dateFormatter, this.dateUntil));
    }

    public final String getFormattedDateFrom() {
        DateFormatter dateFormatter = DateFormatter.INSTANCE;
        return DateFormatter.formatDate("dd/MM/yyyy", DateFormatter.parseDateTime(dateFormatter, this.dateFrom));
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

    public final String getName() {
        return this.name;
    }

    public final double getPrice() {
        return this.price;
    }

    public final String getTravelIncluded() {
        return this.travelIncluded;
    }

    public final String getTravelNotIncluded() {
        return this.travelNotIncluded;
    }

    public final String getTravelProgram() {
        return this.travelProgram;
    }

    public final String getType() {
        return this.type;
    }

    /**
     * Zero tells Android the parcel carries no file descriptors.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The field order here is the wire format that Creator.createFromParcel reads back, so add
        // or move a field in both places together.
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeLong(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.type);
        parcel.writeDouble(this.price);
        parcel.writeString(this.dateFrom);
        parcel.writeString(this.dateUntil);
        parcel.writeString(this.description);
        parcel.writeString(this.travelProgram);
        parcel.writeString(this.travelIncluded);
        parcel.writeString(this.travelNotIncluded);
        parcel.writeString(this.code);
        parcel.writeString(this.image);
        // The list size is written first so the reader knows how many TripImage entries follow.
        // flags are passed on unchanged to each image.
        List<TripImage> images = this.images;
        parcel.writeInt(images.size());
        for (TripImage image : images) {
            image.writeToParcel(parcel, flags);
        }
    }

    @Override
    public final int hashCode() {
        // Folds the 64-bit id into an int by XORing its high and low halves, as Long.hashCode
        // does. For example, id 2^32 + 1 gives 1 ^ (2^32 + 1) = 2^32, whose low 32 bits are 0.
        // Each field is then mixed in with multiplier 31, in constructor order.
        long id = this.id;
        int result = StringFormatter.combineHash(this.name, ((int) ((id >>> 32) ^ id)) * 31, 31);
        result = StringFormatter.combineHash(this.type, result, 31);
        // price enters through Double.hashCode, which agrees with the Double.compare test in
        // equals.
        result = StringFormatter.combineHash(this.dateFrom, (result + Double.hashCode(this.price)) * 31, 31);
        result = StringFormatter.combineHash(this.dateUntil, result, 31);
        result = StringFormatter.combineHash(this.description, result, 31);
        result = StringFormatter.combineHash(this.travelProgram, result, 31);
        String travelIncluded = this.travelIncluded;
        // These four fields may be null, and each counts as 0 when it is.
        result = (result + (travelIncluded == null ? 0 : travelIncluded.hashCode())) * 31;
        String travelNotIncluded = this.travelNotIncluded;
        result = (result + (travelNotIncluded == null ? 0 : travelNotIncluded.hashCode())) * 31;
        String code = this.code;
        result = (result + (code == null ? 0 : code.hashCode())) * 31;
        String image = this.image;
        result = (result + (image == null ? 0 : image.hashCode())) * 31;
        // The image list's hash is added last. A List hash depends on element order, so reordering
        // the images changes the result.
        return this.images.hashCode() + result;
    }

    @Override
    public final String toString() {
        long id = this.id;
        String name = this.name;
        String type = this.type;
        double price = this.price;
        String dateFrom = this.dateFrom;
        String dateUntil = this.dateUntil;
        String description = this.description;
        String travelProgram = this.travelProgram;
        String travelIncluded = this.travelIncluded;
        String travelNotIncluded = this.travelNotIncluded;
        String code = this.code;
        String image = this.image;
        List<TripImage> images = this.images;
        StringBuilder sb = new StringBuilder();
        sb.append("Departure(id=");
        sb.append(id);
        sb.append(", name=");
        sb.append(name);
        sb.append(", type=");
        sb.append(type);
        sb.append(", price=");
        sb.append(price);
        sb.append(", dateFrom=");
        sb.append(dateFrom);
        sb.append(", dateUntil=");
        sb.append(dateUntil);
        sb.append(", description=");
        sb.append(description);
        sb.append(", travelProgram=");
        sb.append(travelProgram);
        sb.append(", travelIncluded=");
        sb.append(travelIncluded);
        sb.append(", travelNotIncluded=");
        sb.append(travelNotIncluded);
        sb.append(", code=");
        sb.append(code);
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
        if (!(obj instanceof Departure)) {
            return false;
        }
        Departure departure = (Departure) obj;
        // Prices are compared with Double.compare, so NaN equals NaN and 0.0 differs from -0.0,
        // matching the hash. The image lists are compared element by element, in order.
        return this.id == departure.id && Intrinsics.areEqual(this.name, departure.name) && Intrinsics.areEqual(this.type, departure.type) && Double.compare(this.price, departure.price) == 0 && Intrinsics.areEqual(this.dateFrom, departure.dateFrom) && Intrinsics.areEqual(this.dateUntil, departure.dateUntil) && Intrinsics.areEqual(this.description, departure.description) && Intrinsics.areEqual(this.travelProgram, departure.travelProgram) && Intrinsics.areEqual(this.travelIncluded, departure.travelIncluded) && Intrinsics.areEqual(this.travelNotIncluded, departure.travelNotIncluded) && Intrinsics.areEqual(this.code, departure.code) && Intrinsics.areEqual(this.image, departure.image) && Intrinsics.areEqual(this.images, departure.images);
    }
}
