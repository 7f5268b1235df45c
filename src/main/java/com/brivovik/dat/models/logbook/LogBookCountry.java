/*
 * Pairs an int called number with a Country and carries the pair across Android Parcels.
 * writeToParcel writes the number and then the Country's own fields inline.
 * Creator.createFromParcel reads the number and lets Country.CREATOR consume the rest, so the two
 * orders must stay aligned. Equality and hashing use both fields.
 */
package com.brivovik.dat.models.logbook;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivovik.dat.models.place.Country;

import kotlin.jvm.internal.Intrinsics;

public final class LogBookCountry implements Parcelable {
    public static final Parcelable.Creator<LogBookCountry> CREATOR = new Creator();
    private final int number;
    @NonNull
    private final Country country;

    public static final class Creator implements Parcelable.Creator<LogBookCountry> {
        @NonNull
        @Override
        public LogBookCountry createFromParcel(@NonNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are evaluated left to right, so the int is read before the country,
            // matching the write order. The country is read without a class name because it was
            // written inline.
            return new LogBookCountry(parcel.readInt(), Country.CREATOR.createFromParcel(parcel));
        }

        @NonNull
        @Override
        public LogBookCountry[] newArray(int size) {
            return new LogBookCountry[size];
        }
    }

    public LogBookCountry(int number, @NonNull Country country) {
        // A null country throws NullPointerException here; number accepts any int.
        Intrinsics.checkNotNullParameter(country, "country");
        this.number = number;
        this.country = country;
    }

    @NonNull
    public final Country getCountry() {
        return this.country;
    }

    public final int getNumber() {
        return this.number;
    }

    @Override
    public int describeContents() {
        return 0;

    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LogBookCountry)) {
            return false;
        } else {
            LogBookCountry otherCountry = (LogBookCountry) other;
            if (this.number != otherCountry.number) {
                return false;
            } else {
                return Intrinsics.areEqual(this.country, otherCountry.country);
            }
        }

    }

    @Override
    public int hashCode() {
        // For number 3 and a country hashing to 100, the result is 3 * 31 + 100 = 193.
        return this.number * 31 + this.country.hashCode();

    }

    @NonNull
    @Override
    public String toString() {
        return "LogBookCountry(number=" + this.number + ", country=" + this.country + ")";

    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeInt(this.number);
        // The country writes its own fields directly after the number, with no class marker; this
        // is what lets createFromParcel call Country.CREATOR directly.
        this.country.writeToParcel(dest, flags);

    }



}
