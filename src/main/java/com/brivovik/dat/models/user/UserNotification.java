/*
 * Represents one user notification: an id, an optional type, a required createdAt string and nine
 * optional payload objects (post, point of interest, like, comment, follow, product, logbook,
 * review, notice). NotificationType maps JSON type strings to constants through Gson's
 * SerializedName. Android passes it as a Parcelable, and writeToParcel and
 * Creator.createFromParcel share one fixed field order. Equality and hashing cover all twelve
 * fields.
 */
package com.brivovik.dat.models.user;

import util.StringFormatter;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivovik.dat.models.logbook.LogBook;
import com.brivovik.dat.models.market.Product;
import com.brivovik.dat.models.market.Review;
import com.brivovik.dat.models.place.SimplePoi;
import com.brivovik.dat.models.wall.Comment;
import com.brivovik.dat.models.wall.Post;

public final class UserNotification implements Parcelable {
    /**
     * Android's required CREATOR field; the read order it follows is described in Creator.
     */
    public static final Parcelable.Creator<UserNotification> CREATOR = new Creator();
    private final Comment commentInfo;
    /**
     * Stored as a plain string with no parsing here; it is the only reference field the
     * constructor requires.
     */
    private final String createdAt;
    private final Notice customInfo;
    private final Follow followerInfo;
    private final long id;
    private final Like likeInfo;
    private final LogBook logbookInfo;
    private final SimplePoi poiInfo;
    private final Post postInfo;
    private final Product productInfo;
    private final Review ratingInfo;
    /**
     * May be null; writeToParcel writes a flag before it, so a missing type survives the parcel
     * round trip.
     */
    private final NotificationType type;

    /**
     * Each constant's SerializedName makes Gson read and write it as the given lowercase string,
     * and the same string is kept in text. POST_COMMENT_REPLIED and POST_COMMENT_LIKED use
     * comment_replied and comment_liked, without a post_ prefix.
     */
    public enum NotificationType {
        @SerializedName("post_liked")
        POST_LIKED("post_liked"),
        @SerializedName("post_tagged")
        POST_TAGGED("post_tagged"),
        @SerializedName("post_commented")
        POST_COMMENTED("post_commented"),
        @SerializedName("comment_replied")
        POST_COMMENT_REPLIED("comment_replied"),
        @SerializedName("comment_liked")
        POST_COMMENT_LIKED("comment_liked"),
        @SerializedName("poi_comment_replied")
        POI_COMMENT_REPLIED("poi_comment_replied"),
        @SerializedName("poi_comment_liked")
        POI_COMMENT_LIKED("poi_comment_liked"),
        @SerializedName("new_follower")
        NEW_FOLLOWER("new_follower"),
        @SerializedName("follower_requested")
        FOLLOWER_REQUESTED("follower_requested"),
        @SerializedName("following_accepted")
        FOLLOWING_ACCEPTED("following_accepted"),
        @SerializedName("product_reserved")
        PRODUCT_RESERVED("product_reserved"),
        @SerializedName("product_unreserved")
        PRODUCT_UNRESERVED("product_unreserved"),
        @SerializedName("product_sold")
        PRODUCT_SOLD("product_sold"),
        @SerializedName("new_product_review")
        NEW_PRODUCT_REVIEW("new_product_review"),
        @SerializedName("new_product_purchase")
        NEW_PRODUCT_PURCHASE("new_product_purchase"),
        @SerializedName("new_product_price")
        NEW_PRODUCT_PRICE("new_product_price"),
        @SerializedName("new_professional_rating")
        NEW_PROFESSIONAL_RATING("new_professional_rating"),
        @SerializedName("new_professional_rating_answer")
        NEW_PROFESSIONAL_RATING_ANSWER("new_professional_rating_answer"),
        @SerializedName("new_logbook_companion")
        NEW_LOGBOOK_COMPANION("new_logbook_companion"),
        @SerializedName("pro_request_accepted")
        PRO_REQUEST_ACCEPTED("pro_request_accepted"),
        @SerializedName("pro_request_denied")
        PRO_REQUEST_DENIED("pro_request_denied"),
        @SerializedName("logbook_liked")
        LOGBOOK_LIKED("logbook_liked"),
        @SerializedName("logbook_commented")
        LOGBOOK_COMMENTED("logbook_commented"),
        @SerializedName("logbook_comment_replied")
        LOGBOOK_COMMENT_REPLIED("logbook_comment_replied"),
        @SerializedName("logbook_comment_liked")
        LOGBOOK_COMMENT_LIKED("logbook_comment_liked"),
        @SerializedName("poi_validated")
        POI_VALIDATED("poi_validated"),
        @SerializedName("poi_archived")
        POI_ARCHIVED("poi_archived"),
        @SerializedName("custom")
        CUSTOM("custom");

