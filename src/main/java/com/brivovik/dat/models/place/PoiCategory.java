/*
 * Carries a category or access type as a name and id pair that can cross Android components
 * through a Parcel, and compares pairs by value. CREATOR reads the fields in the same order that
 * writeToParcel writes them, name then id, so the two must always change together. equals and
 * hashCode both use name and id, so equal values hash alike in sets and maps.
 */
package com.brivovik.dat.models.place;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/** A POI's category or access type: its name and id (category 1 dive site, 2 wreck; type 1 shore, 2 boat). */
public final class PoiCategory implements Parcelable {
    /**
     * Rebuilds an instance from a parcel. The string-then-long read order must match
     * writeToParcel, or the id would be read from the wrong bytes.
     */
    public static final Parcelable.Creator<PoiCategory> CREATOR = new Parcelable.Creator<PoiCategory>() {
        @Override
        public PoiCategory createFromParcel(Parcel parcel) {
            return new PoiCategory(parcel.readString(), parcel.readLong());
        }

        @Override
        public PoiCategory[] newArray(int size) {
            return new PoiCategory[size];
        }
    };

    private final String name;
    private final long id;

    public PoiCategory(String name, long id) {
        this.name = name;
        this.id = id;
    }

    public final String getName() {
        return this.name;
    }

    public final long getId() {
        return this.id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeLong(this.id);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PoiCategory)) {
            return false;
        }
        PoiCategory category = (PoiCategory) other;
        // Two categories match only when both id and name agree. Objects.equals lets either name
        // be null without throwing.
        return this.id == category.id && Objects.equals(this.name, category.name);
    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals uses. A null name adds 0, so (null, 5) hashes
        // to Long.hashCode(5).
        return Objects.hashCode(this.name) * 31 + Long.hashCode(this.id);
    }

    @Override
    public String toString() {
        return "PoiCategory(name=" + this.name + ", id=" + this.id + ")";
    }
}
