/*
 * Holds one review as the server sends it and carries it through Parcels. Only the answer and
 * three row-state flags change after construction. The flags are transient: they are neither
 * parceled nor part of equals and hashCode, so a restored copy starts collapsed and not answering.
 */
package com.brivovik.dat.models.market;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivovik.dat.models.place.Poi;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.models.wall.Comment;

import java.util.Objects;

/**
 * A rating with text: of a product's buyer or seller, or of a professional (then it may carry the
 * professional's answer and the rated POI). Rating runs 0..10 (half stars). The expanded and
 * answering flags are the list row's state.
 */
public final class Review implements Parcelable {
    public static final Parcelable.Creator<Review> CREATOR = new Parcelable.Creator<Review>() {
        @Override
        public Review createFromParcel(Parcel parcel) {
            return new Review(parcel);
        }

        @Override
        public Review[] newArray(int size) {
            return new Review[size];
        }
    };

    private final long id;
    private final AnyUser user;
    private final int rating;
    private final String text;
    private final String createdAt;
    private Comment answer;
    private final Product product;
    private final Poi poi;
    private transient boolean textExpanded;
    private transient boolean answerTextExpanded;
    private transient boolean answering;

    public Review(long id, AnyUser user, int rating, String text, String createdAt, Comment answer, Product product, Poi poi) {
        this.id = id;
        this.user = user;
        this.rating = rating;
        this.text = text;
        this.createdAt = createdAt;
        this.answer = answer;
        this.product = product;
        this.poi = poi;
    }

    /**
     * Reads in exactly the order writeToParcel writes; the transient flags keep their default
     * false.
     */
    private Review(Parcel parcel) {
        this.id = parcel.readLong();
        this.user = parcel.readParcelable(AnyUser.class.getClassLoader());
        this.rating = parcel.readInt();
        this.text = parcel.readString();
        this.createdAt = parcel.readString();
        this.answer = parcel.readParcelable(Comment.class.getClassLoader());
        this.product = parcel.readParcelable(Product.class.getClassLoader());
        this.poi = parcel.readParcelable(Poi.class.getClassLoader());
    }

    public final long getId() {
        return this.id;
    }

    /** The user who wrote the review. */
    public final AnyUser getUser() {
        return this.user;
    }

    public final int getRating() {
        return this.rating;
    }

    public final String getText() {
        return this.text;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    /** The professional's answer, or null. */
    public final Comment getAnswer() {
        return this.answer;
    }

    /**
     * The one data field that can change after loading. It takes part in equals and hashCode, so
     * setting it changes equality and the hash.
     */
    public final void setAnswer(Comment answer) {
        this.answer = answer;
    }

    public final Product getProduct() {
        return this.product;
    }

    public final Poi getPoi() {
        return this.poi;
    }

    public final boolean isTextExpanded() {
        return this.textExpanded;
    }

    /**
     * One-way: nothing here sets the flag back to false, and the same holds for expandAnswerText.
     */
    public final void expandText() {
        this.textExpanded = true;
    }

    public final void expandAnswerText() {
        this.answerTextExpanded = true;
    }

    /** The names the review answer callback (app.core.DispatchTask 18) uses: setAnswering / setAnswer. */
    public final void setCommenting(boolean answering) {
        setAnswering(answering);
    }

    /**
     * Same effect as setAnswer, under the second name that callback uses.
     */
    public final void setComment(Comment answer) {
        setAnswer(answer);
    }

    public final boolean isAnswerTextExpanded() {
        return this.answerTextExpanded;
    }

    public final boolean isAnswering() {
        return this.answering;
    }

    public final void setAnswering(boolean answering) {
        this.answering = answering;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeParcelable(this.user, flags);
        dest.writeInt(this.rating);
        dest.writeString(this.text);
        dest.writeString(this.createdAt);
        // Nullable values such as a missing answer, product or poi are written as null markers
        // that readParcelable turns back into null.
        dest.writeParcelable(this.answer, flags);
        dest.writeParcelable(this.product, flags);
        dest.writeParcelable(this.poi, flags);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Review)) {
            return false;
        }
        Review review = (Review) other;
        // Compares every server field but none of the transient row flags, so an expanded review
        // equals its collapsed copy.
        return this.id == review.id && this.rating == review.rating && Objects.equals(this.user, review.user) && Objects.equals(this.text, review.text) && Objects.equals(this.createdAt, review.createdAt) && Objects.equals(this.answer, review.answer) && Objects.equals(this.product, review.product) && Objects.equals(this.poi, review.poi);
    }

    @Override
    public int hashCode() {
        // Built from the same fields as equals, so equal reviews hash alike.
        return Objects.hash(this.id, this.user, this.rating, this.text, this.createdAt, this.answer, this.product, this.poi);
    }
}
