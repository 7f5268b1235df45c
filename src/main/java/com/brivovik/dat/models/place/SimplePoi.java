/*
 * Carries a summary of one place as a Parcelable value: id, name, city, coordinates, an optional
 * picture, country, category, an active flag, an optional distance, a rating count and average,
 * and a liked flag. Instances come from the full constructor, from a Poi (keeping only its first
 * media), or from a parcel through CREATOR, which reads the fields back in the exact order
 * writeToParcel writes them. For display, getStyledName puts a 20 dp icon in front of an inactive
 * place's name and getDescription joins city and country, and several other getters forward to
 * these or to plain fields. Only distance can change after construction.
 */
package com.brivovik.dat.models.place;

import util.StringFormatter;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.brivovik.dat.models.media.Media;

import app.parcel.DimensionUtils;

import kotlin.collections.CollectionsKt;

public final class SimplePoi implements Parcelable {
    private final PoiCategory category;
    private final String city;
    private final Country country;
    /**
     * This is the only non-final field, and equals and hashCode include it. Calling setDistance
     * therefore changes the instance's hash, so it should not be called while the instance is a
     * key in a hash-based collection.
     */
    private Long distance;
    private final long id;
    /**
     * May be null. It is set from the first element of a Poi's medias, or from the parcel when its
     * presence flag is 1.
     */
    private final Media image;
    private final boolean isActive;
    private final double latitude;
    private final boolean liked;
    private final double longitude;
    private final String name;
    private final int ratings;
    private final double ratingsAverage;
    public static final Parcelable.Creator<SimplePoi> CREATOR = new Creator();

