/*
 * Pairs one Pusher presence channel with the listener that receives its events, and adds a mutable
 * flag for whether the other chat member is connected. The channel and listener are fixed at
 * construction. The flag starts false and changes only through setOtherUserConnected.
 */
package com.brivovik.dat.models.chat;

import kotlin.jvm.internal.Intrinsics;

import com.pusher.client.channel.PresenceChannel;

public final class ChatChannel {
    /**
     * Defaults to false. It is left out of equals, hashCode and toString, so flipping it never
     * changes how two channels compare.
     */
    private boolean isOtherUserConnected;
    private final PresenceChannel presenceChannel;
    private final MyPresenceChannelEvents myPresenceChannelEvents;

    public ChatChannel(PresenceChannel presenceChannel, MyPresenceChannelEvents myPresenceChannelEvents) {
        this.presenceChannel = presenceChannel;
        this.myPresenceChannelEvents = myPresenceChannelEvents;
    }

    public final MyPresenceChannelEvents getMyPresenceChannelEvents() {
        return myPresenceChannelEvents;
    }

    public final PresenceChannel getPresenceChannel() {
        return presenceChannel;
    }

    public final boolean isOtherUserConnected() {
        return isOtherUserConnected;
    }

    public final void setOtherUserConnected(boolean isOtherUserConnected) {
        this.isOtherUserConnected = isOtherUserConnected;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChatChannel)) {
            return false;
        }

        ChatChannel that = (ChatChannel) o;

        if (!Intrinsics.areEqual(this.presenceChannel, that.presenceChannel)) {
            return false;
        }

        return Intrinsics.areEqual(this.myPresenceChannelEvents, that.myPresenceChannelEvents);
    }

    /**
     * Follows equals over the two fixed fields with the usual 31 multiplier. Both fields are
     * dereferenced here, so both must be non-null.
     */
    @Override
    public final int hashCode() {
        return this.myPresenceChannelEvents.hashCode() + (this.presenceChannel.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ChatChannel(presenceChannel=" + this.presenceChannel + ", myPresenceChannelEvents=" + this.myPresenceChannelEvents + ")";
    }
}
