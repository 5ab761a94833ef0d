/*
 * Looks up the address of one location with the platform Geocoder in the locale LocaleHelper
 * picks. It then runs an AddressDeliveryJob, built from the resolver and the address list, on the
 * callback's UI context. Any throwable is logged and ends with null sent to the resolver.
 */
package app.geocode

import app.logging.Logger2
import android.content.Context
import android.location.Geocoder
import android.location.Location
import app.geocode.AddressDeliveryJob
import app.lambda.CallbackDispatcher
import app.locale.ExceptionLogger
import app.locale.LocaleHelper
import app.util2.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class ReverseGeocodeTask(
    private val context: Context,
    private val callback: LocationScope,
    private val location: Location,
    private val resolver: CallbackDispatcher
) {

    suspend fun invoke(scope: CoroutineScope) {
        try {
            val locale = LocaleHelper.resolveLocale(context)
            val geocoder = Geocoder(context, locale)
            val addresses = geocoder.getFromLocation(location.latitude, location.longitude, 1)

            withContext(callback.currentUIContext, AddressDeliveryJob(resolver, addresses, null) as suspend CoroutineScope.() -> Unit)
        } catch (t: Throwable) {
            Logger2.error(AppUtils.getStackTraceString(t))
            (callback.logger as ExceptionLogger).log(t)
            // The resolver is still called on failure, with null in place of the address list.
            resolver.invoke(null)
        }
    }
}
