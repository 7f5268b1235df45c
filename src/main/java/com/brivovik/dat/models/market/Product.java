/*
 * Holds a product record as a Parcelable. Its parts are identity and text fields, a price,
 * coordinates, a ProductState, a ProductCategory, a required user and an optional buyUser, a media
 * list, three flags, an optional distance, and a mutable like flag and count. getMediaRequest
 * builds a Glide request for one media by index, and getMediaUrls repeats it for every index to
 * return plain URL strings. getDistanceText turns the optional distance into a rounded label.
 * writeToParcel and the nested Creator must agree on field order and on how the nullable values
 * and the enum are encoded, while equals and hashCode cover all eighteen fields, the mutable ones
 * included.
 */
package com.brivovik.dat.models.market;

import kotlin.jvm.internal.Intrinsics;

import kotlin.enums.EnumEntriesKt;

import app.session.UserStatusHandler;

import com.google.gson.annotations.SerializedName;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.media.Media;
import com.brivovik.dat.models.user.AnyUser;

import app.util.BitmapDescriptors;

import api.ApiEndpoint;

import java.util.ArrayList;
import java.util.List;

import app.parcel.DimensionUtils;

import com.bumptech.glide.load.model.GlideUrl;

import config.ApiConfig;

import kotlin.enums.EnumEntries;

import util.StringFormatter;

public final class Product implements Parcelable {

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<Product> CREATOR = new Creator();

    /**
     * May be null: hashCode adds 0 for it, and equals compares it null-safely through
     * Intrinsics.areEqual.
     */
    private final AnyUser buyUser;

    private final ProductCategory category;

    private final String createdAt;

    private final String description;

    /**
     * Nullable. When null, getDistanceText returns null, hashCode adds 0, and the parcel holds
     * only a 0 flag.
     */
    private final Long distance;

    private final long id;

    /**
     * Gson fills this field from the JSON key "self" rather than from the field's own name.
     */
    @SerializedName("self")
    private final boolean isSelf;

    private final double latitude;

    private final double longitude;

    private final List<Media> medias;

    private final String name;

    private final double price;

    private final ProductState state;

    private final AnyUser user;

    private final boolean bought;

    private final boolean sold;

    /**
     * liked and likes are the only mutable fields and both take part in equals and hashCode, so
     * changing them on an instance held in a hash-based collection changes its hash.
     */
    private boolean liked;

    private int likes;

    public final boolean getBought() {
        return this.bought;
    }

    public final AnyUser getBuyUser() {
        return this.buyUser;
    }

