/*
 * Adapts the Pusher presence-channel listener interface to MyPresenceChannelEventListener for one
 * chat room. Each Pusher callback is forwarded to a public method here. That method calls the
 * listener with the room id fixed at construction, so one listener can serve many rooms and still
 * tell them apart. Message events are filtered by name. Subscription success and authentication
 * failure are not forwarded.
 */
package com.brivovik.dat.models.chat;

import kotlin.jvm.internal.Intrinsics;

import app.home.ChatConnectionManager;

import java.util.LinkedHashSet;
import java.util.Set;

import com.pusher.client.channel.PresenceChannelEventListener;
import com.pusher.client.channel.PusherEvent;
import com.pusher.client.channel.User;

public final class MyPresenceChannelEvents implements PresenceChannelEventListener {
    private final long chatRoomId;
    private final MyPresenceChannelEventListener listener;

    /**
     * A ChatConnectionManager is stored as the listener interface, so that manager must implement
     * MyPresenceChannelEventListener.
     */
    public MyPresenceChannelEvents(long chatRoomId, ChatConnectionManager listener) {
        this.chatRoomId = chatRoomId;
        this.listener = listener;
    }

    /**
     * Only message.created and message.read reach the listener; any other event name is dropped.
     */
    public final void onChannelEvent(PusherEvent event) {
        String str = event.getEventName();
        if (Intrinsics.areEqual(str, "message.created")) {
            this.listener.onMessageCreated(this.chatRoomId, event);
        } else if (Intrinsics.areEqual(str, "message.read")) {
            this.listener.onMessageRead(this.chatRoomId, event);
        }
    }

    public final void onSubscribed(String channelName, LinkedHashSet users) {
        Intrinsics.checkNotNullParameter(channelName, "channelName");
        this.listener.onSubscribed(this.chatRoomId, users);
    }

    public final void onMemberAdded(String channelName, User user) {
        Intrinsics.checkNotNullParameter(channelName, "channelName");
        this.listener.onMemberAdded(this.chatRoomId);
    }

    /**
     * Unlike onMemberAdded, this also requires a non-null user, although neither method passes the
     * user on.
     */
    public final void onMemberRemoved(String channelName, User user) {
        Intrinsics.checkNotNullParameter(channelName, "channelName");
        Intrinsics.checkNotNullParameter(user, "user");
        this.listener.onMemberRemoved(this.chatRoomId);
    }

    // The Pusher client's presence-channel callbacks, handed to the methods above.

    @Override
    public final void onEvent(PusherEvent event) {
        onChannelEvent(event);
    }

    @Override
    public final void onUsersInformationReceived(String channelName, Set<User> users) {
        // Pusher's Set is copied into a LinkedHashSet, keeping its iteration order, before it is
        // forwarded.
        onSubscribed(channelName, new LinkedHashSet(users));
    }

    @Override
    public final void userSubscribed(String channelName, User user) {
        onMemberAdded(channelName, user);
    }

    @Override
    public final void userUnsubscribed(String channelName, User user) {
        onMemberRemoved(channelName, user);
    }

    @Override
    public final void onSubscriptionSucceeded(String channelName) {
    }

    @Override
    public final void onAuthenticationFailure(String message, Exception e) {
    }
}
