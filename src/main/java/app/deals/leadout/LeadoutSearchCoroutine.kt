/*
 * Loads a booking through the view model's repository and waits for that load to finish. It then
 * builds a search and a share intent for the shop route, and runs the launch step on the main
 * dispatcher. The search result is passed as a shared reference, so the launch step reads whatever
 * the booking callback stored in it. Callers start all of this through invoke.
 */
package app.deals.leadout

import app.search.labels.Money
import app.search.labels.RouteInfo
import de.zalmebex.android.flight.ui.leadout.LeadoutActivity
import kotlinx.coroutines.withContext
import java.util.UUID
import kotlin.jvm.internal.Ref

class LeadoutSearchCoroutine(
    private val viewModel: LeadoutViewModel,
    private val bookingId: String,
    private val sessionId: UUID,
    private val isNonStop: Boolean,
    private val activity: LeadoutActivity,
    private val currencyCode: String,
    private val amount: Double,
    private val bookingCode: String?,
) {

    private suspend fun callBackend() {
        // Filled by the booking callback, read again on the main dispatcher
        val searchResult = Ref.ObjectRef<FlightItemContract>()

        // join() suspends until the load job completes, so searchResult is only handed on after
        // the load has ended.
        viewModel.repository.loadBooking(
            bookingId,
            sessionId.toString(),
            isNonStop,
            LeadoutResultCallback(searchResult, bookingCode)
        ).join()

        val search = viewModel.navigator.buildSearch(activity)

        // The price is wrapped as given, for example Money("EUR", 129.0), with no rounding or
        // conversion here.
        val intentForShopActivity =
            viewModel.settings.createShareIntent(
                activity,
                search,
                Money(currencyCode, amount),
                RouteInfo.SHOP
            )

        // Only the launch step is moved to the main dispatcher; loading and intent building run on
        // the caller's context.
        withContext(viewModel.eventChannel.main) {
            LeadoutLaunchCoroutine(
                viewModel,
                searchResult,
                intentForShopActivity,
                null
            ).invokeSuspend(Unit)
        }
    }

    suspend operator fun invoke() {
        callBackend()
    }
}
