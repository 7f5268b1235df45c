/*
 * Handles Firebase data messages and push token refreshes. A message is shown only once the push
 * token is marked as sent and a user is in the session. Its extra_data JSON decides whether it is
 * a chat, notification or default message. The connection state then chooses what happens. While
 * the app is showing, a chat for the room stored as current is dropped, and other messages post a
 * notification whose tap sends a broadcast. In the background or killed states, the notification
 * opens MainActivity with its parent stack instead. onNewToken clears the sent flag when the token
 * changes and passes the token to PushTokenHelper.
 */
package com.brivovik.dat.main

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.brivovik.dat.main.MainActivity
import com.brivovik.dat.R
import app.home.ChatConnectionManager
import app.home.ConnectionState
import app.posts.HtmlUtils
import app.session.UserSession

import helpers.PushTokenHelper

import org.json.JSONObject


/** The message kinds under the name this service's code uses. */
typealias MessageType = MyFirebaseMessagingService.PushTarget

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * CHAT needs chat_room_id in extra_data, and NOTIFICATION needs notification set to true.
     * Anything else, including extra_data that fails to parse, stays DEFAULT. Each value picks its
     * own channel id, name and description.
     */
    enum class PushTarget {
        CHAT, NOTIFICATION, DEFAULT
    }

    @SuppressLint("LaunchActivityFromNotification")
    override fun onMessageReceived(message: RemoteMessage) {
        // Nothing is shown until PUSH_TOKEN_SENT is true in DIVEAPP_PREFS. onNewToken clears this
        // flag when the token changes.
        if (getSharedPreferences("DIVEAPP_PREFS", Context.MODE_PRIVATE)
                .getBoolean("PUSH_TOKEN_SENT", false)
        ) {
            if (UserSession.INSTANCE.user != null) {
                // These three data keys are required; a message missing any of them is ignored
                // rather than showing a partial notification.
                val title = message.data["title"] ?: return
                val desc = message.data["description"] ?: return
                val extraData = message.data["extra_data"] ?: return
                var roomId: Long? = null
                var type: MessageType = MessageType.DEFAULT

                // Parse Json
                try {
                    // A parse failure lands in the empty catch and leaves roomId null and type
                    // DEFAULT. getLong either succeeds before both assignments or throws before
                    // either one, so CHAT always comes with a non-null roomId; the background
                    // branch relies on this with roomId!!.
                    var jsonObject = JSONObject(extraData)

                    if (jsonObject.has("chat_room_id")) {
                        roomId = jsonObject.getLong("chat_room_id")
                        type = MessageType.CHAT
                    } else if (jsonObject.has("notification") && jsonObject.getBoolean("notification")) {
                        type = MessageType.NOTIFICATION
                    }
                } catch (e: Exception) {
                }

                // The state is read once and used both for the live-update check and for choosing
                // the notification path.
                val state = ChatConnectionManager.holder.get(this).state

                // Live updates
                if (state == ConnectionState.SHOWING && type == MessageType.CHAT) {
                    // The stored id defaults to 0. For example, roomId 42 with a stored 42 returns
                    // here, while a stored 7 goes on to post a notification.
                    val currentRoomId = getSharedPreferences("DIVEAPP_PREFS", Context.MODE_PRIVATE)
                        .getLong("CURRENT_CHAT_ROOM_ID", 0)
                    if (roomId != null && roomId == currentRoomId) {
                        return
                    }
                }

                val notificationManager =
                    getSystemService(NOTIFICATION_SERVICE) as NotificationManager

                // Since android Oreo notification channel is needed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The channel is created again for every message. Its id is fixed for each
                    // type, so repeated calls target the same channel.
                    val channelId = getString(
                        when (type) {
                            MessageType.CHAT -> R.string.chat_channel_id
                            MessageType.NOTIFICATION -> R.string.notification_channel_id
                            MessageType.DEFAULT -> R.string.default_channel_id
                        }
                    )
                    val channelName = getString(
                        when (type) {
                            MessageType.CHAT -> R.string.channel_chat
                            MessageType.NOTIFICATION -> R.string.channel_notifications
                            MessageType.DEFAULT -> R.string.channel_default
                        }
                    )

                    val channel = NotificationChannel(
                        channelId,
                        channelName, NotificationManager.IMPORTANCE_HIGH
                    )
                    channel.description = getString(
                        when (type) {
                            MessageType.CHAT -> R.string.channel_desc_chat
                            MessageType.NOTIFICATION -> R.string.channel_desc_notifications
                            MessageType.DEFAULT -> R.string.channel_desc_default
                        }
                    )
                    channel.enableLights(true)
                    channel.lightColor = ContextCompat.getColor(this, R.color.primary)
                    channel.enableVibration(true)
                    channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                    // The values alternate pause and vibrate durations in milliseconds: wait 100,
                    // vibrate 200, wait 100, vibrate 500.
                    channel.vibrationPattern = longArrayOf(100, 200, 100, 500)
                    notificationManager.createNotificationChannel(channel)
                }
                // A state other than SHOWING, BACKGROUND or KILLED posts nothing, although the
                // channel above has already been created.
                if (state == ConnectionState.SHOWING) {
                    val notificationBuilder = HtmlUtils.buildNotification(this, title, desc, type)

                    // Tapping sends this broadcast, with the type and room id as extras, instead
                    // of starting an activity; roomId is null for non-chat messages.
                    val intent = Intent("foreground.notification.action")
                    intent.putExtra("INTENT_NOTIFICATION_TYPE", type)
                    intent.putExtra("INTENT_CHAT_ROOM_ID", roomId)

                    // A time-based request code gives each foreground notification its own
                    // PendingIntent, so tapping an older one delivers that message's own extras.
                    notificationBuilder.setContentIntent(
                        PendingIntent.getBroadcast(
                            this,
                            System.currentTimeMillis().toInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                    )

                    // The notification id also comes from the clock, so a new message normally
                    // gets its own entry instead of replacing the previous one.
                    NotificationManagerCompat.from(this).notify(
                        System.currentTimeMillis().toInt(),
                        notificationBuilder.build()
                    )
                } else if (state == ConnectionState.BACKGROUND || state == ConnectionState.KILLED) {
                    val notificationBuilder = HtmlUtils.buildNotification(this, title, desc, type)
                    // The extra added here depends on the type. roomId!! holds because CHAT is
                    // only chosen after chat_room_id was read.
                    val intent = Intent(this, MainActivity::class.java)
                    when (type) {
                        MessageType.CHAT -> intent.putExtra("INTENT_GO_CHAT", roomId!!)
                        MessageType.NOTIFICATION -> intent.putExtra("INTENT_GO_NOTIFICATIONS", true)
                        MessageType.DEFAULT -> {}
                    }


                    // With the parent stack, Back from the opened activity goes through its
                    // declared parent activities.
                    val stackBuilder = TaskStackBuilder.create(this)
                    stackBuilder.addNextIntentWithParentStack(intent)

                    notificationBuilder.setContentIntent(
                        stackBuilder.getPendingIntent(
                            System.currentTimeMillis().toInt(),
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                    )
                    NotificationManagerCompat.from(this).notify(
                        System.currentTimeMillis().toInt(),
                        notificationBuilder.build()
                    )
                }
            }
        }
    }

    /**
     * An empty token is ignored. If the flag shows a token was already sent and the new token
     * equals the stored PUSH_TOKEN, nothing happens. Otherwise the flag is cleared first, so
     * onMessageReceived ignores messages until the flag is true again, and then the token is sent.
     */
    override fun onNewToken(token: String) {
        if (token.length > 0) {
            if (getSharedPreferences(
                    "DIVEAPP_PREFS",
                    Context.MODE_PRIVATE
                ).getBoolean("PUSH_TOKEN_SENT", false)
            ) {
                // A missing stored token becomes the empty string, which a non-empty token never
                // equals, so the token is sent.
                if (token == (getSharedPreferences(
                        "DIVEAPP_PREFS",
                        Context.MODE_PRIVATE
                    ).getString("PUSH_TOKEN", null) ?: "")
                ) {
                    return
                }
                getSharedPreferences("DIVEAPP_PREFS", Context.MODE_PRIVATE).edit().putBoolean(
                    "PUSH_TOKEN_SENT",
                    false
                ).apply()
            }
            PushTokenHelper.sendToken(this, token)
        }
    }
}
