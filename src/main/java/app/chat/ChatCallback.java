/*
 * Turns server responses and activity results into updates on a ChatRoomMessagesFragment, serving
 * as both a Volley listener and an ActivityResultCallback. onResponse decodes one page of messages
 * from "data" and marks each as last-read, own and date-bearing. It then replaces the adapter
 * contents on page 1 or appends on later pages, and advances the fragment's page counter.
 * onActivityResult uses kind to treat its argument as a camera capture result, a permission map, a
 * gallery pick or a text-input result. These branches share the fragment's pendingMedia,
 * cameraImageUri, binding and chatRoom fields.
 */
package app.chat;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;

import androidx.core.os.BundleKt;

import app.feed.AnyUserDeserializer;
import app.parcel.DimensionUtils;
import app.session.UserSession;
import app.ui.category.AnimalChatAdapter;
import com.brivovik.dat.models.chat.ChatMessage;
import com.brivovik.dat.models.chat.ChatRoom;
import com.brivovik.dat.models.media.MediaUri;
import com.brivovik.dat.models.user.AnyUser;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import com.android.volley.Response;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import kotlin.collections.CollectionsKt;
import views.ShapeModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ChatCallback implements Response.Listener, ActivityResultCallback {
    /**
     * Only onActivityResult reads this: 3 means camera result, 1 permission map, 2 gallery pick,
     * and any other value text input; onResponse ignores it.
     */
    public final int kind;
    /**
     * Owner of the adapter, page counter, binding and pending media that both callbacks read and
     * change.
     */
    public final ChatRoomMessagesFragment fragment;

    public ChatCallback(ChatRoomMessagesFragment chatRoomMessagesFragment, int i) {
        this.kind = i;
        this.fragment = chatRoomMessagesFragment;
    }

    @Override
    public void onResponse(Object result) {
        // A missing "data" array or "links" object raises JSONException, which the catch rethrows
        // unchecked through sneakyThrow.
        try {
            boolean hasNext;
            JSONObject response = (JSONObject) result;
            JSONArray array = response.getJSONArray("data");
            JSONObject links = response.getJSONObject("links");
            // A present but null "next" link counts as the last page, so the adapter's loader row
            // is turned off.
            if (links.has("next") && !links.isNull("next")) {
                hasNext = true;
            } else {
                hasNext = false;
            }
            ArrayList msgs = new ArrayList();
            // An empty "data" array skips decoding and leaves msgs empty; on page 1 the adapter is
            // then emptied and the parent gets null, and page still advances.
            if (array.length() > 0) {
                GsonBuilder builder = new GsonBuilder();
                // Snake-case JSON keys map onto camelCase fields, and every AnyUser inside a
                // message is decoded by AnyUserDeserializer(4).
                FieldNamingPolicy strategy = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
                Objects.requireNonNull(strategy);
                builder.setFieldNamingPolicy(strategy);
                builder.registerTypeAdapter(AnyUser.class, new AnyUserDeserializer(4));
                Gson mapper = builder.create();
                for (int i = 0, length = array.length(); i < length; i++) {
                    ChatMessage msg = (ChatMessage) DimensionUtils.parseItem(array, i, mapper, ChatMessage.class);
                    Long lastReadId = this.fragment.lastReadMessageId;
                    long msgId = msg.getId();
                    // The Long is unboxed for the comparison, so ids match by value; a null
                    // lastReadMessageId marks no message.
                    msg.setShowingIsLastRead(lastReadId != null && lastReadId == msgId);
                    AnyUser.Companion userKind = AnyUser.Companion;
                    var user = msg.getUser();
                    var currentUser = UserSession.INSTANCE.getCurrentUser();
                    // A logged-in user is required here; with no current user this throws before
                    // any message is marked as own.
                    Intrinsics.checkNotNull(currentUser);
                    msg.setSelf(userKind.isSameUser(user, currentUser));
                    msgs.add(msg);
                }
                int size = msgs.size();
                // A message shows its date unless the next message in the list falls on the same
                // calendar day in the default time zone; the last one always shows it. Example:
                // 10:00 then 23:00 on one day gives false for the first, while 23:00 followed by
                // 01:00 next day gives true.
                for (int index = 0; index < size; ++index) {
                    ChatMessage msg = (ChatMessage) msgs.get(index);
                    boolean showingDate = true;
                    if (msgs.size() > index + 1) {
                        Calendar currentCal = Calendar.getInstance();
                        currentCal.setTimeInMillis(msg.getTimestamp());
                        Calendar nextCal = Calendar.getInstance();
                        nextCal.setTimeInMillis(((ChatMessage) msgs.get(index + 1)).getTimestamp());
                        showingDate = !(currentCal.get(Calendar.YEAR) == nextCal.get(Calendar.YEAR) &&
                                currentCal.get(Calendar.MONTH) == nextCal.get(Calendar.MONTH) &&
                                currentCal.get(Calendar.DAY_OF_MONTH) == nextCal.get(Calendar.DAY_OF_MONTH));
                    }
                    msg.setShowingDate(showingDate);
                    msgs.set(index, msg);
                }
            }
            ChatRoomMessagesFragment fragment = this.fragment;
            // Page 1 replaces the whole list; later pages go to appendItems together with the new
            // hasNext.
            if (fragment.page == 1) {
                AnimalChatAdapter adapter = fragment.mAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                adapter.showLoader = hasNext;
                adapter.items = msgs;
                adapter.notifyDataSetChanged();
                // The result is posted only while attached, because getParentFragmentManager
                // throws for a detached fragment.
                if (fragment.isAttached()) {
                    // The first decoded message, or null for an empty page, is passed to the
                    // parent under LAST_LOADED_MESSAGE_RESULT_KEY.
                    Object lastItem = CollectionsKt.firstOrNull(msgs);
                    Bundle bundle = BundleKt.bundleOf(
                            new Pair<>("LAST_LOADED_MESSAGE_RESULT_KEY", lastItem)
                    );
                    fragment.getParentFragmentManager().setFragmentResult("CHAT_ROOMS_FRAGMENT_RESULT_KEY", bundle);
                }
            } else {
                AnimalChatAdapter adapter = fragment.mAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                // The insert starts right after the existing items, where the loader row sat; for
                // example, 20 items give offset 20.
                adapter.appendItems(msgs, hasNext);
            }
            // The page counter moves on only after the adapter is updated, so the next request
            // fetches the following page; onPageLoaded runs last.
            fragment.page++;
            fragment.onPageLoaded();
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        if (kind != 3) {
            if (kind != 1) {
                if (kind != 2) {
                    // Text-input branch: any INTENT_TEXT returned is copied into the input field
                    // whatever the result code.
                    ActivityResult activityResult = (ActivityResult) obj;
                    Intrinsics.checkNotNullParameter(activityResult, "result");
                    Intent data = activityResult.getData();
                    if (data != null) {
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            String string = extras.getString("INTENT_TEXT");
                            if (string != null) {
                                ShapeModel messagesBinding = this.fragment.binding;
                                if (messagesBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                ((EditText) messagesBinding.topRightSize).setText(string);
                            }
                        }
                    }

                    // On RESULT_OK (-1) the intent must carry extras holding INTENT_TEXT;
                    // otherwise the null checks or getExtras throw.
                    if (activityResult.getResultCode() == -1) {
                        ChatRoomMessagesFragment fragment = this.fragment;

                        Intrinsics.checkNotNull(data);
                        String text = data.getExtras().getString("INTENT_TEXT");
                        Intrinsics.checkNotNull(text);
                        long currentTime = System.currentTimeMillis();
                        ChatRoom chatRoom = fragment.chatRoom;
                        if (chatRoom == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("chatRoom");
                            throw null;
                        }
                        // The message takes the current time and the room's encryption key, and
                        // carries any pending media, which is cleared so it attaches to one
                        // message only.
                        ChatMessage message = new ChatMessage(currentTime, text, chatRoom.getEncryptionKey());
                        message.setMediaUri(fragment.pendingMedia);
                        fragment.pendingMedia = (MediaUri) null;
                        ShapeModel messagesBinding2 = fragment.binding;
                        if (messagesBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((EditText) messagesBinding2.topRightSize).setText("");
                        fragment.addPendingMessage(message);
                        fragment.sendMessage(message);
                    }
                } else {
                    ActivityResult activityResult2 = (ActivityResult) obj;
                    Intrinsics.checkNotNullParameter(activityResult2, "result");
                    // Gallery branch: only RESULT_OK with a SELECTED_IMAGE_RESULT_KEY string sets
                    // pending media; a missing intent, extras or key is ignored.
                    if (activityResult2.getResultCode() == -1) {
                        Intent data2 = activityResult2.getData();
                        if (data2 != null) {
                            Bundle extras = data2.getExtras();
                            if (extras != null) {
                                String str = extras.getString("SELECTED_IMAGE_RESULT_KEY");
                                if (str != null) {
                                    Uri parse = Uri.parse(str);
                                    Intrinsics.checkNotNullExpressionValue(parse, "parse(...)");
                                    MediaUri mediaUri = new MediaUri(parse, MediaUri.MEDIA_TYPE.GALLERY, null);
                                    ChatRoomMessagesFragment fragment2 = this.fragment;
                                    fragment2.pendingMedia = mediaUri;
                                    fragment2.showPendingMedia();
                                }
                            }
                        }
                    }
                }
            } else {
                // Each value in the map must be a Boolean, since it is cast and unboxed in the
                // loop.
                Map permissions = (Map) obj;
                Intrinsics.checkNotNullParameter(permissions, "permissions");
                Set<Map.Entry> entrySet = permissions.entrySet();
                // The camera opens only if every requested permission was granted; an empty result
                // also opens it.
                if (entrySet != null && !entrySet.isEmpty()) {
                    for (Map.Entry entry : entrySet) {
                        if (!((Boolean) entry.getValue()).booleanValue()) {
                            return;
                        }
                    }
                }
                this.fragment.openPicker();
            }
        } else {
            ActivityResult activityResult3 = (ActivityResult) obj;
            Intrinsics.checkNotNullParameter(activityResult3, "result");
            ChatRoomMessagesFragment fragment5 = this.fragment;
            // On RESULT_OK the fragment's cameraImageUri must already be set, or checkNotNull
            // throws.
            if (activityResult3.getResultCode() == -1) {
                Uri uri = fragment5.cameraImageUri;
                Intrinsics.checkNotNull(uri);
                MediaUri mediaUri2 = new MediaUri(uri, MediaUri.MEDIA_TYPE.CAMERA, null);
                ChatRoomMessagesFragment fragment6 = this.fragment;
                fragment6.pendingMedia = mediaUri2;
                fragment6.showPendingMedia();
            }
            // The capture URI is cleared whether the capture succeeded or was cancelled.
            fragment5.cameraImageUri = (Uri) null;
        }
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original checked exception propagates unchanged, and the
        // RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }

}
