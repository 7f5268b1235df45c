/*
 * Models one chat room: its type, encryption key, optional product, two member lists, last
 * message, unread count and a locally overridden read position. Title, image URL and last-read
 * lookups branch on the room type. NORMAL and PRODUCT rooms draw on the member that getOtherUser
 * picks by comparing members with the session user. GROUP rooms use the room's own name and a
 * server image endpoint. The room round-trips through a Parcel in a fixed field order that the
 * nested Creator mirrors.
 */
package com.brivovik.dat.models.chat;

import kotlin.NoWhenBranchMatchedException;
import util.StringFormatter;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import app.session.UserSession;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.DimensionUtils;

import api.ApiEndpoint;

import com.brivovik.dat.models.market.Product;
import com.brivovik.dat.models.user.AnyUser;

import app.util.BitmapDescriptors;

import config.ApiConfig;

import java.util.ArrayList;
import java.util.List;

public final class ChatRoom implements Parcelable {

    /** The same as getUnread(). */
    public final int getUnreadCount() {
        return getUnread();
    }

    public static final android.os.Parcelable.Creator<ChatRoom> CREATOR = new Creator();
    private final long id;
    private final String name;
    private final ChatRoomType type;
    private final String encryptionKey;
    private Product product;
    private final List<AnyUser> particulars;
    private final List<AnyUser> professionals;
    private ChatMessage lastMessage;
    /**
     * unread and lastMessage are mutable yet part of equals and hashCode, so updating either
     * changes how the room compares.
     */
    private int unread;
    /**
     * A locally recorded read position that takes priority in getLastReadMessageId. It is not
     * compared, hashed or parcelled, so a room recreated from a Parcel loses it.
     */
    private Long newLastReadMessageId;

