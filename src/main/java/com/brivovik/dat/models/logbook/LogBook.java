/*
 * Holds one dive log entry and moves it between Android components as a Parcelable. The entry
 * covers the owner, dive number, date, maximum depth, duration and site, an optional professional
 * and notes, media, companions, post data and social counters. Creator.createFromParcel and
 * writeToParcel must keep the same field order, because the parcel carries no field names.
 * getMediaUrl and getMediaUrls turn media entries into image-loader URLs built from ApiConfig
 * settings, toSimpleProfessional reshapes the optional professional, and canView checks visibility
 * against the current user in UserSession. Likes, liked and commentaries are the only mutable
 * fields, and equals and hashCode read them like every other field.
 */
package com.brivovik.dat.models.logbook;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import api.ApiEndpoint;

import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.location.City;
import com.brivovik.dat.models.media.Media;
import com.brivovik.dat.models.place.SimplePoi;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.models.user.Particular;
import com.brivovik.dat.models.user.Professional;
import com.brivovik.dat.models.user.SimpleProfessional;

import config.ApiConfig;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.util.BitmapDescriptors;

import com.bumptech.glide.load.model.GlideUrl;

import app.parcel.DimensionUtils;

import app.session.UserSession;
import app.session.DepartureClickListener;

public final class LogBook implements Parcelable {
    @NonNull
    public static final Parcelable.Creator<LogBook> CREATOR = new Creator();
    private final long id;
    @NonNull
    private final AnyUser user;
    private final int number;
    @NonNull
    private final String date;
    private final double maxDeep;
    private final int duration;
    @NonNull
    private final SimplePoi dive;
    @Nullable
    private final AnyUser pro;
    @Nullable
    private final String comments;
    @NonNull
    private final List<Media> medias;
    @NonNull
    private final List<AnyUser> companions;
    @NonNull
    private final String createdAt;
    private final boolean self;
    @Nullable
    private final LogBookOtherData otherData;
    private final boolean hasPost;
    private final int postImage;
    /**
     * These three fields are not final, so the counters can be updated in place through their
     * setters. Because equals and hashCode read them, a LogBook held in a hash-based collection
     * must not be changed while it is stored there.
     */
    private int likes;
    private boolean liked;
    private int commentaries;


    /**
     * The two lists are stored as passed, not copied, so later changes the caller makes to those
     * ArrayLists show through getMedias and getCompanions. user, date, dive and createdAt throw
     * NullPointerException if null; medias and companions are not checked here.
     */
    public LogBook( long id,  AnyUser user, int number,  String date,
                    double maxDeep, int duration,
                    @NonNull SimplePoi dive,
                    @Nullable AnyUser pro,
                    @Nullable String comments,
                    @NonNull ArrayList<Media> medias,
                    @NonNull ArrayList<AnyUser> companions,
                    @NonNull  String createdAt,
                    boolean self,
                    @Nullable LogBookOtherData otherData ,
                    boolean hasPost,
                    int postImage,
                    int likes,
                    boolean liked, int commentaries
    ) {
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(dive, "dive");
        Intrinsics.checkNotNullParameter(createdAt, "createdAt");
        this.id = id;
        this.user = user;
        this.number = number;
        this.date = date;
        this.maxDeep = maxDeep;
        this.duration = duration;
        this.dive = dive;
        this.pro = pro;
        this.comments = comments;
        this.medias = medias;
        this.companions = companions;
        this.createdAt = createdAt;
        this.self = self;
        this.otherData = otherData;
        this.hasPost = hasPost;
        this.postImage = postImage;
        this.likes = likes;
        this.liked = liked;
        this.commentaries = commentaries;
    }

    public final int getCommentaries() {
        return this.commentaries;
    }

    @Nullable
    public final String getComments() {
        return this.comments;
    }

    @NonNull
    public final List<AnyUser> getCompanions() {
        return this.companions;
    }

    @NonNull
    public final String getCreatedAt() {
        return this.createdAt;
    }

    @NonNull
    public final String getDate() {
        return this.date;
    }

    @NonNull
    public final SimplePoi getDive() {
        return this.dive;
    }

    public final int getDuration() {
        return this.duration;
    }

    public final boolean getHasPost() {
        return this.hasPost;
    }

