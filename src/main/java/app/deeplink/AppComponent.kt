package app.deeplink

import app.flight.lambda.FlightSettings
import app.flight.lambda.UrlHelper
import app.network.BearerTokenDispatcher
import app.network.BodyType
import app.network.HeaderBuilder
import app.network.HttpMethod
import app.network.RequestContext
import app.request.RequestBuilder
import app.util2.AppUtils
import kotlinx.coroutines.Job

/**
 * Resolves an offer's or a deal's booking link on the discovery service's flightDeeplinks endpoint
 * (LeadoutViewModel.repository). ServiceCallContinuation kind 0 reads the answer's deepLink and hands
 * a DeepLinkResult, or an ErrorResult, to the callback.
 */
class AppComponent(
    private val urlsHelper: UrlHelper,
    private val flightAppSettings: FlightSettings,
    val serviceInvoker: BearerTokenDispatcher,
) {
    fun loadBooking(bookingId: String, sessionId: String, isDeal: Boolean, callback: (Any?) -> Any?): Job {
        val request = RequestBuilder().also {
            it.input = HeaderBuilder(flightAppSettings.userAgent())
            it.factory = { header ->
                RequestContext(urlsHelper.flightDeeplinksEndpoint + "&bookingId=" + bookingId + "&sid=" + sessionId + "&deal=" + isDeal,
                    HttpMethod.GET, BodyType.JSON, (header as HeaderBuilder).buildHeaders(), null, null, 48)
            }
        }
        return serviceInvoker.launchRequest(request, false, ServiceCallContinuation(AppUtils.createWeakHolder(this), callback, null, 0))
    }
}
