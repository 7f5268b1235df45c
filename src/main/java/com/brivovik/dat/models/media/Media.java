/*
 * Value type for one server-side media item, compared by id and URL and passed between screens as
 * a Parcelable. Three getters return the same URL under different names.
 */
package com.brivovik.dat.models.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/** A picture or video stored on the server: its URL and id. */
public final class Media implements Parcelable {
    public static final Parcelable.Creator<Media> CREATOR = new Parcelable.Creator<Media>() {
        @Override
        public Media createFromParcel(Parcel parcel) {
            // Reads url then id, the order writeToParcel uses.
            return new Media(parcel.readString(), parcel.readLong());
        }

        @Override
        public Media[] newArray(int size) {
            return new Media[size];
        }
    };

    private final String url;
    private final long id;

    public Media(String url, long id) {
        this.url = url;
        this.id = id;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getMediaObjUrl() {
        return this.url;
    }

    public final String getImageUrl() {
        return this.url;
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
        dest.writeString(this.url);
        dest.writeLong(this.id);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Media)) {
            return false;
        }
        Media media = (Media) other;
        // Both fields must match; the same URL under two ids gives two different media.
        return this.id == media.id && Objects.equals(this.url, media.url);
    }

    @Override
    public int hashCode() {
        // A null url hashes as 0, so hashCode is just Long.hashCode(id), which agrees with equals
        // treating two null urls as equal.
        return Objects.hashCode(this.url) * 31 + Long.hashCode(this.id);
    }

    @Override
    public String toString() {
        return "Media(url=" + this.url + ", id=" + this.id + ")";
    }
}
