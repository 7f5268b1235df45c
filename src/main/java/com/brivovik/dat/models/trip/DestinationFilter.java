/*
 * Tracks which destinations a user has picked, as a mutable value that can also travel through a
 * Parcel. A LinkedHashSet keeps picks in insertion order and drops duplicates using
 * SimpleDestination's id-and-name equality. A separate flag records whether any pick exists.
 * Adding or removing through this class refreshes that flag. The constructor, and direct edits to
 * the set returned by getSelectedDestinations, leave the flag as is until updateHasAnyFilterActive
 * runs.
 */
package com.brivovik.dat.models.trip;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashSet;
import java.util.Set;

public final class DestinationFilter implements Parcelable {
    public static final Parcelable.Creator<DestinationFilter> CREATOR = new Creator();
    /**
     * The flag is stored rather than derived on each read, so it is only as current as the last
     * updateHasAnyFilterActive or clear call, or the value given to the constructor.
     */
    private boolean hasAnyFilterActive;
    private Set<SimpleDestination> selectedDestinations;

    public static final class Creator implements Parcelable.Creator<DestinationFilter> {
        @Override
        public final DestinationFilter createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            int size = parcel.readInt();
            LinkedHashSet<SimpleDestination> destinations = new LinkedHashSet<>(size);
            int index = 0;
            while (index != size) {
                destinations.add(SimpleDestination.CREATOR.createFromParcel(parcel));
                index++;
            }
            // The flag is read only after every destination, matching writeToParcel, and any
            // non-zero int counts as true.
            return new DestinationFilter(destinations, parcel.readInt() != 0);
        }

        @Override
        public final DestinationFilter[] newArray(int size) {
            return new DestinationFilter[size];
        }
    }

    public DestinationFilter(LinkedHashSet<SimpleDestination> selectedDestinations, boolean hasAnyFilterActive) {
        this.selectedDestinations = selectedDestinations;
        this.hasAnyFilterActive = hasAnyFilterActive;
    }

    public final void clear() {
        // Swaps in a new empty set rather than emptying the old one. A set obtained earlier from
        // getSelectedDestinations keeps its old contents and is no longer linked to this filter.
        this.selectedDestinations = new LinkedHashSet<>();
        this.hasAnyFilterActive = false;
    }

    public final boolean getHasAnyFilterActive() {
        return this.hasAnyFilterActive;
    }

    public final Set<SimpleDestination> getSelectedDestinations() {
        return this.selectedDestinations;
    }

    /** Ticks a destination and updates the active flag. */
    public final void addSelectedDestination(SimpleDestination destination) {
        // Adding a destination that is already present leaves the set unchanged, but the flag is
        // recomputed anyway.
        this.selectedDestinations.add(destination);
        updateHasAnyFilterActive();
    }

    /** Unticks a destination and updates the active flag. */
    public final void removeSelectedDestination(SimpleDestination destination) {
        this.selectedDestinations.remove(destination);
        updateHasAnyFilterActive();
    }

    public final void updateHasAnyFilterActive() {
        // The flag becomes false once the last selected destination is removed.
        this.hasAnyFilterActive = !this.selectedDestinations.isEmpty();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        Set<SimpleDestination> destinations = this.selectedDestinations;
        parcel.writeInt(destinations.size());
        for (SimpleDestination destination : destinations) {
            destination.writeToParcel(parcel, flags);
        }
        parcel.writeInt(this.hasAnyFilterActive ? 1 : 0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DestinationFilter)) {
            return false;
        }
        DestinationFilter destinationFilter = (DestinationFilter) obj;
        return Intrinsics.areEqual(this.selectedDestinations, destinationFilter.selectedDestinations) && this.hasAnyFilterActive == destinationFilter.hasAnyFilterActive;
    }

    @Override
    public final int hashCode() {
        // Both fields are mutable, so a filter held in a hash-based collection must not be changed
        // while it is stored there, or its hash no longer matches.
        return Boolean.hashCode(this.hasAnyFilterActive) + (this.selectedDestinations.hashCode() * 31);
    }

    @Override
    public final String toString() {
        Set<SimpleDestination> selectedDestinations = this.selectedDestinations;
        boolean hasAnyFilterActive = this.hasAnyFilterActive;
        StringBuilder sb = new StringBuilder();
        sb.append("DestinationFilter(selectedDestinations=");
        sb.append(selectedDestinations);
        sb.append(", hasAnyFilterActive=");
        sb.append(hasAnyFilterActive);
        sb.append(")");
        return sb.toString();
    }
}
