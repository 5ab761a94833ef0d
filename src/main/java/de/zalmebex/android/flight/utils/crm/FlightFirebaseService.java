/*
 * Turns incoming FCM data messages into system notifications that open FormularActivity. A
 * notification is shown only when the data carries an "_od" value, which becomes the deeplink
 * extra; an "_m" value is passed along as well. An optional "_mediaUrl" image is downloaded
 * synchronously by getBitmapFromURL. If it decodes, the notification uses a big-picture layout;
 * otherwise the alert text is shown expanded. The ifc_channel entry picks one of two notification
 * channels.
 */
package de.zalmebex.android.flight.utils.crm;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.activities.FormularActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class FlightFirebaseService extends FirebaseMessagingService {

    private static final String TAG = FlightFirebaseService.class.getSimpleName();

    private static final String ifcChannel = "ifc_channel";

    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        if (remoteMessage.getNotification() != null) {
            RemoteMessage.Notification Notification = remoteMessage.getNotification();
        }

        if (remoteMessage.getData().get("_od") != null) {

            final Intent intent = new Intent(this, FormularActivity.class);
            // The service has no activity context, so the activity is started in a new task,
            // clearing any existing one.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("deeplink", remoteMessage.getData().get("_od"));

            if (remoteMessage.getData().get("_m") != null) {
                intent.putExtra("_m", remoteMessage.getData().get("_m"));
            }

            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
            // extras, so an older notification still on screen opens the newest deeplink.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                                                                    PendingIntent.FLAG_UPDATE_CURRENT);

            final Map<String, String> data = remoteMessage.getData();

            // Fetched on the messaging thread before the notification is built; null when the
            // download fails or the data is not an image.
            Bitmap bigPicture = getBitmapFromURL(data.get("_mediaUrl"));

            // Only an exact "SubscriptionBargainPush" (CrmHelper's travel-deals key) selects that
            // channel; any other or missing value falls back to "SubscriptionSpecialPush".
            String channelId = "SubscriptionBargainPush".equals(data.get(ifcChannel)) ?
                "SubscriptionBargainPush" :
                "SubscriptionSpecialPush";

            NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle(data.get("title"))
                    .setColorized(true)
                    .setColor(getResources().getColor(R.color.notification_color))
                    .setContentText(data.get("alert"))
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true);

            if (bigPicture != null) {
                notificationBuilder.setLargeIcon(bigPicture);
                // bigLargeIcon(null) hides the large icon while expanded, so the image is not
                // shown twice.
                notificationBuilder.setStyle(
                    new NotificationCompat.BigPictureStyle()
                        .setSummaryText(data.get("alert"))
                        .setBigContentTitle(data.get("title"))
                        .bigPicture(bigPicture)
                        .bigLargeIcon(null));

            } else {
                // Without an image, the alert is shown as expandable long text.
                notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(data.get("alert")));
            }

            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
            // Because the id is fixed, each new notification replaces the previous one instead of
            // stacking.
            notificationManager.notify(345, notificationBuilder.build());
        }
    }

    /**
     * Opens an HTTP connection and decodes the body. It returns null on any IOException, including
     * a malformed URL, and the decoder's null for undecodable data. The stream is closed by
     * try-with-resources, and the connection is disconnected in finally on every path.
     */
    public static Bitmap getBitmapFromURL(String url) {
        HttpURLConnection connection = null;
        try {
            URL mUrl = new URL(url);
            connection = (HttpURLConnection) mUrl.openConnection();
            connection.setDoInput(true);
            connection.connect();

            try (InputStream input = connection.getInputStream()) {
                return BitmapFactory.decodeStream(input);
            }

        } catch (IOException ignore) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Both overrides only defer to the superclass.
     */
    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public void onNewToken(final String token) {
        super.onNewToken(token);
    }


}
