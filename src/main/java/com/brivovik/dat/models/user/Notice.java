/*
 * Immutable notice record made of an id, a title, a description and a creation timestamp string,
 * parcelable so Android can pass it between components. Only title and description have getters;
 * id and createdAt are used only in equality, hashing, text output and parcelling. The parcel
 * layout is one long followed by three strings, read back by the nested Creator in the same order.
 */
package com.brivovik.dat.models.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class Notice implements Parcelable {

    public static final Parcelable.Creator<Notice> CREATOR = new Creator();

    private final String createdAt;
    private final String description;
    private final long id;
    private final String title;

    public Notice(long id, String title, String description, String createdAt) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.createdAt = createdAt;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getTitle() {
        return this.title;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof Notice)) {
            return false;
        } else {
            Notice other = (Notice)o;
            if (this.id != other.id) {
                return false;
            } else if (!Objects.equals(this.title, other.title)) {
                return false;
            } else if (!Objects.equals(this.description, other.description)) {
                return false;
            } else {
                return Objects.equals(this.createdAt, other.createdAt);
            }
        }
    }

    public int hashCode() {
        long id = this.id;
        // Folds the 64-bit id into an int by XOR-ing its high and low halves, as Long.hashCode
        // does, then adds each string hash after multiplying by 31. For id 1 the seed is 1 ^ 0 =
        // 1.
        return (((int)(id ^ id >>> 32) * 31 + this.title.hashCode()) * 31 + this.description.hashCode()) * 31 + this.createdAt.hashCode();
    }

    public String toString() {
        long id = this.id;
        String title = this.title;
        return "Notice(id=" + id + ", title=" + title + ", description=" + this.description + ", createdAt=" + this.createdAt + ")";
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.createdAt);
    }

    public static final class Creator implements Parcelable.Creator {

        public Object createFromParcel(Parcel parcel) {
            // Arguments are evaluated left to right, so the long is read first, then title,
            // description and createdAt, matching writeToParcel.
            return new Notice(parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        public Object[] newArray(int size) {
            return new Notice[size];
        }
    }
}