    /**
     * particulars and professionals are stored as given and iterated by getOtherUser, hashCode and
     * writeToParcel, so both must be non-null lists.
     */
    public ChatRoom(long id, String name, ChatRoomType type, String encryptionKey, Product product, ArrayList particulars, ArrayList professionals, ChatMessage lastMessage, int unread) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(encryptionKey, "encryptionKey");
        this.id = id;
        this.name = name;
        this.type = type;
        this.encryptionKey = encryptionKey;
        this.product = product;
        this.particulars = particulars;
        this.professionals = professionals;
        this.lastMessage = lastMessage;
        this.unread = unread;
    }

    public final String getImageUrl(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Each room type has its own image source. An empty string means no source was available.
        switch (this.type) {
            case PRODUCT:
                Product product = this.product;
                if (product == null) {
                    return "";
                }
                // PRODUCT rooms take the product's media request at index 0 and return its URL.
                String url = product.getMediaRequest(context, 0).toStringUrl();
                if (url == null) {
                    return "";
                }
                return url;
            case NORMAL:
                // NORMAL rooms show the other member's profile URL.
                AnyUser user = getOtherUser();
                if (user == null) {
                    return "";
                }
                String profileUrl = user.getProfileUrl();
                if (profileUrl == null) {
                    return "";
                }
                return profileUrl;
            case GROUP:
                // GROUP rooms have no single member to show, so the URL points at the chat room
                // image endpoint, keyed by this room's id.
                ApiEndpoint endpoint = ApiEndpoint.GET_CHAT_ROOM_IMAGE;
                Uri.Builder builder = DimensionUtils.createBuilder(endpoint, "e");
                builder.scheme(ApiConfig.scheme)
                        .encodedAuthority(ApiConfig.authority);
                for (String segment : ApiConfig.pathSegments) {
                    builder.appendPath(segment);
                }
                builder.appendPath("api");
                builder.appendPath("v1");
                builder.appendPath(BitmapDescriptors.toPathName(endpoint));
                builder.appendQueryParameter("chat_room_id", String.valueOf(this.id));
                String uri = builder.build().toString();
                Intrinsics.checkNotNullExpressionValue(uri, "toString(...)");
                return uri;
            // Reached only if ChatRoomType gains a constant this switch does not handle.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final Long getLastReadMessageId() {
        // A locally set id wins. Otherwise NORMAL and PRODUCT rooms fall back to the other
        // member's read position. GROUP rooms return null, since no single member's position
        // applies.
        Long lastReadMessageId = this.newLastReadMessageId;
        if (lastReadMessageId != null) {
            return lastReadMessageId;
        }
        if (this.type != ChatRoomType.GROUP) {
            AnyUser user = getOtherUser();
            if (user != null) {
                return user.getLastReadMessageId();
            }
        }
        return null;
    }

    /**
     * For a PRODUCT room whose product is named Bike and whose other member shows as Seller, the
     * title is Bike (Seller). Missing parts become empty, giving " ()" at worst.
     */
    public final String getTitle() {
        String displayName;
        String name;
        String productName;
        switch (this.type) {
            case PRODUCT:
                name = "";
                Product product = this.product;
                if (product != null && (productName = product.getName()) != null) {
                    name = productName;
                }
                AnyUser user = getOtherUser();
                if (user != null) {
                    displayName = user.getDisplayName();
                    if (displayName == null) {
                        displayName = "";
                    }
                } else {
                    displayName = "";
                }
                return name + " (" + displayName + ")";
            // Just the other member's display name, or empty when there is no other member or no
            // name.
            case NORMAL:
                AnyUser user2 = getOtherUser();
                if (user2 != null) {
                    displayName = user2.getDisplayName();
                    if (displayName == null) {
                        displayName = "";
                    }
                } else {
                    displayName = "";
                }
                return displayName;
            // Only GROUP rooms use the stored name field.
            case GROUP:
                name = this.name;
                if (name == null) {
                    name = "";
                }
                return name;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final String getEncryptionKey() {
        return this.encryptionKey;
    }

    public final long getId() {
        return this.id;
    }

    public final ChatMessage getLastMessage() {
        return this.lastMessage;
    }

    // First member, particulars before professionals, that is not the signed-in user.
    public final AnyUser getOtherUser() {
        // With no signed-in user, checkNotNull throws, so every call depends on the session being
        // set.
        AnyUser me = UserSession.INSTANCE.getUser2();
        Intrinsics.checkNotNull(me);
        for (AnyUser user : this.particulars) {
            if (!AnyUser.Companion.isSameUser(me, user)) {
                return user;
            }
        }
        for (AnyUser user : this.professionals) {
            if (!AnyUser.Companion.isSameUser(me, user)) {
                return user;
            }
        }
        // Null when both lists are empty or every member matches the session user. getTitle and
        // getImageUrl turn that null into empty strings.
        return null;
    }

    public final Product getProduct() {
        return this.product;
    }

    @Override
    public final int hashCode() {
        // Folds fields in the same order equals checks them, with 31 as the multiplier. A null
        // name, product or lastMessage contributes 0.
        long id = this.id;
        String name = this.name;
        int result = (((int) (id ^ (id >>> 32))) * 31 + (name == null ? 0 : name.hashCode())) * 31;
        result = (this.type.hashCode() + result) * 31;
        result = StringFormatter.combineHash(encryptionKey, result, 31);
        result = (result + (product == null ? 0 : product.hashCode())) * 31;
        result = (particulars.hashCode() + result) * 31;
        result = (professionals.hashCode() + result) * 31;
        return (result + (lastMessage != null ? lastMessage.hashCode() : 0)) * 31 + unread;
    }

    public final List getProfessionals() {
        return this.professionals;
    }

    public final ChatRoomType getType() {
        return this.type;
    }

    public final int getUnread() {
        return this.unread;
    }

    public final void setLastMessage(ChatMessage lastMessage) {
        this.lastMessage = lastMessage;
    }

    public final void setNewLastReadMessageId(Long newLastReadMessageId) {
        this.newLastReadMessageId = newLastReadMessageId;
    }

    public final void setUnread(int unread) {
        this.unread = unread;
    }

    @Override
    public final String toString() {
        long id = this.id;
        String name = this.name;
        ChatRoomType type = this.type;
        String encryptionKey = this.encryptionKey;
        Product product = this.product;
        List<AnyUser> particulars = this.particulars;
        List<AnyUser> professionals = this.professionals;
        ChatMessage lastMessage = this.lastMessage;
        int unread = this.unread;
        StringBuilder startBuilder = StringFormatter.startBuilder(id, "ChatRoom(id=", ", name=", name);
        startBuilder.append(", type=");
        startBuilder.append(type);
        startBuilder.append(", encryptionKey=");
        startBuilder.append(encryptionKey);
        startBuilder.append(", product=");
        startBuilder.append(product);
        startBuilder.append(", particulars=");
        startBuilder.append(particulars);
        startBuilder.append(", professionals=");
        startBuilder.append(professionals);
        startBuilder.append(", lastMessage=");
        startBuilder.append(lastMessage);
        startBuilder.append(", unread=");
        startBuilder.append(unread);
        startBuilder.append(")");
        return startBuilder.toString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChatRoom)) {
            return false;
        }

        ChatRoom that = (ChatRoom) o;

        if (this.id != that.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, that.name)) {
            return false;
        }
        if (this.type != that.type) {
            return false;
        }
        if (!Intrinsics.areEqual(this.encryptionKey, that.encryptionKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.product, that.product)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.particulars, that.particulars)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.professionals, that.professionals)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastMessage, that.lastMessage)) {
            return false;
        }

        return this.unread == that.unread;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeLong(this.id);
        dest.writeString(this.name);
        // The type travels as its constant name and is restored with valueOf, so renaming a
        // constant breaks the round trip.
        dest.writeString(this.type.name());
        dest.writeString(this.encryptionKey);
        // A 0 or 1 marker says whether a product follows. The reader checks the same marker before
        // calling Product.CREATOR.
        if (this.product == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            this.product.writeToParcel(dest, flags);
        }
        List<AnyUser> particulars = this.particulars;
        dest.writeInt(particulars.size());
        for (AnyUser user : particulars) {
            dest.writeParcelable(user, flags);
        }
        List<AnyUser> professionals = this.professionals;
        dest.writeInt(professionals.size());
        for (AnyUser user : professionals) {
            dest.writeParcelable(user, flags);
        }
        if (this.lastMessage == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            // lastMessage is written inline with no class name and read back through
            // ChatMessage.CREATOR, so only its core fields survive.
            this.lastMessage.writeToParcel(dest, flags);
        }
        dest.writeInt(this.unread);
    }

    public static final class Creator implements android.os.Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            long id = parcel.readLong();
            String name = parcel.readString();
            // valueOf throws when the string matches no constant, and also when readString yields
            // null.
            ChatRoomType type = ChatRoomType.valueOf(parcel.readString());
            String encryptionKey = parcel.readString();
            Product product = parcel.readInt() == 0 ? null : Product.CREATOR.createFromParcel(parcel);
            int particularsSize = parcel.readInt();
            ArrayList particulars = new ArrayList(particularsSize);
            for (int i = 0; i != particularsSize; i++) {
                particulars.add(parcel.readParcelable(ChatRoom.class.getClassLoader()));
            }
            int professionalsSize = parcel.readInt();
            ArrayList professionals = new ArrayList(professionalsSize);
            for (int i = 0; i != professionalsSize; i++) {
                professionals.add(parcel.readParcelable(ChatRoom.class.getClassLoader()));
            }
            ChatMessage lastMessage = parcel.readInt() == 0 ? null : ChatMessage.CREATOR.createFromParcel(parcel);
            int unread = parcel.readInt();
            return new ChatRoom(id, name, type, encryptionKey, product, particulars, professionals, lastMessage, unread);
        }

        @Override
        public final Object[] newArray(int size) {
            return new ChatRoom[size];
        }
    }

    /**
     * Gson maps the JSON strings 1, 2 and 3 to these constants through SerializedName. value holds
     * the same number as an int.
     */
    public enum ChatRoomType {
        @SerializedName("1")
        GROUP(1),
        @SerializedName("2")
        NORMAL(2),
        @SerializedName("3")
        PRODUCT(3);

        /**
         * A cached list of all constants, returned by getEntries.
         */
        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(ChatRoomType.values());
        private final int value;

        ChatRoomType(int value) {
            this.value = value;
        }

        public static EnumEntries getEntries() {
            return $ENTRIES;
        }

        public final int getValue() {
            return this.value;
        }
    }
}
