/*
 * Handles a deep link result: only successful results have their search loaded and navigated to,
 * and then the supplied continuation runs.
 */
package app.flight.search

import android.content.Context
import de.zalmebex.android.flight.services.deeplinks.DeeplinkResult
import de.zalmebex.android.flight.services.deeplinks.DeeplinkSuccess
import de.zalmebex.android.flight.ui.search.models.Search

class DeepLinkHandler(
    private val owner: FlightSearchFormViewModel,
    private val context: Context,
    private val next: suspend () -> Unit,
) {
    suspend fun run(deepLink: DeeplinkResult) {
        // Non-success results return here, so next is not called for them.
        if (deepLink !is DeeplinkSuccess) return
        val search: Search = deepLink.search
        owner.loadAndNavigate(context, search)
        next()
    }
}
