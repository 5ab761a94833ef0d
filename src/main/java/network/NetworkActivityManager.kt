package network

import android.content.Context
import de.zalmebex.android.hotelkit.app.utils.Util

/** Tells whether the device is online now. */
class NetworkActivityManager(private val context: Context) {
    val isConnected: Boolean
        get() = Util.isOnline(context)
}
