/*
 * Holds one professional's listing data: ids and names, rating figures, an optional city and
 * coordinates, a profile URL, keywords and an optional distance. It moves across Android Parcels
 * and Gson JSON. writeToParcel and Creator.createFromParcel share one field order, with an int
 * flag of 0 or 1 before each nullable boxed or object field, so the two methods must change
 * together. Distance is the only field with a setter, and like every other field it takes part in
 * equals and hashCode.
 */
package com.brivovik.dat.models.user;

import util.StringFormatter;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivovik.dat.models.location.City;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SimpleProfessional implements Parcelable {
    /**
     * Android's required public static factory for rebuilding instances from a Parcel; the layout
     * it reads is set by writeToParcel.
     */
    public static final Parcelable.Creator<SimpleProfessional> CREATOR = new Creator();
    private final String alias;
    private final String commercialName;
    private final long id;

    /**
     * Gson reads and writes this field under the JSON key city_info instead of the field name.
     */
    @SerializedName("city_info")
    private City city;
    private final Double latitude;

    private final Double longitude;

    private final String profileUrl;
    private final int ratings;
    private final double ratingsAverage;

    /**
     * Must be non-null: getKeywordsText, hashCode and writeToParcel call methods on it without a
     * null check, so constructor callers pass a list, empty when there are no keywords.
     */
    private final List<Keyword> keywords;

    /**
     * Mutable and part of equals and hashCode, so changing it while the object sits in a HashSet
     * or is a HashMap key leaves it in the wrong bucket.
     */
    private Long distance;

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            long id = parcel.readLong();
            String alias = parcel.readString();
            String commercialName = parcel.readString();
            int ratings = parcel.readInt();
            double ratingsAverage = parcel.readDouble();
            City city = null;
            // A nonzero flag means writeToParcel wrote the city inline through City.writeToParcel,
            // so City.CREATOR consumes those values next.
            if (parcel.readInt() != 0) {
                city = City.CREATOR.createFromParcel(parcel);
            }

            // Flag 0 yields null without reading a double; otherwise the double follows. For
            // example, flags 1 then 0 give a latitude but a null longitude.
            Double latitude = parcel.readInt() == 0 ? null : parcel.readDouble();
            Double longitude = parcel.readInt() == 0 ? null : parcel.readDouble();
            String profileUrl = parcel.readString();
            // The keyword count precedes the keywords; an empty list was written as 0, so the loop
            // reads nothing.
            int size = parcel.readInt();
            ArrayList keywords = new ArrayList(size);
            for (int index = 0; index != size; index++) {
                keywords.add(Keyword.CREATOR.createFromParcel(parcel));
            }

            Long distance = parcel.readInt() == 0 ? null : parcel.readLong();
            // If readString returned null for alias or commercialName, the constructor's null
            // checks throw here.
            return new SimpleProfessional(id, alias, commercialName, ratings, ratingsAverage, city, latitude, longitude, profileUrl, keywords, distance);
        }

        @Override
        public final Object[] newArray(int size) {
            // Returns an array of the requested length with every slot null, as Parcelable.Creator
            // expects.
            return new SimpleProfessional[size];
        }
    }

    /**
     * alias and commercialName are checked and the call throws if either is null; every other
     * reference argument is stored as given, and the keywords list is kept by reference.
     */
    public SimpleProfessional(long id, String alias, String commercialName, int ratings, double ratingsAverage, City city, Double latitude, Double longitude, String profileUrl, List keywords, Long distance) {
        Intrinsics.checkNotNullParameter(alias, "alias");
        Intrinsics.checkNotNullParameter(commercialName, "commercialName");
        this.id = id;
        this.alias = alias;
        this.commercialName = commercialName;
        this.ratings = ratings;
        this.ratingsAverage = ratingsAverage;
        this.city = city;
        this.latitude = latitude;
        this.longitude = longitude;
        this.profileUrl = profileUrl;
        this.keywords = keywords;
        this.distance = distance;
    }

    public final String getAlias() {
        return this.alias;
    }

    public final City getCity() {
        return this.city;
    }

    public final String getCommercialName() {
        return this.commercialName;
    }

    public final Long getDistance() {
        return this.distance;
    }

    public final long getId() {
        return this.id;
    }

    // Joins the keyword names with commas.
    public final String getKeywordsText() {
        // i counts keywords processed so far, and a comma is appended only while i is below the
        // list size, so none follows the last word. For keywords a, b, c the text grows as a, a,b,
        // a,b,c; an empty list returns an empty string.
        int i = 0;
        String text = "";
        for (Keyword keyword : this.keywords) {
            i++;
            text = StringFormatter.concat(text, keyword.getWord());
            if (i < this.keywords.size()) {
                text = StringFormatter.concat(text, ",");
            }
        }
        return text;
    }

    public final Double getLatitude() {
        return this.latitude;
    }

    public final Double getLongitude() {
        return this.longitude;
    }

    public final String getProfileUrl() {
        return this.profileUrl;
    }

    /** Same as getProfileUrl(): the professional's picture in the places list. */
    public final String getImage() {
        return this.profileUrl;
    }

    /** Same as getCommercialName(): the name shown in the places list. */
    public final String getName() {
        return this.commercialName;
    }

    public final int getRatings() {
        return this.ratings;
    }

    public final double getRatingsAverage() {
        return this.ratingsAverage;
    }

    /**
     * Passing null clears the distance; the new value changes later hashCode and equals results.
     */
    public final void setDistance(Long distance) {
        this.distance = distance;
    }

    @Override
    public final String toString() {
        long id = this.id;
        String alias = this.alias;
        String commercialName = this.commercialName;
        int ratings = this.ratings;
        double ratingsAverage = this.ratingsAverage;
        City city = this.city;
        Double latitude = this.latitude;
        Double longitude = this.longitude;
        String profileUrl = this.profileUrl;
        List keywords = this.keywords;
        Long distance = this.distance;
        // Nested city and keywords print through their own toString, and null fields print as null
        // through StringBuilder.append.
        StringBuilder sb = new StringBuilder("SimpleProfessional(id=");
        sb.append(id);
        sb.append(", alias=");
        sb.append(alias);
        sb.append(", commercialName=");
        sb.append(commercialName);
        sb.append(", ratings=");
        sb.append(ratings);
        sb.append(", ratingsAverage=");
        sb.append(ratingsAverage);
        sb.append(", city=");
        sb.append(city);
        sb.append(", latitude=");
        sb.append(latitude);
        sb.append(", longitude=");
        sb.append(longitude);
        sb.append(", profileUrl=");
        sb.append(profileUrl);
        sb.append(", keywords=");
        sb.append(keywords);
        sb.append(", distance=");
        sb.append(distance);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final int describeContents() {
        // 0 declares that the parcel carries no file descriptors or other special objects.
        return 0;
    }

    @Override
    public final int hashCode() {
        long id = this.id;
        // Folds each field into the result with the multiplier 31, in the same order equals
        // compares them. The long id is reduced to an int by XOR of its high and low halves, and
        // null fields add 0.
        int hash = StringFormatter.combineHash(this.alias, ((int) (id ^ (id >>> 32))) * 31, 31);
        int hash2 = (StringFormatter.combineHash(this.commercialName, hash, 31) + this.ratings) * 31;
        // doubleToLongBits agrees with Double.compare in equals: NaN values hash alike, and 0.0
        // and -0.0 hash differently, just as they compare unequal.
        long ratingsAverageBits = Double.doubleToLongBits(this.ratingsAverage);
        int hash3 = ((hash2 + (int) (ratingsAverageBits ^ (ratingsAverageBits >>> 32))) * 31 + (this.city == null ? 0 : this.city.hashCode())) * 31;
        int hash4 = (hash3 + (this.latitude == null ? 0 : this.latitude.hashCode())) * 31;
        int hash5 = (hash4 + (this.longitude == null ? 0 : this.longitude.hashCode())) * 31;
        int hash6 = (hash5 + (this.profileUrl == null ? 0 : this.profileUrl.hashCode())) * 31;
        int hash7 = (this.keywords.hashCode() + hash6) * 31;
        return hash7 + (this.distance != null ? this.distance.hashCode() : 0);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The field order and the 0/1 null flags written here are the format createFromParcel
        // reads; change both together.
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeLong(this.id);
        parcel.writeString(this.alias);
        parcel.writeString(this.commercialName);
        parcel.writeInt(this.ratings);
        parcel.writeDouble(this.ratingsAverage);
        if (this.city == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            // The flags argument i is passed on so the nested City write sees the same flags.
            this.city.writeToParcel(parcel, i);
        }

        if (this.latitude == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeDouble(this.latitude.doubleValue());
        }

        if (this.longitude == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeDouble(this.longitude.doubleValue());
        }

        parcel.writeString(this.profileUrl);
        List list = this.keywords;
        // The size goes first, then each Keyword in list order, so the reader knows how many to
        // read.
        parcel.writeInt(list.size());
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ((Keyword) it.next()).writeToParcel(parcel, i);
        }

        // Distance is the last field, so the null case can return right after its flag.
        if (this.distance == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        parcel.writeLong(this.distance.longValue());
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SimpleProfessional)) {
            return false;
        }
        SimpleProfessional simpleProfessional = (SimpleProfessional) obj;
        // Double.compare handles ratingsAverage, and Intrinsics.areEqual compares references
        // null-safely. Keywords are equal when both lists hold equal elements in the same order.
        return this.id == simpleProfessional.id && Intrinsics.areEqual(this.alias, simpleProfessional.alias) && Intrinsics.areEqual(this.commercialName, simpleProfessional.commercialName) && this.ratings == simpleProfessional.ratings && Double.compare(this.ratingsAverage, simpleProfessional.ratingsAverage) == 0 && Intrinsics.areEqual(this.city, simpleProfessional.city) && Intrinsics.areEqual(this.latitude, simpleProfessional.latitude) && Intrinsics.areEqual(this.longitude, simpleProfessional.longitude) && Intrinsics.areEqual(this.profileUrl, simpleProfessional.profileUrl) && Intrinsics.areEqual(this.keywords, simpleProfessional.keywords) && Intrinsics.areEqual(this.distance, simpleProfessional.distance);
    }
}
