/*
 * Holds one logbook entry as an immutable Parcelable value: an id and sequence number, a date
 * string, maximum depth, duration, a SimplePoi, lists of Media and AnyUser, and an int postImage.
 * getMediaRequest turns a media index into a Glide request against the API, and returns a
 * placeholder URL when the index is past the end of the list. writeToParcel and the nested Creator
 * must write and read the fields in the same order, with each list preceded by its size. equals
 * and hashCode both cover all nine fields.
 */
package com.brivovik.dat.models.logbook;

import kotlin.jvm.internal.Intrinsics;

import app.session.DepartureClickListener;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.brivovik.dat.models.media.Media;
import com.brivovik.dat.models.place.SimplePoi;
import com.brivovik.dat.models.user.AnyUser;

import app.util.BitmapDescriptors;

import api.ApiEndpoint;

import java.util.ArrayList;
import java.util.List;

import app.parcel.DimensionUtils;

import com.bumptech.glide.load.model.GlideUrl;

import config.ApiConfig;

import util.StringFormatter;

public final class SimpleLogBook implements Parcelable {

    /**
     * Android finds this field by name when it rebuilds instances from a Parcel, so it must stay
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator<SimpleLogBook> CREATOR = new Creator();

    private final long id;

    private final int number;

    private final String date;

    private final double maxDeep;

    private final int duration;

    private final SimplePoi dive;

    /**
     * Callers must pass a non-null list, because hashCode, equals and writeToParcel call methods
     * on it without a null check.
     */
    private final List<Media> medias;

    private final List<AnyUser> companions;

    private final int postImage;

    public final List getCompanions() {
        return this.companions;
    }

    public final String getDate() {
        return this.date;
    }

    public final SimplePoi getDive() {
        return this.dive;
    }

    public final int getDuration() {
        return this.duration;
    }

    public final long getId() {
        return this.id;
    }

    public final List getMedias() {
        return this.medias;
    }

    public final double getMaxDeep() {
        return this.maxDeep;
    }

    public final int getNumber() {
        return this.number;
    }

    public final int getPostImage() {
        return this.postImage;
    }

    /** The names the wall's logbook card (PostFeedAdapter) uses: maximum depth, dive site, buddies. */
    public final double getDepth() {
        return this.maxDeep;
    }

    public final SimplePoi getDiveSite() {
        return this.dive;
    }

    public final List getBuddies() {
        return this.companions;
    }

    /**
     * date and dive are checked and throw on null. The two lists are stored as given, not copied,
     * so later changes to the caller's lists show through getMedias and getCompanions.
     */
    public SimpleLogBook(long id, int number, String date, double maxDeep, int duration, SimplePoi dive,
            ArrayList medias, ArrayList companions, int postImage) {
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(dive, "dive");
        this.id = id;
        this.number = number;
        this.date = date;
        this.maxDeep = maxDeep;
        this.duration = duration;
        this.dive = dive;
        this.medias = medias;
        this.companions = companions;
        this.postImage = postImage;
    }

