/*
 * Lists the two row kinds of the chat room list, each with an integer view-type code: 1 for a chat
 * room and 2 for the loader row.
 */
package app.chat;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ChatListViewType {
    CHAT_ROOM(1),
    LOADER(2);

    private static final EnumEntries<ChatListViewType> entries = EnumEntriesKt.enumEntries(ChatListViewType.values());
    private final int type;

    ChatListViewType(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }

    public static EnumEntries<ChatListViewType> getEntries() {
        return entries;
    }
}
