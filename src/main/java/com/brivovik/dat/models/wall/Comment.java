/*
 * Holds one comment on a wall item: its author, text, like state and an optional list of replies,
 * and moves it between Android components as a Parcel. The short constructor builds a new comment
 * locally for the signed-in user from UserSession. The long constructor rebuilds one from stored
 * fields, as Creator does when it reads a Parcel. writeToParcel and Creator.createFromParcel must
 * keep the same field order, and replies pass recursively through the same pair. Only the like
 * state, the reply list and the expansion flag change after construction.
 */
package com.brivovik.dat.models.wall;

import util.StringFormatter;

import kotlin.jvm.internal.Intrinsics;

import app.session.UserSession;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivovik.dat.models.user.AnyUser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class Comment implements Parcelable {
	public static final Parcelable.Creator<Comment> CREATOR = new Creator();
	private final long id;
	private final long commentableId;
	private final String text;
	private final AnyUser user;
	/**
	 * Null when the comment was built as a reply (isCommentOf true) or parceled without replies.
	 * An empty list means a top-level comment with no replies yet, and the parcel's presence flag
	 * keeps the two cases apart.
	 */
	private List<Comment> subComments;
	private final String createdAt;
	private boolean liked;
	private int likes;
	/**
	 * UI state only. It is left out of equals, hashCode, toString and the parcel, so a copy
	 * restored from a Parcel starts with its answers collapsed.
	 */
	private boolean isAnswersExpanded;

	/**
	 * Needs a signed-in user: the author comes from UserSession, and checkNotNull throws when
	 * there is none. createdAt is the id read as milliseconds since the epoch. liked and likes
	 * start at false and 0.
	 */
	public Comment(long id, long commentableId, String text, boolean isCommentOf) {
		this.id = id;
		Intrinsics.checkNotNullParameter(text, "text");
		AnyUser user = UserSession.INSTANCE.getCurrentUser();
		Intrinsics.checkNotNull(user);

		this.commentableId = commentableId;
		this.text = text;

		this.user = user;
		// Replies get no list of their own; top-level comments start with an empty, mutable one.
		this.subComments = isCommentOf ? null : new ArrayList();
		// Formats in the es-ES locale and the device's default time zone.
		String createdAt = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("es", "ES")))
				.format(id);
		Intrinsics.checkNotNullExpressionValue(createdAt, "format(...)");
		this.createdAt = createdAt;
		this.liked = false;
		this.likes = 0;
	}

	/**
	 * Used by Creator. subComments may be null, and the list passed in is stored as the field
	 * itself.
	 */
	public Comment(long id, long commentableId, String text, AnyUser user,
					  ArrayList subComments, String createdAt, boolean liked, int likes) {
		Intrinsics.checkNotNullParameter(text, "text");
		Intrinsics.checkNotNullParameter(user, "user");
		Intrinsics.checkNotNullParameter(createdAt, "createdAt");

		this.id = id;
		this.commentableId = commentableId;
		this.text = text;
		this.user = user;
		this.subComments = subComments;
		this.createdAt = createdAt;
		this.liked = liked;
		this.likes = likes;
	}

	public final String getCreatedAt() {
		return this.createdAt;
	}

	public final long getId() {
		return this.id;
	}

	public final boolean isLiked() {
		return this.liked;
	}

	public final int getLikes() {
		return this.likes;
	}

	public final List getSubComments() {
		return this.subComments;
	}

	public final void expandAnswers() {
		this.isAnswersExpanded = true;
	}

	public final void setLiked(boolean liked) {
		this.liked = liked;
	}

	public final void setLikes(int likes) {
		this.likes = likes;
	}

	public final void setSubComments(ArrayList subComments) {
		this.subComments = subComments;
	}

	public final String getText() {
		return this.text;
	}

	public final AnyUser getUser() {
		return this.user;
	}

	public final boolean isAnswersExpanded() {
		return this.isAnswersExpanded;
	}

	public int describeContents() {
		return 0;
	}

	public String toString() {
		long id = this.id;
		long commentableId = this.commentableId;
		String text = this.text;
		AnyUser user = this.user;
		List subComments = this.subComments;
		String createdAt = this.createdAt;
		boolean liked = this.liked;
		int likes = this.likes;
		return "Comment(id=" + id + ", commentableId=" + commentableId + ", text=" + text + ", user=" + user + ", subComments=" + subComments + ", createdAt=" + createdAt + ", liked=" + liked + ", likes=" + likes + ")";
	}

	/**
	 * Mixes in the same fields equals compares, each step scaled by 31. Longs are reduced to int
	 * by xoring their high and low halves, so id 0x100000002 contributes 1 ^ 2 = 3. A null reply
	 * list counts as 0.
	 */
	public int hashCode() {
		long id = this.id;
		long commentableId = this.commentableId;

		return (Boolean.hashCode(this.liked)
				+ StringFormatter.combineHash(
						this.createdAt,
						((this.subComments == null ? 0 : this.subComments.hashCode())
								+ ((this.user.hashCode() + StringFormatter.combineHash(this.text,
										(((int)(id ^ id >>> 32) * 31) + (int)(commentableId ^ commentableId >>> 32)) * 31, 31))
										* 31))
								* 31,
						31))
				* 31 + Integer.hashCode(this.likes);
	}

	/**
	 * Compares field by field, including the whole reply list, so two comments with the same id
	 * but different like counts are not equal.
	 */
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof Comment)) {
			return false;
		} else {
			Comment comment = (Comment)other;
			if (this.id != comment.id) {
				return false;
			} else if (this.commentableId != comment.commentableId) {
				return false;
			} else if (!Intrinsics.areEqual(this.text, comment.text)) {
				return false;
			} else if (!Intrinsics.areEqual(this.user, comment.user)) {
				return false;
			} else if (!Intrinsics.areEqual(this.subComments, comment.subComments)) {
				return false;
			} else if (!Intrinsics.areEqual(this.createdAt, comment.createdAt)) {
				return false;
			} else if (this.liked != comment.liked) {
				return false;
			} else {
				return this.likes == comment.likes;
			}
		}
	}

	/**
	 * Writes in the order Creator reads. The reply section is 0 for null, or else 1, the count,
	 * then each reply recursively; two replies give 1, 2, then both replies' own fields.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		Intrinsics.checkNotNullParameter(dest, "dest");

		dest.writeLong(this.id);
		dest.writeLong(this.commentableId);
		dest.writeString(this.text);
		// The user is written inline with no class name, so Creator must read it back with
		// AnyUser.CREATOR at this same point.
		this.user.writeToParcel(dest, flags);

		List<Comment> sub = this.subComments;
		if (sub == null) {
			dest.writeInt(0);
		} else {
			dest.writeInt(1);
			dest.writeInt(sub.size());
			for (Comment sc : sub) {
				sc.writeToParcel(dest, flags);
			}
		}

		dest.writeString(this.createdAt);
		dest.writeInt(this.liked ? 1 : 0);
		dest.writeInt(this.likes);
	}

	public static final class Creator implements Parcelable.Creator<Comment> {
		@Override
		public Comment createFromParcel(Parcel parcel) {
			Intrinsics.checkNotNullParameter(parcel, "parcel");

			// Reads fields in exactly the write order; any change to one side must be mirrored in
			// the other.
			long id = parcel.readLong();
			long commentableId = parcel.readLong();
			String text = parcel.readString();
			AnyUser user = AnyUser.CREATOR.createFromParcel(parcel);

			ArrayList<Comment> subComments;
			int hasSub = parcel.readInt();
			// Flag 0 gives a null list, which keeps a reply's absent list distinct from an empty
			// one.
			if (hasSub == 0) {
				subComments = null;
			} else {
				int n = parcel.readInt();
				subComments = new ArrayList<>(n);
				for (int i = 0; i != n; i++) {
					subComments.add(Comment.CREATOR.createFromParcel(parcel));
				}
			}

			String createdAt = parcel.readString();
			// Any nonzero int reads as liked.
			boolean liked = parcel.readInt() != 0;
			int likes = parcel.readInt();

			return new Comment(id, commentableId, text, user, subComments, createdAt, liked, likes);
		}

		@Override
		public Comment[] newArray(int n) {
			return new Comment[n];
		}
	}
}
