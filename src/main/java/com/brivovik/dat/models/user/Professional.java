/*
 * Describes a professional's business profile: a commercial name, a chats flag, optional
 * coordinates and distance, optional contact and social strings, and an optional nested
 * MyProfessional. Only chatsActive can change after construction, and isChatsActive and
 * isChatsEnabled both read it. equals, hashCode and toString cover all thirteen fields, so
 * toggling chats changes equality. Parcelling writes the nullable numbers and the nested object
 * behind 0/1 presence markers and writes strings directly. The nested Creator must read everything
 * back in that order.
 */
package com.brivovik.dat.models.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class Professional implements Parcelable {

    public static final Parcelable.Creator<Professional> CREATOR = new Creator();

    private final String address;
    private final String commercialName;
    private boolean chatsActive;
    private final String cp;
    /**
     * Boxed, so null means no distance is known; it is parcelled as a marker followed by a long.
     */
    private final Long distance;
    private final String facebook;
    private final String instagram;
    /**
     * Latitude and longitude are nullable independently, and each gets its own presence marker in
     * the parcel, so one can be present without the other.
     */
    private final Double latitude;
    private final Double longitude;
    private final MyProfessional myProfessional;
    private final String phone;
    private final String twitter;
    private final String website;

    /**
     * The parameter order differs from the field declaration order but matches the parcel order
     * used by writeToParcel and the Creator. Nothing is validated.
     */
    public Professional(String commercialName, boolean chatsActive, Double latitude, Double longitude, String website, String facebook, String twitter, String instagram, String phone, String address, String cp, Long distance, MyProfessional myProfessional) {
        this.commercialName = commercialName;
        this.chatsActive = chatsActive;
        this.latitude = latitude;
        this.longitude = longitude;
        this.website = website;
        this.facebook = facebook;
        this.twitter = twitter;
        this.instagram = instagram;
        this.phone = phone;
        this.address = address;
        this.cp = cp;
        this.distance = distance;
        this.myProfessional = myProfessional;
    }

    public final String getAddress() {
        return this.address;
    }

    public final boolean isChatsActive() {
        return this.chatsActive;
    }

    public final String getCommercialName() {
        return this.commercialName;
    }

    public final String getCp() {
        return this.cp;
    }

    public final Long getDistance() {
        return this.distance;
    }

    public final String getFacebook() {
        return this.facebook;
    }

    public final String getInstagram() {
        return this.instagram;
    }

    public final Double getLatitude() {
        return this.latitude;
    }

    public final Double getLongitude() {
        return this.longitude;
    }

    public final MyProfessional getMyProfessional() {
        return this.myProfessional;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final String getTwitter() {
        return this.twitter;
    }

    public final String getWebsite() {
        return this.website;
    }

    /**
     * The only mutator. Because chatsActive takes part in equals and hashCode, an instance stored
     * as a key in a hash-based collection must not be toggled while it is stored there.
     */
    public final void setChatsActive(boolean chatsActive) {
        this.chatsActive = chatsActive;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The coordinates are compared with Objects.equals, which delegates to Double.equals, so two
     * NaN values compare equal and 0.0 differs from -0.0.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof Professional)) {
            return false;
        } else {
            Professional other = (Professional)o;
            if (!Objects.equals(this.commercialName, other.commercialName)) {
                return false;
            } else if (this.chatsActive != other.chatsActive) {
                return false;
            } else if (!Objects.equals(this.latitude, other.latitude)) {
                return false;
            } else if (!Objects.equals(this.longitude, other.longitude)) {
                return false;
            } else if (!Objects.equals(this.website, other.website)) {
                return false;
            } else if (!Objects.equals(this.facebook, other.facebook)) {
                return false;
            } else if (!Objects.equals(this.twitter, other.twitter)) {
                return false;
            } else if (!Objects.equals(this.instagram, other.instagram)) {
                return false;
            } else if (!Objects.equals(this.phone, other.phone)) {
                return false;
            } else if (!Objects.equals(this.address, other.address)) {
                return false;
            } else if (!Objects.equals(this.cp, other.cp)) {
                return false;
            } else if (!Objects.equals(this.distance, other.distance)) {
                return false;
            } else {
                return Objects.equals(this.myProfessional, other.myProfessional);
            }
        }
    }

    /**
     * Seeds the hash with the commercial name and the chat flag (1231 for true, 1237 for false),
     * so with chats on the seed is (nameHash * 31 + 1231) * 31. Each later field's hash is then
     * added, using 0 for a null, and the total is multiplied by 31. The nested object's hash comes
     * last.
     */
    public int hashCode() {
        int result = (this.commercialName.hashCode() * 31 + (this.chatsActive ? 1231 : 1237)) * 31;
        Double latitude = this.latitude;
        result = (result + (latitude == null ? 0 : latitude.hashCode())) * 31;
        Double longitude = this.longitude;
        result = (result + (longitude == null ? 0 : longitude.hashCode())) * 31;
        String website = this.website;
        result = (result + (website == null ? 0 : website.hashCode())) * 31;
        String facebook = this.facebook;
        result = (result + (facebook == null ? 0 : facebook.hashCode())) * 31;
        String twitter = this.twitter;
        result = (result + (twitter == null ? 0 : twitter.hashCode())) * 31;
        String instagram = this.instagram;
        result = (result + (instagram == null ? 0 : instagram.hashCode())) * 31;
        String phone = this.phone;
        result = (result + (phone == null ? 0 : phone.hashCode())) * 31;
        String address = this.address;
        result = (result + (address == null ? 0 : address.hashCode())) * 31;
        String cp = this.cp;
        result = (result + (cp == null ? 0 : cp.hashCode())) * 31;
        Long distance = this.distance;
        result = (result + (distance == null ? 0 : distance.hashCode())) * 31;
        MyProfessional myProfessional = this.myProfessional;
        return result + (myProfessional == null ? 0 : myProfessional.hashCode());
    }

    public String toString() {
        String commercialName = this.commercialName;
        boolean chatsActive = this.chatsActive;
        Double latitude = this.latitude;
        Double longitude = this.longitude;
        String website = this.website;
        String facebook = this.facebook;
        String twitter = this.twitter;
        String instagram = this.instagram;
        String phone = this.phone;
        String address = this.address;
        String cp = this.cp;
        Long distance = this.distance;
        MyProfessional myProfessional = this.myProfessional;
        return "Professional(commercialName=" + commercialName + ", chatsActive=" + chatsActive + ", latitude=" + latitude + ", longitude=" + longitude + ", website=" + website + ", facebook=" + facebook + ", twitter=" + twitter + ", instagram=" + instagram + ", phone=" + phone + ", address=" + address + ", cp=" + cp + ", distance=" + distance + ", myProfessional=" + myProfessional + ")";
    }

    /**
     * Strings are written without markers because Parcel.writeString itself encodes null. The
     * boxed Double and Long values and the nested object instead get either a 0 marker, or a 1
     * marker followed by the value. With latitude 40.4 and longitude null this writes 1, 40.4, 0.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.commercialName);
        dest.writeInt(this.chatsActive ? 1 : 0);
        Double coordinate = this.latitude;
        if (coordinate == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeDouble(coordinate);
        }

        coordinate = this.longitude;
        if (coordinate == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeDouble(coordinate);
        }

        dest.writeString(this.website);
        dest.writeString(this.facebook);
        dest.writeString(this.twitter);
        dest.writeString(this.instagram);
        dest.writeString(this.phone);
        dest.writeString(this.address);
        dest.writeString(this.cp);
        Long distance = this.distance;
        if (distance == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeLong(distance);
        }

        MyProfessional myProfessional = this.myProfessional;
        if (myProfessional == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            // The nested fields are appended inline to the same parcel, so the reader must
            // delegate to MyProfessional.CREATOR at exactly this position.
            myProfessional.writeToParcel(dest, flags);
        }
    }

    public static final class Creator implements Parcelable.Creator {

        public Object createFromParcel(Parcel parcel) {
            String commercialName = parcel.readString();
            boolean chatsActive = false;
            // Any non-zero int decodes as true; the writer uses 1.
            if (parcel.readInt() != 0) {
                chatsActive = true;
            }

            Double latitude;
            // A 0 marker means no double follows, so the next read is the longitude marker.
            if (parcel.readInt() == 0) {
                latitude = null;
            } else {
                latitude = parcel.readDouble();
            }

            Double longitude;
            if (parcel.readInt() == 0) {
                longitude = null;
            } else {
                longitude = parcel.readDouble();
            }

            // The seven strings are read in the order they were written, website through cp. All
            // of them are strings, so swapping two reads would assign values to the wrong fields
            // without any error.
            String website = parcel.readString();
            String facebook = parcel.readString();
            String twitter = parcel.readString();
            String instagram = parcel.readString();
            String phone = parcel.readString();
            String address = parcel.readString();
            String cp = parcel.readString();
            Long distance;
            if (parcel.readInt() == 0) {
                distance = null;
            } else {
                distance = parcel.readLong();
            }

            MyProfessional myProfessional;
            if (parcel.readInt() == 0) {
                myProfessional = null;
            } else {
                // Reads the nested account details from the current parcel position, matching the
                // inline write.
                myProfessional = MyProfessional.CREATOR.createFromParcel(parcel);
            }

            return new Professional(commercialName, chatsActive, latitude, longitude, website, facebook, twitter, instagram, phone, address, cp, distance, myProfessional);
        }

        /**
         * Lets the framework allocate a typed array for parcelled collections; every slot starts
         * as null.
         */
        public Object[] newArray(int size) {
            return new Professional[size];
        }
    }

    /**
     * Returns the same value as isChatsActive; both read chatsActive and follow setChatsActive.
     */
    public final boolean isChatsEnabled() {
        return this.chatsActive;
    }
}
