/*
 * Turns incoming push messages into system notifications that open the main screen. Only messages
 * whose data hold an entry under deepLinkKey produce a notification, and that link becomes the
 * intent's data. An optional image URL is downloaded and shown as a big picture. When there is no
 * image, the notification uses a big-text style instead. Every notification is posted with the
 * same id, so a new one replaces the one still shown. New tokens are only logged.
 */
package de.zalmebex.android.flight.services.salesforce

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.RemoteMessage
import de.zalmebex.android.flight.R
import de.zalmebex.android.flight.ui.MainActivity
import app.logging.Logger2
import java.net.HttpURLConnection
import java.net.URL

class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {

    private val channelId = "ifc_channel"
    private val deepLinkKey = "_od"

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Logger2.debug("message received:")
        Logger2.debug("title: ${remoteMessage.notification?.title}")
        Logger2.debug("body: ${remoteMessage.notification?.body}")
        Logger2.debug("data: ${remoteMessage.data}")
        // A message without this entry is only logged and shows nothing.
        remoteMessage.data[deepLinkKey]?.let { link ->
            val uri = Uri.parse(link)

            // With FLAG_ACTIVITY_SINGLE_TOP, a MainActivity already on top gets this intent
            // through onNewIntent instead of being created again.
            val intent = Intent(this, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                data = uri
                remoteMessage.data["_m"]?.let {
                    putExtra("_m", remoteMessage.data["_m"])
                }
            }
            // Request code 0 with FLAG_UPDATE_CURRENT makes each new notification update the
            // extras and data of the one pending intent.
            val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)

            val data = remoteMessage.data
            Logger2.debug("REMOTE_ data=${data}")
            val mediaUrl = data["_mediaUrl"]
            var bitmapUrl: Bitmap? = null
            val url: URL?
            try {
                // A missing or malformed mediaUrl throws here and ends in the catch, leaving
                // bitmapUrl null.
                url = URL(mediaUrl)
                val connection = url.openConnection() as HttpURLConnection
                connection.connectTimeout = 10_000
                connection.readTimeout = 10_000
                connection.doInput = true
                try {
                    connection.connect()
                    bitmapUrl = connection.inputStream.use { input -> BitmapFactory.decodeStream(input) }
                } finally {
                    connection.disconnect()
                }
            } catch (e: Exception) {
                // without an image the notification falls back to the text style
            }

            // The channel is picked from the data value under the same key string as channelId.
            // Only an exact match selects the bargain channel, and anything else, including a
            // missing entry, selects the special channel.
            val targetChannel = if (("SubscriptionBargainPush" == data[channelId])) {
                "SubscriptionBargainPush"
            } else {
                "SubscriptionSpecialPush"
            }
            val builder = NotificationCompat.Builder(this, targetChannel)
                .setSmallIcon(R.drawable.notification_icon)
                .setContentTitle(data["title"])
                .setAutoCancel(true)
                .setColorized(true)
                .setColor(resources.getColor(R.color.dark_blue, resources.newTheme()))
                .setContentText(data["alert"])
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)

            if (bitmapUrl != null) {
                builder.setLargeIcon(bitmapUrl)
                val style = NotificationCompat.BigPictureStyle().also {
                    it.setSummaryText(data["alert"])
                    it.setBigContentTitle(data["title"])
                    it.bigPicture(bitmapUrl)
                    // Clearing the large icon in the expanded view leaves only the big picture
                    // showing.
                    it.bigLargeIcon(null as Bitmap?)
                }
                builder.setStyle(style)
            } else {
                val style = NotificationCompat.BigTextStyle().also {
                    it.bigText(data["alert"])
                }
                builder.setStyle(style)
            }

            val notificationManager = NotificationManagerCompat.from(this)
            with(builder.build()) {
                notificationManager.notify(345, this)
            }
        }
    }

    override fun onNewToken(token: String) {
        Logger2.debug("new firebase token: $token")
    }
}
