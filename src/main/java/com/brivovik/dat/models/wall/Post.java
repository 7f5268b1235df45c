/*
 * Models one wall post: its author, text, attached media or a linked dive logbook, and its like
 * and comment counts, and parcels it for passing between Android components. getMediaSource turns
 * a media position into a Glide request. It uses the logbook's dive when one is attached, and
 * otherwise a URL built from ApiConfig and the post media endpoint; getMediaUrls collects these
 * for every media position. canView decides visibility from the signed-in user in UserSession and
 * the author's follow status and privacy, and hasInteractions reuses it. Several getters return
 * the same fields under the names different callers use.
 */
package com.brivovik.dat.models.wall;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import app.session.UserSession;

import app.session.DepartureClickListener;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import api.ApiEndpoint;

import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.logbook.SimpleLogBook;
import com.brivovik.dat.models.media.Media;
import com.brivovik.dat.models.user.AnyUser;

import app.util.BitmapDescriptors;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.model.GlideUrl;

import app.parcel.DimensionUtils;

import config.ApiConfig;

import util.StringFormatter;

public final class Post implements Parcelable {
	public static final Parcelable.Creator<Post> CREATOR = new Creator();
	private final long id;
	private final String text;
	private final com.brivovik.dat.models.user.AnyUser user;
	/**
	 * getMediaSource, getMediaUrls, hashCode and writeToParcel call methods on this list with no
	 * null check.
	 */
	private final List<com.brivovik.dat.models.media.Media> medias;
	private final String createdAt;

	/**
	 * Gson fills this from the JSON key self.
	 */
	@SerializedName("self")
	private final boolean isSelf;
	/**
	 * When present, getMediaSource takes media from this logbook's dive instead of from medias.
	 */
	private final SimpleLogBook logbook;

	private boolean liked;
	private int likes;
	private int comments;

	/**
	 * UI state, like isTextExpanded below. Both are left out of equals, hashCode, toString and the
	 * parcel, so a restored post starts at item 0 with its text collapsed.
	 */
	private int currentMediaItem;
	private boolean isTextExpanded;

	/**
	 * user and createdAt are checked non-null. text and logbook may be null, and medias is stored
	 * without a check.
	 */
	public Post(long id, String text, com.brivovik.dat.models.user.AnyUser user, java.util.ArrayList medias,
				String createdAt, boolean isSelf, com.brivovik.dat.models.logbook.SimpleLogBook logbook,
				boolean liked, int likes, int comments) {
		this.id = id;
		this.text = text;
		Intrinsics.checkNotNullParameter(user, "user");
		Intrinsics.checkNotNullParameter(createdAt, "createdAt");
		this.user = user;
		this.medias = medias;
		this.createdAt = createdAt;
		this.isSelf = isSelf;
		this.logbook = logbook;
		this.liked = liked;
		this.likes = likes;
		this.comments = comments;
	}

	public final int getComments() {
		return this.comments;
	}

	public final String getCreatedAt() {
		return this.createdAt;
	}

	public final int getCurrentMediaItem() {
		return this.currentMediaItem;
	}

	public final long getId() {
		return this.id;
	}

	/**
	 * Returns null when a logbook is attached but its dive has no media, or when position is past
	 * the end of medias. With a logbook, position is ignored and every position gives the dive's
	 * first media URL as a plain GlideUrl. Otherwise the URL is built from parts, and a
	 * DepartureClickListener made from the context is passed as the request headers.
	 */
	public final GlideUrl getMediaSource(Context context, int position) {
		Intrinsics.checkNotNullParameter(context, "context");
		SimpleLogBook logbook = this.logbook;
		String url;
		if (logbook != null) {
			if (!logbook.getDive().hasMedia()) {
				return null;
			} else {
				Media media = this.logbook.getDive().getFirstMedia();
				Intrinsics.checkNotNull(media);
				url = media.getUrl();
				Intrinsics.checkNotNull(url);
				return new GlideUrl(url);
			}
		} else if (this.medias.size() > position) {
			ApiEndpoint endpoint = ApiEndpoint.GET_POST_MEDIA;
			Uri.Builder builder = DimensionUtils.newUriBuilder(endpoint, "e");
			// Scheme and authority come from ApiConfig. Its path segments follow in order, then
			// api, v1 and the endpoint name.
			builder.scheme(ApiConfig.SCHEME).encodedAuthority(ApiConfig.AUTHORITY);
			String[] segments = ApiConfig.PATH_SEGMENTS;
			int index = 0;

			for(int count = segments.length; index < count; ++index) {
				url = segments[index];
				builder.appendPath(url);
			}

			builder.appendPath("api");
			builder.appendPath("v1");
			builder.appendPath(BitmapDescriptors.getEndpointName(endpoint));
			// Identifies the media by its id: an item with id 42 at this position yields
			// post_media_id=42.
			builder.appendQueryParameter("post_media_id", String.valueOf(((com.brivovik.dat.models.media.Media)this.medias.get(position)).getId()));
			url = builder.build().toString();
			Intrinsics.checkNotNullExpressionValue(url, "toString(...)");
			return new GlideUrl(url, new DepartureClickListener(context, 9));
		} else {
			// No media at that position: null, as the callers expect (a "localhost" request made
			// sharing a text-only post fail while it loaded).
			return null;
		}
	}

