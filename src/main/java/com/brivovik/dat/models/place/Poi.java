/*
 * Holds one POI's detail and carries it between screens as a Parcelable. Most fields are fixed at
 * construction; only liked, likeCount and saved can change. The list getters return a fresh empty
 * list when the server gave none, and getImage turns a photo into a Glide request that carries the
 * session's headers. The parcel layout is a fixed sequence shared by the parcel constructor and
 * writeToParcel, with booleans as ints and the nullable distance as a presence flag followed by
 * the value.
 */
package com.brivovik.dat.models.place;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import com.brivovik.dat.models.media.Media;
import com.brivovik.dat.models.user.AnyUser;

import app.network.ApiRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A dive site or wreck as the server's POI detail gives it: place, photos, dynamic categories
 * (depths, access, wreck data), the signed-in user's like, rating and save, its creator and its
 * owner (a professional who runs it), and its distance from the user in metres.
 */
public final class Poi implements Parcelable {
    public static final Parcelable.Creator<Poi> CREATOR = new Parcelable.Creator<Poi>() {
        @Override
        public Poi createFromParcel(Parcel parcel) {
            return new Poi(parcel);
        }

        @Override
        public Poi[] newArray(int size) {
            return new Poi[size];
        }
    };

    private final long id;
    private final String name;
    private final String description;
    private final String city;
    private final double latitude;
    private final double longitude;
    private final Country country;
    private final PoiCategory category;
    private final PoiCategory type;
    private final List<Media> medias;
    private final List<PoiDynamicCategory> dynamicCategories;
    /**
     * Changed only through setLiked; getLiked and isLiked both read it.
     */
    private boolean liked;
    /** The number of likes, kept in step by the like toggle (app/adapter/ToggleAction). */
    private int likeCount;
    private final int ratings;
    private final double ratingsAverage;
    private final int rating;
    private final AnyUser owner;
    private final AnyUser user;
    private final String notes;
    private final boolean freshWater;
    private final boolean isActive;
    /**
     * Boxed so that a missing distance (null) differs from a distance of 0.
     */
    private final Long distance;
    /**
     * Changed through setSaved after construction.
     */
    private boolean saved;

