/*
 * Models one chat message: its id, text, timestamp, author and attached media, plus view state for
 * loading, error, own-message, date header and last-read marker. The three-argument constructor
 * builds an outgoing message: it encrypts the text with the given key and takes the author from
 * the session. Display helpers turn the timestamp into Spanish day and time labels, and turn the
 * first media into an image request URL. Only the core fields take part in equals, hashCode and
 * the Parcel round trip; the view state and mediaUri do not.
 */
package com.brivovik.dat.models.chat;

import com.bumptech.glide.load.model.GlideUrl;
import kotlin.jvm.internal.Intrinsics;

import app.session.UserSession;

import kotlin.text.Charsets;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateUtils;
import android.util.Base64;

import com.brivovik.dat.R;
import com.brivovik.dat.models.media.Media;
import com.brivovik.dat.models.media.MediaUri;
import com.brivovik.dat.models.user.AnyUser;

import app.util.BitmapDescriptors;

import api.ApiEndpoint;

import app.parcel.DimensionUtils;

import app.session.DepartureClickListener;

import util.StringFormatter;


import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import config.ApiConfig;

public final class ChatMessage implements Parcelable {
    public static final android.os.Parcelable.Creator<ChatMessage> CREATOR = new Creator();
    private final long id;
    private final String text;
    /**
     * Not final, because setTimestamp can replace it. It takes part in equals and hashCode, so
     * changing it changes how the message compares.
     */
    private long timestamp;
    private final AnyUser user;
    private final List<Media> medias;
    /**
     * The flags from here down are view state only. None is written to a Parcel, so a recreated
     * message has isSelf true, mediaUri null and the other flags false.
     */
    private boolean isLoading;
    private boolean isError;
    private MediaUri mediaUri;
    private boolean isSelf;
    private boolean showingDate;
    private boolean showingIsLastRead;

    /**
     * The text is stored already encrypted, and the id also fills the timestamp slot until
     * setTimestamp replaces it. The author is the session user, and the media list starts empty.
     */
    public ChatMessage(long id, String text, String encryptionKey) {
        this(id, encrypt(text, encryptionKey), id, currentUser(), new ArrayList<>());
    }