    public SimplePoi(long id, String name, String city, double latitude, double longitude, Media image, Country country, PoiCategory category, boolean isActive, Long distance, int ratings, double ratingsAverage, boolean liked) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(category, "category");
        this.id = id;
        this.name = name;
        this.city = city;
        this.latitude = latitude;
        this.longitude = longitude;
        this.image = image;
        this.country = country;
        this.category = category;
        this.isActive = isActive;
        this.distance = distance;
        this.ratings = ratings;
        this.ratingsAverage = ratingsAverage;
        this.liked = liked;
    }

    public final PoiCategory getCategory() {
        return this.category;
    }

    public final String getCity() {
        return this.city;
    }

    public final Country getCountry() {
        return this.country;
    }

    public final Long getDistance() {
        return this.distance;
    }

    public final long getId() {
        return this.id;
    }

    public final Media getImage() {
        return this.image;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final boolean getLiked() {
        return this.liked;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final String getName() {
        return this.name;
    }

    public final int getRatings() {
        return this.ratings;
    }

    public final double getRatingsAverage() {
        return this.ratingsAverage;
    }

    // Inactive places get an icon in front of their name
    public final SpannableString getStyledName(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (this.isActive) {
            return new SpannableString(this.name);
        }
        // The lookup is asserted non-null, so a missing resource throws here instead of failing
        // later inside the span.
        Drawable drawable = context.getDrawable(2131165660);
        Intrinsics.checkNotNull(drawable);
        // The icon is square, with each side 20 dp converted to pixels. ImageSpan draws the
        // drawable within its bounds, so without setBounds the bounds stay empty and no icon would
        // show.
        int dpToPx = (int) DimensionUtils.dpToPx(1, Integer.valueOf(20).floatValue());
        drawable.setBounds(0, 0, dpToPx, (int) DimensionUtils.dpToPx(1, Integer.valueOf(20).floatValue()));
        SpannableString spannableString = new SpannableString(StringFormatter.concat("* ", this.name));
        // The span covers the first character of the text built from "* " and the name, so the
        // icon is drawn in place of that character and the space keeps it apart from the name.
        spannableString.setSpan(new ImageSpan(drawable), 0, 1, 0);
        return spannableString;
    }

    public final boolean isActive() {
        return this.isActive;
    }

    /** True when the place has a picture (its first media). */
    public final boolean hasImage() {
        // For an instance built from a Poi, this is false when the Poi's medias list was empty.
        return this.image != null;
    }

    /** Same as hasImage(): the place's first media is there. */
    public final boolean hasMedia() {
        return hasImage();
    }

    /** The place's first media (its picture), or null. */
    public final Media getFirstMedia() {
        return this.image;
    }

    /** The name as getStyledName shows it (with the pending-review mark for an inactive place). */
    public final SpannableString getFormattedName(Context context) {
        return getStyledName(context);
    }

    /** Same as isActive(): an inactive place is still under review. */
    public final boolean isAvailable() {
        return this.isActive;
    }

    /** Same as getImage(): the place's first media, or null. */
    public final Media getMedia() {
        return this.image;
    }

    /** Same as getStyledName(context): the name shown in the places list. */
    public final SpannableString getTitle(Context context) {
        return getStyledName(context);
    }

    /** Same as getDescription(): the place's city and country, shown under its name. */
    public final String getLocation() {
        return getDescription();
    }

    /** Same as getRatings(): how many ratings the place has. */
    public final int getRatingsCount() {
        return this.ratings;
    }

    /** Where the place is: "city, country", or whichever of the two is known. */
    public final String getDescription() {
        // Trace: city "Oslo" with a blank country name such as "  " gives just "Oslo". A blank
        // city and a blank country give the empty string. Blankness is tested on trimmed copies,
        // but the untrimmed strings are returned.
        String countryName = this.country != null ? this.country.getName() : null;
        boolean hasCity = this.city != null && !this.city.trim().isEmpty();
        boolean hasCountry = countryName != null && !countryName.trim().isEmpty();
        if (hasCity && hasCountry) {
            return StringFormatter.concat(this.city, ", ", countryName);
        }
        return hasCity ? this.city : (hasCountry ? countryName : "");
    }

    public final void setDistance(Long distance) {
        this.distance = distance;
    }

    /** setDistance(Long) for a distance held as any Number (kept in metres as a Long). */
    public final void setDistance(Number distance) {
        // longValue truncates any fraction, so 12.9 becomes 12, and null clears the distance. A
        // Long argument or a null literal resolves to setDistance(Long), since Long is the more
        // specific type.
        this.distance = distance != null ? Long.valueOf(distance.longValue()) : null;
    }

    public int hashCode() {
        // Fields are mixed in the order equals compares them, multiplying the running value by 31
        // between steps. A null image or distance adds 0.
        int combineHash = StringFormatter.combineHash(this.city, StringFormatter.combineHash(this.name, Long.valueOf(this.id).hashCode() * 31, 31), 31);
        // Hashing doubles through Double.hashCode agrees with Double.compare in equals, where NaN
        // equals NaN and 0.0 differs from -0.0, so equal objects still hash alike.
        Double valueOf = Double.valueOf(this.latitude);
        int hashCode = (valueOf.hashCode() + combineHash) * 31;
        Double valueOf2 = Double.valueOf(this.longitude);
        int hashCode2 = (valueOf2.hashCode() + hashCode) * 31;
        int hashCode3 = (hashCode2 + (this.image == null ? 0 : this.image.hashCode())) * 31;
        int hashCode4 = (this.country.hashCode() + hashCode3) * 31;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        int hashCode5 = (((this.category.hashCode() + hashCode4) * 31) + (this.isActive ? 1231 : 1237)) * 31;
        Long distance = this.distance;
        int hashCode6 = (distance == null ? 0 : distance.hashCode()) + hashCode5;
        Integer valueOf3 = Integer.valueOf(this.ratings);
        int hashCode7 = (valueOf3.hashCode() + (hashCode6 * 31)) * 31;
        Double valueOf4 = Double.valueOf(this.ratingsAverage);
        return ((hashCode7 + valueOf4.hashCode()) * 31) + (this.liked ? 1231 : 1237);
    }

    public String toString() {
        long id = this.id;
        String name = this.name;
        String city = this.city;
        double latitude = this.latitude;
        double longitude = this.longitude;
        Media image = this.image;
        Country country = this.country;
        PoiCategory category = this.category;
        boolean isActive = this.isActive;
        Long distance = this.distance;
        int ratings = this.ratings;
        double ratingsAverage = this.ratingsAverage;
        boolean liked = this.liked;
        // A null image or distance prints as "null", since StringBuilder.append(Object) writes
        // that for null.
        StringBuilder builderWithLong = StringFormatter.builderWithLong(id, "SimplePoi(id=", ", name=", name);
        builderWithLong.append(", city=");
        builderWithLong.append(city);
        builderWithLong.append(", latitude=");
        builderWithLong.append(latitude);
        builderWithLong.append(", longitude=");
        builderWithLong.append(longitude);
        builderWithLong.append(", image=");
        builderWithLong.append(image);
        builderWithLong.append(", country=");
        builderWithLong.append(country);
        builderWithLong.append(", category=");
        builderWithLong.append(category);
        builderWithLong.append(", isActive=");
        builderWithLong.append(isActive);
        builderWithLong.append(", distance=");
        builderWithLong.append(distance);
        builderWithLong.append(", ratings=");
        builderWithLong.append(ratings);
        builderWithLong.append(", ratingsAverage=");
        builderWithLong.append(ratingsAverage);
        builderWithLong.append(", liked=");
        builderWithLong.append(liked);
        builderWithLong.append(")");
        return builderWithLong.toString();
    }

    public SimplePoi(Poi poi) {
        // Only the Poi's first media is kept, or null if its list is empty. A null poi fails with
        // a NullPointerException at the first getter call.
        this(poi.getId(), poi.getName(), poi.getCity(), poi.getLatitude(), poi.getLongitude(), (Media) CollectionsKt.firstOrNull(poi.getMedias()), poi.getCountry(), poi.getCategory(), poi.isActive(), poi.getDistance(), poi.getRatings(), poi.getRatingsAverage(), poi.getLiked());
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SimplePoi)) {
            return false;
        }
        SimplePoi simplePoi = (SimplePoi) obj;
        // Doubles are compared with Double.compare, so two NaN coordinates count as equal.
        return this.id == simplePoi.id && Intrinsics.areEqual(this.name, simplePoi.name) && Intrinsics.areEqual(this.city, simplePoi.city) && Double.compare(this.latitude, simplePoi.latitude) == 0 && Double.compare(this.longitude, simplePoi.longitude) == 0 && Intrinsics.areEqual(this.image, simplePoi.image) && Intrinsics.areEqual(this.country, simplePoi.country) && Intrinsics.areEqual(this.category, simplePoi.category) && this.isActive == simplePoi.isActive && Intrinsics.areEqual(this.distance, simplePoi.distance) && this.ratings == simplePoi.ratings && Double.compare(this.ratingsAverage, simplePoi.ratingsAverage) == 0 && this.liked == simplePoi.liked;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.city);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        Media media = this.image;
        // Each nullable field is preceded by an int flag, 0 for absent and 1 for present. The
        // Creator reads that flag to decide whether a value follows.
        if (media == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            media.writeToParcel(dest, flags);
        }
        // Country and category are written inline with no flag, which relies on the constructor
        // checks keeping them non-null. Their own Creators must consume exactly what they write
        // here.
        this.country.writeToParcel(dest, flags);
        this.category.writeToParcel(dest, flags);
        // Booleans go into the parcel as int 1 or 0, and the Creator treats any nonzero int as
        // true.
        dest.writeInt(this.isActive ? 1 : 0);
        Long distance = this.distance;
        if (distance == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeLong(distance);
        }
        dest.writeInt(this.ratings);
        dest.writeDouble(this.ratingsAverage);
        dest.writeInt(this.liked ? 1 : 0);
    }

    public static final class Creator implements Parcelable.Creator<SimplePoi> {
        @Override // android.os.Parcelable.Creator
        public final SimplePoi createFromParcel(Parcel parcel) {
            Long distance;
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            long id = parcel.readLong();
            String name = parcel.readString();
            String city = parcel.readString();
            double latitude = parcel.readDouble();
            double longitude = parcel.readDouble();
            // Reads must match writeToParcel's order exactly, because a single read out of place
            // shifts every later read.
            Media image = parcel.readInt() == 0 ? null : Media.CREATOR.createFromParcel(parcel);
            Country country = Country.CREATOR.createFromParcel(parcel);
            PoiCategory category = PoiCategory.CREATOR.createFromParcel(parcel);
            boolean isActive = parcel.readInt() != 0;
            if (parcel.readInt() == 0) {
                distance = null;
            } else {
                distance = Long.valueOf(parcel.readLong());
            }
            // The last three reads sit in the argument list. Java evaluates arguments left to
            // right, so ratings, ratingsAverage and liked are read in the order they were written.
            return new SimplePoi(id, name, city, latitude, longitude, image, country, category, isActive, distance, parcel.readInt(), parcel.readDouble(), parcel.readInt() != 0);
        }

        @Override // android.os.Parcelable.Creator
        public final SimplePoi[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new SimplePoi[size];
        }
    }
}
