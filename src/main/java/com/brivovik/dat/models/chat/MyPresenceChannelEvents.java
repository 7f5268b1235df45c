package com.brivovik.dat.models.chat;

import E6.j;

import app.home.ChatConnectionManager;

import java.util.LinkedHashSet;

import r5.c;
import r5.e_2;

public final class MyPresenceChannelEvents {
    private final long chatRoomId;
    private final MyPresenceChannelEventListener listener;

    public MyPresenceChannelEvents(long chatRoomId, ChatConnectionManager listener) {
        this.chatRoomId = chatRoomId;
        this.listener = listener;
    }

    public final void onChannelEvent(c event) {
        String str = (String) event.a.get("event");
        if (j.b(str, "message.created")) {
            this.listener.onMessageCreated(this.chatRoomId, event);
        } else if (j.b(str, "message.read")) {
            this.listener.onMessageRead(this.chatRoomId, event);
        }
    }

    public final void onSubscribed(String channelName, LinkedHashSet users) {
        j.f(channelName, "channelName");
        this.listener.onSubscribed(this.chatRoomId, users);
    }

    public final void onMemberAdded(String channelName, e_2 user) {
        j.f(channelName, "channelName");
        this.listener.onMemberAdded(this.chatRoomId);
    }

    public final void onMemberRemoved(String channelName, e_2 user) {
        j.f(channelName, "channelName");
        j.f(user, "user");
        this.listener.onMemberRemoved(this.chatRoomId);
    }
}
