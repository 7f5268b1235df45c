package com.brivovik.dat.models.chat;

import java.util.LinkedHashSet;

import r5.c;

public interface MyPresenceChannelEventListener {
    void onMemberAdded(long chatRoomId);

    void onMemberRemoved(long chatRoomId);

    void onSubscribed(long chatRoomId, LinkedHashSet users);

    void onMessageCreated(long chatRoomId, c event);

    void onMessageRead(long chatRoomId, c event);
}
