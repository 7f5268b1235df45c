/*
 * Carries a user's name, a public flag, a logbook count, two optional logbook statistics, an
 * instructor flag and an optional nested MyParticular, and makes them parcelable for Android. Only
 * the three logbook counts have setters. The extra boolean getters at the end read the instructor
 * flag, and getLogbooksCount reads the logbook count, so no other state backs them. Nullable
 * values are parcelled behind a leading 0/1 presence marker. The Creator consumes markers and
 * values in exactly the write order and hands the nested object to MyParticular.CREATOR.
 */
package com.brivovik.dat.models.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class Particular implements Parcelable {

    public static final Parcelable.Creator<Particular> CREATOR = new Creator();

    /**
     * Boxed so that null can mean the value is absent; such a null survives parcelling through its
     * presence marker.
     */
    private Integer logbooksCompanionsNumber;
    private Integer logbooksCountriesNumber;
    private int logbooksNumber;
    /**
     * Optional nested object; a null here is handled by equals, hashCode, toString and parcelling.
     */
    private MyParticular myParticular;
    private final String name;
    private boolean isInstructor;
    private final boolean isPublic;

    /**
     * Nothing is validated or defaulted; counts and the nested object are stored exactly as given.
     */
    public Particular(String name, boolean isPublic, int logbooksNumber, Integer logbooksCompanionsNumber, Integer logbooksCountriesNumber, boolean isInstructor, MyParticular myParticular) {
        this.name = name;
        this.isPublic = isPublic;
        this.logbooksNumber = logbooksNumber;
        this.logbooksCompanionsNumber = logbooksCompanionsNumber;
        this.logbooksCountriesNumber = logbooksCountriesNumber;
        this.isInstructor = isInstructor;
        this.myParticular = myParticular;
    }

    public final Integer getLogbooksCompanionsNumber() {
        return this.logbooksCompanionsNumber;
    }

    public final Integer getLogbooksCountriesNumber() {
        return this.logbooksCountriesNumber;
    }

    public final int getLogbooksNumber() {
        return this.logbooksNumber;
    }

    public final MyParticular getMyParticular() {
        return this.myParticular;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean isInstructor() {
        return this.isInstructor;
    }

    public final boolean isPublic() {
        return this.isPublic;
    }

    /**
     * Passing null clears the statistic, after which it is written as a lone 0 marker and still
     * compares correctly through Objects.equals.
     */
    public final void setLogbooksCompanionsNumber(Integer logbooksCompanionsNumber) {
        this.logbooksCompanionsNumber = logbooksCompanionsNumber;
    }

    public final void setLogbooksCountriesNumber(Integer logbooksCountriesNumber) {
        this.logbooksCountriesNumber = logbooksCountriesNumber;
    }

    public final void setLogbooksNumber(int logbooksNumber) {
        this.logbooksNumber = logbooksNumber;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof Particular)) {
            return false;
        } else {
            Particular other = (Particular)o;
            if (!Objects.equals(this.name, other.name)) {
                return false;
            } else if (this.isPublic != other.isPublic) {
                return false;
            } else if (this.logbooksNumber != other.logbooksNumber) {
                return false;
            } else if (!Objects.equals(this.logbooksCompanionsNumber, other.logbooksCompanionsNumber)) {
                return false;
            } else if (!Objects.equals(this.logbooksCountriesNumber, other.logbooksCountriesNumber)) {
                return false;
            } else if (this.isInstructor != other.isInstructor) {
                return false;
            } else {
                return Objects.equals(this.myParticular, other.myParticular);
            }
        }
    }

    /**
     * Uses the same factor-31 fold and the same field order as equals. A null name, statistic or
     * nested object adds 0, and the booleans add 1231 for true or 1237 for false. The nested hash
     * is added after the final multiplication, with no further factor.
     */
    public int hashCode() {
        String name = this.name;
        int countriesHash = 0;
        int nameHash;
        if (name == null) {
            nameHash = 0;
        } else {
            nameHash = name.hashCode();
        }

        int result = ((nameHash * 31 + (this.isPublic ? 1231 : 1237)) * 31 + this.logbooksNumber) * 31;
        Integer companions = this.logbooksCompanionsNumber;
        int companionsHash;
        if (companions == null) {
            companionsHash = 0;
        } else {
            companionsHash = companions.hashCode();
        }

        result = (result + companionsHash) * 31;
        Integer countries = this.logbooksCountriesNumber;
        if (countries != null) {
            countriesHash = countries.hashCode();
        }

        result = ((result + countriesHash) * 31 + (this.isInstructor ? 1231 : 1237)) * 31;
        MyParticular myParticular = this.myParticular;
        if (myParticular == null) {
            return result;
        } else {
            return myParticular.hashCode() + result;
        }
    }

    public String toString() {
        String name = this.name;
        boolean isPublic = this.isPublic;
        int logbooksNumber = this.logbooksNumber;
        Integer logbooksCompanionsNumber = this.logbooksCompanionsNumber;
        Integer logbooksCountriesNumber = this.logbooksCountriesNumber;
        boolean isInstructor = this.isInstructor;
        MyParticular myParticular = this.myParticular;
        return "Particular(name=" + name + ", isPublic=" + isPublic + ", logbooksNumber=" + logbooksNumber + ", logbooksCompanionsNumber=" + logbooksCompanionsNumber + ", logbooksCountriesNumber=" + logbooksCountriesNumber + ", isInstructor=" + isInstructor + ", myParticular=" + myParticular + ")";
    }

    /**
     * Writes, in order: the name, the public flag as 1 or 0, and the logbook count. Each nullable
     * statistic follows as a lone 0 or as a 1 and then the value. Next come the instructor flag as
     * 1 or 0 and a 0 or 1 marker for the nested object. For example, companions null and countries
     * 4 write 0, then 1, 4.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.isPublic ? 1 : 0);
        dest.writeInt(this.logbooksNumber);
        Integer number = this.logbooksCompanionsNumber;
        if (number == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(number);
        }

        number = this.logbooksCountriesNumber;
        if (number == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(number);
        }

        dest.writeInt(this.isInstructor ? 1 : 0);
        MyParticular myParticular = this.myParticular;
        if (myParticular == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            // The nested fields go inline into this same parcel, so the reader must pass the
            // parcel, positioned right after the marker, to MyParticular.CREATOR.
            myParticular.writeToParcel(dest, flags);
        }
    }

    public static final class Creator implements Parcelable.Creator {

        public Object createFromParcel(Parcel parcel) {
            String name = parcel.readString();
            // Any non-zero int decodes as true, while writeToParcel writes only 1 for true.
            boolean isPublic = parcel.readInt() != 0;
            int logbooksNumber = parcel.readInt();
            Integer companions;
            // A zero marker means no value follows, so the next int read is the countries marker
            // rather than a count.
            if (parcel.readInt() == 0) {
                companions = null;
            } else {
                companions = parcel.readInt();
            }

            Integer countries;
            if (parcel.readInt() == 0) {
                countries = null;
            } else {
                countries = parcel.readInt();
            }

            boolean isInstructor = false;
            if (parcel.readInt() != 0) {
                isInstructor = true;
            }

            MyParticular myParticular;
            if (parcel.readInt() == 0) {
                myParticular = null;
            } else {
                myParticular = MyParticular.CREATOR.createFromParcel(parcel);
            }

            return new Particular(name, isPublic, logbooksNumber, companions, countries, isInstructor, myParticular);
        }

        public Object[] newArray(int size) {
            return new Particular[size];
        }
    }

    /** Particulars can be rated when they are instructors (as professionals are). */
    public final boolean isRatingsAvailable() {
        return this.isInstructor;
    }

    /** The checkmark after the name: instructor accounts. */
    public final boolean isVerified() {
        return this.isInstructor;
    }

    /**
     * Reads the same field as getLogbooksNumber, so setLogbooksNumber changes what both return.
     */
    public final int getLogbooksCount() {
        return this.logbooksNumber;
    }
}
