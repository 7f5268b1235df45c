/*
 * Holds the public profile of a user who is either a particular or a professional. It carries
 * follow, product, review and rating counters, an optional city and follow status, and a
 * type-specific Particular or Professional payload. Instances come from three paths: the full
 * constructor, the JSON constructor that reads a server object key by key (using Gson for the city
 * and own-profile data), or the Parcel Creator, which must read fields in exactly the order
 * writeToParcel writes them. Some counters, the rated flag, the ratings state and the follow
 * status stay mutable so a shown profile can be updated in place. Helpers derive a prefixed id, an
 * @-tag, a display name and a projected rating average, and a block of alias getters exposes the
 * same fields under other names.
 */
package com.brivovik.dat.models.user;

import kotlin.enums.EnumEntries;
import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

import kotlin.enums.EnumEntriesKt;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivovik.dat.models.location.City;
import com.brivovik.dat.models.market.Review;

import java.util.NoSuchElementException;
import java.util.Objects;

import org.json.JSONObject;

/**
 * equals and hashCode cover every field, including the mutable ones, so a setter call changes both
 * results for an instance already stored in a hash-based collection.
 */
public final class AnyUser implements Parcelable {
    /**
     * Android uses this to rebuild instances from a Parcel; it reads the layout that writeToParcel
     * produces.
     */
    public static final Parcelable.Creator<AnyUser> CREATOR = new Creator();
    public static final Companion Companion = new Companion();
    private final String alias;
    private final City city;
    private final String coverUrl;
    /**
     * The follower and following counts are not final so setters can adjust them after a follow or
     * unfollow without rebuilding the object.
     */
    private int followersNumber;
    private int followingNumber;
    /**
     * May be null; the JSON constructor leaves it null when the "following_status" text matches no
     * constant.
     */
    private FollowingStatus followingStatus;
    /**
     * Final and independent of followingStatus; nothing in this class derives one from the other.
     */
    private final boolean following;
    private final long id;
    /**
     * Boxed so that absence is null, both for a JSON null or missing key and for a 0 flag in the
     * parcel.
     */
    private final Long lastReadMessageId;
    /**
     * For users built from JSON only the payload that matches userType is non-null, and
     * getDisplayName relies on that payload being present.
     */
    private Particular particular;
    private Professional professional;
    private final String profileUrl;
    private int purchaseProducts;
    private boolean rated;
    private int ratings;
    private boolean ratingsActive;
    private double ratingsAverage;
    /**
     * reviews and reviewsAverage are final, while the ratings count and average have setters.
     */
    private final int reviews;
    private final double reviewsAverage;
    private int salesProducts;
    private int sellingProducts;
    private final UserType userType;

    public static final class Companion {
        /**
         * Two profiles are the same user when both id and type match, so a particular and a
         * professional with equal numeric ids are different users. Unlike equals, it ignores
         * counters and every other field. Both arguments must be non-null, or
         * checkNotNullParameter throws.
         */
        public static boolean isSameUser(AnyUser user1, AnyUser user2) {
            Intrinsics.checkNotNullParameter(user1, "user1");
            Intrinsics.checkNotNullParameter(user2, "user2");
            return user1.getId() == user2.getId() && user1.getUserType() == user2.getUserType();
        }
    }

