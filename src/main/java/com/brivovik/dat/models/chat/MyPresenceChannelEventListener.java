/*
 * Callbacks for a presence channel's membership changes and message events, each tagged with the
 * id of the chat room the channel serves.
 */
package com.brivovik.dat.models.chat;

import java.util.LinkedHashSet;

import com.pusher.client.channel.PusherEvent;

public interface MyPresenceChannelEventListener {
    void onMemberAdded(long chatRoomId);

    void onMemberRemoved(long chatRoomId);

    void onSubscribed(long chatRoomId, LinkedHashSet users);

    void onMessageCreated(long chatRoomId, PusherEvent event);

    void onMessageRead(long chatRoomId, PusherEvent event);
}