        /**
         * Built once from values(), so getEntries returns the same immutable list on every call
         * instead of a fresh array.
         */
        private static final EnumEntries<NotificationType> entries = EnumEntriesKt.enumEntries(values());
        private final String text;

        NotificationType(String text) {
            this.text = text;
        }

        public static EnumEntries<NotificationType> getEntries() {
            return entries;
        }

        /**
         * Returns the wire string, which equals the SerializedName value. Parcels store name()
         * instead, so the two spellings are not interchangeable.
         */
        public final String getText() {
            return this.text;
        }
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Two null encodings appear. Post, Like, Product and LogBook have an int flag and then
            // their own CREATOR. SimplePoi, Comment, Follow, Review and Notice go through
            // readParcelable, which reads the class name written by writeParcelable, finds it with
            // UserNotification's class loader and returns null for a null write. valueOf throws
            // IllegalArgumentException for a type name with no constant.
            return new UserNotification(parcel.readLong(), parcel.readInt() == 0 ? null : NotificationType.valueOf(parcel.readString()), parcel.readString(), parcel.readInt() == 0 ? null : Post.CREATOR.createFromParcel(parcel), (SimplePoi) parcel.readParcelable(UserNotification.class.getClassLoader()), parcel.readInt() == 0 ? null : Like.CREATOR.createFromParcel(parcel), (Comment) parcel.readParcelable(UserNotification.class.getClassLoader()), (Follow) parcel.readParcelable(UserNotification.class.getClassLoader()), parcel.readInt() == 0 ? null : Product.CREATOR.createFromParcel(parcel), parcel.readInt() == 0 ? null : LogBook.CREATOR.createFromParcel(parcel), (Review) parcel.readParcelable(UserNotification.class.getClassLoader()), (Notice) parcel.readParcelable(UserNotification.class.getClassLoader()));
        }

