/*
 * Reports whether third-party sharing is on by building a request URL that carries the advertising
 * id from fetchToken and the enable or disable flag. It then hands a RequestBuilder to the
 * bearer-token dispatcher and suspends until awaitResults returns.
 */
package tracking

import app.request.RequestBuilder
import app.logging.Logger2
import app.network.BearerTokenDispatcher
import app.network.HeaderBuilder
import app.network.RequestContext
import app.flight.lambda.FlightSettings

/**
 * Reports the third-party sharing state to Adjust's server-to-server endpoint.
 */
public class AdjustSharingSync(
        val requestRunner: BearerTokenDispatcher,
        val adidProvider: FlightSettings
) {

    public suspend fun sendSharingState(enabled: Boolean) {
        val enableOrDisable = if (enabled) "enable" else "disable"
        val url = "https://s2s.adjust.com/third_party_sharing?gps_adid=${adidProvider.fetchToken()}&s2s=1&app_token=YOUR_ADJUST_APP_TOKEN&sharing=$enableOrDisable"
        Logger2.debug(url)

        val builder = RequestBuilder()
        builder.input = HeaderBuilder(adidProvider.userAgent())
        // The factory casts its argument to HeaderBuilder, matching the input set above, and uses
        // the headers built from the user agent.
        builder.factory = { RequestContext(url, null, null, (it as HeaderBuilder).buildHeaders(), null, null, 54) }
        requestRunner.awaitResults(builder)
    }
}
