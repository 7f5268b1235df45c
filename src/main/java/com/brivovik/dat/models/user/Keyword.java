/*
 * Pairs a word with an integer position and parcels both, word first. Equality and hashing use
 * both fields, so the same word at two positions gives two distinct keywords.
 */
package com.brivovik.dat.models.user;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class Keyword implements Parcelable {
    public static final Parcelable.Creator<Keyword> CREATOR = new Creator();

    private final String word;
    private final int position;

    /**
     * Only word is null-checked; position accepts any int, including negative values.
     */
    public Keyword(String word, int position) {
        Intrinsics.checkNotNullParameter(word, "word");
        this.word = word;
        this.position = position;
    }

    public final String getWord() {
        return this.word;
    }

    public static final class Creator implements Parcelable.Creator<Keyword> {
        public final Keyword createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The read order matches writeToParcel, a string then an int, because Java evaluates
            // the arguments left to right.
            return new Keyword(parcel.readString(), parcel.readInt());
        }

        public final Keyword[] newArray(int size) {
            return new Keyword[size];
        }
    }

    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Keyword)) {
            return false;
        }
        Keyword keyword = (Keyword) other;
        if (!Intrinsics.areEqual(this.word, keyword.word)) {
            return false;
        }
        if (this.position != keyword.position) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Example: the word "a" (hash 97) at position 2 gives 97 * 31 + 2 = 3009.
        return Integer.hashCode(this.position) + (this.word.hashCode() * 31);
    }

    public final String toString() {
        String word = this.word;
        int position = this.position;
        StringBuilder sb = new StringBuilder("Keyword(word=");
        sb.append(word);
        sb.append(", position=");
        sb.append(position);
        sb.append(")");
        return sb.toString();
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        // This write order must stay in step with createFromParcel.
        parcel.writeString(this.word);
        parcel.writeInt(this.position);
    }
}
