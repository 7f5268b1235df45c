/*
 * One row of the places list, pointing at either a POI or a professional and tagged with which
 * one. The single-argument constructor builds the POI case. The type is parceled as its name, with
 * null for a missing type, and read back the same way.
 */
package com.brivovik.dat.models.place;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivovik.dat.models.user.SimpleProfessional;

/**
 * A row of the places lists and map: a POI or a professional, with the alias it is shown under.
 * Parcelable, since the places tab hands its list to the list fragment in the arguments.
 */
public final class Place implements Parcelable {
    public static final Parcelable.Creator<Place> CREATOR = new Parcelable.Creator<Place>() {
        @Override
        public Place createFromParcel(Parcel in) {
            SimplePoi poi = in.readParcelable(SimplePoi.class.getClassLoader());
            SimpleProfessional professional = in.readParcelable(SimpleProfessional.class.getClassLoader());
            String alias = in.readString();
            String type = in.readString();
            // A null string maps back to a null type instead of going to valueOf, which would
            // throw on null.
            return new Place(poi, professional, alias, type == null ? null : PlaceType.valueOf(type));
        }

        @Override
        public Place[] newArray(int size) {
            return new Place[size];
        }
    };

    /** What the place is. */
    public enum PlaceType {
        POI,
        PROFESSIONAL
    }

    private final SimplePoi poi;
    private final SimpleProfessional professional;
    private final String alias;
    private final PlaceType type;

    public Place(SimplePoi poi, SimpleProfessional professional, String alias, PlaceType type) {
        this.poi = poi;
        this.professional = professional;
        this.alias = alias;
        this.type = type;
    }

    /**
     * A POI row with no professional and no alias.
     */
    public Place(SimplePoi poi) {
        this(poi, null, null, PlaceType.POI);
    }

    public final SimplePoi getPoi() {
        return this.poi;
    }

    public final SimpleProfessional getProfessional() {
        return this.professional;
    }

    public final String getAlias() {
        return this.alias;
    }

    public final PlaceType getType() {
        return this.type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(this.poi, flags);
        out.writeParcelable(this.professional, flags);
        out.writeString(this.alias);
        // Writes null for a missing type so CREATOR can tell it apart from a name.
        out.writeString(this.type == null ? null : this.type.name());
    }
}
