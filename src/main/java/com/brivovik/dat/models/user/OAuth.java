/*
 * Immutable token bundle made of an access token, a refresh token and an expiresIn count,
 * parcelable so it can travel between Android components. All three fields have getters and all
 * take part in equals, hashCode and toString. Parcelling writes the long first and then the two
 * strings, and the Creator reads them back in that same order.
 */
package com.brivovik.dat.models.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class OAuth implements Parcelable {

    public static final Parcelable.Creator<OAuth> CREATOR = new Creator();

    private final String accessToken;
    private final long expiresIn;
    private final String refreshToken;

    public OAuth(long expiresIn, String accessToken, String refreshToken) {
        this.expiresIn = expiresIn;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
    }

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final long getExpiresIn() {
        return this.expiresIn;
    }

    public final String getRefreshToken() {
        return this.refreshToken;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof OAuth)) {
            return false;
        } else {
            OAuth other = (OAuth)o;
            if (this.expiresIn != other.expiresIn) {
                return false;
            } else if (!Objects.equals(this.accessToken, other.accessToken)) {
                return false;
            } else {
                return Objects.equals(this.refreshToken, other.refreshToken);
            }
        }
    }

    public int hashCode() {
        long expiresIn = this.expiresIn;
        // Reduces the long to an int by XOR-ing its upper 32 bits into the lower ones; for
        // example, 3600 has no upper bits and hashes to 3600. The token hashes are then folded in
        // with the factor 31.
        int result = ((int)(expiresIn ^ expiresIn >>> 32) * 31 + this.accessToken.hashCode()) * 31;
        return result + this.refreshToken.hashCode();
    }

    public String toString() {
        long expiresIn = this.expiresIn;
        String accessToken = this.accessToken;
        return "OAuth(expiresIn=" + expiresIn + ", accessToken=" + accessToken + ", refreshToken=" + this.refreshToken + ")";
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.expiresIn);
        dest.writeString(this.accessToken);
        dest.writeString(this.refreshToken);
    }

    public static final class Creator implements Parcelable.Creator {

        public Object createFromParcel(Parcel parcel) {
            // Reads expiresIn, accessToken and refreshToken left to right, matching both the write
            // order and the constructor's parameter order.
            return new OAuth(parcel.readLong(), parcel.readString(), parcel.readString());
        }

        public Object[] newArray(int size) {
            return new OAuth[size];
        }
    }
}
