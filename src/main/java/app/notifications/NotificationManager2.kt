package app.notifications

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.pricealert2.PriceAlertDialogs
import de.zalmebex.android.flight.R

/**
 * The app's access to the system notification settings: whether notifications may be shown, the
 * runtime permission, and the system settings screen.
 */
class NotificationManager2(context: Context) {

    @JvmField
    val compat: NotificationManagerCompat = NotificationManagerCompat.from(context)

    private val appContext: Context = context.applicationContext

    /**
     * Creates the push channels that price alerts and marketing pushes are posted to, named in the
     * app's current language; called again after the site changes, which renames them.
     */
    fun createChannels(site: String) {
        val channels = listOf(
            "SubscriptionPriceAlertPush" to R.string.push_channel_price_alert,
            "SubscriptionSpecialPush" to R.string.push_channel_price_drop,
            "SubscriptionBargainPush" to R.string.push_channel_travel_deals
        ).map { (id, name) ->
            NotificationChannelCompat.Builder(id, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName(appContext.getString(name)).build()
        }
        compat.createNotificationChannelsCompat(channels)
    }

    /** Asks for the notification permission where the system has one, else opens the settings. */
    fun requestPermission(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 0)
        } else {
            openNotificationSettings(activity)
        }
    }

    /** Opens the system's notification settings of this app. */
    fun openNotificationSettings(activity: Activity) {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        activity.startActivity(intent)
    }

    fun showNotificationSettingsDialog(activity: FragmentActivity) {
        PriceAlertDialogs.showNotificationSettingsDialog(activity)
    }
}
