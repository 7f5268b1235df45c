package app.home

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.d_2
import androidx.lifecycle.s_2
import app.adapter.UserTypeAdapter
import app.chat.ChatRoomMessagesFragment
import app.chat.ChatRoomsFragment
import app.chat.MessageReadRunnable
import app.chat.UnreadCountRunnable
import app.feed.PostsFragment
import app.http.AuthHeaders
import app.network.ApiConfig
import app.productfilter.ProductsFragment
import app.session.UserSession
import app.util.InstanceHolder
import com.brivovik.dat.R
import com.brivovik.dat.main.MainActivity
import com.brivovik.dat.main.MyApplication
import com.brivovik.dat.models.chat.ChatChannel
import com.brivovik.dat.models.chat.ChatMessage
import com.brivovik.dat.models.chat.MyPresenceChannelEventListener
import com.brivovik.dat.models.chat.MyPresenceChannelEvents
import com.brivovik.dat.models.user.AnyUser
import app.parcel.B_2
import org.json.JSONArray
import org.json.JSONObject
import java.net.Proxy
import java.util.LinkedHashSet

/**
 * Keeps one chat connection per process (through holder) and follows the app lifecycle: connects
 * on b, disconnects on g.
 */
class ChatConnectionManager(val context: Context) : d_2,
    MyPresenceChannelEventListener {

    companion object {

        @JvmField
        val holder = InstanceHolder(::ChatConnectionManager)
    }

    lateinit var pusher: B4.E_2

    var chatRoomsFragment: ChatRoomsFragment? = null
    var chatMessagesFragment: ChatRoomMessagesFragment? = null

    /**
     * Only rooms listed here are subscribed on connect; loadRoomIds replaces the list.
     */
    var roomIds: ArrayList<Long> = arrayListOf()

    /**
     * Keyed by room id; an id already present is skipped on connect, so each room has at most one
     * subscription.
     */
    val channels: HashMap<Long, ChatChannel> = hashMapOf()

    var state: ConnectionState = ConnectionState.KILLED

    override fun onMemberAdded(roomId: Long) {
        channels[roomId]?.setOtherUserConnected(true)

        this.chatMessagesFragment?.showOtherUserOnline(roomId)
    }

    override fun b(owner: s_2) {
        // Coming back to the foreground reconnects, then reloads whichever chat, wall and market
        // screens sit under the chat menu tab.
        state = ConnectionState.SHOWING

        connect()

        UserSession.refresh(context)

        val application = MyApplication.instance!!

        val currentActivity = application.lifecycleCallbacks.currentActivity as? Activity

        if (currentActivity is MainActivity) {
            // Fragments are matched by tag, so each tag string has to be the one used when the
            // fragment was added.
            for (i in 0 until currentActivity.m().c.j().size) {
                if ((currentActivity.m().c.j()[i] as B_2).P ==
                    context.getString(R.string.menu_tab_chat)
                ) {
                    val menuFragment =
                        currentActivity.m().c.j()[i] as MenuFragment

                    for (j in 0 until menuFragment.F().c.j().size) {
                        if ((menuFragment.F().c.j()[j] as B_2).P ==
                            context.getString(R.string.tag_chat_rooms)
                        ) {
                            val chatRoomsFragment =
                                menuFragment.F().c.j()[j] as ChatRoomsFragment

                            chatRoomsFragment.refresh()
                        } else if ((menuFragment.F().c.j()[j] as B_2).P ==
                            context.getString(R.string.tag_chat_room_messages)
                        ) {
                            val chatRoomMessagesFragment =
                                menuFragment.F().c.j()[j] as ChatRoomMessagesFragment

                            // Skipped while an older page is loading so the two loads do not
                            // overlap.
                            if (!chatRoomMessagesFragment.isLoadingMore) {
                                chatRoomMessagesFragment.binding.loadingLayout.visibility = View.VISIBLE
                                chatRoomMessagesFragment.loadState = 1
                                chatRoomMessagesFragment.loadMessages()
                            }
                        } else if ((menuFragment.F().c.j()[j] as B_2).P ==
                            context.getString(R.string.tag_wall)
                        ) {
                            val postsFragment =
                                menuFragment.F().c.j()[j] as PostsFragment

                            // Reset to the first page only when the feed is not already able to
                            // load.
                            if (!postsFragment.canLoad) {
                                postsFragment.page = 1
                                postsFragment.firstPage = true
                                postsFragment.lastUniqueId = null
                                postsFragment.binding.emptyText.visibility = View.INVISIBLE
                                postsFragment.loadPosts()
                            }
                        } else if ((menuFragment.F().c.j()[j] as B_2).P ==
                            context.getString(R.string.tag_market)
                        ) {
                            val itemsFragment =
                                menuFragment.F().c.j()[j] as ProductsFragment

                            itemsFragment.refresh()
                        }
                    }
                }
            }
        }
    }

    override fun c(owner: s_2) {
        state = ConnectionState.SHOWING
    }

    override fun onMemberRemoved(roomId: Long) {
        channels[roomId]?.setOtherUserConnected(false)

        this.chatMessagesFragment?.showOtherUserOffline(roomId)
    }

    override fun onSubscribed(roomId: Long, members: LinkedHashSet<*>) {
        // A presence channel counts the current user as a member, so 2 or more means the other
        // user is online.
        if (members.size >= 2) {
            channels[roomId]?.setOtherUserConnected(true)

            this.chatMessagesFragment?.showOtherUserOnline(roomId)
        } else {
            channels[roomId]?.setOtherUserConnected(false)

            this.chatMessagesFragment?.showOtherUserOffline(roomId)
        }
    }

    override fun g(owner: s_2) {
        // Channels are dropped before the state changes; the next b resubscribes from roomIds.
        disconnect()

        state = ConnectionState.BACKGROUND
    }

    override fun onMessageCreated(roomId: Long, event: r5.c) {
        val gsonBuilder = L4.i_2()
        // Fields are snake_case in the payload, e.g. user_type maps to userType.
        gsonBuilder.c = L4.a_2.LOWER_CASE_WITH_UNDERSCORES
        gsonBuilder.b(AnyUser::class.java, UserTypeAdapter(3))
        val gson = gsonBuilder.a()

        val messageData =
            JSONObject(event.a["data"] as String)
                .getJSONObject("message").toString()

        val message = gson.c(ChatMessage::class.java, messageData) as ChatMessage

        val publisher = message.userOf()

        // Only messages from another user mark pending messages and are shown as read in the open
        // room.
        if (!m0.s_2.n(
                UserSession,
                AnyUser.Companion,
                publisher
            )
        ) {
            this.chatMessagesFragment?.apply {
                if (this.chatRoom.id == roomId) {
                    // Pusher events arrive off the main thread, so UI work is posted to the main
                    // looper.
                    Handler(Looper.getMainLooper())
                        .post(
                            MessageReadRunnable(
                                this@apply,
                                message,
                                1
                            )
                        )
                }
            }

            UserSession.setPendingMessages(true)
        }

        this.chatRoomsFragment?.apply {
            Handler(Looper.getMainLooper())
                .post(
                    UnreadCountRunnable(
                        this@apply,
                        roomId,
                        message,
                        0
                    )
                )
        }
    }

    override fun onMessageRead(roomId: Long, event: r5.c) {
        val gsonBuilder = L4.i_2()
        gsonBuilder.c = L4.a_2.LOWER_CASE_WITH_UNDERSCORES
        gsonBuilder.b(AnyUser::class.java, UserTypeAdapter(4))
        val gson = gsonBuilder.a()

        val messageData =
            JSONObject(event.a["data"] as String)
                .getJSONObject("message").toString()

        val message = gson.c(ChatMessage::class.java, messageData) as ChatMessage

        val publisher = message.userOf()

        // Inverse of onMessageCreated: only receipts for the current user's own messages update
        // the open room.
        if (m0.s_2.n(
                UserSession,
                AnyUser.Companion,
                publisher
            )
        ) {
            this.chatMessagesFragment?.apply {
                if (this.chatRoom.id == roomId) {
                    // Stored before the delayed post so the runnable can check it is still the
                    // latest message to mark.
                    this.messageIdToMarkAsRead = message.id

                    Handler(Looper.getMainLooper())
                        .postDelayed(
                            MessageReadRunnable(
                                this@apply,
                                message,
                                0
                            ),
                            1000L
                        )
                }
            }
        }

        this.chatRoomsFragment?.apply {
            Handler(Looper.getMainLooper())
                .post(
                    UnreadCountRunnable(
                        this@apply,
                        roomId,
                        message,
                        1
                    )
                )
        }
    }

    fun loadRoomIds(jsonArray: JSONArray) {
        // A fresh list, so ids from an earlier call never stay behind.
        this.roomIds = arrayListOf()

        for (i in 0 until jsonArray.length()) {
            this.roomIds.add(jsonArray.getLong(i))
        }
    }

    fun connect() {
        val builder = Uri.Builder()

        builder
            .scheme(ApiConfig.scheme)
            .encodedAuthority(ApiConfig.host)

        for (pathSegment in ApiConfig.pathSegments) {
            builder.appendPath(pathSegment)
        }

        builder
            .appendPath("broadcasting")
            .appendPath("auth")

        val authorizer = app.task.O1_2(builder.toString())
        authorizer.t = AuthHeaders.build(context, true)

        // default options first, then the values for this server
        val configuration = q5.b()
        // Defaults set first, then the host, port and timeout below replace them.
        configuration.a = "ws.pusherapp.com"
        configuration.b = 443
        // Overwritten to 30000 ms below.
        configuration.c = 120000L
        configuration.e = Proxy.NO_PROXY
        configuration.f = 6
        configuration.g = 30
        configuration.a = ApiConfig.host
        configuration.b = ApiConfig.port
        configuration.c = 30000L
        // Presence channels require an authorizer; without it every subscription below throws.
        configuration.d = authorizer

        pusher = B4.E_2(configuration)

        // queues the connect task on the connection's event thread
        val connection = pusher.s as t5.e_2
        // Subscriptions below are queued on the same event thread, so they run after the connect
        // task.
        connection.a.d(t5.b(connection, 0))

        for (roomId in roomIds) {
            if (channels[roomId] == null) {
                val presEventListener = MyPresenceChannelEvents(roomId, this)

                // Built the same way in disconnect so the name finds the same channel.
                val channelName = "presence-room.$roomId"
                val channelAuthorizer = (pusher.r as q5.b).d
                    ?: throw IllegalStateException("Cannot subscribe to a private or presence channel because no Authorizer has been set. Call PusherOptions.setAuthorizer() before connecting to Pusher")

                val channel = com.pusher.client.channel.impl.g_2(
                    pusher.s as t5.e_2,
                    channelName,
                    channelAuthorizer,
                    pusher.u as u5.a_2
                )

                val channelManager = pusher.t as com.pusher.client.channel.impl.c
                val channelMap = channelManager.a
                // A duplicate name throws instead of replacing the existing channel.
                if (channelMap.containsKey(channel.r)) {
                    throw IllegalArgumentException("Already subscribed to a channel with name " + channel.r)
                }
                // The listener must be set before the subscribe task is queued so member events
                // are not missed.
                channel.v = presEventListener
                channelMap.put(channel.r, channel)
                channelManager.b.d(com.pusher.client.channel.impl.b(channelManager, channel, 0))

                // Binds both chat events to the same listener, which routes them back to this
                // manager.
                channel.e(
                    "message.created",
                    presEventListener
                )

                channel.e("message.read", presEventListener)

                channels[roomId] = ChatChannel(channel, presEventListener)
            }
        }
    }

    fun disconnect() {
        // Listeners are unbound first so no event arrives for a channel being removed.
        for (entry in channels) {
            (entry.value.presenceChannel as com.pusher.client.channel.impl.a_2)
                .b("message.created", entry.value.myPresenceChannelEvents)
            (entry.value.presenceChannel as com.pusher.client.channel.impl.a_2)
                .b("message.read", entry.value.myPresenceChannelEvents)

            val channelName = "presence-room.${entry.key}"
            val channelManager = pusher.t as com.pusher.client.channel.impl.c
            val channel =
                channelManager.a.remove(channelName) as com.pusher.client.channel.impl.a_2?
            if (channel == null || channelManager.c.h != s5.b.CONNECTED) {
                continue
            }
            channelManager.b.d(com.pusher.client.channel.impl.b(channelManager, channel, 1))
        }

        // Clears every entry so connect will subscribe all rooms again.
        this.channels.keys.removeAll(this.channels.keys)

        // Only a connected socket is asked to disconnect.
        if ((pusher.s as t5.e_2).h == s5.b.CONNECTED) {
            // queues the disconnect task on the connection's event thread
            val connection = pusher.s as t5.e_2
            connection.a.d(t5.b(connection, 1))
        }
    }

    override fun onDestroy(owner: s_2) {
        state = ConnectionState.KILLED
    }

    override fun onStart(owner: s_2) {
    }

    override fun onStop(owner: s_2) {
    }
}