    @Override
    public int hashCode() {
        // Accumulates every field with multiplier 31, in the same order equals compares them. The
        // nullable pro, comments and otherData contribute 0 when absent.
        int result = (Long.valueOf(this.id).hashCode() * 31 + this.user.hashCode()) * 31 + this.number;
        result = (result * 31 + this.date.hashCode()) * 31 + Double.valueOf(this.maxDeep).hashCode();
        result = result * 31 + this.duration;
        result = result * 31 + this.dive.hashCode();
        result = result * 31 + (this.pro == null ? 0 : this.pro.hashCode());
        result = result * 31 + (this.comments == null ? 0 : this.comments.hashCode());
        result = result * 31 + this.medias.hashCode();
        result = result * 31 + this.companions.hashCode();
        result = result * 31 + this.createdAt.hashCode();
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        result = result * 31 + (this.self ? 1231 : 1237);
        result = result * 31 + (this.otherData == null ? 0 : this.otherData.hashCode());
        result = result * 31 + (this.hasPost ? 1231 : 1237);
        result = result * 31 + this.postImage;
        result = result * 31 + this.likes;
        result = result * 31 + (this.liked ? 1231 : 1237);
        result = result * 31 + this.commentaries;
        return result;
    }

    public final long getId() {
        return this.id;
    }

    @NonNull
    public final GlideUrl getMediaUrl(@NonNull Context context, int index) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Only an index below the media count builds a server URL, and an index at or past the end
        // falls through to the placeholder below. The index must be non-negative: a negative one
        // passes this check and makes medias.get throw.
        if (this.medias.size() > index) {
            ApiEndpoint endpoint = ApiEndpoint.GET_LOGBOOK_MEDIA;
            Uri.Builder builder = DimensionUtils.endpointBuilder(endpoint, "e");
            // Scheme and authority come from ApiConfig, then the configured path segments, then
            // the fixed api and v1 segments, then the endpoint's path. The media id goes into the
            // query, so for media id 42 the URL ends with logbook_media_id=42.
            builder.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
            String[] pathSegments = ApiConfig.pathSegments;
            for (String segment : pathSegments) {
                builder.appendPath(segment);
            }
            builder.appendPath("api");
            builder.appendPath("v1");
            builder.appendPath(BitmapDescriptors.pathOf(endpoint));
            builder.appendQueryParameter("logbook_media_id", String.valueOf(this.medias.get(index).getId()));
            String url = builder.build().toString();
            Intrinsics.checkNotNullExpressionValue(url, "toString(...)");
            // The DepartureClickListener built from the context fills GlideUrl's headers argument,
            // so requests Glide makes for this URL carry what it supplies.
            return new GlideUrl(url, new DepartureClickListener(context, 4));
        }

