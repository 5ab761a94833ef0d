package app.deals.leadout

import app.deeplink.DeepLinkResult
import kotlin.jvm.internal.Ref

/**
 * Callback of AppComponent.loadBooking (LeadoutSearchCoroutine): stores the resolved booking link in
 * [result], or the leadout's [fallbackDeeplink] when the service answered with an error.
 */
class LeadoutResultCallback(
    private val result: Ref.ObjectRef<FlightItemContract>,
    private val fallbackDeeplink: String?,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val url = if (value is DeepLinkResult) value.url else fallbackDeeplink
        if (url != null) result.element = FlightItemContract(url)
        return Unit
    }
}
