/*
 * Immutable country record, parceled as two longs and then three strings. equals and hashCode
 * cover every field, so two records with the same id but a different place count are not equal.
 * toString shows only the id and the name.
 */
package com.brivovik.dat.models.place;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/** A country of the server's list: id, its place count, ISO code, flag and name. */
public final class Country implements Parcelable {
    public static final Parcelable.Creator<Country> CREATOR = new Parcelable.Creator<Country>() {
        @Override
        public Country createFromParcel(Parcel parcel) {
            // Argument order must match the write order: id, poisNumber, code, flag, name.
            // Swapping the two longs would silently exchange id and count.
            return new Country(parcel.readLong(), parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public Country[] newArray(int size) {
            return new Country[size];
        }
    };

    private final long id;
    private final long poisNumber;
    private final String code;
    private final String flag;
    private final String name;

    public Country(long id, long poisNumber, String code, String flag, String name) {
        this.id = id;
        this.poisNumber = poisNumber;
        this.code = code;
        this.flag = flag;
        this.name = name;
    }

    public final long getId() {
        return this.id;
    }

    public final long getPoisNumber() {
        return this.poisNumber;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getFlag() {
        return this.flag;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.poisNumber);
        dest.writeString(this.code);
        dest.writeString(this.flag);
        dest.writeString(this.name);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Country)) {
            return false;
        }
        Country country = (Country) other;
        // All five fields count, so a refreshed country whose poisNumber rose from 12 to 13 no
        // longer equals the older copy.
        return this.id == country.id && this.poisNumber == country.poisNumber && Objects.equals(this.code, country.code) && Objects.equals(this.flag, country.flag) && Objects.equals(this.name, country.name);
    }

    @Override
    public int hashCode() {
        // Built from the same fields as equals, so equal countries hash alike.
        return Objects.hash(this.id, this.poisNumber, this.code, this.flag, this.name);
    }

    @Override
    public String toString() {
        return "Country(id=" + this.id + ", name=" + this.name + ")";
    }
}