    /**
     * Returns a Glide request for the media at the given index. The URL path is built in
     * appendPath call order: the configured segments, then "api", "v1" and the endpoint's path.
     */
    public final GlideUrl getMediaRequest(Context context, int index) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Any index at or past the size, such as index 2 on a two-item list, gets a GlideUrl for
        // "localhost" instead of reaching get, which would throw.
        if (this.medias.size() <= index) {
            return new GlideUrl("localhost");
        } else {
            ApiEndpoint endpoint = ApiEndpoint.GET_LOGBOOK_MEDIA;
            Uri.Builder builder = DimensionUtils.newUriBuilder(endpoint, "e");
            // The scheme and authority come from ApiConfig and are set after the builder is
            // created, so they are the values used in the final URL.
            builder.scheme(ApiConfig.SCHEME).encodedAuthority(ApiConfig.AUTHORITY);
            String[] segments = ApiConfig.PATH_SEGMENTS;
            for (String segment : segments) {
                builder.appendPath(segment);
            }
            builder.appendPath("api");
            builder.appendPath("v1");
            builder.appendPath(BitmapDescriptors.endpointPath(endpoint));
            // The value is the media's id as a decimal string; a media with id 42 gives
            // logbook_media_id=42.
            builder.appendQueryParameter("logbook_media_id", String.valueOf(this.medias.get(index).getId()));
            String url = builder.build().toString();
            Intrinsics.checkNotNullExpressionValue(url, "toString(...)");
            // Glide takes the second GlideUrl argument as the request's Headers. The context and
            // the value 5 are handed to DepartureClickListener unchanged.
            return new GlideUrl(url, new DepartureClickListener(context, 5));
        }
    }

    /**
     * Folds every field into the hash with the usual multiply-by-31 scheme. The long id and the
     * bits of maxDeep are each reduced to the xor of their high and low halves, as Long.hashCode
     * does, so an id of 5 contributes 5. A field added to equals must also be added here, so that
     * equal logbooks keep equal hashes.
     */
    @Override
    public int hashCode() {
        long id = this.id;
        int result = ((int) (id ^ id >>> 32) * 31 + this.number) * 31;
        int dateHash = StringFormatter.combineHash(this.date, result, 31);
        // doubleToLongBits matches the Double.compare used in equals: every NaN maps to the same
        // bits, while 0.0 and -0.0 get different bits, just as they compare as different.
        long maxDeepBits = Double.doubleToLongBits(this.maxDeep);
        int withDuration = ((dateHash + (int) (maxDeepBits ^ maxDeepBits >>> 32)) * 31 + this.duration) * 31;
        int withDive = (this.dive.hashCode() + withDuration) * 31;
        int withMedias = (this.medias.hashCode() + withDive) * 31;
        return (this.companions.hashCode() + withMedias) * 31 + this.postImage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The identity check returns true at once. Otherwise null or any other type is unequal, and
     * the fields are compared in declaration order, returning false at the first difference.
     * Double.compare counts two NaN depths as equal. The lists are compared through List equality,
     * so the order of their elements matters.
     */
    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof SimpleLogBook)) {
                return false;
            }

            SimpleLogBook book = (SimpleLogBook) other;
            if (this.id != book.id) {
                return false;
            }

            if (this.number != book.number) {
                return false;
            }

            if (!Intrinsics.areEqual(this.date, book.date)) {
                return false;
            }

            if (Double.compare(this.maxDeep, book.maxDeep) != 0) {
                return false;
            }

            if (this.duration != book.duration) {
                return false;
            }

            if (!Intrinsics.areEqual(this.dive, book.dive)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.medias, book.medias)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.companions, book.companions)) {
                return false;
            }

            if (this.postImage != book.postImage) {
                return false;
            }
        }

        return true;
    }

    /**
     * Prints every field in declaration order; dive and the two lists appear through their own
     * toString.
     */
    @Override
    public String toString() {
        long id = this.id;
        int number = this.number;
        String date = this.date;
        double maxDeep = this.maxDeep;
        int duration = this.duration;
        SimplePoi dive = this.dive;
        List medias = this.medias;
        List companions = this.companions;
        int postImage = this.postImage;
        return "SimpleLogBook(id=" + id + ", number=" + number + ", date=" + date + ", maxDeep=" + maxDeep
                + ", duration=" + duration + ", dive=" + dive + ", medias=" + medias + ", companions=" + companions
                + ", postImage=" + postImage + ")";
    }

    /**
     * The write order here is the read order in Creator.createFromParcel. Adding, removing or
     * moving a write without the matching read shifts every later field. Each list is written as
     * its size followed by one parcelable per element, so two media give the int 2 and then two
     * entries.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");

        dest.writeLong(this.id);
        dest.writeInt(this.number);
        dest.writeString(this.date);
        dest.writeDouble(this.maxDeep);
        dest.writeInt(this.duration);
        // writeParcelable also records the object's class, which lets readParcelable recreate the
        // SimplePoi with the class loader passed there.
        dest.writeParcelable(this.dive, flags);

        dest.writeInt(this.medias.size());
        for (Media media : this.medias) {
            dest.writeParcelable(media, flags);
        }

        dest.writeInt(this.companions.size());
        for (AnyUser user : this.companions) {
            dest.writeParcelable(user, flags);
        }

        dest.writeInt(this.postImage);
    }

    /**
     * Reads the fields in writeToParcel's order. Each list is rebuilt by reading its count and
     * then that many parcelables, each loaded with SimpleLogBook's class loader. A count of 0
     * gives an empty list.
     */
    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "parcel");
            long id = source.readLong();
            int number = source.readInt();
            // readString may return null; the constructor's date check then throws, so creation
            // fails.
            String date = source.readString();
            double maxDeep = source.readDouble();
            int duration = source.readInt();
            SimplePoi dive = (SimplePoi) source.readParcelable(SimpleLogBook.class.getClassLoader());
            int mediaCount = source.readInt();
            ArrayList medias = new ArrayList<>(mediaCount);
            for (int i = 0; i != mediaCount; i++) {
                medias.add(source.readParcelable(SimpleLogBook.class.getClassLoader()));
            }
            int companionCount = source.readInt();
            ArrayList companions = new ArrayList<>(companionCount);
            for (int i = 0; i != companionCount; i++) {
                companions.add(source.readParcelable(SimpleLogBook.class.getClassLoader()));
            }
            int postImage = source.readInt();
            return new SimpleLogBook(id, number, date, maxDeep, duration, dive, medias, companions, postImage);
        }

        /**
         * Part of the Parcelable.Creator contract; the new array's elements start as null.
         */
        @Override
        public final Object[] newArray(int size) {
            return new SimpleLogBook[size];
        }
    }
}