    public static final class Creator implements Parcelable.Creator {
        /**
         * Reads fields strictly in the order writeToParcel wrote them. A change on either side
         * must be mirrored on the other, or every later field is read from the wrong position.
         */
        @Override
        public final Object createFromParcel(Parcel parcel) {
            City city;
            Professional professional;
            FollowingStatus followingStatus;
            Long lastReadMessageId;
            Particular particular;
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            long id = parcel.readLong();
            // The type is stored by constant name, so valueOf throws IllegalArgumentException for
            // any string that is not a UserType name.
            UserType userType = UserType.valueOf(parcel.readString());
            int followingNumber = parcel.readInt();
            int followersNumber = parcel.readInt();
            int sellingProducts = parcel.readInt();
            int purchaseProducts = parcel.readInt();
            int salesProducts = parcel.readInt();
            int reviews = parcel.readInt();
            double reviewsAverage = parcel.readDouble();
            int ratings = parcel.readInt();
            double ratingsAverage = parcel.readDouble();
            // Booleans travel as ints, and any nonzero value reads as true.
            boolean rated = parcel.readInt() != 0;
            boolean ratingsActive = parcel.readInt() != 0;
            boolean following = parcel.readInt() != 0;
            String alias = parcel.readString();
            String profileUrl = parcel.readString();
            String coverUrl = parcel.readString();
            // Each nullable field is preceded by an int flag: 0 means null and nothing more
            // follows, while any other value means the field's data comes next.
            if (parcel.readInt() == 0) {
                city = null;
            } else {
                city = (City) City.CREATOR.createFromParcel(parcel);
            }
            if (parcel.readInt() == 0) {
                followingStatus = null;
            } else {
                followingStatus = FollowingStatus.valueOf(parcel.readString());
            }
            if (parcel.readInt() == 0) {
                lastReadMessageId = null;
            } else {
                lastReadMessageId = Long.valueOf(parcel.readLong());
            }
            if (parcel.readInt() == 0) {
                particular = null;
            } else {
                particular = (Particular) Particular.CREATOR.createFromParcel(parcel);
            }
            if (parcel.readInt() == 0) {
                professional = null;
            } else {
                professional = (Professional) Professional.CREATOR.createFromParcel(parcel);
            }
            AnyUser anyUser = new AnyUser(id, userType, followingNumber, followersNumber, sellingProducts, purchaseProducts, salesProducts, reviews, reviewsAverage, ratings, ratingsAverage, rated, ratingsActive, following, alias, profileUrl, coverUrl, city, followingStatus, lastReadMessageId, particular, professional);
            return anyUser;
        }

        /**
         * Array factory required by Parcelable.Creator for building typed arrays.
         */
        @Override
        public final Object[] newArray(int size) {
            return new AnyUser[size];
        }
    }

    /**
     * The SerializedName values give Gson the lowercase wire form, and text holds the same string
     * for the manual match in the JSON constructor, so the two must stay equal for each constant.
     */
    public enum FollowingStatus {
        @SerializedName("pending")
        PENDING("pending"),
        @SerializedName("accepted")
        ACCEPTED("accepted"),
        @SerializedName("cancelled")
        CANCELLED("cancelled"),
        @SerializedName("denied")
        DENIED("denied"),
        @SerializedName("blocked")
        BLOCKED("blocked"),
        @SerializedName("deleted")
        DELETED("deleted");

        /**
         * Built once from values(), so getEntries returns the same list on every call.
         */
        private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
        private final String text;

        private FollowingStatus(String text) {
            this.text = text;
        }

        public static EnumEntries getEntries() {
            return ENTRIES;
        }

        public final String getText() {
            return this.text;
        }
    }

    /**
     * Constant order matters: getPrefixedId and getDisplayName treat ordinal 0 as PARTICULAR and 1
     * as PROFESSIONAL, so reordering the constants swaps their results. text is the value the JSON
     * constructor matches "user_type" against.
     */
    public enum UserType {
        PARTICULAR("particular"),
        PROFESSIONAL("professional");

        private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
        private final String text;

        private UserType(String text) {
            this.text = text;
        }

        public static EnumEntries getEntries() {
            return ENTRIES;
        }

        public final String getText() {
            return this.text;
        }
    }

