/*
 * Holds one user's profile data: email and birth-day strings, dive counts and flags, counters for
 * notifications, unread chats and favourite products, an optional location, an email-verified
 * flag, optional instructor data and optional logbook number bounds. The first six fields are
 * fixed at construction, and the rest change through setters and one-way mark methods. Parceling
 * writes every field in declaration order, with booleans as 1 or 0 and each nullable value behind
 * a 0/1 presence flag. Creator reads them back in the same order. equals and hashCode cover all
 * sixteen fields.
 */
package com.brivovik.dat.models.user;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class MyParticular implements Parcelable {

    /**
     * email and birthDay may be null: the constructor does not check them, and hashCode, equals
     * and the parcel code all accept null.
     */
    private final String email;
    private final String birthDay;
    private final int divesNumber;
    private final int divesDistance;
    private final boolean diveTrips;
    private final boolean isActive;
    /**
     * Changed only by resetNotifications, which sets it to 0.
     */
    private int notifications;
    /**
     * Not final, but this class has no setter for it, so it keeps the value it was built with.
     */
    private int unreadChats;
    private int favouriteProducts;
    private boolean hasSpecificLocation;
    /**
     * Latitude and longitude are separate nullable values; either may be set without the other,
     * and each has its own presence flag in the parcel.
     */
    private Double latitude;
    private Double longitude;
    private boolean isEmailVerified;
    /**
     * Null means no instructor data; the parcel then holds only a 0 flag in its place.
     */
    private Instructor instructorData;
    /**
     * Both logbook bounds are optional and are stored independently of each other.
     */
    private Integer logbookMaxNumber;
    private Integer logbookMinNumber;

    public static final Parcelable.Creator<MyParticular> CREATOR = new Creator();

    /**
     * No argument is null-checked; the nullable fields accept null directly.
     */
    public MyParticular(String email, String birthDay, int divesNumber, int divesDistance, boolean diveTrips, boolean isActive, int notifications, int unreadChats, int favouriteProducts, boolean hasSpecificLocation, Double latitude, Double longitude, boolean isEmailVerified, Instructor instructorData, Integer logbookMaxNumber, Integer logbookMinNumber) {
        this.email = email;
        this.birthDay = birthDay;
        this.divesNumber = divesNumber;
        this.divesDistance = divesDistance;
        this.diveTrips = diveTrips;
        this.isActive = isActive;
        this.notifications = notifications;
        this.unreadChats = unreadChats;
        this.favouriteProducts = favouriteProducts;
        this.hasSpecificLocation = hasSpecificLocation;
        this.latitude = latitude;
        this.longitude = longitude;
        this.isEmailVerified = isEmailVerified;
        this.instructorData = instructorData;
        this.logbookMaxNumber = logbookMaxNumber;
        this.logbookMinNumber = logbookMinNumber;
    }

    public final String getBirthDay() {
        return this.birthDay;
    }

    public final boolean getDiveTrips() {
        return this.diveTrips;
    }

    public final int getDivesDistance() {
        return this.divesDistance;
    }

    public final int getDivesNumber() {
        return this.divesNumber;
    }

    public final String getEmail() {
        return this.email;
    }

    public final int getFavouriteProducts() {
        return this.favouriteProducts;
    }

    public final boolean getHasSpecificLocation() {
        return this.hasSpecificLocation;
    }

    public final Instructor getInstructorData() {
        return this.instructorData;
    }

    public final Double getLatitude() {
        return this.latitude;
    }

    public final Integer getLogbookMaxNumber() {
        return this.logbookMaxNumber;
    }

    public final Integer getLogbookMinNumber() {
        return this.logbookMinNumber;
    }

    public final Double getLongitude() {
        return this.longitude;
    }

    public final int getNotifications() {
        return this.notifications;
    }

    public final int getUnreadChats() {
        return this.unreadChats;
    }

    public final boolean isActive() {
        return this.isActive;
    }

    public final boolean isEmailVerified() {
        return this.isEmailVerified;
    }

    /**
     * One-way: nothing in this class clears the flag again. markSpecificLocation behaves the same
     * way for hasSpecificLocation.
     */
    public final void markEmailVerified() {
        this.isEmailVerified = true;
    }

    public final void setFavouriteProducts(int favouriteProducts) {
        this.favouriteProducts = favouriteProducts;
    }

    public final void markSpecificLocation() {
        this.hasSpecificLocation = true;
    }

    /**
     * Delegates to setInstructorData, so both names have the same effect; passing null removes the
     * instructor data.
     */
    public final void setInstructor(Instructor instructorData) {
        setInstructorData(instructorData);
    }

    public final void setInstructorData(Instructor instructorData) {
        this.instructorData = instructorData;
    }

    public final void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public final void setLogbookMaxNumber(Integer logbookMaxNumber) {
        this.logbookMaxNumber = logbookMaxNumber;
    }

    public final void setLogbookMinNumber(Integer logbookMinNumber) {
        this.logbookMinNumber = logbookMinNumber;
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        // The layout is two strings, then divesNumber, divesDistance, the two booleans, the three
        // counters and hasSpecificLocation as ints. The flagged coordinates follow, then the email
        // flag, and finally the flagged instructor and logbook bounds.
        parcel.writeString(this.email);
        parcel.writeString(this.birthDay);
        parcel.writeInt(this.divesNumber);
        parcel.writeInt(this.divesDistance);
        // Booleans are written as 1 or 0, and Creator treats any non-zero int as true.
        parcel.writeInt(this.diveTrips ? 1 : 0);
        parcel.writeInt(this.isActive ? 1 : 0);
        parcel.writeInt(this.notifications);
        parcel.writeInt(this.unreadChats);
        parcel.writeInt(this.favouriteProducts);
        parcel.writeInt(this.hasSpecificLocation ? 1 : 0);
        Double latitude = this.latitude;
        // A null Double writes only the 0 flag, and a present one writes 1 followed by the value,
        // so the record length varies. Example: a null latitude and a longitude of 12.5 produce 0,
        // 1, 12.5.
        if (latitude == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeDouble(latitude.doubleValue());
        }
        Double longitude = this.longitude;
        if (longitude == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeDouble(longitude.doubleValue());
        }
        parcel.writeInt(this.isEmailVerified ? 1 : 0);
        // Instructor data is written inline through its own writeToParcel, so its state, type,
        // media count and media items sit in the middle of this record.
        Instructor instructor = this.instructorData;
        if (instructor == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            instructor.writeToParcel(parcel, flags);
        }
        Integer logbookMaxNumber = this.logbookMaxNumber;
        if (logbookMaxNumber == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(logbookMaxNumber.intValue());
        }
        Integer logbookMinNumber = this.logbookMinNumber;
        if (logbookMinNumber == null) {
            parcel.writeInt(0);
            // The early return skips the value when the last optional field is absent.
            return;
        }
        parcel.writeInt(1);
        parcel.writeInt(logbookMinNumber.intValue());
    }

    public final void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public static final class Creator implements Parcelable.Creator<MyParticular> {
        public final MyParticular createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String email = parcel.readString();
            String birthDay = parcel.readString();
            int divesNumber = parcel.readInt();
            int divesDistance = parcel.readInt();
            // Declared before the reads, but filled only when the longitude flag read below is
            // non-zero.
            Double longitude = null;
            boolean diveTrips = parcel.readInt() != 0;
            boolean isActive = parcel.readInt() != 0;
            int notifications = parcel.readInt();
            int unreadChats = parcel.readInt();
            int favouriteProducts = parcel.readInt();
            boolean hasSpecificLocation = parcel.readInt() != 0;
            // The flag is read first, and the double only when the flag is non-zero, which keeps
            // the reads aligned with writeToParcel.
            Double latitude = parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble());
            if (parcel.readInt() != 0) {
                longitude = Double.valueOf(parcel.readDouble());
            }
            // Remaining arguments are read from the parcel in order: email flag, instructor, max and min logbook numbers
            return new MyParticular(email, birthDay, divesNumber, divesDistance, diveTrips, isActive, notifications, unreadChats, favouriteProducts, hasSpecificLocation, latitude, longitude, parcel.readInt() != 0, parcel.readInt() == 0 ? null : Instructor.CREATOR.createFromParcel(parcel), parcel.readInt() == 0 ? null : parcel.readInt(), parcel.readInt() != 0 ? parcel.readInt() : null);
        }

        public final MyParticular[] newArray(int size) {
            return new MyParticular[size];
        }
    }

    public final void resetNotifications() {
        this.notifications = 0;
    }

    public final int describeContents() {
        return 0;
    }

    /**
     * Doubles are compared with Double.equals through areEqual, so two NaN values count as equal
     * while 0.0 and -0.0 do not. Instructor data is compared with its own equals, including its
     * media list.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MyParticular)) {
            return false;
        }
        MyParticular myParticular = (MyParticular) other;
        if (!Intrinsics.areEqual(this.email, myParticular.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.birthDay, myParticular.birthDay)) {
            return false;
        }
        if (this.divesNumber != myParticular.divesNumber) {
            return false;
        }
        if (this.divesDistance != myParticular.divesDistance) {
            return false;
        }
        if (this.diveTrips != myParticular.diveTrips) {
            return false;
        }
        if (this.isActive != myParticular.isActive) {
            return false;
        }
        if (this.notifications != myParticular.notifications) {
            return false;
        }
        if (this.unreadChats != myParticular.unreadChats) {
            return false;
        }
        if (this.favouriteProducts != myParticular.favouriteProducts) {
            return false;
        }
        if (this.hasSpecificLocation != myParticular.hasSpecificLocation) {
            return false;
        }
        if (!Intrinsics.areEqual(this.latitude, myParticular.latitude)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.longitude, myParticular.longitude)) {
            return false;
        }
        if (this.isEmailVerified != myParticular.isEmailVerified) {
            return false;
        }
        if (!Intrinsics.areEqual(this.instructorData, myParticular.instructorData)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.logbookMaxNumber, myParticular.logbookMaxNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.logbookMinNumber, myParticular.logbookMinNumber)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        String email = this.email;
        // i holds the final term and stays 0 when logbookMinNumber is null.
        int i = 0;
        // Each null field adds 0, and each boolean adds 1231 for true or 1237 for false, as
        // Boolean.hashCode does.
        int result = (email == null ? 0 : email.hashCode()) * 31;
        String birthDay = this.birthDay;
        // Example for the start of the chain: with email and birthDay null and divesNumber 4, the
        // value before divesDistance is added is (0 * 31 + 0) * 31 + 4 = 4.
        result = (((((((((result + (birthDay == null ? 0 : birthDay.hashCode())) * 31 + this.divesNumber) * 31
                + this.divesDistance) * 31 + (this.diveTrips ? 1231 : 1237)) * 31 + (this.isActive ? 1231 : 1237))
                * 31 + this.notifications) * 31 + this.unreadChats) * 31 + this.favouriteProducts) * 31
                + (this.hasSpecificLocation ? 1231 : 1237)) * 31;
        Double latitude = this.latitude;
        result = (result + (latitude == null ? 0 : latitude.hashCode())) * 31;
        Double longitude = this.longitude;
        // longitude and isEmailVerified are mixed in together here, in the same order as their
        // fields and their parcel slots.
        result = ((result + (longitude == null ? 0 : longitude.hashCode())) * 31 + (this.isEmailVerified ? 1231 : 1237)) * 31;
        Instructor instructor = this.instructorData;
        result = (result + (instructor == null ? 0 : instructor.hashCode())) * 31;
        Integer logbookMaxNumber = this.logbookMaxNumber;
        result = (result + (logbookMaxNumber == null ? 0 : logbookMaxNumber.hashCode())) * 31;
        Integer logbookMinNumber = this.logbookMinNumber;
        if (logbookMinNumber != null) {
            i = logbookMinNumber.hashCode();
        }
        return result + i;
    }

    /**
     * Prints all sixteen fields in declaration order, and null values appear as the text null.
     */
    public final String toString() {
        String email = this.email;
        String birthDay = this.birthDay;
        int divesNumber = this.divesNumber;
        int divesDistance = this.divesDistance;
        boolean diveTrips = this.diveTrips;
        boolean isActive = this.isActive;
        int notifications = this.notifications;
        int unreadChats = this.unreadChats;
        int favouriteProducts = this.favouriteProducts;
        boolean hasSpecificLocation = this.hasSpecificLocation;
        Double latitude = this.latitude;
        Double longitude = this.longitude;
        boolean isEmailVerified = this.isEmailVerified;
        Instructor instructor = this.instructorData;
        Integer logbookMaxNumber = this.logbookMaxNumber;
        Integer logbookMinNumber = this.logbookMinNumber;
        StringBuilder sb = new StringBuilder("MyParticular(email=");
        sb.append(email);
        sb.append(", birthDay=");
        sb.append(birthDay);
        sb.append(", divesNumber=");
        sb.append(divesNumber);
        sb.append(", divesDistance=");
        sb.append(divesDistance);
        sb.append(", diveTrips=");
        sb.append(diveTrips);
        sb.append(", isActive=");
        sb.append(isActive);
        sb.append(", notifications=");
        sb.append(notifications);
        sb.append(", unreadChats=");
        sb.append(unreadChats);
        sb.append(", favouriteProducts=");
        sb.append(favouriteProducts);
        sb.append(", hasSpecificLocation=");
        sb.append(hasSpecificLocation);
        sb.append(", latitude=");
        sb.append(latitude);
        sb.append(", longitude=");
        sb.append(longitude);
        sb.append(", isEmailVerified=");
        sb.append(isEmailVerified);
        sb.append(", instructorData=");
        sb.append(instructor);
        sb.append(", logbookMaxNumber=");
        sb.append(logbookMaxNumber);
        sb.append(", logbookMinNumber=");
        sb.append(logbookMinNumber);
        sb.append(")");
        return sb.toString();
    }
}
