/*
 * Holds a receiver and a chat room id so that opening the room can be posted and run later; run
 * only calls openChatRoom with the stored id.
 */
package tasks;

import com.brivovik.dat.main.ForegroundNotificationActionReceiver;

/** Retries opening a chat room from a notification once the screen on top has been left. */
public final class OpenChatRoomTask implements Runnable {
    public final ForegroundNotificationActionReceiver receiver;
    public final long chatRoomId;

    public OpenChatRoomTask(ForegroundNotificationActionReceiver receiver, long chatRoomId) {
        this.receiver = receiver;
        this.chatRoomId = chatRoomId;
    }

    @Override
    public void run() {
        receiver.openChatRoom(chatRoomId);
    }
}
