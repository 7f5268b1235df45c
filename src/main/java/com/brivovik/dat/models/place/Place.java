package com.brivovik.dat.models.place;

import com.brivovik.dat.models.user.SimpleProfessional;

/** A row of the places lists and map: a POI or a professional, with the alias it is shown under. */
public final class Place {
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
}
