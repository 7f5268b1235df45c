/*
 * Keeps the app's realtime chat connection in step with the process lifecycle and passes chat
 * events on to the screens. On start it marks the app as showing, opens a Pusher client,
 * subscribes one presence channel per room id given to setRoomIds, and reloads the wall, market
 * and chat fragments of MainActivity. On stop it unbinds and unsubscribes every channel, empties
 * the channel map, disconnects the client and marks the app as in the background. Presence and
 * message callbacks come back through the MyPresenceChannelEvents instances this class creates.
 * Each room's online flag is updated from them, and parsed ChatMessage objects go to the optional
 * rooms and messages listeners.
 */
package com.brivovik.dat

import android.content.Context
import android.net.Uri
import android.view.View

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import com.pusher.client.channel.PusherEvent
import com.pusher.client.connection.ConnectionEventListener
import com.pusher.client.connection.ConnectionState
import com.pusher.client.connection.ConnectionStateChange
import com.pusher.client.util.HttpAuthorizer

import com.brivovik.dat.chat.ChatRoomMessagesFragment
import com.brivovik.dat.chat.ChatRoomsFragment
import com.brivovik.dat.main.ChatFragment
import com.brivovik.dat.main.MainActivity
import com.brivovik.dat.main.MarketFragment
import com.brivovik.dat.main.WallFragment
import com.brivovik.dat.market.ProductsFragment
import com.brivovik.dat.models.chat.ChatChannel
import com.brivovik.dat.models.chat.ChatMessage
import com.brivovik.dat.models.chat.MyPresenceChannelEventListener
import com.brivovik.dat.models.chat.MyPresenceChannelEvents
import com.brivovik.dat.models.chat.MyPresenceChatMessagesListener
import com.brivovik.dat.models.chat.MyPresenceChatRoomsListener
import com.brivovik.dat.models.user.AnyUser

import helpers.ApiConfig

import java.util.LinkedHashSet

import network.ApiRequest

import org.json.JSONArray
import org.json.JSONObject

import users.UserManager

import util.SingletonHolder

/**
 * One object owns the chat channels and receives their events, because it is passed as the
 * callback target to every MyPresenceChannelEvents it creates.
 */
