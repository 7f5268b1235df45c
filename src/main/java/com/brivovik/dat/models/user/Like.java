/*
 * Records one like made by a user, with an id and optional links to a post, a comment or a logbook
 * entry, any of which may be null. Parceling uses two styles. The user and the comment go through
 * writeParcelable, which stores the class name and needs a class loader to read back. The post and
 * the logbook are each preceded by a 0/1 presence flag and written directly. Creator reads the
 * fields in exactly that order, so writeToParcel and Creator must change together.
 */
package com.brivovik.dat.models.user;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivovik.dat.models.logbook.LogBook;
import com.brivovik.dat.models.wall.Comment;
import com.brivovik.dat.models.wall.Post;

public final class Like implements Parcelable {
    private final long id;
    private final AnyUser user;
    private final Post postInfo;
    private final Comment commentInfo;
    private final LogBook logbookInfo;
    public static final Parcelable.Creator<Like> CREATOR = new Creator();

    /**
     * Only user must be non-null; the three info links are optional.
     */
    public Like(long id, AnyUser user, Post postInfo, Comment commentInfo, LogBook logbookInfo) {
        Intrinsics.checkNotNullParameter(user, "user");
        this.id = id;
        this.user = user;
        this.postInfo = postInfo;
        this.commentInfo = commentInfo;
        this.logbookInfo = logbookInfo;
    }

    public final Comment getCommentInfo() {
        return this.commentInfo;
    }

    public final LogBook getLogbookInfo() {
        return this.logbookInfo;
    }

    public final Post getPostInfo() {
        return this.postInfo;
    }

    public final AnyUser getUser() {
        return this.user;
    }

    public final int hashCode() {
        long id = this.id;
        // The id is folded the way Long.hashCode does it, multiplied by 31 and added to the user
        // hash. Example: id 1 and a user hash of 10 give (10 + 31) * 31 = 1271 before the optional
        // links are mixed in, and each null link adds 0.
        int result = (this.user.hashCode() + ((int) (id ^ (id >>> 32))) * 31) * 31;
        Post post = this.postInfo;
        result = (result + (post == null ? 0 : post.hashCode())) * 31;
        Comment comment = this.commentInfo;
        result = (result + (comment == null ? 0 : comment.hashCode())) * 31;
        LogBook logBook = this.logbookInfo;
        return result + (logBook != null ? logBook.hashCode() : 0);
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeLong(this.id);
        parcel.writeParcelable(this.user, flags);
        Post post = this.postInfo;
        // Flag 0 means no post record follows; Creator checks this flag before it calls
        // Post.CREATOR.
        if (post == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            post.writeToParcel(parcel, flags);
        }
        // writeParcelable records a null marker itself, so no separate flag is written for the
        // comment.
        parcel.writeParcelable(this.commentInfo, flags);
        LogBook logBook = this.logbookInfo;
        // The early return after flag 0 leaves the logbook out of the record.
        if (logBook == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        logBook.writeToParcel(parcel, flags);
    }

    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Like)) {
            return false;
        }
        Like like = (Like) other;
        if (this.id != like.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.user, like.user)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.postInfo, like.postInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.commentInfo, like.commentInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.logbookInfo, like.logbookInfo)) {
            return false;
        }
        return true;
    }

    public static final class Creator implements Parcelable.Creator<Like> {
        public final Like createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are evaluated left to right, matching the write order: id, user, post flag
            // and post, comment, logbook flag and logbook. Like's class loader resolves the
            // AnyUser and Comment classes named in the parcel.
            return new Like(
                    parcel.readLong(), (AnyUser) parcel.readParcelable(Like.class.getClassLoader()), (Post) (parcel.readInt() == 0 ? null : Post.CREATOR.createFromParcel(parcel)), (Comment) parcel.readParcelable(Like.class.getClassLoader()), (LogBook) (parcel.readInt() != 0 ? LogBook.CREATOR.createFromParcel(parcel) : null));
        }

        public final Like[] newArray(int size) {
            return new Like[size];
        }
    }

    public final String toString() {
        long id = this.id;
        AnyUser anyUser = this.user;
        Post post = this.postInfo;
        Comment comment = this.commentInfo;
        LogBook logBook = this.logbookInfo;
        StringBuilder sb = new StringBuilder("Like(id=");
        sb.append(id);
        sb.append(", user=");
        sb.append(anyUser);
        sb.append(", postInfo=");
        sb.append(post);
        sb.append(", commentInfo=");
        sb.append(comment);
        sb.append(", logbookInfo=");
        sb.append(logBook);
        sb.append(")");
        return sb.toString();
    }
}
