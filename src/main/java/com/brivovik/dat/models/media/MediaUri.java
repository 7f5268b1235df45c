/*
 * Describes one picture before upload: a content Uri for device picks or a URL for server
 * pictures, tagged with its source. It is compared by all three fields and parceled with the type
 * stored by its enum name.
 */
package com.brivovik.dat.models.media;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/** A picture picked on the device (gallery or camera) or one already on the server (URL), not yet sent. */
public final class MediaUri implements Parcelable {
    public static final Parcelable.Creator<MediaUri> CREATOR = new Parcelable.Creator<MediaUri>() {
        @Override
        public MediaUri createFromParcel(Parcel parcel) {
            Uri uri = parcel.readParcelable(Uri.class.getClassLoader());
            // The type travels as its enum name, so it must not be null: name() on write and
            // valueOf on read would both throw.
            MEDIA_TYPE type = MEDIA_TYPE.valueOf(parcel.readString());
            // The url is read last, matching writeToParcel's order.
            return new MediaUri(uri, type, parcel.readString());
        }

        @Override
        public MediaUri[] newArray(int size) {
            return new MediaUri[size];
        }
    };

    /** Where the picture comes from. */
    public enum MEDIA_TYPE {
        GALLERY,
        CAMERA,
        URL
    }

    private final Uri uri;
    private final MEDIA_TYPE type;
    private final String url;

    public MediaUri(Uri uri, MEDIA_TYPE type, String url) {
        this.uri = uri;
        this.type = type;
        this.url = url;
    }

    public final Uri getUri() {
        return this.uri;
    }

    public final MEDIA_TYPE getType() {
        return this.type;
    }

    public final String getUrl() {
        return this.url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.uri, flags);
        // Written by name, so the parcel holds GALLERY, CAMERA or URL as text rather than an
        // ordinal.
        dest.writeString(this.type.name());
        dest.writeString(this.url);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MediaUri)) {
            return false;
        }
        MediaUri media = (MediaUri) other;
        // Enum constants are singletons, so == compares the type.
        return Objects.equals(this.uri, media.uri) && this.type == media.type && Objects.equals(this.url, media.url);
    }

    @Override
    public int hashCode() {
        // Built from the same three fields as equals, so equal instances hash alike.
        return Objects.hash(this.uri, this.type, this.url);
    }
}
