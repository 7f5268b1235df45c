/*
 * Describes a user's instructor profile, made up of a review state, a role type and a list of
 * media items, and parcels all three for Android. Each nested enum pairs its constants with the
 * lowercase strings Gson reads from JSON. buildMediaUrl turns a media position into a Glide image
 * request against the configured API host. The parcel layout is the state name, the type name, the
 * media count, and then each media item in list order.
 */
package com.brivovik.dat.models.user;

import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.Intrinsics;

import kotlin.enums.EnumEntriesKt;

import com.google.gson.annotations.SerializedName;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.network.api.ApiRequestType;

import com.brivovik.dat.models.media.Media;

import config.ApiConfig;

import app.util.BitmapDescriptors;

import app.session.DepartureClickListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.bumptech.glide.load.model.GlideUrl;


public final class Instructor implements Parcelable {
    private final InstructorState state;
    private final Type type;
    private final List<Media> medias;
    public static final Parcelable.Creator<Instructor> CREATOR = new Creator();

    /**
     * SerializedName lets Gson turn the JSON values pending, accepted and denied into these
     * constants.
     */
    public enum InstructorState {
        @SerializedName("pending")
        PENDING("pending"),
        @SerializedName("accepted")
        ACCEPTED("accepted"),
        @SerializedName("denied")
        DENIED("denied");

        private final String text;

        /**
         * The Kotlin entries list is built once from values() and shared by every caller of
         * getEntries.
         */
        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
        public static EnumEntries getEntries() {
            return entries;
        }

        /**
         * text repeats the JSON string; parceling uses name() instead, so the two must not be
         * confused.
         */
        InstructorState(String text) {
            this.text = text;
        }

        public final String getText() {
            return this.text;
        }
    }

    public enum Type {
        @SerializedName("instructor")
        INSTRUCTOR("instructor"),
        @SerializedName("divemaster")
        DIVEMASTER("divemaster");

        private final String text;

        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
        public static EnumEntries getEntries() {
            return entries;
        }

        Type(String text) {
            this.text = text;
        }

        public final String getText() {
            return this.text;
        }
    }

    /**
     * medias is stored as given: it is neither copied nor null-checked, unlike state and type.
     */
    public Instructor(InstructorState state, Type type, ArrayList medias) {
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(type, "type");
        this.state = state;
        this.type = type;
        this.medias = medias;
    }

    /**
     * Returns a request address for the media at index when the list holds more than index items.
     * Example: with two medias, index 1 builds the address from the id of medias.get(1), while
     * index 2 takes the fallback branch.
     */
    public final GlideUrl buildMediaUrl(Context context, int index) {
        if (this.medias.size() > index) {
            Uri.Builder builder = new Uri.Builder();
            // Scheme and authority come from ApiConfig, and its path segments come before the
            // fixed api/v1/particular prefix and the endpoint name.
            builder.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
            for (String segment : ApiConfig.pathSegments) {
                builder.appendPath(segment);
            }
            builder.appendPath("api");
            builder.appendPath("v1");
            builder.appendPath("particular");
            builder.appendPath(BitmapDescriptors.getEndpointName(ApiRequestType.GET_INSTRUCTOR_MEDIA));
            // The media is chosen by its id in the query string, not by a path segment.
            builder.appendQueryParameter("instructor_media_id", String.valueOf(this.medias.get(index).getId()));
            // GlideUrl's second argument supplies the request headers, and a
            // DepartureClickListener built from the context fills that role.
            return new GlideUrl(builder.build().toString(), new DepartureClickListener(context, 8));
        } else {
            // No media at this index: fall back to a placeholder address
            return new GlideUrl("localhost");
        }
    }

    public final List getMedias() {
        return this.medias;
    }

    public final InstructorState getState() {
        return this.state;
    }

    public final Type getType() {
        return this.type;
    }

    public static final class Creator implements android.os.Parcelable.Creator<Instructor> {
        public final Instructor createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            InstructorState _state = InstructorState.valueOf(parcel.readString());
            Type _type = Type.valueOf(parcel.readString());
            // The count that writeToParcel wrote tells how many Media records follow, and the
            // ArrayList is presized to that count.
            int _mediasSize = parcel.readInt();
            ArrayList _medias = new ArrayList(_mediasSize);
            // The loop runs exactly _mediasSize times; a count of 0 produces an empty list.
            for(int i = 0; i != _mediasSize; ++i) {
                _medias.add(Media.CREATOR.createFromParcel(parcel));
            }
            return new Instructor(_state, _type, _medias);
        }

        public final Instructor[] newArray(int size) {
            return new Instructor[size];
        }
    }

    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof Instructor)) {
            return false;
        }
        Instructor _instructor = (Instructor) other;

        if(this.state != _instructor.state) {
            return false;
        }
        if(this.type != _instructor.type) {
            return false;
        }
        // List equality depends on element order and on each Media's equals.
        if(!Intrinsics.areEqual(this.medias, _instructor.medias)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int _hashCode = this.state.hashCode();
        _hashCode = _hashCode * 31;
        _hashCode = (this.type.hashCode() + _hashCode) * 31;
        return medias.hashCode() + _hashCode;
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        // Names are written rather than text values, because createFromParcel restores them with
        // valueOf.
        parcel.writeString(state.name());
        parcel.writeString(type.name());
        List medias = this.medias;
        // The size goes first so the reader knows how many Media records to read before the stream
        // ends.
        parcel.writeInt(medias.size());
        Iterator it = medias.iterator();
        while(it.hasNext()) {
            Media media = (Media) it.next();
            media.writeToParcel(parcel, flags);
        }
    }

    public final String toString() {
        return "Instructor(state=" + this.state + ", type=" + this.type + ", medias=" + this.medias + ")";
    }
}