    public Poi(long id, String name, String description, String city, double latitude, double longitude, Country country, PoiCategory category, PoiCategory type, List<Media> medias, List<PoiDynamicCategory> dynamicCategories, boolean liked, int ratings, double ratingsAverage, int rating, AnyUser owner, AnyUser user, String notes, boolean freshWater, boolean isActive, Long distance, boolean saved) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.city = city;
        this.latitude = latitude;
        this.longitude = longitude;
        this.country = country;
        this.category = category;
        this.type = type;
        this.medias = medias;
        this.dynamicCategories = dynamicCategories;
        this.liked = liked;
        this.ratings = ratings;
        this.ratingsAverage = ratingsAverage;
        this.rating = rating;
        this.owner = owner;
        this.user = user;
        this.notes = notes;
        this.freshWater = freshWater;
        this.isActive = isActive;
        this.distance = distance;
        this.saved = saved;
    }

    /**
     * Must read the fields in the order writeToParcel writes them; a mismatch shifts every later
     * value.
     */
    private Poi(Parcel parcel) {
        this.id = parcel.readLong();
        this.name = parcel.readString();
        this.description = parcel.readString();
        this.city = parcel.readString();
        this.latitude = parcel.readDouble();
        this.longitude = parcel.readDouble();
        this.country = parcel.readParcelable(Country.class.getClassLoader());
        this.category = parcel.readParcelable(PoiCategory.class.getClassLoader());
        this.type = parcel.readParcelable(PoiCategory.class.getClassLoader());
        // Gives an empty list, not null, when an empty list was written, and writeToParcel writes
        // an empty list for a null one.
        this.medias = parcel.createTypedArrayList(Media.CREATOR);
        this.dynamicCategories = parcel.createTypedArrayList(PoiDynamicCategory.CREATOR);
        // Booleans are stored as ints, so any non-zero value reads as true.
        this.liked = parcel.readInt() != 0;
        this.ratings = parcel.readInt();
        this.ratingsAverage = parcel.readDouble();
        this.rating = parcel.readInt();
        this.owner = parcel.readParcelable(AnyUser.class.getClassLoader());
        this.user = parcel.readParcelable(AnyUser.class.getClassLoader());
        this.notes = parcel.readString();
        this.freshWater = parcel.readInt() != 0;
        this.isActive = parcel.readInt() != 0;
        // The int flag decides whether a long follows. For example, 1 then 1500 restores a
        // distance of 1500, while 0 reads nothing more and leaves null.
        this.distance = parcel.readInt() != 0 ? parcel.readLong() : null;
        this.saved = parcel.readInt() != 0;
    }

    public final long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getCity() {
        return this.city;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final Country getCountry() {
        return this.country;
    }

    public final PoiCategory getCategory() {
        return this.category;
    }

    public final PoiCategory getType() {
        return this.type;
    }

    public final List<Media> getMedias() {
        // The empty list is new on each call and is not stored, so adding to it does not change
        // the POI.
        return this.medias == null ? new ArrayList<>() : this.medias;
    }

    /** The same list under the other names the callers use. */
    public final List<Media> getImages() {
        return getMedias();
    }

    public final List<Media> getMedia() {
        return getMedias();
    }

    /** Where to load photo index from: its URL, with the session's headers. */
    public final GlideUrl getImage(Context context, int index) {
        // Headers are fetched from ApiRequest.getHeaders again on every call.
        LazyHeaders.Builder headers = new LazyHeaders.Builder();
        for (Map.Entry<String, String> header : ApiRequest.getHeaders(context, true).entrySet()) {
            headers.addHeader(header.getKey(), header.getValue());
        }
        // index must lie within getMedias(); with no photos, any index throws
        // IndexOutOfBoundsException.
        return new GlideUrl(getMedias().get(index).getUrl(), headers.build());
    }

    public final List<PoiDynamicCategory> getDynamicCategories() {
        // Same rule as getMedias: a new empty list when none was given, never stored.
        return this.dynamicCategories == null ? new ArrayList<>() : this.dynamicCategories;
    }

    /** The same list under the other name the callers use. */
    public final List<PoiDynamicCategory> getCategories() {
        return getDynamicCategories();
    }

    public final int getLikeCount() {
        return this.likeCount;
    }

    public final void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    /**
     * Same value as isLiked, under the second name.
     */
    public final boolean getLiked() {
        return this.liked;
    }

    public final boolean isLiked() {
        return this.liked;
    }

    public final void setLiked(boolean liked) {
        this.liked = liked;
    }

    public final int getRatings() {
        return this.ratings;
    }

    public final double getRatingsAverage() {
        return this.ratingsAverage;
    }

    /** The signed-in user's own rating of this POI (0 when none). */
    public final int getRating() {
        return this.rating;
    }

    public final AnyUser getOwner() {
        return this.owner;
    }

    /**
     * False when the server gave no owner; getOwner then returns null.
     */
    public final boolean hasOwner() {
        return this.owner != null;
    }

    /** The user who created the POI. */
    public final AnyUser getUser() {
        return this.user;
    }

    public final String getNotes() {
        return this.notes;
    }

    public final boolean isFreshWater() {
        return this.freshWater;
    }

    public final boolean isActive() {
        return this.isActive;
    }

    public final Long getDistance() {
        return this.distance;
    }

    public final boolean isSaved() {
        return this.saved;
    }

    public final void setSaved(boolean saved) {
        this.saved = saved;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.city);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeParcelable(this.country, flags);
        dest.writeParcelable(this.category, flags);
        dest.writeParcelable(this.type, flags);
        // A null list is written as empty, so after a round trip medias is an empty list, not
        // null.
        dest.writeTypedList(getMedias());
        dest.writeTypedList(getDynamicCategories());
        // Each boolean is written as 1 or 0 and read back as a non-zero test.
        dest.writeInt(this.liked ? 1 : 0);
        dest.writeInt(this.ratings);
        dest.writeDouble(this.ratingsAverage);
        dest.writeInt(this.rating);
        // owner and user may be null; writeParcelable records that and the parcel constructor
        // restores null.
        dest.writeParcelable(this.owner, flags);
        dest.writeParcelable(this.user, flags);
        dest.writeString(this.notes);
        dest.writeInt(this.freshWater ? 1 : 0);
        dest.writeInt(this.isActive ? 1 : 0);
        // The presence flag comes first, and the parcel constructor reads it before deciding
        // whether to read the long.
        if (this.distance == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeLong(this.distance);
        }
        // saved is written last. A new field must be added at the same point here and in the
        // parcel constructor.
        dest.writeInt(this.saved ? 1 : 0);
    }
}
