/*
 * Lists the two row kinds of the message list, each with an integer view-type code: 1 for a chat
 * message and 2 for the loader.
 */
package app.chat;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MessageViewType {
    CHAT_MESSAGE(1),
    LOADER(2);

    private static final EnumEntries<MessageViewType> entries = EnumEntriesKt.enumEntries(MessageViewType.values());
    private final int type;

    MessageViewType(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }

    public static EnumEntries<MessageViewType> getEntries() {
        return entries;
    }
}
