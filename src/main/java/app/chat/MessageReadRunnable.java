/*
 * Runs posted work for a chat room messages screen, chosen by mode. Mode 0 moves the last-read
 * marker in the fragment's message adapter onto the given message, taking it off whichever item
 * held it before. Any other mode adds the message to the fragment and sends a request with its id
 * to the SET_MESSAGE_READ endpoint, queued on the shared ApiRequestQueue.
 */
package app.chat;

import android.content.Context;
import android.net.Uri;

import api.ApiEndpoint;
import app.feed.RequestEnqueuer;
import app.home.FunctionHandler;
import app.ui.category.AnimalChatAdapter;
import handlers.ResponseHandler;
import config.ApiConfig;
import app.network.ApiErrorListener;
import app.network.ApiRequest;
import app.network.ApiRequestQueue;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import app.parcel.DimensionUtils;
import app.util.BitmapDescriptors;

import com.brivovik.dat.models.chat.ChatMessage;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class MessageReadRunnable implements Runnable {
    public final int mode;
    public final ChatRoomMessagesFragment fragment;
    public final ChatMessage message;

    public MessageReadRunnable(ChatRoomMessagesFragment chatRoomMessagesFragment, ChatMessage chatMessage, int i) {
        this.mode = i;
        this.fragment = chatRoomMessagesFragment;
        this.message = chatMessage;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Context context;
        switch (this.mode) {
            case 0:
                // Move the "last read" marker to this message
                ChatRoomMessagesFragment chatFragment = this.fragment;
                // mAdapter must have been set on the fragment before this runs; otherwise the
                // throw after this if fires.
                AnimalChatAdapter messagesAdapter = chatFragment.mAdapter;
                if (messagesAdapter != null) {
                    ChatMessage message = this.message;
                    // Messages are matched by timestamp, not by id, and the first match wins; no
                    // match leaves i at -1 and nothing changes.
                    Iterator<ChatMessage> it = messagesAdapter.items.iterator();
                    int i = 0;
                    while (true) {
                        if (it.hasNext()) {
                            if (it.next().getTimestamp() == message.getTimestamp()) {
                                break;
                            } else {
                                i++;
                            }
                        } else {
                            i = -1;
                            break;
                        }
                    }
                    if (i >= 0) {
                        // Finds the item currently showing the marker; if none does, only the new
                        // item is marked.
                        Iterator<ChatMessage> it2 = messagesAdapter.items.iterator();
                        int i2 = 0;
                        while (true) {
                            if (it2.hasNext()) {
                                if (it2.next().isShowingIsLastRead()) {
                                    break;
                                } else {
                                    i2++;
                                }
                            } else {
                                i2 = -1;
                                break;
                            }
                        }
                        if (i2 >= 0) {
                            ((ChatMessage) messagesAdapter.items.get(i2)).setShowingIsLastRead(false);
                            messagesAdapter.notifyItemChanged(i2);
                        }
                        ((ChatMessage) messagesAdapter.items.get(i)).setShowingIsLastRead(true);
                        messagesAdapter.notifyItemChanged(i);
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            default:
                // Show the message and tell the server it was read
                ChatMessage chatMessage = this.message;
                ChatRoomMessagesFragment chatRoomMessagesFragment = this.fragment;
                chatRoomMessagesFragment.addMessage(chatMessage);
                long messageId = chatMessage.getId();
                // getContext returns null once the fragment is detached; the message is then still
                // added, but no request is sent.
                context = chatRoomMessagesFragment.getContext();
                if (context != null) {
                    // The ref is handed to RequestEnqueuer before the request exists and is filled
                    // in only after the request is queued, so anything that later reads it through
                    // that object sees this request.
                    Ref.ObjectRef requestRef = new Ref.ObjectRef();
                    ResponseHandler responseHandler = new ResponseHandler(16);
                    FunctionHandler functionHandler = new FunctionHandler(16);
                    RequestEnqueuer requestEnqueuer = new RequestEnqueuer(context, requestRef, 17);
                    ApiEndpoint endpoint = ApiEndpoint.SET_MESSAGE_READ;
                    // The URL is built from the endpoint and ApiConfig's scheme, authority and
                    // path segments, then finished by buildUrl with the api and v1 parts.
                    Uri.Builder builder = DimensionUtils.newUriBuilder(endpoint, "e");
                    builder.scheme(ApiConfig.SCHEME).encodedAuthority(ApiConfig.AUTHORITY);
                    String[] pathSegments = ApiConfig.PATH_SEGMENTS;
                    for (String segment : pathSegments) {
                        builder.appendPath(segment);
                    }
                    String url = DimensionUtils.buildUrl(builder, "api", "v1", endpoint, "toString(...)");
                    JSONObject params = new JSONObject();
                    try {
                        // The id is sent as a string; a JSONException is only printed, and the
                        // request still goes out with whatever params holds.
                        params.put("chat_room_message_id", String.valueOf(messageId));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The values 1 and true are passed to ApiRequest as they stand; failures go to
                    // an ApiErrorListener given the endpoint's name.
                    ApiRequest request = new ApiRequest(context, 1, true, url, params, responseHandler,
                            new ApiErrorListener(context, BitmapDescriptors.getEndpointName(endpoint), functionHandler, requestEnqueuer));
                    ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(context)).add(request);
                    requestRef.element = request;
                    return;
                }
                return;
        }
    }
}