        @Override
        public final Object[] newArray(int i) {
            // Returns an array of the requested length with all slots null, as Parcelable.Creator
            // expects.
            return new UserNotification[i];
        }
    }

    /**
     * Only createdAt is checked, and the call throws if it is null. type and every payload may be
     * null, and nothing here ties which payload is set to the type.
     */
    public UserNotification(long id, NotificationType type, String createdAt, Post postInfo, SimplePoi poiInfo, Like likeInfo, Comment commentInfo, Follow followerInfo, Product productInfo, LogBook logbookInfo, Review ratingInfo, Notice customInfo) {
        Intrinsics.checkNotNullParameter(createdAt, "createdAt");
        this.id = id;
        this.type = type;
        this.createdAt = createdAt;
        this.postInfo = postInfo;
        this.poiInfo = poiInfo;
        this.likeInfo = likeInfo;
        this.commentInfo = commentInfo;
        this.followerInfo = followerInfo;
        this.productInfo = productInfo;
        this.logbookInfo = logbookInfo;
        this.ratingInfo = ratingInfo;
        this.customInfo = customInfo;
    }

    public final Comment getCommentInfo() {
        return this.commentInfo;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final Notice getCustomInfo() {
        return this.customInfo;
    }

    public final Follow getFollowerInfo() {
        return this.followerInfo;
    }

    public final long getId() {
        return this.id;
    }

    public final Like getLikeInfo() {
        return this.likeInfo;
    }

    public final LogBook getLogbookInfo() {
        return this.logbookInfo;
    }

    public final SimplePoi getPoiInfo() {
        return this.poiInfo;
    }

    public final Post getPostInfo() {
        return this.postInfo;
    }

    public final Product getProductInfo() {
        return this.productInfo;
    }

    public final Review getRatingInfo() {
        return this.ratingInfo;
    }

    public final NotificationType getType() {
        return this.type;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final int hashCode() {
        long id = this.id;
        // Uses the 31-multiplier scheme: the two 32-bit halves of id are XORed, type adds its enum
        // hash or 0, and each later field is added and then multiplied by 31, with null adding 0.
        // Enum hashCode is identity based, so this value can differ between process runs.
        int hash = (((int) (id ^ (id >>> 32))) * 31 + (this.type == null ? 0 : this.type.hashCode())) * 31;
        // createdAt is passed to StringFormatter.combineHash together with the running hash and
        // 31, and the result carries on to postInfo.
        int hash2 = StringFormatter.combineHash(this.createdAt, hash, 31);
        int hash3 = (hash2 + (this.postInfo == null ? 0 : this.postInfo.hashCode())) * 31;
        int hash4 = (hash3 + (this.poiInfo == null ? 0 : this.poiInfo.hashCode())) * 31;
        int hash5 = (hash4 + (this.likeInfo == null ? 0 : this.likeInfo.hashCode())) * 31;
        int hash6 = (hash5 + (this.commentInfo == null ? 0 : this.commentInfo.hashCode())) * 31;
        int hash7 = (hash6 + (this.followerInfo == null ? 0 : this.followerInfo.hashCode())) * 31;
        int hash8 = (hash7 + (this.productInfo == null ? 0 : this.productInfo.hashCode())) * 31;
        int hash9 = (hash8 + (this.logbookInfo == null ? 0 : this.logbookInfo.hashCode())) * 31;
        int hash10 = (hash9 + (this.ratingInfo == null ? 0 : this.ratingInfo.hashCode())) * 31;
        return hash10 + (this.customInfo != null ? this.customInfo.hashCode() : 0);
    }

    @Override
    public final String toString() {
        long id = this.id;
        NotificationType type = this.type;
        String createdAt = this.createdAt;
        Post postInfo = this.postInfo;
        SimplePoi poiInfo = this.poiInfo;
        Like likeInfo = this.likeInfo;
        Comment commentInfo = this.commentInfo;
        Follow followerInfo = this.followerInfo;
        Product productInfo = this.productInfo;
        LogBook logbookInfo = this.logbookInfo;
        Review ratingInfo = this.ratingInfo;
        Notice customInfo = this.customInfo;
        // Prints fields in constructor order; nested payloads appear through their own toString
        // and nulls as null.
        StringBuilder sb = new StringBuilder("UserNotification(id=");
        sb.append(id);
        sb.append(", type=");
        sb.append(type);
        sb.append(", createdAt=");
        sb.append(createdAt);
        sb.append(", postInfo=");
        sb.append(postInfo);
        sb.append(", poiInfo=");
        sb.append(poiInfo);
        sb.append(", likeInfo=");
        sb.append(likeInfo);
        sb.append(", commentInfo=");
        sb.append(commentInfo);
        sb.append(", followerInfo=");
        sb.append(followerInfo);
        sb.append(", productInfo=");
        sb.append(productInfo);
        sb.append(", logbookInfo=");
        sb.append(logbookInfo);
        sb.append(", ratingInfo=");
        sb.append(ratingInfo);
        sb.append(", customInfo=");
        sb.append(customInfo);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Writes id, then a type flag and name, then createdAt, then the payloads in constructor
        // order. This is the exact sequence createFromParcel reads.
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeLong(this.id);
        if (this.type == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            // name() is written rather than getText(), because the reader restores the constant
            // with valueOf.
            parcel.writeString(this.type.name());
        }

        parcel.writeString(this.createdAt);
        if (this.postInfo == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            this.postInfo.writeToParcel(parcel, i);
        }

        // writeParcelable handles null itself and records the class name, so no flag is written
        // here. Switching this field to the flagged style, or the reverse, requires the matching
        // change in createFromParcel.
        parcel.writeParcelable(this.poiInfo, i);
        if (this.likeInfo == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            this.likeInfo.writeToParcel(parcel, i);
        }

        // Comment and Follow use the writeParcelable encoding, matching the two readParcelable
        // calls in that position in createFromParcel.
        parcel.writeParcelable(this.commentInfo, i);
        parcel.writeParcelable(this.followerInfo, i);
        // Product and LogBook use the flagged encoding: 0 for null, or 1 followed by the object's
        // own fields.
        if (this.productInfo == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            this.productInfo.writeToParcel(parcel, i);
        }

        if (this.logbookInfo == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            this.logbookInfo.writeToParcel(parcel, i);
        }

        // Review and Notice come last, both through writeParcelable, so the parcel ends with
        // customInfo.
        parcel.writeParcelable(this.ratingInfo, i);
        parcel.writeParcelable(this.customInfo, i);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserNotification)) {
            return false;
        }
        UserNotification userNotification = (UserNotification) obj;
        // type is compared with == because each enum constant is a single instance. The other
        // references use null-safe Intrinsics.areEqual, so two null payloads count as equal.
        return this.id == userNotification.id && this.type == userNotification.type && Intrinsics.areEqual(this.createdAt, userNotification.createdAt) && Intrinsics.areEqual(this.postInfo, userNotification.postInfo) && Intrinsics.areEqual(this.poiInfo, userNotification.poiInfo) && Intrinsics.areEqual(this.likeInfo, userNotification.likeInfo) && Intrinsics.areEqual(this.commentInfo, userNotification.commentInfo) && Intrinsics.areEqual(this.followerInfo, userNotification.followerInfo) && Intrinsics.areEqual(this.productInfo, userNotification.productInfo) && Intrinsics.areEqual(this.logbookInfo, userNotification.logbookInfo) && Intrinsics.areEqual(this.ratingInfo, userNotification.ratingInfo) && Intrinsics.areEqual(this.customInfo, userNotification.customInfo);
    }
}