    public final ProductCategory getCategory() {
        return this.category;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final String getDescription() {
        return this.description;
    }

    public final long getId() {
        return this.id;
    }

    public final boolean isSelf() {
        return this.isSelf;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final List getMedias() {
        return this.medias;
    }

    public final String getName() {
        return this.name;
    }

    public final ProductState getState() {
        return this.state;
    }

    public final AnyUser getUser() {
        return this.user;
    }

    /**
     * Indexes run from 0 to size-1, so the "localhost" fallback in getMediaRequest never applies
     * here. toStringUrl turns each GlideUrl into a string, giving one URL per media in list order,
     * or an empty list when there is no media.
     */
    public final ArrayList getMediaUrls(MainActivity activity) {
        ArrayList urls = new ArrayList();
        int size = this.medias.size();

        for (int i = 0; i < size; i++) {
            urls.add(this.getMediaRequest(activity, i).toStringUrl());
        }

        return urls;
    }

    /**
     * name, description, state, category, user and createdAt are checked and throw on null.
     * buyUser and distance may be null, and medias is stored as given, with no check and no copy.
     */
    public Product(long id, String name, String description, double price,
            double latitude, double longitude, ProductState state,
            ProductCategory category, AnyUser user, AnyUser buyUser,
            ArrayList medias, String createdAt, boolean isSelf,
            boolean bought, boolean sold, Long distance,
            boolean liked, int likes) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(createdAt, "createdAt");
        this.id = id;
        this.name = name;
        this.description = description;
        this.price = price;
        this.latitude = latitude;
        this.longitude = longitude;
        this.state = state;
        this.category = category;
        this.user = user;
        this.buyUser = buyUser;
        this.medias = medias;
        this.createdAt = createdAt;
        this.isSelf = isSelf;
        this.bought = bought;
        this.sold = sold;
        this.distance = distance;
        this.liked = liked;
        this.likes = likes;
    }

    /**
     * An index at or past the media count returns a GlideUrl for "localhost". Otherwise the URL is
     * ApiConfig's scheme and authority, each configured path segment, then "api", "v1" and the
     * endpoint name, in appendPath call order. The media's id becomes the query value, so id 7
     * gives product_media_id=7.
     */
    public final GlideUrl getMediaRequest(Context context, int index) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (this.medias.size() <= index) {
            return new GlideUrl("localhost");
        } else {
            ApiEndpoint endpoint = ApiEndpoint.GET_PRODUCT_MEDIA;
            Uri.Builder builder = DimensionUtils.newUriBuilder(endpoint, "e");
            builder.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
            String[] segments = ApiConfig.pathSegments;
            for (String segment : segments) {
                builder.appendPath(segment);
            }
            builder.appendPath("api");
            builder.appendPath("v1");
            builder.appendPath(BitmapDescriptors.getEndpointName(endpoint));
            builder.appendQueryParameter("product_media_id", String.valueOf(this.medias.get(index).getId()));
            String url = builder.build().toString();
            Intrinsics.checkNotNullExpressionValue(url, "toString(...)");
            // Glide treats the UserStatusHandler as the request's Headers; the context and the
            // value 6 are handed to it unchanged.
            return new GlideUrl(url, new UserStatusHandler(context, 6));
        }
    }