    // AES/CBC with a fixed IV, Base64 encoded; an empty string if encryption fails.
    private static String encrypt(String text, String encryptionKey) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(encryptionKey, "encryptionKey");
        try {
            // The key arrives as Base64 text, and its decoded length sets the AES key size. A
            // length AES rejects makes cipher.init throw, which the catch below absorbs.
            byte[] decodedKey = Base64.decode(encryptionKey, Base64.DEFAULT);
            SecretKeySpec key = new SecretKeySpec(decodedKey, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            Charset charset = Charsets.UTF_8;
            byte[] iv1 = "32GSY9MCI802JZFU".getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(iv1, "getBytes(...)");
            IvParameterSpec iv = new IvParameterSpec(iv1);
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            byte[] textBytes = text.getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(textBytes, "getBytes(...)");
            byte[] encrypted = cipher.doFinal(textBytes);
            Intrinsics.checkNotNullExpressionValue(encrypted, "doFinal(...)");
            // Base64.DEFAULT wraps long output with line breaks and adds a trailing newline, so
            // the stored text can contain newline characters.
            String encoded = Base64.encodeToString(encrypted, Base64.DEFAULT);
            Intrinsics.checkNotNull(encoded);
            return encoded;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Throws a NullPointerException through checkNotNull when no user is signed in, so outgoing
     * messages can only be built inside a session.
     */
    private static AnyUser currentUser() {
        AnyUser user = UserSession.INSTANCE.getUser2();
        Intrinsics.checkNotNull(user);
        return user;
    }

    public final String getDayLabel(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A timestamp that lands on today once one day is added is yesterday. Anything older, and
        // any future day, falls through to the full Spanish date.
        if (DateUtils.isToday(this.timestamp)) {
            String string = context.getString(R.string.today);
            Intrinsics.checkNotNull(string);
            return string;
        } else if (DateUtils.isToday(this.timestamp + DateUtils.DAY_IN_MILLIS)) {
            String string = context.getString(R.string.yesterday);
            Intrinsics.checkNotNull(string);
            return string;
        } else {
            long timestamp = this.timestamp;
            // This label and getTimeText always use Spanish formatting, whatever the device locale
            // is.
            Locale locale = new Locale("es", "ES");
            String formatted = new SimpleDateFormat("d 'de' MMMM 'de' yyyy", locale).format(timestamp);
            Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
            return formatted;
        }
    }

    public final long getId() {
        return this.id;
    }

    public final GlideUrl getMediaImage(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // With no attachments, a placeholder host is returned, so Glide still gets a non-null URL.
        if (this.medias.size() <= 0) {
            return new GlideUrl("localhost");
        }
        ApiEndpoint endpoint = ApiEndpoint.GET_CHAT_MESSAGE_MEDIA;
        Uri.Builder builder = DimensionUtils.createBuilder(endpoint, "e");
        // The URL is the ApiConfig scheme and authority, then its base path segments, then api, v1
        // and the endpoint's path name.
        builder.scheme(ApiConfig.scheme)
                .encodedAuthority(ApiConfig.authority);
        for (String segment : ApiConfig.pathSegments) {
            builder.appendPath(segment);
        }
        builder.appendPath("api");
        builder.appendPath("v1");
        builder.appendPath(BitmapDescriptors.toPathName(endpoint));
        // Only the first attachment is addressed. Any further media in the list do not affect the
        // image.
        builder.appendQueryParameter("chat_message_media_id", String.valueOf(this.medias.get(0).getId()));
        String uri = builder.build().toString();
        Intrinsics.checkNotNullExpressionValue(uri, "toString(...)");
        // The second GlideUrl argument supplies the request headers, so the fetch carries whatever
        // DepartureClickListener provides for this context.
        return new GlideUrl(uri, new DepartureClickListener(context, 3));
    }

    public final MediaUri getMediaUri() {
        return this.mediaUri;
    }

    public final List getMedias() {
        return this.medias;
    }

    public final boolean isShowingDate() {
        return this.showingDate;
    }

    public final boolean isShowingIsLastRead() {
        return this.showingIsLastRead;
    }

    public final String getText() {
        return this.text;
    }

    @Override
    public final int hashCode() {
        // Follows equals over id, text, timestamp, user and medias. Each long is folded to an int
        // by xoring its high and low halves.
        long id = this.id;
        int result = ((((StringFormatter.combineHash(this.text, ((int) (id ^ (id >>> 32))) * 31, 31) + ((int) (this.timestamp ^ (this.timestamp >>> 32))))
                * 31) + this.user.hashCode()) * 31) + this.medias.hashCode();
        return result;
    }

    public final String getTimeText() {
        long timestamp = this.timestamp;
        Locale locale = new Locale("es", "ES");
        String formatted = new SimpleDateFormat("HH:mm", locale).format(timestamp);
        Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
        return formatted;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final AnyUser getUser() {
        return this.user;
    }

    /** The message's author, as the realtime listener (app.home.ChatConnectionManager) reads it. */
    public final AnyUser userOf() {
        return this.user;
    }

    public final boolean isError() {
        return this.isError;
    }

    public final boolean isLoading() {
        return this.isLoading;
    }

    public final boolean isSelf() {
        return this.isSelf;
    }

    public final void setError(boolean isError) {
        this.isError = isError;
    }

    public final void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public final void setMediaUri(MediaUri mediaUri) {
        this.mediaUri = mediaUri;
    }

    public final void setSelf(boolean isSelf) {
        this.isSelf = isSelf;
    }

    public final void setShowingDate(boolean showingDate) {
        this.showingDate = showingDate;
    }

    public final void setShowingIsLastRead(boolean showingIsLastRead) {
        this.showingIsLastRead = showingIsLastRead;
    }

    @Override
    public final String toString() {
        long id = this.id;
        String text = this.text;
        long timestamp = this.timestamp;
        AnyUser user = this.user;
        List<Media> medias = this.medias;
        StringBuilder startBuilder = StringFormatter.startBuilder(id, "ChatMessage(id=", ", text=", text);
        startBuilder.append(", timestamp=");
        startBuilder.append(timestamp);
        startBuilder.append(", user=");
        startBuilder.append(user);
        startBuilder.append(", medias=");
        startBuilder.append(medias);
        startBuilder.append(")");
        return startBuilder.toString();
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * text and user must be non-null. medias is kept by reference, so later changes to the passed
     * list show up in this message.
     */
    public ChatMessage(long id, String text, long timestamp, AnyUser user, ArrayList medias) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(user, "user");
        this.id = id;
        this.text = text;
        this.timestamp = timestamp;
        this.user = user;
        this.medias = medias;
        // Every message, including one rebuilt from a Parcel, starts marked as the user's own
        // until setSelf changes it.
        this.isSelf = true;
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
        if (!(o instanceof ChatMessage)) {
            return false;
        }

        ChatMessage that = (ChatMessage) o;

        if (this.id != that.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.text, that.text)) {
            return false;
        }
        if (this.timestamp != that.timestamp) {
            return false;
        }
        if (!Intrinsics.areEqual(this.user, that.user)) {
            return false;
        }

        return Intrinsics.areEqual(this.medias, that.medias);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        // The write order here is the wire format. createFromParcel reads the same fields in the
        // same order, so the two must change together.
        dest.writeLong(this.id);
        dest.writeString(this.text);
        dest.writeLong(this.timestamp);
        dest.writeParcelable(this.user, flags);
        List<Media> list = this.medias;
        // The count goes before the items so the reader knows how many parcelables to read back.
        dest.writeInt(list.size());
        for (Media media : list) {
            dest.writeParcelable(media, flags);
        }
    }

    public static final class Creator implements android.os.Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            long id = parcel.readLong();
            String text = parcel.readString();
            long timestamp = parcel.readLong();
            AnyUser user = parcel.readParcelable(ChatMessage.class.getClassLoader());
            int size = parcel.readInt();
            ArrayList medias = new ArrayList(size);
            // The loop runs zero times when size is 0 and reads exactly size items. The list is
            // presized to that count.
            for (int i = 0; i != size; i++) {
                medias.add(parcel.readParcelable(ChatMessage.class.getClassLoader()));
            }
            return new ChatMessage(id, text, timestamp, user, medias);
        }

        @Override
        public final Object[] newArray(int size) {
            return new ChatMessage[size];
        }
    }
}