        // No media at this index: placeholder URL
        return new GlideUrl("localhost");
    }

    public final boolean getLiked() {
        return this.liked;
    }

    public final int getLikes() {
        return this.likes;
    }

    public final double getMaxDeep() {
        return this.maxDeep;
    }

    @NonNull
    public final List<Media> getMedias() {
        return this.medias;
    }

    @NonNull
    public final ArrayList<String> getMediaUrls(@NonNull MainActivity context) {
        // Each loop index is below the media count, so every entry is a real media URL and never
        // the placeholder. Entries follow the order of medias, and an empty media list gives an
        // empty result.
        ArrayList urls = new ArrayList();
        int i = 0;

        for (int size = this.medias.size(); i < size; ++i) {
            urls.add(this.getMediaUrl(context, i).toStringUrl());
        }

        return urls;
    }

    public final int getNumber() {
        return this.number;
    }

    @Nullable
    public final LogBookOtherData getOtherData() {
        return this.otherData;
    }

    @Nullable
    public final AnyUser getPro() {
        return this.pro;
    }

    @Nullable
    public final SimpleProfessional toSimpleProfessional() {
        AnyUser pro = this.pro;
        // Returns null when the log has no professional. Otherwise alias and getProfessional must
        // be non-null, or checkNotNull throws NullPointerException. Latitude, longitude and
        // distance are passed on as boxed values without checks.
        if (pro != null) {
            long id = pro.getId();
            String alias = pro.getAlias();
            Intrinsics.checkNotNull(alias);
            Professional professional = pro.getProfessional();
            Intrinsics.checkNotNull(professional);
            String commercialName = professional.getCommercialName();
            int ratings = pro.getRatings();
            double ratingsAverage = pro.getRatingsAverage();
            City city = pro.getCity();
            Professional professional1 = pro.getProfessional();
            Intrinsics.checkNotNull(professional1);
            Double latitude = professional1.getLatitude();
            Professional professional2 = pro.getProfessional();
            Intrinsics.checkNotNull(professional2);
            Double longitude = professional2.getLongitude();
            String profileUrl = pro.getProfileUrl();
            // The logbook carries no keywords of the professional, so the list is empty.
            List category = new ArrayList();
            Professional professional3 = pro.getProfessional();
            Intrinsics.checkNotNull(professional3);
            // The distance read from the Professional fills the final constructor argument, after
            // the empty category list.
            Long visibility = professional3.getDistance();
            return new SimpleProfessional(id, alias, commercialName, ratings, ratingsAverage, city,
                    latitude, longitude, profileUrl, category, visibility);
        }
        return null;
    }

    @NonNull
    public final AnyUser getUser() {
        return this.user;
    }

    public final boolean canView() {
        // When UserSession has no current user, the result is false.
        AnyUser currentUser = UserSession.INSTANCE.getCurrentUser();
        if (currentUser != null) {
            // The current user can view their own log, and any log whose owner's following status
            // is ACCEPTED. Anyone else can view it only if the owner's Particular profile is
            // public, and a null Particular in that branch makes checkNotNull throw.
            if (!AnyUser.Companion.isSameUser(currentUser, this.user) &&
                    this.user.getFollowingStatus() != AnyUser.FollowingStatus.ACCEPTED) {
                Particular particular = this.user.getParticular();
                Intrinsics.checkNotNull(particular);
                if (!particular.isPublic()) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Updates the comment count in place. Like setLiked and setLikes, this changes what equals and
     * hashCode return.
     */
    public final void setCommentaries(int commentaries) {
        this.commentaries = commentaries;
    }

    public final void setLiked(boolean liked) {
        this.liked = liked;
    }

    public final void setLikes(int likes) {
        this.likes = likes;
    }

    public static final class Creator implements Parcelable.Creator<LogBook> {
        @NonNull
        @Override
        public final LogBook createFromParcel(@NonNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads fields in the same order writeToParcel writes them, and reordering either side
            // shifts every later read. Nested parcelables use LogBook's class loader to resolve
            // their classes.
            long id = parcel.readLong();
            AnyUser user = (AnyUser)parcel.readParcelable(LogBook.class.getClassLoader());
            int number = parcel.readInt();
            String date = parcel.readString();
            double maxDeep = parcel.readDouble();
            int duration = parcel.readInt();
            SimplePoi dive = (SimplePoi)parcel.readParcelable(LogBook.class.getClassLoader());
            // pro comes back null when writeToParcel wrote a null marker for an absent
            // professional.
            AnyUser pro = (AnyUser)parcel.readParcelable(LogBook.class.getClassLoader());
            String comments = parcel.readString();
            // Each list is preceded by its element count. A negative count makes the ArrayList
            // constructor throw IllegalArgumentException before any element is read.
            int mediaCount = parcel.readInt();
            // The raw ArrayLists take whatever readParcelable returns; element types are not
            // checked here.
            ArrayList medias = new ArrayList(mediaCount);

            for(int i = 0; i != mediaCount; ++i) {
                medias.add(parcel.readParcelable(LogBook.class.getClassLoader()));
            }

            int companionCount = parcel.readInt();
            ArrayList companions = new ArrayList(companionCount);

            for(int i = 0; i != companionCount; ++i) {
                companions.add(parcel.readParcelable(LogBook.class.getClassLoader()));
            }

            String createdAt = parcel.readString();
            // Booleans travel as ints, and any non-zero value reads back as true.
            boolean self = parcel.readInt() != 0;
            LogBookOtherData otherData = (LogBookOtherData)parcel.readParcelable(LogBook.class.getClassLoader());
            boolean hasPost = parcel.readInt() != 0;
            int postImage = parcel.readInt();
            int likes = parcel.readInt();
            boolean liked = parcel.readInt() != 0;
            int commentaries = parcel.readInt();
            return new LogBook(id, user, number, date, maxDeep, duration,
                    dive, pro, comments, medias, companions, createdAt, self, otherData,
                    hasPost, postImage, likes, liked, commentaries);
        }

        @NonNull
        @Override
        public final LogBook[] newArray(int size) {
            return new LogBook[size];
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        // Every field, counters included, must match for two logs to be equal, so two snapshots of
        // one log with different like counts compare unequal.
        if (this == other) {
            return true;
        } else if (!(other instanceof LogBook)){
            return false;
        }else {
            LogBook book = (LogBook)other;
            if (this.id != book.id) {
                return false;
            } else if (!Intrinsics.areEqual((Object)this.user, (Object)book.user)) {
                return false;
            } else if (this.number != book.number) {
                return false;
            } else if (!Intrinsics.areEqual((Object)this.date, (Object)book.date)) {
                return false;
            } else if (Double.compare(this.maxDeep, book.maxDeep) != 0) {
                return false;
            } else if (this.duration != book.duration) {
                return false;
            } else if (!Intrinsics.areEqual((Object)this.dive, (Object)book.dive)) {
                return false;
            } else if (!Intrinsics.areEqual((Object)this.pro, (Object)book.pro)) {
                return false;
            } else if (!Intrinsics.areEqual((Object)this.comments, (Object)book.comments)) {
                return false;
            } else if (!Intrinsics.areEqual((Object)this.medias, (Object)book.medias)) {
                return false;
            } else if (!Intrinsics.areEqual((Object)this.companions, (Object)book.companions)) {
                return false;
            } else if (!Intrinsics.areEqual((Object)this.createdAt, (Object)book.createdAt)) {
                return false;
            } else if (this.self != book.self) {
                return false;
            } else if (!Intrinsics.areEqual((Object)this.otherData, (Object)book.otherData)) {
                return false;
            } else if (this.hasPost != book.hasPost) {
                return false;
            } else if (this.postImage != book.postImage) {
                return false;
            } else if (this.likes != book.likes) {
                return false;
            } else if (this.liked != book.liked) {
                return false;
            } else {
                return this.commentaries == book.commentaries;
            }
        }
    }


    @NonNull
    @Override
    public String toString() {
        long id = this.id;
        AnyUser user = this.user;
        int number = this.number;
        String date = this.date;
        double maxDeep = this.maxDeep;
        int duration = this.duration;
        SimplePoi dive = this.dive;
        return "LogBook(id=" + id + ", user=" + user + ", number=" + number + ", date=" +
                date + ", maxDeep=" + maxDeep + ", duration=" + duration
                + ", dive=" + dive + ", pro=" + this.pro + ", comments="
                + this.comments + ", medias=" + this.medias + ", companions="
                + this.companions + ", createdAt=" + this.createdAt + ", self="
                + this.self + ", otherData=" + this.otherData + ", hasPost=" + this.hasPost + ", postImage="
                + this.postImage + ", likes=" + this.likes + ", liked=" + this.liked + ", commentaries=" + this.commentaries + ")";

    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeLong(this.id);
        // user, dive, pro and otherData go through writeParcelable, which records the class name
        // before the contents so createFromParcel can rebuild the right type. A null pro or
        // otherData is written as a null marker.
        dest.writeParcelable((Parcelable) this.user, flags);
        dest.writeInt(this.number);
        dest.writeString(this.date);
        dest.writeDouble(this.maxDeep);
        dest.writeInt(this.duration);
        dest.writeParcelable((Parcelable) this.dive, flags);
        dest.writeParcelable((Parcelable) this.pro, flags);
        dest.writeString(this.comments);
        List<Media> medias = this.medias;
        // The size goes first so the reader knows how many elements follow, and each element is
        // then written with writeParcelable.
        dest.writeInt(medias.size());
        for (Parcelable media : medias) {
            dest.writeParcelable(media, flags);
        }

        List<AnyUser> companions = this.companions;
        dest.writeInt(companions.size());
        for (Parcelable companion : companions) {
            dest.writeParcelable(companion, flags);
        }

        dest.writeString(this.createdAt);
        // Booleans are written as 1 or 0, matching the != 0 reads in createFromParcel.
        dest.writeInt(this.self ? 1 : 0);
        dest.writeParcelable((Parcelable)this.otherData, flags);
        dest.writeInt(this.hasPost ? 1 : 0);
        dest.writeInt(this.postImage);
        dest.writeInt(this.likes);
        dest.writeInt(this.liked ? 1 : 0);
        dest.writeInt(this.commentaries);
    }

    /** The diver whose dive this is. */
    @Nullable
    public final AnyUser getOwner() {
        return this.user;
    }

    /** The dive site. */
    public final SimplePoi getPoi() {
        return getDive();
    }

    /** The dive's name: its site's name. */
    public final String getName() {
        SimplePoi dive = getDive();
        // Falls back to an empty string when dive is null.
        return dive != null ? dive.getName() : "";
    }

    /** The like count under the name the like toggle uses. */
    public final int getLikeCount() {
        return getLikes();
    }

    /**
     * Delegates to setLikes, so getLikes and getLikeCount always report the same field.
     */
    public final void setLikeCount(int likeCount) {
        setLikes(likeCount);
    }
}
