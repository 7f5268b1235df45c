/*
 * Applies posted updates to the chat rooms list in a ChatRoomsFragment, chosen by mode. Mode 0
 * finds the room by id and lets the adapter move it to the top with the new message. It then finds
 * where the room now sits and raises its unread count when the message came from another user. Any
 * other mode asks the adapter to update the room and clears the session's pending-messages flag
 * when that call returns true.
 */
package app.chat;

import com.brivovik.dat.models.chat.ChatMessage;
import com.brivovik.dat.models.chat.ChatRoom;
import com.brivovik.dat.models.user.AnyUser;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import app.session.UserSession;
import app.parcel.DimensionUtils;

public final class UnreadCountRunnable implements Runnable {
    public final int mode;
    public final ChatRoomsFragment fragment;
    public final long chatRoomId;
    public final ChatMessage chatMessage;

    public UnreadCountRunnable(ChatRoomsFragment f, long chatRoomId, ChatMessage chatMessage, int mode) {
        this.mode = mode;
        this.fragment = f;
        this.chatRoomId = chatRoomId;
        this.chatMessage = chatMessage;
    }

    @Override
    public final void run() {
        ChatRoomsAdapter adapter;
        switch (this.mode) {
            case 0:
                adapter = this.fragment.adapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                ChatMessage chatMessage = this.chatMessage;
                // Linear search by room id; an unknown id leaves index at -1 and the message is
                // ignored.
                Iterator<ChatRoom> iterator = adapter.rooms.iterator();
                int index = 0;
                while (true) {
                    if (!iterator.hasNext()) {
                        index = -1;
                        break;
                    } else if (((ChatRoom) iterator.next()).getId() == this.chatRoomId) {
                        break;
                    } else {
                        index++;
                    }
                }
                if (index >= 0) {
                    adapter.moveRoomToTop(chatMessage, index);
                    // The position is looked up again because moveRoomToTop can move the room. A
                    // room at 5 that is moved first now sits at 0, and using 5 would raise the
                    // count of the wrong room.
                    index = positionOf(adapter);
                    AnyUser.Companion companion = AnyUser.Companion;
                    AnyUser user = chatMessage.getUser();
                    boolean isCurrentUser = DimensionUtils.isCurrentUser(UserSession.INSTANCE, companion, user);
                    // Messages from someone else raise the room's unread count
                    if (!isCurrentUser) {
                        ChatRoom room = adapter.rooms.get(index);
                        room.setUnread(room.getUnread() + 1);
                        adapter.notifyItemChanged(index);
                        return;
                    }
                    return;
                }
                return;
            default:
                adapter = this.fragment.adapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                } else if (adapter.updateRoom(this.chatRoomId, this.chatMessage)) {
                    UserSession.setPendingMessages(false);
                    return;
                } else {
                    return;
                }
        }
    }

    /** Where the room stands in the list now (moveRoomToTop may have moved it up). */
    private int positionOf(ChatRoomsAdapter adapter) {
        for (int i = 0; i < adapter.rooms.size(); i++) {
            if (adapter.rooms.get(i).getId() == this.chatRoomId) {
                return i;
            }
        }
        return -1;
    }
}
