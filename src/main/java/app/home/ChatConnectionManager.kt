/*
 * Maintains the realtime chat connection: lifecycle callbacks open the socket and per-room
 * presence subscriptions on start and tear them down on stop. Presence and message callbacks
 * update the stored ChatChannel objects and whichever chat fragments are attached. Room ids arrive
 * through loadRoomIds, connect subscribes one presence channel for each id not yet in channels,
 * and disconnect unbinds and unsubscribes every entry, then clears the map. Message events are
 * parsed with Gson and handed to fragments through runnables posted to the main looper. connect
 * must run before disconnect because pusher is assigned only in connect.
 */
package app.home

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.feed.AnyUserDeserializer as UserTypeAdapter
import app.chat.ChatRoomMessagesFragment
import app.chat.ChatRoomsFragment
import app.chat.MessageReadRunnable
import app.chat.UnreadCountRunnable
import app.feed.PostsFragment
import app.network.ApiRequest
import config.ApiConfig
import app.productfilter.ProductsFragment
import app.session.UserSession
import app.database.SynchronizedLazy
import app.parcel.DimensionUtils
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import com.pusher.client.channel.PusherEvent
import com.pusher.client.util.HttpAuthorizer
import com.brivovik.dat.R
import com.brivovik.dat.main.MainActivity
import com.brivovik.dat.main.MyApplication
import com.brivovik.dat.models.chat.ChatChannel
import com.brivovik.dat.models.chat.ChatMessage
import com.brivovik.dat.models.chat.MyPresenceChannelEventListener
import com.brivovik.dat.models.chat.MyPresenceChannelEvents
import com.brivovik.dat.models.user.AnyUser
import androidx.fragment.app.Fragment
import org.json.JSONArray
import org.json.JSONObject
import java.net.Proxy
import java.util.LinkedHashSet

/**
 * Keeps one chat connection per process (through holder) and follows the app lifecycle: connects
 * on onStart, disconnects on onStop.
 */
