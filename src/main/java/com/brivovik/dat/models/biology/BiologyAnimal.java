/*
 * Holds one animal as an immutable parcelable value: an id, a required name, a media list, an
 * optional common name, optional dynamic categories and two optional users. writeToParcel and
 * Creator.createFromParcel must keep the same field order and null flags, because the reader
 * relies on that order alone. equals and hashCode cover all seven fields, and getMediaImage turns
 * a media entry into a Glide request URL.
 */
package com.brivovik.dat.models.biology;

import kotlin.jvm.internal.Intrinsics;

import app.session.UserStatusHandler;

import util.StringFormatter;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.brivovik.dat.models.media.Media;
import com.brivovik.dat.models.user.AnyUser;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.model.GlideUrl;

// Represents a singular animal within the system
public final class BiologyAnimal implements Parcelable {
    public static final Parcelable.Creator<BiologyAnimal> CREATOR = new Creator();
    private final AnyUser contributionUser;
    private final String commonName;
    private final List<BiologyDynamicCategory> dynamicCategories;
    private final long id;
    /**
     * Must be non-null even though the constructor does not check it, because hashCode,
     * writeToParcel and getMediaImage dereference it directly.
     */
    private final List<Media> medias;
    private final String name;
    private final AnyUser user;

    /**
     * Only name is null-checked; the ArrayList parameters are stored by reference as given.
     */
    public BiologyAnimal(long id, String name, ArrayList medias, String commonName, ArrayList dynamicCategories, AnyUser user, AnyUser contributionUser) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
        this.medias = medias;
        this.commonName = commonName;
        this.dynamicCategories = dynamicCategories;
        this.user = user;
        this.contributionUser = contributionUser;
    }

    public final String getCommonName() {
        return commonName;
    }

    public final AnyUser getContributionUser() {
        return contributionUser;
    }

    public final List getDynamicCategories() {
        return dynamicCategories;
    }

    public final long getId() {
        return id;
    }

    public final GlideUrl getMediaImage(Context context, int i) {
        Intrinsics.checkNotNullParameter(context, "context");
        // An index past the end yields a GlideUrl for the literal "localhost" instead of throwing.
        // Otherwise the media URL is paired with a UserStatusHandler built from the context as its
        // Glide headers. Example: with two medias, i = 1 loads the second URL and i = 2 falls
        // back.
        return medias.size() > i ? new GlideUrl(medias.get(i).getUrl(), new UserStatusHandler(context, 2)) : new GlideUrl("localhost");
    }

    public final List getMedias() {
        return medias;
    }

    public final String getName() {
        return name;
    }

    public final AnyUser getUser() {
        return user;
    }

    @Override
    public final int hashCode() {
        // Folds the 64-bit id into an int by XORing its halves and multiplies it by 31, then
        // StringFormatter.combineHash mixes in name. Each later field is added and the sum
        // multiplied by 31, with null fields adding 0. Example: id = 1 folds to 1, so 31 is passed
        // to combineHash.
        long j = id;
        int g = StringFormatter.combineHash(name, ((int) (j ^ j >>> 32)) * 31, 31);
        int hashCode = (medias.hashCode() + g) * 31;
        String str = commonName;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        List<BiologyDynamicCategory> list = dynamicCategories;
        int hashCode3 = (hashCode2 + (list == null ? 0 : list.hashCode())) * 31;
        AnyUser anyUser = user;
        int hashCode4 = (hashCode3 + (anyUser == null ? 0 : anyUser.hashCode())) * 31;
        AnyUser anyUser2 = contributionUser;
        return hashCode4 + (anyUser2 != null ? anyUser2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        long j = id;
        String str = name;
        List<Media> list = medias;
        String str2 = commonName;
        List<BiologyDynamicCategory> list2 = dynamicCategories;
        AnyUser anyUser = user;
        AnyUser anyUser2 = contributionUser;
        StringBuilder sb = StringFormatter.newBuilder(j, "BiologyAnimal(id=", ", name=", str);
        sb.append(", medias=");
        sb.append(list);
        sb.append(", commonName=");
        sb.append(str2);
        sb.append(", dynamicCategories=");
        sb.append(list2);
        sb.append(", user=");
        sb.append(anyUser);
        sb.append(", contributionUser=");
        sb.append(anyUser2);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeLong(id);
        dest.writeString(name);
        List<Media> medias = this.medias;
        // medias has no null flag: its size goes first, then each entry through Media's own
        // writer.
        dest.writeInt(medias.size());
        for (Media media : medias) {
            media.writeToParcel(dest, flags);
        }
        dest.writeString(commonName);
        List<BiologyDynamicCategory> dynamicCategories = this.dynamicCategories;
        // Nullable parts carry a leading 0 or 1 flag. A 1 is followed by the list's size and
        // entries, or by the user's own data. This keeps null apart from an empty list: null
        // writes 0, while an empty list writes 1 then 0.
        if (dynamicCategories == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(dynamicCategories.size());
            for (BiologyDynamicCategory category : dynamicCategories) {
                category.writeToParcel(dest, flags);
            }
        }
        AnyUser user = this.user;
        if (user == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            user.writeToParcel(dest, flags);
        }
        AnyUser contributionUser = this.contributionUser;
        if (contributionUser == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            contributionUser.writeToParcel(dest, flags);
        }
    }

    @Override
    public final int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BiologyAnimal)) {
            return false;
        }
        BiologyAnimal that = (BiologyAnimal) other;
        if (id != that.id) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so the list
        // fields compare element by element.
        if (!Intrinsics.areEqual(name, that.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(medias, that.medias)) {
            return false;
        }
        if (!Intrinsics.areEqual(commonName, that.commonName)) {
            return false;
        }
        if (!Intrinsics.areEqual(dynamicCategories, that.dynamicCategories)) {
            return false;
        }
        if (!Intrinsics.areEqual(user, that.user)) {
            return false;
        }
        if (!Intrinsics.areEqual(contributionUser, that.contributionUser)) {
            return false;
        }
        return true;
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            long readLong = parcel.readLong();
            String readString = parcel.readString();
            // Reads in exactly the order writeToParcel wrote; a null name here makes the
            // constructor's check throw.
            int readInt = parcel.readInt();
            ArrayList arrayList = new ArrayList(readInt);
            // The loop count comes from the stored size, so a size of 0 gives an empty, non-null
            // list.
            for (int i = 0; i != readInt; i++) {
                arrayList.add(Media.CREATOR.createFromParcel(parcel));
            }
            String readString2 = parcel.readString();
            int readInt2 = parcel.readInt();
            ArrayList arrayList2 = null;
            // A 0 flag leaves the categories null; otherwise the size is read and that many
            // entries follow.
            if (readInt2 != 0) {
                int readInt3 = parcel.readInt();
                arrayList2 = new ArrayList(readInt3);
                for (int i2 = 0; i2 != readInt3; i2++) {
                    arrayList2.add(BiologyDynamicCategory.CREATOR.createFromParcel(parcel));
                }
            }
            // Each user is rebuilt only when its flag is non-zero, matching the 1 written for a
            // present user.
            AnyUser anyUser = (AnyUser) (parcel.readInt() == 0 ? null : AnyUser.CREATOR.createFromParcel(parcel));
            AnyUser anyUser2 = (AnyUser) (parcel.readInt() == 0 ? null : AnyUser.CREATOR.createFromParcel(parcel));
            return new BiologyAnimal(readLong, readString, arrayList, readString2, arrayList2, anyUser, anyUser2);
        }

        @Override
        public final Object[] newArray(int size) {
            return new BiologyAnimal[size];
        }
    }
}