	// Names app.adapter.ToggleAction uses (Kotlin properties liked and likeCount).
	public final boolean getLiked() {
		return this.liked;
	}

	public final int getLikeCount() {
		return this.likes;
	}

	public final void setLikeCount(int likeCount) {
		this.likes = likeCount;
	}

	public final boolean isLiked() {
		return this.liked;
	}

	public final int getLikes() {
		return this.likes;
	}

	public final SimpleLogBook getLogbook() {
		return this.logbook;
	}

	public final List getMedias() {
		return this.medias;
	}

	/**
	 * Calls getMediaSource for each index of medias and keeps only non-null results. A post with a
	 * logbook whose dive has no media therefore gives an empty list. A logbook with dive media
	 * gives that dive's first URL once per media position.
	 */
	public final ArrayList getMediaUrls(MainActivity activity) {
		ArrayList urls = new ArrayList();
		int index = 0;

		for(int count = this.medias.size(); index < count; ++index) {
			GlideUrl request = this.getMediaSource(activity, index);
			if (request != null) {
				urls.add(request.toStringUrl());
			}
		}

		return urls;
	}

	public final String getText() {
		return this.text;
	}

	public final com.brivovik.dat.models.user.AnyUser getUser() {
		return this.user;
	}

	public final boolean canView() {
		// False with no signed-in user. Otherwise it is true when the current user is the author,
		// when the author's following status is ACCEPTED, or when the author has no particular
		// record or that record is public. So only a non-public author whose follow is not
		// ACCEPTED hides the post from others.
		AnyUser currentUser = UserSession.INSTANCE.getCurrentUser();
		return currentUser != null
			&& (AnyUser.Companion.isSameUser(currentUser, this.user)
				|| (this.user.getFollowingStatus() == AnyUser.FollowingStatus.ACCEPTED || (this.user.getParticular() == null || this.user.getParticular().isPublic())));
	}

	public final boolean isSelf() {
		return this.isSelf;
	}

	public final boolean isTextExpanded() {
		return this.isTextExpanded;
	}

	public final void setComments(int comments) {
		this.comments = comments;
	}

	public final void setCurrentMediaItem(int currentMediaItem) {
		this.currentMediaItem = currentMediaItem;
	}

	public final void setLiked(boolean liked) {
		this.liked = liked;
	}

	public final void setLikes(int likes) {
		this.likes = likes;
	}

	public final void expandText() {
		this.isTextExpanded = true;
	}

	// Names the wall adapters and holders use for the members above.
	public final SimpleLogBook getLogBook() {
		return this.logbook;
	}

	public final int getCommentsCount() {
		return this.comments;
	}

	public final int getLikesCount() {
		return this.likes;
	}

	public final String getDate() {
		return this.createdAt;
	}

	/** Likes and comments are offered on the posts the user may see. */
	public final boolean hasInteractions() {
		return canView();
	}

	public final boolean isExpanded() {
		return this.isTextExpanded;
	}

	public final int getCurrentMediaPosition() {
		return this.currentMediaItem;
	}

	public final List getMedia() {
		return this.medias;
	}

	public int describeContents() {
		return 0;
	}

	public String toString() {
		return "Post(id=" + this.id + ", text=" + this.text + ", user=" + this.user + ", medias=" + this.medias + ", createdAt=" + this.createdAt + ", isSelf=" + this.isSelf + ", logbook=" + this.logbook + ", liked=" + this.liked + ", likes=" + this.likes + ", comments=" + this.comments + ")";
	}