class ChatConnectionManager(val context: Context) : DefaultLifecycleObserver,
    MyPresenceChannelEventListener {

    /**
     * Shared access point: every accessor below resolves to the same holder object.
     */
    companion object {

        /**
         * The constructor reference lets the holder build the manager from the Context passed to
         * get.
         */
        @JvmField
        val holder = SynchronizedLazy<ChatConnectionManager>(::ChatConnectionManager)

        /** The same instance under the names other classes use. */
        @JvmField
        val chatConnectionManager = holder

        /**
         * Returns whatever holder.get yields for the given context, the same object reached
         * through chatConnectionManager.
         */
        @JvmStatic
        fun getInstance(context: Context): ChatConnectionManager = holder.get(context)
    }

    /**
     * Assigned only in connect, and replaced on each call; reading it before the first connect
     * throws UninitializedPropertyAccessException.
     */
    lateinit var pusher: Pusher

    /**
     * Set by the fragments themselves; each is null when that screen is not attached, so callbacks
     * use safe calls.
     */
    var chatRoomsFragment: ChatRoomsFragment? = null
    var chatMessagesFragment: ChatRoomMessagesFragment? = null

    /**
     * Room ids to subscribe on the next connect; rooms already in channels are skipped there.
     */
    var roomIds: ArrayList<Long> = arrayListOf()

    /**
     * Room id to its subscribed channel and listener; an entry exists only between connect and
     * disconnect.
     */
    val channels: HashMap<Long, ChatChannel> = hashMapOf()

    /**
     * Moves KILLED to SHOWING on start and resume, to BACKGROUND on stop, and back to KILLED on
     * destroy.
     */
    var state: ConnectionState = ConnectionState.KILLED

    /**
     * A room missing from channels is ignored for the flag, but the messages fragment is still
     * told about the room id.
     */
    override fun onMemberAdded(roomId: Long) {
        channels[roomId]?.setOtherUserConnected(true)

        this.chatMessagesFragment?.showOtherUserOnline(roomId)
    }

    /**
     * Connects first, then refreshes the user and reloads the visible chat, wall and market
     * screens so they catch up on what was missed while stopped.
     */
    override fun onStart(owner: LifecycleOwner) {
        state = ConnectionState.SHOWING

        connect()

        UserSession.refreshUser(context, null)

        // Throws NullPointerException if the application instance has not been set yet.
        val application = MyApplication.instance!!

        val currentActivity = application.lifecycleCallbacks.currentActivity as? Activity

        // Only MainActivity is walked; any other current activity skips the screen refresh.
        if (currentActivity is MainActivity) {
            for (i in 0 until currentActivity.supportFragmentManager.fragments.size) {
                // A top-level fragment carrying the chat tab tag must be a MenuFragment, or the
                // cast below throws ClassCastException.
                if ((currentActivity.supportFragmentManager.fragments[i] as Fragment).tag ==
                    context.getString(R.string.menu_tab_chat)
                ) {
                    val menuFragment =
                        currentActivity.supportFragmentManager.fragments[i] as MenuFragment

                    // Each child is matched by tag and cast to the type that tag implies; a child
                    // with an unlisted tag is left alone.
                    for (j in 0 until menuFragment.childFragmentManager.fragments.size) {
                        if ((menuFragment.childFragmentManager.fragments[j] as Fragment).tag ==
                            context.getString(R.string.tag_chat_rooms)
                        ) {
                            val chatRoomsFragment =
                                menuFragment.childFragmentManager.fragments[j] as ChatRoomsFragment

                            chatRoomsFragment.refresh()
                        } else if ((menuFragment.childFragmentManager.fragments[j] as Fragment).tag ==
                            context.getString(R.string.tag_chat_room_messages)
                        ) {
                            val chatRoomMessagesFragment =
                                menuFragment.childFragmentManager.fragments[j] as ChatRoomMessagesFragment

                            // Skipped while a load is already running so two loads of the same
                            // room do not overlap.
                            if (!chatRoomMessagesFragment.isLoadingMore) {
                                chatRoomMessagesFragment.binding.loadingLayout.visibility = View.VISIBLE
                                chatRoomMessagesFragment.loadState = 1
                                chatRoomMessagesFragment.loadMessages()
                            }
                        } else if ((menuFragment.childFragmentManager.fragments[j] as Fragment).tag ==
                            context.getString(R.string.tag_wall)
                        ) {
                            val postsFragment =
                                menuFragment.childFragmentManager.fragments[j] as PostsFragment

                            // When canLoad is false the feed restarts from page 1 with no last id,
                            // so it is fetched again from the top.
                            if (!postsFragment.canLoad) {
                                postsFragment.page = 1
                                postsFragment.firstPage = true
                                postsFragment.lastUniqueId = null
                                postsFragment.binding.emptyText.visibility = View.INVISIBLE
                                postsFragment.loadPosts()
                            }
                        } else if ((menuFragment.childFragmentManager.fragments[j] as Fragment).tag ==
                            context.getString(R.string.tag_market)
                        ) {
                            val itemsFragment =
                                menuFragment.childFragmentManager.fragments[j] as ProductsFragment

                            itemsFragment.refresh()
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the state changes here; connecting happens in onStart.
     */
    override fun onResume(owner: LifecycleOwner) {
        state = ConnectionState.SHOWING
    }

    /**
     * Mirrors onMemberAdded with the flag cleared and the offline indicator shown.
     */
    override fun onMemberRemoved(roomId: Long) {
        channels[roomId]?.setOtherUserConnected(false)

        this.chatMessagesFragment?.showOtherUserOffline(roomId)
    }

    override fun onSubscribed(roomId: Long, members: LinkedHashSet<*>) {
        // Two or more members means someone besides the current user is present: with 2 members
        // the room shows online, with 1 it shows offline.
        if (members.size >= 2) {
            channels[roomId]?.setOtherUserConnected(true)

            this.chatMessagesFragment?.showOtherUserOnline(roomId)
        } else {
            channels[roomId]?.setOtherUserConnected(false)

            this.chatMessagesFragment?.showOtherUserOffline(roomId)
        }
    }

    /**
     * Disconnects before marking BACKGROUND, so the channels map is already empty once the state
     * changes.
     */
    override fun onStop(owner: LifecycleOwner) {
        disconnect()

        state = ConnectionState.BACKGROUND
    }

    /**
     * Builds a fresh Gson per event; the naming policy maps snake_case JSON keys such as
     * created_at onto camelCase fields such as createdAt.
     */
    override fun onMessageCreated(roomId: Long, event: PusherEvent) {
        val gsonBuilder = GsonBuilder()
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        gsonBuilder.registerTypeAdapter(AnyUser::class.java, UserTypeAdapter(3))
        val gson = gsonBuilder.create()

        // event.data must be a JSON object holding a message object, otherwise org.json throws
        // JSONException.
        val messageData =
            JSONObject(event.data)
                .getJSONObject("message").toString()

        val message = gson.fromJson(messageData, ChatMessage::class.java) as ChatMessage

        val publisher = message.userOf()

        // Messages published by the current user are not marked read and do not set the
        // pending-messages flag.
        if (!DimensionUtils.isCurrentUser(
                UserSession.INSTANCE,
                AnyUser.Companion,
                publisher
            )
        ) {
            // Marks the message read only when the open messages screen shows the same room the
            // event came from.
            this.chatMessagesFragment?.apply {
                if (this.chatRoom.id == roomId) {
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

            // Set for any incoming message from someone else, whether or not its room is on
            // screen.
            UserSession.setPendingMessages(true)
        }

        // The room list gets the update for every created message, including the current user's
        // own.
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

    /**
     * Parses the payload the same way as onMessageCreated, with a different adapter argument.
     */
    override fun onMessageRead(roomId: Long, event: PusherEvent) {
        val gsonBuilder = GsonBuilder()
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        gsonBuilder.registerTypeAdapter(AnyUser::class.java, UserTypeAdapter(4))
        val gson = gsonBuilder.create()

        val messageData =
            JSONObject(event.data)
                .getJSONObject("message").toString()

        val message = gson.fromJson(messageData, ChatMessage::class.java) as ChatMessage

        val publisher = message.userOf()

        // Reverse of onMessageCreated: only a read receipt for a message the current user
        // published updates the open room.
        if (DimensionUtils.isCurrentUser(
                UserSession.INSTANCE,
                AnyUser.Companion,
                publisher
            )
        ) {
            this.chatMessagesFragment?.apply {
                if (this.chatRoom.id == roomId) {
                    // Recorded before the delayed runnable is posted so the fragment already knows
                    // which message to mark when it runs.
                    this.messageIdToMarkAsRead = message.id

                    // Runs 1000 ms later on the main thread rather than immediately.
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

    /**
     * Replaces the list rather than appending, so ids missing from the new array are dropped; an
     * empty array leaves no rooms to subscribe. Call before connect for the ids to take effect.
     */
    fun loadRoomIds(jsonArray: JSONArray) {
        this.roomIds = arrayListOf()

        for (i in 0 until jsonArray.length()) {
            this.roomIds.add(jsonArray.getLong(i))
        }
    }

    /**
     * Builds the auth endpoint, configures the client, starts the connection and subscribes each
     * listed room.
     */
    fun connect() {
        val builder = Uri.Builder()

        builder
            .scheme(ApiConfig.scheme)
            .encodedAuthority(ApiConfig.authority)

        // With segments [a, b] the auth path becomes /a/b/broadcasting/auth on the configured
        // authority.
        for (pathSegment in ApiConfig.pathSegments) {
            builder.appendPath(pathSegment)
        }

        builder
            .appendPath("broadcasting")
            .appendPath("auth")

        val authorizer = HttpAuthorizer(builder.toString())
        // These headers go with each presence-channel auth request, so the server can tell which
        // user is subscribing.
        authorizer.setHeaders(ApiRequest.getHeaders(context, true))

        // default options first, then the values for this server
        val configuration = PusherOptions()
        configuration.setHost("ws.pusherapp.com")
        configuration.setWssPort(443)
        configuration.setActivityTimeout(120000L)
        configuration.setProxy(Proxy.NO_PROXY)
        // Reconnects are attempted at most 6 times, with gaps capped at 30 seconds.
        configuration.setMaxReconnectionAttempts(6)
        configuration.setMaxReconnectGapInSeconds(30)
        configuration.setHost(ApiConfig.host)
        configuration.setWssPort(ApiConfig.websocketPort)
        // The realtime server is reached as the REST server is: TLS only under https.
        configuration.setUseTLS(ApiConfig.scheme == "https")
        configuration.setWsPort(ApiConfig.websocketPort)
        // Overrides the earlier 120000 ms, so the activity timeout in effect is 30000 ms.
        configuration.setActivityTimeout(30000L)
        configuration.setAuthorizer(authorizer)

        pusher = Pusher("PUSHER_APP_KEY", configuration)

        // queues the connect task on the connection's event thread
        // Subscriptions below are queued on the same event thread, so they run after the connect
        // task.
        pusher.connect()

        // Only rooms without an entry in channels are subscribed, so calling connect again after
        // loadRoomIds adds just the new rooms.
        for (roomId in roomIds) {
            if (channels[roomId] == null) {
                val presEventListener = MyPresenceChannelEvents(roomId, this)

                // Presence channels need the presence- prefix; room 42 gives presence-room.42, and
                // disconnect rebuilds the same name from the key.
                val channelName = "presence-room.$roomId"
                // A duplicate name throws instead of replacing the existing channel.
                // The listener must be set before the subscribe task is queued so member events
                // are not missed.
                val channel = pusher.subscribePresence(channelName, presEventListener)

                channel.bind(
                    "message.created",
                    presEventListener
                )

                channel.bind("message.read", presEventListener)

                // The listener is stored next to the channel so disconnect can unbind the same
                // listener object it bound.
                channels[roomId] = ChatChannel(channel, presEventListener)
            }
        }
    }

    /**
     * Needs connect to have run first, since pusher is read unconditionally.
     */
    fun disconnect() {
        for (entry in channels) {
            entry.value.presenceChannel
                .unbind("message.created", entry.value.myPresenceChannelEvents)
            entry.value.presenceChannel
                .unbind("message.read", entry.value.myPresenceChannelEvents)

            val channelName = "presence-room.${entry.key}"
            pusher.unsubscribe(channelName)
        }

        // Cleared after the loop because removing entries while iterating channels would throw
        // ConcurrentModificationException; the empty map lets the next connect resubscribe every
        // room.
        this.channels.keys.removeAll(this.channels.keys)

        // Any socket not already disconnected is asked to disconnect.
        if (pusher.connection.state != com.pusher.client.connection.ConnectionState.DISCONNECTED) {
            // queues the disconnect task on the connection's event thread
            pusher.disconnect()
        }
    }

    /**
     * Only the state changes; the connection was already closed in onStop.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        state = ConnectionState.KILLED
    }
}
