/*
 * Holds one follow relation between two users together with its following status, and passes it
 * between Android components as a Parcelable. Only the status can change, through setStatus; the
 * two users are fixed when the object is built. writeToParcel and the nested Creator must agree on
 * field order: status name first, then followable, then followed. equals and hashCode cover all
 * three fields, so changing the status of an instance kept in a hash-based collection also changes
 * its hash.
 */
package com.brivovik.dat.models.user;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

public final class Follow implements Parcelable {
    public static final Parcelable.Creator<Follow> CREATOR = new Creator();

    /**
     * Gson maps the JSON key status onto this field; the two user fields have no annotation, so
     * Gson matches them by their field names.
     */
    @SerializedName("status")
    private AnyUser.FollowingStatus status;

    private final AnyUser followable;
    private final AnyUser followed;

    /**
     * Each argument is checked for null through the Kotlin runtime, which throws before any field
     * is assigned.
     */
    public Follow(AnyUser.FollowingStatus status, AnyUser followable, AnyUser followed) {
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(followable, "followable");
        Intrinsics.checkNotNullParameter(followed, "followed");
        this.status = status;
        this.followable = followable;
        this.followed = followed;
    }

    public final AnyUser getFollowable() {
        return followable;
    }

    public final AnyUser getFollowed() {
        return followed;
    }

    public final AnyUser.FollowingStatus getStatus() {
        return status;
    }

    public final void setStatus(AnyUser.FollowingStatus followingStatus) {
        Intrinsics.checkNotNullParameter(followingStatus, "<set-?>");
        this.status = followingStatus;
    }

    public static final class Creator implements Parcelable.Creator<Follow> {
        /**
         * Java evaluates these arguments left to right, so the reads follow the order
         * writeToParcel used; valueOf throws if the string is not an exact constant name.
         */
        public final Follow createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new Follow(
                    AnyUser.FollowingStatus.valueOf(parcel.readString()),
                    AnyUser.CREATOR.createFromParcel(parcel),
                    AnyUser.CREATOR.createFromParcel(parcel));
        }

        public final Follow[] newArray(int size) {
            return new Follow[size];
        }
    }

    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Follow)) {
            return false;
        }
        Follow follow = (Follow) other;
        // Enum constants are singletons, so reference comparison is enough for the status.
        if (this.status != follow.status) {
            return false;
        }
        if (!Intrinsics.areEqual(this.followable, follow.followable)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.followed, follow.followed)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Enum hashCode is identity-based, so this hash can differ between process runs even when
        // the content is equal.
        int result = this.status.hashCode() * 31;
        result = (this.followable.hashCode() + result) * 31;
        return this.followed.hashCode() + result;
    }

    public final String toString() {
        AnyUser.FollowingStatus status = this.status;
        AnyUser followable = this.followable;
        AnyUser followed = this.followed;
        StringBuilder sb = new StringBuilder("Follow(status=");
        sb.append(status);
        sb.append(", followable=");
        sb.append(followable);
        sb.append(", followed=");
        sb.append(followed);
        sb.append(")");
        return sb.toString();
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        // The constant name is written, which is what valueOf in Creator needs to restore it.
        parcel.writeString(this.status.name());
        this.followable.writeToParcel(parcel, flags);
        this.followed.writeToParcel(parcel, flags);
    }
}