    /**
     * Combines the fields in the same order equals checks them, multiplying by 31 between terms.
     * Longs and the bits of each double are reduced to the xor of their halves, and each boolean
     * adds 1231 for true or 1237 for false, as Boolean.hashCode does. An id of 1, for example,
     * starts the chain at 31 before the name is combined.
     */
    @Override
    public int hashCode() {
        long id = this.id;
        int nameHash = StringFormatter.combineHash(this.name, (int) (id ^ id >>> 32) * 31, 31);
        int descriptionHash = StringFormatter.combineHash(this.description, nameHash, 31);
        long priceBits = Double.doubleToLongBits(this.price);
        long latitudeBits = Double.doubleToLongBits(this.latitude);
        long longitudeBits = Double.doubleToLongBits(this.longitude);
        int withState = (this.state.hashCode() + (((descriptionHash + (int) (priceBits ^ priceBits >>> 32)) * 31
                + (int) (latitudeBits ^ latitudeBits >>> 32)) * 31
                + (int) (longitudeBits ^ longitudeBits >>> 32)) * 31) * 31;
        int withCategory = (this.category.hashCode() + withState) * 31;
        int withUser = (this.user.hashCode() + withCategory) * 31;
        AnyUser buyUser = this.buyUser;
        // buyUser is optional, so a missing buyer contributes 0 here instead of calling hashCode
        // on null.
        int withBuyUser = (withUser + (buyUser == null ? 0 : buyUser.hashCode())) * 31;
        int withMedias = (this.medias.hashCode() + withBuyUser) * 31;
        int withFlags = (((StringFormatter.combineHash(this.createdAt, withMedias, 31) + (this.isSelf ? 1231 : 1237)) * 31
                + (this.bought ? 1231 : 1237)) * 31 + (this.sold ? 1231 : 1237)) * 31;
        // A null distance contributes 0; otherwise Long.hashCode of the value is added.
        Long distance = this.distance;
        return ((withFlags + (distance != null ? distance.hashCode() : 0)) * 31 + (this.liked ? 1231 : 1237)) * 31
                + this.likes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * After the identity check, null and other types are unequal, and the eighteen fields are
     * compared one by one until the first difference. Because liked and likes are included, two
     * copies of the same product stop being equal once one of them is liked.
     */
    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof Product)) {
                return false;
            }

            Product product = (Product) other;
            if (this.id != product.id) {
                return false;
            }

            if (!Intrinsics.areEqual(this.name, product.name)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.description, product.description)) {
                return false;
            }

            if (Double.compare(this.price, product.price) != 0) {
                return false;
            }

            if (Double.compare(this.latitude, product.latitude) != 0) {
                return false;
            }

            if (Double.compare(this.longitude, product.longitude) != 0) {
                return false;
            }

            // ProductState is an enum, so comparing references is exact here.
            if (this.state != product.state) {
                return false;
            }

            if (!Intrinsics.areEqual(this.category, product.category)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.user, product.user)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.buyUser, product.buyUser)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.medias, product.medias)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.createdAt, product.createdAt)) {
                return false;
            }

            if (this.isSelf != product.isSelf) {
                return false;
            }

            if (this.bought != product.bought) {
                return false;
            }

            if (this.sold != product.sold) {
                return false;
            }

            if (!Intrinsics.areEqual(this.distance, product.distance)) {
                return false;
            }

            if (this.liked != product.liked) {
                return false;
            }

            if (this.likes != product.likes) {
                return false;
            }
        }

        return true;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final boolean getLiked() {
        return this.liked;
    }

    public final void setLiked(boolean liked) {
        this.liked = liked;
    }

    /** The same as isSelf(): the signed-in user's own product. */
    public final boolean isOwnProduct() {
        return isSelf();
    }

    /** The same as getLikes(). */
    public final int getLikeCount() {
        return getLikes();
    }

    /** The same as setLikes(int). */
    public final void setLikeCount(int likes) {
        setLikes(likes);
    }

    public final int getLikes() {
        return this.likes;
    }

    /**
     * Sets the count directly and leaves liked unchanged.
     */
    public final void setLikes(int likes) {
        this.likes = likes;
    }

    public final double getPrice() {
        return this.price;
    }

    /**
     * Returns null when there is no distance. Below 10000 the distance is divided by 1000 and
     * rounded up, so 2500 passes "< ", 3 and " km" to StringFormatter.concat. From 10000 upward it
     * is rounded up to the next multiple of 10 after the division, so 10000 gives 10 and 25000
     * gives 30.
     */
    public final String getDistanceText() {
        long distanceValue;
        if (this.distance != null) {
            distanceValue = this.distance.longValue();
        } else {
            distanceValue = 0L;
        }
        // Handled before the rounding branch because ceil of 0 is 0, which would otherwise produce
        // "< 0 km".
        if (this.distance != null && distanceValue == 0L) {
            return "< 1 km";
        } else {
            return this.distance == null ? null
                    : (distanceValue < 10000L ? StringFormatter.concat("< ",
                            (int) Math.ceil((double) distanceValue / 1000.0),
                            " km") : StringFormatter.concat("< ",
                            (int) Math.ceil((double) distanceValue / 1000.0 / 10.0) * 10,
                            " km"));
        }
    }

    /**
     * Starts from StringFormatter.newBuilder, which is passed the id, the opening text, the name
     * label and the name; the other fields are appended in the same order equals uses.
     */
    @Override
    public String toString() {
        long id = this.id;
        String name = this.name;
        String description = this.description;
        double price = this.price;
        double latitude = this.latitude;
        double longitude = this.longitude;
        ProductState state = this.state;
        ProductCategory category = this.category;
        AnyUser user = this.user;
        AnyUser buyUser = this.buyUser;
        List medias = this.medias;
        String createdAt = this.createdAt;
        boolean isSelf = this.isSelf;
        boolean bought = this.bought;
        boolean sold = this.sold;
        Long distance = this.distance;
        boolean liked = this.liked;
        int likes = this.likes;
        StringBuilder builder = StringFormatter.newBuilder(id, "Product(id=", ", name=", name);
        builder.append(", description=");
        builder.append(description);
        builder.append(", price=");
        builder.append(price);
        builder.append(", latitude=");
        builder.append(latitude);
        builder.append(", longitude=");
        builder.append(longitude);
        builder.append(", state=");
        builder.append(state);
        builder.append(", category=");
        builder.append(category);
        builder.append(", user=");
        builder.append(user);
        builder.append(", buyUser=");
        builder.append(buyUser);
        builder.append(", medias=");
        builder.append(medias);
        builder.append(", createdAt=");
        builder.append(createdAt);
        builder.append(", isSelf=");
        builder.append(isSelf);
        builder.append(", bought=");
        builder.append(bought);
        builder.append(", sold=");
        builder.append(sold);
        builder.append(", distance=");
        builder.append(distance);
        builder.append(", liked=");
        builder.append(liked);
        builder.append(", likes=");
        builder.append(likes);
        builder.append(")");
        return builder.toString();
    }

    /**
     * The write order is the read order in Creator.createFromParcel, so any change here must be
     * mirrored there. state is written as its constant name and read back with valueOf, so at read
     * time the name must match an existing ProductState constant.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");

        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeDouble(this.price);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeString(this.state.name());
        dest.writeParcelable(this.category, flags);
        dest.writeParcelable(this.user, flags);
        // buyUser may be null; writeParcelable stores a null marker for it, and readParcelable
        // returns null on the other side.
        dest.writeParcelable(this.buyUser, flags);

        dest.writeInt(this.medias.size());
        for (Media media : this.medias) {
            dest.writeParcelable(media, flags);
        }

        dest.writeString(this.createdAt);
        // Each boolean is written as 1 or 0, and the reader treats any non-zero int as true.
        dest.writeInt(this.isSelf ? 1 : 0);
        dest.writeInt(this.bought ? 1 : 0);
        dest.writeInt(this.sold ? 1 : 0);

        // distance uses a presence flag: a null is written as a single 0, while 2500 is written as
        // 1 followed by the long 2500.
        Long distance = this.distance;
        if (distance == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeLong(distance);
        }

        dest.writeInt(this.liked ? 1 : 0);
        dest.writeInt(this.likes);
    }

    public static enum ProductState {

        @SerializedName("on_sale") ON_SALE("on_sale"),
        @SerializedName("reserved") RESERVED("reserved"),
        @SerializedName("sold") SOLD("sold");

        /**
         * Built once from values(), so getEntries returns the same list of the three constants in
         * declaration order.
         */
        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

        private final String text;

        ProductState(String text) {
            this.text = text;
        }

        public static EnumEntries getEntries() {
            return entries;
        }

        public final String getText() {
            return this.text;
        }
    }

    /**
     * Reads the fields in writeToParcel's order. valueOf throws if the stored name is not a
     * ProductState constant, and the constructor throws if a required string or object comes back
     * null.
     */
    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "parcel");
            long id = source.readLong();
            String name = source.readString();
            String description = source.readString();
            double price = source.readDouble();
            double latitude = source.readDouble();
            double longitude = source.readDouble();
            ProductState state = ProductState.valueOf(source.readString());
            ProductCategory category = (ProductCategory) source.readParcelable(Product.class.getClassLoader());
            AnyUser user = (AnyUser) source.readParcelable(Product.class.getClassLoader());
            AnyUser buyUser = (AnyUser) source.readParcelable(Product.class.getClassLoader());
            int mediaCount = source.readInt();
            ArrayList medias = new ArrayList<>(mediaCount);
            for (int i = 0; i != mediaCount; i++) {
                medias.add(source.readParcelable(Product.class.getClassLoader()));
            }
            String createdAt = source.readString();
            boolean isSelf = source.readInt() != 0;
            boolean bought = source.readInt() != 0;
            boolean sold = source.readInt() != 0;
            // The flag is read first, and the long is read only when the flag is non-zero, exactly
            // as the writer stored it.
            Long distance = source.readInt() == 0 ? null : Long.valueOf(source.readLong());
            boolean liked = source.readInt() != 0;
            int likes = source.readInt();
            return new Product(id, name, description, price, latitude, longitude, state, category, user, buyUser,
                    medias, createdAt, isSelf, bought, sold, distance, liked, likes);
        }

        /**
         * Part of the Parcelable.Creator contract; the new array's elements start as null.
         */
        @Override
        public final Object[] newArray(int size) {
            return new Product[size];
        }
    }
}