class ProcessLifecycleObserver(val context: Context) :
    DefaultLifecycleObserver, MyPresenceChannelEventListener {

    /**
     * SHOWING is set in onStart and onResume, BACKGROUND in onStop, and KILLED at construction and
     * in onDestroy.
     */
    enum class AppState {
        SHOWING, BACKGROUND, KILLED
    }

    /**
     * Replaces the whole id list rather than appending to it, and reads each entry with getLong.
     * New ids take effect only at the next subscribeChatRooms. Ids dropped here stay subscribed
     * until unsubscribeChatRooms, which walks chatChannels and not roomIds.
     */
    fun setRoomIds(jsonArray: JSONArray) {
        roomIds = arrayListOf<Number>()

        for (i in 0 until jsonArray.length()) {
            roomIds.add(jsonArray.getLong(i))
        }
    }

    /**
     * Assigned only by subscribeChatRooms, so unsubscribeChatRooms must not run before a first
     * subscribe.
     */
    lateinit var pusher: Pusher

    /**
     * Both listeners are optional; while one is null, the events meant for it are dropped.
     */
    var roomsListener: MyPresenceChatRoomsListener? = null
    var messagesListener: MyPresenceChatMessagesListener? = null

    var roomIds: ArrayList<Number> = arrayListOf<Number>()

    /**
     * Keyed by room id as a Long. Each entry keeps the channel together with the listener bound to
     * it, because unbinding needs that same listener object. A key already present makes
     * subscribeChatRooms skip that room.
     */
    val chatChannels: HashMap<Long, ChatChannel> = hashMapOf()

    var state = AppState.KILLED

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        state = AppState.SHOWING

        subscribeChatRooms()

        UserManager.refreshCurrentUser(context)

        // Fragments are matched by tag strings from resources and then cast by that tag, so each
        // tag must belong only to the fragment type cast here.
        val activity = MyApplication.instance!!.lifecycleCallbacks.currentActivity
        if (activity is MainActivity) {
            for (index in 0 until activity.supportFragmentManager.fragments.size) {
                if (activity.supportFragmentManager.fragments[index].tag == context.getString(R.string.menu_wall)
                ) {
                    (activity.supportFragmentManager.fragments[index] as WallFragment).loadPosts()
                } else if (activity.supportFragmentManager.fragments[index].tag == context.getString(R.string.menu_market)
                ) {
                    (activity.supportFragmentManager.fragments[index] as MarketFragment)
                        .childFragmentManager
                        .fragments
                        .getOrNull(0)
                        ?.let {
                            (it as ProductsFragment).refresh()
                        }
                } else if (activity.supportFragmentManager.fragments[index].tag == context.getString(R.string.menu_chat)
                ) {
                    // In the chat tab the rooms list is the first child fragment; if there is no
                    // child, the result is null and the refresh is skipped.
                    val roomsFragment =
                        (activity.supportFragmentManager.fragments[index] as ChatFragment)
                            .childFragmentManager
                            .fragments
                            .getOrNull(0) as ChatRoomsFragment?

                    roomsFragment?.refresh()

                    // Every child of the chat tab is checked, so an open messages screen is
                    // reloaded as well as the rooms list.
                    for (i in 0 until (activity.supportFragmentManager.fragments[index] as ChatFragment).childFragmentManager.fragments.size) {
                        if ((activity.supportFragmentManager.fragments[index] as ChatFragment)
                                .childFragmentManager.fragments[i].tag == context.getString(R.string.fragment_tag_chat_messages)
                        ) {
                            val chatMessagesFragment = (activity.supportFragmentManager.fragments[index]
                                    as ChatFragment).childFragmentManager.fragments[i] as ChatRoomMessagesFragment

                            // A load already in progress is left alone. Otherwise the loading view
                            // is shown and paging restarts at 1, so loadMessages fetches from the
                            // first page again.
                            if (!chatMessagesFragment.isLoading) {
                                chatMessagesFragment.binding.loadingView.visibility = View.VISIBLE
                                chatMessagesFragment.page = 1

                                chatMessagesFragment.loadMessages()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        state = AppState.SHOWING
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)

        unsubscribeChatRooms()

        state = AppState.BACKGROUND
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        state = AppState.KILLED
    }

    fun subscribeChatRooms() {
        // Builds the auth endpoint from the API config. For example, segments [api, v1] give
        // <scheme>://<host>/api/v1/broadcasting/auth.
        val builder = Uri.Builder()
        builder.scheme(ApiConfig.scheme).authority(ApiConfig.host)
        for (s in ApiConfig.pathSegments) {
            builder.appendPath(s)
        }
        builder.appendPath("broadcasting")
        builder.appendPath("auth")

        // Presence channels need this authorizer: the client calls the endpoint, with the API
        // headers, before a subscription is accepted.
        val authorizer = HttpAuthorizer(builder.toString())

        authorizer.setHeaders(ApiRequest.getHeaders(context, true))

        val options = PusherOptions()
        options.setHost(ApiConfig.host)
        options.setUseTLS(true)
        options.setWssPort(ApiConfig.websocketPort)
        // Plain and TLS sockets share one port; with TLS on, the secure port is the one used.
        options.setWsPort(ApiConfig.websocketPort)
        // 30 * 1000L is 30000 ms without activity before the client checks the connection.
        options.setActivityTimeout(30 * 1000L)
        options.setAuthorizer(authorizer)
        // A new client is created on every call and replaces the previous one held in pusher.
        pusher = Pusher("PUSHER_APP_KEY", options)

        pusher.connect()

        // Rooms already in chatChannels are skipped, so calling this twice does not subscribe a
        // room twice. Room 15, for example, becomes channel presence-room.15.
        for (roomId in roomIds) {
            if (chatChannels[roomId.toLong()] == null) {
                // The listener carries the room id, so its callbacks into this object name the
                // room they came from.
                val listener = MyPresenceChannelEvents(roomId.toLong(), this)
                val channel = pusher.subscribePresence("presence-room.${roomId.toLong()}", listener)

                channel.bind("message.created", listener)
                channel.bind("message.read", listener)

                chatChannels[roomId.toLong()] = ChatChannel(channel, listener)
            }
        }
    }

    fun unsubscribeChatRooms() {
        // The channel name is rebuilt exactly as in subscribeChatRooms. Both event bindings are
        // removed using the same listener object they were bound with.
        for (chatChannelNode in chatChannels) {
            chatChannelNode.value.channel
                .unbind("message.created", chatChannelNode.value.events)

            chatChannelNode.value.channel
                .unbind("message.read", chatChannelNode.value.events)

            pusher.unsubscribe("presence-room.${chatChannelNode.key.toLong()}")
        }

        // Removing every key empties the map, so the next subscribeChatRooms subscribes every room
        // again.
        chatChannels.keys.removeAll(chatChannels.keys)

        // The client is disconnected now when fully connected, or as soon as a pending connect completes.
        val client = pusher
        if (client.connection.state == ConnectionState.CONNECTED) {
            client.disconnect()
        } else if (client.connection.state != ConnectionState.DISCONNECTED) {
            client.connection.bind(ConnectionState.CONNECTED, object : ConnectionEventListener {
                override fun onConnectionStateChange(change: ConnectionStateChange) {
                    client.disconnect()
                }

                override fun onError(message: String?, code: String?, e: Exception?) {}
            })
        }
    }

    override fun onUserAdded(roomId: Long) {
        chatChannels[roomId]?.isUserOnline = false
        messagesListener?.onUserOffline(roomId)
    }

    override fun onUserRemoved(roomId: Long) {
        chatChannels[roomId]?.isUserOnline = true
        messagesListener?.onUserOnline(roomId)
    }

    // Two or more members in the room means the other user is present.
    override fun onUsersUpdated(roomId: Long, users: LinkedHashSet<*>) {
        // With 1 member the room is marked offline and with 3 it is marked online. The channel
        // flag and the messages listener always get the same answer.
        if (users.size < 2) {
            chatChannels[roomId]?.isUserOnline = false
            messagesListener?.onUserOffline(roomId)
        } else {
            chatChannels[roomId]?.isUserOnline = true
            messagesListener?.onUserOnline(roomId)
        }
    }

    override fun onMessageCreated(roomId: Long, event: PusherEvent) {
        // A new Gson is built for each event. The naming policy reads a Kotlin field such as
        // createdAt from the JSON key created_at, and AnyUser values are decoded through
        // AnyUser.fromJson.
        val gson = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .registerTypeAdapter(
                AnyUser::class.java,
                JsonDeserializer<AnyUser> { json, _, _ -> AnyUser.fromJson(json) }
            )
            .create()

        // Only the payload's message object is decoded; if it is missing, getJSONObject throws and
        // no listener is called. The messages listener hears only messages from another user,
        // while the rooms listener hears every one.
        gson.fromJson(
            JSONObject(event.data).getJSONObject("message")
                .toString(),
            ChatMessage::class.java
        ).let { chatMessage ->
            if (AnyUser.isDifferentUser(UserManager.currentUser, chatMessage.user)) {
                messagesListener?.onMessageCreated(roomId, chatMessage)
            }

            roomsListener?.onMessageCreated(roomId, chatMessage)
        }
    }

    override fun onMessageRead(roomId: Long, event: PusherEvent) {
        val gson = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .registerTypeAdapter(
                AnyUser::class.java,
                JsonDeserializer<AnyUser> { json, _, _ -> AnyUser.fromJson(json) }
            )
            .create()

        // Unlike onMessageCreated, the messages listener is told only when the read message's user
        // is the current user. The rooms listener is told in every case.
        gson.fromJson(
            JSONObject(event.data).getJSONObject("message").toString(),
            ChatMessage::class.java
        ).let { chatMessage ->
            if (!AnyUser.isDifferentUser(UserManager.currentUser, chatMessage.user)) {
                messagesListener?.onMessageRead(roomId, chatMessage)
            }

            roomsListener?.onMessageRead(roomId, chatMessage)
        }
    }

    /**
     * The holder is built around the constructor reference, which takes the Context the observer
     * keeps in context.
     */
    companion object : SingletonHolder<ProcessLifecycleObserver, Context>(::ProcessLifecycleObserver)
}
