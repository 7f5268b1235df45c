/*
 * Holds one professional account's identity fields (username, email, name, nif, active flag)
 * together with three counters, and lets Android pass it between components through a Parcel. The
 * identity fields are fixed at construction. Only the favourite-products count can be set, and the
 * notifications count can only be zeroed; unreadChats changes only by building a new instance.
 * equals, hashCode and toString cover all eight fields, so changing a counter changes equality and
 * the hash. writeToParcel and the nested Creator must keep the same field order for a round trip
 * to rebuild an equal object.
 */
package com.brivovik.dat.models.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class MyProfessional implements Parcelable {

    /**
     * Android finds this field by name when rebuilding instances from a Parcel, so it must stay
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator<MyProfessional> CREATOR = new Creator();

    private final String email;
    private int favouriteProducts;
    private final boolean isActive;
    private final String name;
    private final String nif;
    private int notifications;
    private int unreadChats;
    private final String username;

    public MyProfessional(String username, String email, String name, String nif, boolean isActive, int notifications, int unreadChats, int favouriteProducts) {
        this.username = username;
        this.email = email;
        this.name = name;
        this.nif = nif;
        this.isActive = isActive;
        this.notifications = notifications;
        this.unreadChats = unreadChats;
        this.favouriteProducts = favouriteProducts;
    }

    public final String getEmail() {
        return this.email;
    }

    public final int getFavouriteProducts() {
        return this.favouriteProducts;
    }

    public final String getName() {
        return this.name;
    }

    public final String getNif() {
        return this.nif;
    }

    public final int getNotifications() {
        return this.notifications;
    }

    public final int getUnreadChats() {
        return this.unreadChats;
    }

    public final String getUsername() {
        return this.username;
    }

    public final boolean isActive() {
        return this.isActive;
    }

    public final void setFavouriteProducts(int favouriteProducts) {
        this.favouriteProducts = favouriteProducts;
    }

    /**
     * Zeroes the count instead of decrementing it, so a count of 5 becomes 0 in one call. Because
     * equals compares this field, an instance compared before and after the reset is no longer
     * equal.
     */
    public final void resetNotifications() {
        this.notifications = 0;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof MyProfessional)) {
            return false;
        } else {
            MyProfessional other = (MyProfessional)o;
            if (!Objects.equals(this.username, other.username)) {
                return false;
            } else if (!Objects.equals(this.email, other.email)) {
                return false;
            } else if (!Objects.equals(this.name, other.name)) {
                return false;
            } else if (!Objects.equals(this.nif, other.nif)) {
                return false;
            } else if (this.isActive != other.isActive) {
                return false;
            } else if (this.notifications != other.notifications) {
                return false;
            } else if (this.unreadChats != other.unreadChats) {
                return false;
            } else {
                return this.favouriteProducts == other.favouriteProducts;
            }
        }
    }

    /**
     * Folds the fields in the order equals checks them, multiplying the running value by 31 before
     * each addition; int overflow simply wraps. A null email or name contributes 0, and isActive
     * contributes 1231 for true or 1237 for false, the same values Boolean.hashCode uses.
     */
    public int hashCode() {
        int result = this.username.hashCode();
        String email = this.email;
        int nameHash = 0;
        int emailHash;
        if (email == null) {
            emailHash = 0;
        } else {
            emailHash = email.hashCode();
        }

        result = (result * 31 + emailHash) * 31;
        String name = this.name;
        if (name != null) {
            nameHash = name.hashCode();
        }

        return (((((result + nameHash) * 31 + this.nif.hashCode()) * 31 + (this.isActive ? 1231 : 1237)) * 31 + this.notifications) * 31 + this.unreadChats) * 31 + this.favouriteProducts;
    }

    public String toString() {
        String username = this.username;
        String email = this.email;
        String name = this.name;
        String nif = this.nif;
        boolean isActive = this.isActive;
        int notifications = this.notifications;
        int unreadChats = this.unreadChats;
        return "MyProfessional(username=" + username + ", email=" + email + ", name=" + name + ", nif=" + nif + ", isActive=" + isActive + ", notifications=" + notifications + ", unreadChats=" + unreadChats + ", favouriteProducts=" + this.favouriteProducts + ")";
    }

    /**
     * Writes four strings and then four ints in a fixed order, encoding isActive as 1 or 0.
     * createFromParcel reads in exactly this order, so reordering or adding a field here must be
     * mirrored there.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.username);
        dest.writeString(this.email);
        dest.writeString(this.name);
        dest.writeString(this.nif);
        dest.writeInt(this.isActive ? 1 : 0);
        dest.writeInt(this.notifications);
        dest.writeInt(this.unreadChats);
        dest.writeInt(this.favouriteProducts);
    }

    public static final class Creator implements Parcelable.Creator {

        public Object createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the reads follow constructor-parameter
            // order, which matches the write order: username, email, name, nif, the active flag
            // (any non-zero int is true), notifications, unreadChats, favouriteProducts.
            return new MyProfessional(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readInt(), parcel.readInt(), parcel.readInt());
        }

        public Object[] newArray(int size) {
            return new MyProfessional[size];
        }
    }
}
