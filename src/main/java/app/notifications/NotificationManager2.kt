package app.notifications

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.pricealert2.PriceAlertDialogs

/**
 * The app's access to the system notification settings: whether notifications may be shown, the
 * runtime permission, and the system settings screen.
 */
class NotificationManager2(context: Context) {

    @JvmField
    val compat: NotificationManagerCompat = NotificationManagerCompat.from(context)

    /** Asks for the notification permission where the system has one, else opens the settings. */
    fun requestPermission(activity: Activity) {
        if (Build.VERSION.SDK_INT >= 33 &&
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