	/**
	 * Follows equals field by field with multiply-by-31 steps. The long id is folded as high half
	 * xor low half, and null text or logbook counts as 0. UI state is excluded, so moving between
	 * media or expanding the text leaves the hash unchanged.
	 */
	public int hashCode() {
		long id = this.id;
		int result = ((int) (id ^ id >>> 32) * 31 + (this.text == null ? 0 : this.text.hashCode())) * 31;
		result = (this.user.hashCode() + result) * 31;
		result = (this.medias.hashCode() + result) * 31;
		result = (StringFormatter.combineHash(this.createdAt, result, 31) + Boolean.hashCode(this.isSelf)) * 31;
		result = (result + (this.logbook == null ? 0 : this.logbook.hashCode())) * 31 + Boolean.hashCode(this.liked);
		return (result * 31 + Integer.hashCode(this.likes)) * 31 + Integer.hashCode(this.comments);
	}

	/**
	 * Every persisted field must match, counts included, so a post whose like count changed no
	 * longer equals its earlier copy.
	 */
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof Post)) {
			return false;
		} else {
			Post post = (Post)other;
			if (this.id != post.id) {
				return false;
			} else if (!Intrinsics.areEqual(this.text, post.text)) {
				return false;
			} else if (!Intrinsics.areEqual(this.user, post.user)) {
				return false;
			} else if (!Intrinsics.areEqual(this.medias, post.medias)) {
				return false;
			} else if (!Intrinsics.areEqual(this.createdAt, post.createdAt)) {
				return false;
			} else if (this.isSelf != post.isSelf) {
				return false;
			} else if (!Intrinsics.areEqual(this.logbook, post.logbook)) {
				return false;
			} else if (this.liked != post.liked) {
				return false;
			} else if (this.likes != post.likes) {
				return false;
			} else {
				return this.comments == post.comments;
			}
		}
	}

	/**
	 * User and media go through writeParcelable, which stores each object's class name; the media
	 * items are preceded by their count. Creator reads every field in this same order.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		Intrinsics.checkNotNullParameter(dest, "dest");
		dest.writeLong(this.id);
		dest.writeString(this.text);
		dest.writeParcelable(this.user, flags);
		List<Media> medias = this.medias;
		dest.writeInt(medias.size());

		for (Parcelable media : medias) {
			dest.writeParcelable(media, flags);
		}

		dest.writeString(this.createdAt);
		dest.writeInt(this.isSelf ? 1 : 0);
		SimpleLogBook logbook = this.logbook;
		// 0 marks no logbook. 1 is followed by the logbook written inline, which Creator reads
		// back with SimpleLogBook.CREATOR.
		if (logbook == null) {
			dest.writeInt(0);
		} else {
			dest.writeInt(1);
			logbook.writeToParcel(dest, flags);
		}

		dest.writeInt(this.liked ? 1 : 0);
		dest.writeInt(this.likes);
		dest.writeInt(this.comments);
	}

	public static final class Creator implements Parcelable.Creator<Post> {
		public Post createFromParcel(Parcel parcel) {
			Intrinsics.checkNotNullParameter(parcel, "parcel");
			long id = parcel.readLong();
			String text = parcel.readString();
			// readParcelable resolves the class name that writeParcelable stored, using Post's
			// class loader.
			com.brivovik.dat.models.user.AnyUser user = (com.brivovik.dat.models.user.AnyUser)parcel.readParcelable(Post.class.getClassLoader());
			int mediaCount = parcel.readInt();
			// Sized from the count written before the items; the loop then reads exactly that
			// many.
			ArrayList medias = new ArrayList(mediaCount);
			int index = 0;

			while(index != mediaCount) {
				medias.add(parcel.readParcelable(Post.class.getClassLoader()));
				++index;
			}

			String createdAt = parcel.readString();
			boolean liked = true;
			boolean isSelf;
			if (parcel.readInt() != 0) {
				isSelf = true;
			} else {
				isSelf = false;
			}

			Object logbook;
			if (parcel.readInt() == 0) {
				logbook = null;
			} else {
				logbook = SimpleLogBook.CREATOR.createFromParcel(parcel);
			}

			// Read after the logbook section, as it was written. liked started as true above, so
			// only 0 clears it; any nonzero value means liked, the same rule as for isSelf.
			if (parcel.readInt() == 0) {
				liked = false;
			}

			int likes = parcel.readInt();
			int comments = parcel.readInt();
			// logbook is either null or a SimpleLogBook, matching what writeToParcel stored.
			return new Post(id, text, user, medias, createdAt, isSelf, (SimpleLogBook)logbook, liked, likes, comments);
		}

		public Post[] newArray(int size) {
			return new Post[size];
		}
	}
}