    /**
     * Only userType is checked for null; every other reference parameter may be null. This
     * constructor does not check that the particular or professional payload agrees with userType.
     */
    public AnyUser(long id, UserType userType, int followingNumber, int followersNumber, int sellingProducts, int purchaseProducts, int salesProducts, int reviews, double reviewsAverage, int ratings, double ratingsAverage, boolean rated, boolean ratingsActive, boolean following, String alias, String profileUrl, String coverUrl, City city, FollowingStatus followingStatus, Long lastReadMessageId, Particular particular, Professional professional) {
        Intrinsics.checkNotNullParameter(userType, "userType");
        this.id = id;
        this.userType = userType;
        this.followingNumber = followingNumber;
        this.followersNumber = followersNumber;
        this.sellingProducts = sellingProducts;
        this.purchaseProducts = purchaseProducts;
        this.salesProducts = salesProducts;
        this.reviews = reviews;
        this.reviewsAverage = reviewsAverage;
        this.ratings = ratings;
        this.ratingsAverage = ratingsAverage;
        this.rated = rated;
        this.ratingsActive = ratingsActive;
        this.following = following;
        this.alias = alias;
        this.profileUrl = profileUrl;
        this.coverUrl = coverUrl;
        this.city = city;
        this.followingStatus = followingStatus;
        this.lastReadMessageId = lastReadMessageId;
        this.particular = particular;
        this.professional = professional;
    }

    public final String getAlias() {
        return this.alias;
    }

    public final City getCity() {
        return this.city;
    }

    public final String getCoverUrl() {
        return this.coverUrl;
    }

    public final int getFollowersNumber() {
        return this.followersNumber;
    }

    public final int getFollowingNumber() {
        return this.followingNumber;
    }

    public final FollowingStatus getFollowingStatus() {
        return this.followingStatus;
    }

    public final long getId() {
        return this.id;
    }

    public final Long getLastReadMessageId() {
        return this.lastReadMessageId;
    }

    public final Particular getParticular() {
        return this.particular;
    }

    public final Professional getProfessional() {
        return this.professional;
    }

    public final String getProfileUrl() {
        return this.profileUrl;
    }

    public final int getPurchaseProducts() {
        return this.purchaseProducts;
    }

    public final boolean isRated() {
        return this.rated;
    }

    public final int getRatings() {
        return this.ratings;
    }

    public final boolean isRatingsActive() {
        return this.ratingsActive;
    }

    public final double getRatingsAverage() {
        return this.ratingsAverage;
    }

    public final int getReviews() {
        return this.reviews;
    }

    public final double getReviewsAverage() {
        return this.reviewsAverage;
    }

    public final int getSalesProducts() {
        return this.salesProducts;
    }

    public final int getSellingProducts() {
        return this.sellingProducts;
    }

    public final UserType getUserType() {
        return this.userType;
    }

    /**
     * Builds a type-qualified id from the ordinal: a PROFESSIONAL user with id 42 gives "pro-42",
     * and a PARTICULAR one with the same id gives "par-42", so the result differs across the two
     * types.
     */
    public final String getPrefixedId() {
        String str;
        int ordinal = this.userType.ordinal();
        if (ordinal == 0) {
            str = "par-";
        } else if (ordinal == 1) {
            str = "pro-";
        } else {
            // Only reached if a constant is added to UserType without a matching branch here.
            throw new NoWhenBranchMatchedException();
        }
        return str + this.id;
    }

    public final String getAliasTag() {
        StringBuilder sb = new StringBuilder();
        sb.append("@");
        String str = this.alias;
        if (str == null) {
            str = "";
        }
        sb.append(str);
        return sb.toString();
    }

