/*
 * Pairs an int called number with an AnyUser and makes the pair Parcelable. writeToParcel writes
 * the int and then has the user write its own fields inline. Creator.createFromParcel reads the
 * int and hands the rest of the parcel to AnyUser.CREATOR, so both sides rely on AnyUser reading
 * back exactly what it wrote. equals and hashCode cover both fields, so equal pairs hash alike.
 */
package com.brivovik.dat.models.logbook;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivovik.dat.models.user.AnyUser;

import kotlin.jvm.internal.Intrinsics;

public final class LogBookCompanion implements Parcelable {
    public static final Parcelable.Creator<LogBookCompanion> CREATOR = new Creator();
    private final int number;
    private final AnyUser particular;

    public static final class Creator implements Parcelable.Creator<LogBookCompanion> {
        @NonNull
        @Override
        public LogBookCompanion createFromParcel(@NonNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The int must be read before the user, and Java evaluates arguments left to right,
            // which matches writeToParcel writing the number first. No class name precedes the
            // user data, so AnyUser.CREATOR is called directly.
            return new LogBookCompanion(parcel.readInt(), AnyUser.CREATOR.createFromParcel(parcel));
        }

        @NonNull
        @Override
        public LogBookCompanion[] newArray(int size) {
            return new LogBookCompanion[size];
        }
    }

    public LogBookCompanion(int number, @NonNull AnyUser particular) {
        // A null user throws NullPointerException here; number accepts any int, including zero and
        // negatives.
        Intrinsics.checkNotNullParameter(particular, "particular");
        this.number = number;
        this.particular = particular;
    }

    public final int getNumber() {
        return this.number;
    }

    public final AnyUser getParticular() {
        return this.particular;
    }

    @Override
    public int describeContents() {
        return 0;

    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LogBookCompanion)) {
            return false;
        } else {
            LogBookCompanion companion = (LogBookCompanion) other;
            if (this.number != companion.number) {
                return false;
            } else {
                return Intrinsics.areEqual(this.particular, companion.particular);
            }
        }

    }

    @Override
    public int hashCode() {
        // For number 2, the result is 62 plus the user's hash code; int overflow wraps around.
        return this.number * 31 + this.particular.hashCode();

    }

    @NonNull
    @Override
    public String toString() {
        return "LogBookCompanion(number=" + this.number + ", particular=" + this.particular + ")";

    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeInt(this.number);
        // Writes the user inline instead of through writeParcelable, so the reader must call
        // AnyUser.CREATOR rather than readParcelable.
        this.particular.writeToParcel(dest, flags);

    }



}