    /**
     * Chooses the name by type: particulars use Particular.getName, with null mapped to "", and
     * professionals use the commercial name.
     */
    public final String getDisplayName() {
        int ordinal = this.userType.ordinal();
        if (ordinal == 0) {
            Particular particular = this.particular;
            // Throws if a PARTICULAR user has no Particular payload. The JSON constructor always
            // sets it for that type, but the full constructor and the parcel path do not enforce
            // it.
            Intrinsics.checkNotNull(particular);
            String name = particular.getName();
            return name == null ? "" : name;
        } else if (ordinal == 1) {
            Professional professional = this.professional;
            Intrinsics.checkNotNull(professional);
            return professional.getCommercialName();
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Only sets the flag; the counters and averages are left as they are.
     */
    public final void markRated() {
        this.rated = true;
    }

    /**
     * Projects the average after one more rating without storing anything. With ratingsAverage 4.0
     * over 3 ratings and a review rated 5, it returns (4.0*3 + 5) / 4 = 4.25. Keeping that value
     * takes separate calls to setRatingsAverage and setRatings.
     */
    public final double averageRatingWith(Review review) {
        return ((this.ratingsAverage * ((double) this.ratings)) + ((double) review.getRating())) / ((double) (this.ratings + 1));
    }

    public final void setFollowerNumber(int number) {
        this.followingNumber = number;
    }

    public final void setFollowingNumber(int number) {
        this.followingNumber = number;
    }

    public final void setFollowersNumber(int number) {
        this.followersNumber = number;
    }

    public final void setFollowingStatus(FollowingStatus status) {
        this.followingStatus = status;
    }

    /**
     * Changes only the count; ratingsAverage is not recomputed.
     */
    public final void setRatings(int number) {
        this.ratings = number;
    }

    public final void setRatingsActive(boolean ratingsActive) {
        this.ratingsActive = ratingsActive;
    }

    public final void setRatingsAverage(double ratingsAverage) {
        this.ratingsAverage = ratingsAverage;
    }

    public final void setSalesProducts(int number) {
        this.salesProducts = number;
    }

    public final void setSellingProducts(int number) {
        this.sellingProducts = number;
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Writes the scalars first in a fixed order, then writes each nullable field as a 0/1 flag
     * followed by its value when present. createFromParcel depends on this exact order.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeLong(this.id);
        // Writes the enum name rather than its text, to match UserType.valueOf on read.
        dest.writeString(this.userType.name());
        dest.writeInt(this.followingNumber);
        dest.writeInt(this.followersNumber);
        dest.writeInt(this.sellingProducts);
        dest.writeInt(this.purchaseProducts);
        dest.writeInt(this.salesProducts);
        dest.writeInt(this.reviews);
        dest.writeDouble(this.reviewsAverage);
        dest.writeInt(this.ratings);
        dest.writeDouble(this.ratingsAverage);
        dest.writeInt(this.rated ? 1 : 0);
        dest.writeInt(this.ratingsActive ? 1 : 0);
        dest.writeInt(this.following ? 1 : 0);
        dest.writeString(this.alias);
        dest.writeString(this.profileUrl);
        dest.writeString(this.coverUrl);
        City city = this.city;
        if (city == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            // Nested parcelables are written inline with the same flags, so their own reader
            // consumes the bytes right after the flag.
            city.writeToParcel(dest, flags);
        }
        FollowingStatus followingStatus = this.followingStatus;
        if (followingStatus == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            // The follow status is also written by constant name for FollowingStatus.valueOf.
            dest.writeString(followingStatus.name());
        }
        Long lastReadMessageId = this.lastReadMessageId;
        if (lastReadMessageId != null) {
            dest.writeInt(1);
            dest.writeLong(lastReadMessageId);
        } else {
            dest.writeInt(0);
        }
        Particular particular = this.particular;
        if (particular == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            particular.writeToParcel(dest, flags);
        }
        Professional professional = this.professional;
        if (professional == null) {
            dest.writeInt(0);
            return;
        }
        dest.writeInt(1);
        professional.writeToParcel(dest, flags);
    }

    /**
     * Parses a server user object. The outer loop finds the UserType whose text equals
     * "user_type", and all further work happens inside that match. Required keys are read with
     * getInt, getBoolean or getString, which throw JSONException when a key is missing, and
     * sneakyThrow passes that exception on unwrapped.
     */
    public AnyUser(JSONObject jsonObject) {
        try {
            Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
            long id = jsonObject.getLong("id");
            for (UserType type : UserType.values()) {
                if (Intrinsics.areEqual(type.getText(), jsonObject.getString("user_type"))) {
                    int followingNumber = jsonObject.getInt("following_number");
                    int followersNumber = jsonObject.getInt("followers_number");
                    int sellingProducts = jsonObject.getInt("selling_products");
                    int purchaseProducts = jsonObject.getInt("purchases");
                    int salesProducts = jsonObject.getInt("sales");
                    int reviews = jsonObject.getInt("reviews");
                    double reviewsAverage = jsonObject.getDouble("reviews_average");
                    int ratings = jsonObject.getInt("ratings");
                    double ratingsAverage = jsonObject.getDouble("ratings_average");
                    boolean rated = jsonObject.getBoolean("rated");
                    boolean ratingsActive = jsonObject.getBoolean("ratings_active");
                    boolean following = jsonObject.getBoolean("following");
                    // isNull is true for both an absent key and an explicit JSON null, so these
                    // fields become null instead of throwing.
                    String alias = jsonObject.isNull("alias") ? null : jsonObject.getString("alias");
                    String profileUrl = jsonObject.isNull("profile_url") ? null : jsonObject.getString("profile_url");
                    String coverUrl = jsonObject.isNull("cover_url") ? null : jsonObject.getString("cover_url");
                    // Gson with LOWER_CASE_WITH_UNDERSCORES maps snake_case keys to camelCase
                    // fields; here it decodes the string read from "city_info" into a City.
                    GsonBuilder jsonBuilder = new GsonBuilder();
                    FieldNamingPolicy fieldNamingPolicy = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
                    Objects.requireNonNull(fieldNamingPolicy);
                    jsonBuilder.setFieldNamingPolicy(fieldNamingPolicy);
                    City city = (City) jsonBuilder.create().fromJson(jsonObject.getString("city_info"), City.class);
                    // Linear search over FollowingStatus by text. When nothing matches, the loop
                    // ends with followingStatus still null rather than throwing, unlike the
                    // user_type lookups. "following_status" is read with getString on each pass,
                    // so a missing key throws on the first pass.
                    FollowingStatus[] followingStatusArr = FollowingStatus.values();
                    int length = followingStatusArr.length;
                    FollowingStatus followingStatus = null;
                    int index = 0;
                    while (true) {
                        if (index >= length) {
                            break;
                        }
                        FollowingStatus candidate = followingStatusArr[index];
                        if (Intrinsics.areEqual(candidate.getText(), jsonObject.getString("following_status"))) {
                            followingStatus = candidate;
                            break;
                        }
                        index++;
                    }
                    Long lastReadMessageId = jsonObject.isNull("last_read_message_id") ? null : Long.valueOf(jsonObject.getLong("last_read_message_id"));
                    Particular particular = null;
                    // Repeats the user_type lookup. The Particular payload is built only when the
                    // match is PARTICULAR; otherwise particular stays null.
                    for (UserType particularType : UserType.values()) {
                        if (Intrinsics.areEqual(particularType.getText(), jsonObject.getString("user_type"))) {
                            if (particularType == UserType.PARTICULAR) {
                                String name = jsonObject.isNull("name") ? null : jsonObject.getString("name");
                                boolean isPublic = jsonObject.getBoolean("is_public");
                                int logbooksNumber = jsonObject.getInt("logbooks_number");
                                // These two keys are checked with has, so an absent key yields
                                // null, while the other particular fields are required.
                                Integer logbooksCompanionsNumber = jsonObject.has("logbooks_companions_number") ? Integer.valueOf(jsonObject.getInt("logbooks_companions_number")) : null;
                                Integer logbooksCountriesNumber = jsonObject.has("logbooks_countries_number") ? Integer.valueOf(jsonObject.getInt("logbooks_countries_number")) : null;
                                boolean isInstructor = jsonObject.getBoolean("is_instructor");
                                MyParticular myParticular;
                                // Own-profile data is only sent when "is_active" is present
                                if (jsonObject.has("is_active")) {
                                    GsonBuilder particularBuilder = new GsonBuilder();
                                    FieldNamingPolicy particularNamingPolicy = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
                                    Objects.requireNonNull(particularNamingPolicy);
                                    particularBuilder.setFieldNamingPolicy(particularNamingPolicy);
                                    // Decodes the whole user object, not a nested one, into
                                    // MyParticular, so its fields are read from the top-level
                                    // keys.
                                    myParticular = (MyParticular) particularBuilder.create().fromJson(jsonObject.toString(), MyParticular.class);
                                } else {
                                    myParticular = null;
                                }
                                particular = new Particular(name, isPublic, logbooksNumber, logbooksCompanionsNumber, logbooksCountriesNumber, isInstructor, myParticular);
                            }
                            // Third user_type lookup. The Professional payload is built only for
                            // PROFESSIONAL, and field assignment and the return happen inside this
                            // loop, so a match here is what completes construction.
                            Professional professional = null;
                            MyProfessional myProfessional = null;
                            for (UserType professionalType : UserType.values()) {
                                if (Intrinsics.areEqual(professionalType.getText(), jsonObject.getString("user_type"))) {
                                    if (professionalType == UserType.PROFESSIONAL) {
                                        String commercialName = jsonObject.getString("commercial_name");
                                        Intrinsics.checkNotNullExpressionValue(commercialName, "getString(...)");
                                        boolean chatsActive = jsonObject.getBoolean("chats_active");
                                        Double latitude = jsonObject.isNull("latitude") ? null : Double.valueOf(jsonObject.getDouble("latitude"));
                                        Double longitude = jsonObject.isNull("longitude") ? null : Double.valueOf(jsonObject.getDouble("longitude"));
                                        String website = jsonObject.isNull("website") ? null : jsonObject.getString("website");
                                        String facebook = jsonObject.isNull("facebook") ? null : jsonObject.getString("facebook");
                                        String twitter = jsonObject.isNull("twitter") ? null : jsonObject.getString("twitter");
                                        String instagram = jsonObject.isNull("instagram") ? null : jsonObject.getString("instagram");
                                        String phone = jsonObject.isNull("phone") ? null : jsonObject.getString("phone");
                                        String address = jsonObject.isNull("address") ? null : jsonObject.getString("address");
                                        // The postal code is read from key "cp".
                                        String postalCode = jsonObject.isNull("cp") ? null : jsonObject.getString("cp");
                                        Long distance = jsonObject.isNull("distance") ? null : Long.valueOf(jsonObject.getLong("distance"));
                                        if (jsonObject.has("is_active")) {
                                            GsonBuilder professionalBuilder = new GsonBuilder();
                                            FieldNamingPolicy professionalNamingPolicy = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
                                            Objects.requireNonNull(professionalNamingPolicy);
                                            professionalBuilder.setFieldNamingPolicy(professionalNamingPolicy);
                                            // The same whole-object decode as in the particular
                                            // branch, again only when "is_active" is present.
                                            myProfessional = (MyProfessional) professionalBuilder.create().fromJson(jsonObject.toString(), MyProfessional.class);
                                        }
                                        professional = new Professional(commercialName, chatsActive, latitude, longitude, website, facebook, twitter, instagram, phone, address, postalCode, distance, myProfessional);
                                    }
                                    // All final fields are assigned here, at the single successful
                                    // exit; every other path throws.
                                    this.id = id;
                                    this.userType = type;
                                    this.followingNumber = followingNumber;
                                    this.followersNumber = followersNumber;
                                    this.sellingProducts = sellingProducts;
                                    this.purchaseProducts = purchaseProducts;
                                    this.salesProducts = salesProducts;
                                    this.reviews = reviews;
                                    this.reviewsAverage = reviewsAverage;
                                    this.ratings = ratings;
                                    this.ratingsAverage = ratingsAverage;
                                    this.rated = rated;
                                    this.ratingsActive = ratingsActive;
                                    this.following = following;
                                    this.alias = alias;
                                    this.profileUrl = profileUrl;
                                    this.coverUrl = coverUrl;
                                    this.city = city;
                                    this.followingStatus = followingStatus;
                                    this.lastReadMessageId = lastReadMessageId;
                                    this.particular = particular;
                                    this.professional = professional;
                                    return;
                                }
                            }
                            throw new NoSuchElementException("Array contains no element matching the predicate.");
                        }
                    }
                    throw new NoSuchElementException("Array contains no element matching the predicate.");
                }
            }
            // Reached when "user_type" matches no UserType text.
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        } catch (Throwable thrown) {
            // Rethrows any Throwable from parsing, including the checked JSONException, without
            // wrapping or declaring it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Compares every field, including mutable counters and flags, so two snapshots of one user
     * stop being equal once a counter changes. Companion.isSameUser compares identity only.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AnyUser)) {
            return false;
        }
        AnyUser anyUser = (AnyUser) other;
        if (this.id != anyUser.id) {
            return false;
        }
        if (this.userType != anyUser.userType) {
            return false;
        }
        if (this.followingNumber != anyUser.followingNumber) {
            return false;
        }
        if (this.followersNumber != anyUser.followersNumber) {
            return false;
        }
        if (this.sellingProducts != anyUser.sellingProducts) {
            return false;
        }
        if (this.purchaseProducts != anyUser.purchaseProducts) {
            return false;
        }
        if (this.salesProducts != anyUser.salesProducts) {
            return false;
        }
        if (this.reviews != anyUser.reviews) {
            return false;
        }
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
        // agrees with the doubleToLongBits folding in hashCode.
        if (Double.compare(this.reviewsAverage, anyUser.reviewsAverage) != 0) {
            return false;
        }
        if (this.ratings != anyUser.ratings) {
            return false;
        }
        if (Double.compare(this.ratingsAverage, anyUser.ratingsAverage) != 0) {
            return false;
        }
        if (this.rated != anyUser.rated) {
            return false;
        }
        if (this.ratingsActive != anyUser.ratingsActive) {
            return false;
        }
        if (this.following != anyUser.following) {
            return false;
        }
        if (!Intrinsics.areEqual(this.alias, anyUser.alias)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.profileUrl, anyUser.profileUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.coverUrl, anyUser.coverUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.city, anyUser.city)) {
            return false;
        }
        // Enum constants are compared by reference, and null on both sides counts as equal.
        if (this.followingStatus != anyUser.followingStatus) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastReadMessageId, anyUser.lastReadMessageId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.particular, anyUser.particular)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.professional, anyUser.professional)) {
            return false;
        }
        return true;
    }

    /**
     * Combines fields in the same order as equals using the multiply-by-31 scheme, so equal
     * objects get equal hashes. Longs and double bit patterns are folded into an int by xoring
     * their high and low 32 bits; for example, id 5 folds to 5.
     */
    @Override
    public final int hashCode() {
        long reviewsAverageBits = Double.doubleToLongBits(this.reviewsAverage);
        long ratingsAverageBits = Double.doubleToLongBits(this.ratingsAverage);
        int result = (int) (this.id ^ (this.id >>> 32));
        result = result * 31 + this.userType.hashCode();
        result = result * 31 + this.followingNumber;
        result = result * 31 + this.followersNumber;
        result = result * 31 + this.sellingProducts;
        result = result * 31 + this.purchaseProducts;
        result = result * 31 + this.salesProducts;
        result = result * 31 + this.reviews;
        result = result * 31 + (int) (reviewsAverageBits ^ (reviewsAverageBits >>> 32));
        result = result * 31 + this.ratings;
        result = result * 31 + (int) (ratingsAverageBits ^ (ratingsAverageBits >>> 32));
        // Same constants as Boolean.hashCode
        result = result * 31 + (this.rated ? 1231 : 1237);
        result = result * 31 + (this.ratingsActive ? 1231 : 1237);
        result = result * 31 + (this.following ? 1231 : 1237);
        result = result * 31 + (this.alias == null ? 0 : this.alias.hashCode());
        result = result * 31 + (this.profileUrl == null ? 0 : this.profileUrl.hashCode());
        result = result * 31 + (this.coverUrl == null ? 0 : this.coverUrl.hashCode());
        result = result * 31 + (this.city == null ? 0 : this.city.hashCode());
        result = result * 31 + (this.followingStatus == null ? 0 : this.followingStatus.hashCode());
        result = result * 31 + (this.lastReadMessageId == null ? 0 : this.lastReadMessageId.hashCode());
        result = result * 31 + (this.particular == null ? 0 : this.particular.hashCode());
        result = result * 31 + (this.professional == null ? 0 : this.professional.hashCode());
        return result;
    }

    /**
     * Lists the fields in constructor parameter order, with nested objects shown through their own
     * toString.
     */
    @Override
    public final String toString() {
        return "AnyUser(id=" + this.id + ", userType=" + this.userType + ", followingNumber=" + this.followingNumber + ", followersNumber=" + this.followersNumber + ", sellingProducts=" + this.sellingProducts + ", purchaseProducts=" + this.purchaseProducts + ", salesProducts=" + this.salesProducts + ", reviews=" + this.reviews + ", reviewsAverage=" + this.reviewsAverage + ", ratings=" + this.ratings + ", ratingsAverage=" + this.ratingsAverage + ", rated=" + this.rated + ", ratingsActive=" + this.ratingsActive + ", following=" + this.following + ", alias=" + this.alias + ", profileUrl=" + this.profileUrl + ", coverUrl=" + this.coverUrl + ", city=" + this.city + ", followingStatus=" + this.followingStatus + ", lastReadMessageId=" + this.lastReadMessageId + ", particular=" + this.particular + ", professional=" + this.professional + ")";
    }

    // Names under which the screens read the user's fields.
    public final String getImageUrl() {
        // Each of the image getters returns profileUrl; coverUrl is exposed only through
        // getCoverUrl.
        return this.profileUrl;
    }

    public final String getAvatarUrl() {
        return this.profileUrl;
    }

    public final String getPictureUrl() {
        return this.profileUrl;
    }

    public final String getImage() {
        return this.profileUrl;
    }

    public final String getName() {
        // Delegates to getDisplayName, so it throws in the same case, when the type's payload is
        // missing.
        return getDisplayName();
    }

    public final String getUsername() {
        return this.alias;
    }

    /** The signed-in user's own e-mail (only the own user carries it); null otherwise. */
    public final String getEmail() {
        // Particular is checked first, so if both payloads carry own-profile data, the particular
        // e-mail is returned.
        if (this.particular != null && this.particular.getMyParticular() != null) {
            return this.particular.getMyParticular().getEmail();
        }
        if (this.professional != null && this.professional.getMyProfessional() != null) {
            return this.professional.getMyProfessional().getEmail();
        }
        return null;
    }

    public final boolean isRatingsEnabled() {
        // isRatingsEnabled, getRating and getRatingCount read the ratings fields, not reviews or
        // reviewsAverage.
        return this.ratingsActive;
    }

    public final double getRating() {
        return this.ratingsAverage;
    }

    public final int getRatingCount() {
        return this.ratings;
    }

    public final int getSellingCount() {
        return this.sellingProducts;
    }

    public final int getFollowersCount() {
        return this.followersNumber;
    }

    public final int getFollowingCount() {
        return this.followingNumber;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
