package app.bookmark

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.deals.leadout.FlightItemContract
import app.network.BodyType
import app.network.HeaderBuilder
import app.network.HttpMethod
import app.network.RequestContext
import app.priridex.PririDexRepository
import app.flight.deals.FlightDeal2
import app.deals.filter.DealsScreen
import androidx.core.view.children
import app.tutorial.TutorialOverlayView
import app.tabs.TabSide
import de.zalmebex.android.core.ui.deals.fragments.DealsMainFragment
import de.zalmebex.android.core.ui.deals.models.flight.FlightDealCategory
import de.zalmebex.android.core.ui.deals.views.FlightOverviewLayout
import de.zalmebex.android.flight.ui.leadout.LeadoutActivity
import de.zalmebex.android.flight.ui.search.fragments.FlightResultListFragment
import de.zalmebex.android.flight.ui.search.fragments.InformationFragment
import de.zalmebex.android.flight.ui.watchlist.searches.BookmarkedSearchesFragment

/**
 * One-argument callbacks of several screens in one class: id selects the callback, receiver and
 * argument are what it was created with.
 */
class FlightUiLambda(
    private val id: Int,
    private val receiver: Any?,
    private val argument: Any?,
) : kotlin.jvm.internal.Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = when (id) {
        // A GET of a deals call (argument: its path) on the repository's deals server, with the
        // headers of the request's HeaderBuilder.
        2 -> RequestContext(
            (receiver as PririDexRepository).client.appDefaultDeals + argument as String,
            HttpMethod.GET,
            BodyType.JSON,
            (value as HeaderBuilder).buildHeaders(),
            null,
            null,
            48,
        )

        // The deals overview: a deal tapped in a category row opens it (receiver: FlightOverviewLayout,
        // argument: the category), a category picked on the deals screen shows its deals in the filtered list.
        25 -> if (receiver is FlightOverviewLayout) {
            receiver.categoryCallback?.onCategorySelected(argument as FlightDealCategory, value as FlightDeal2)
        } else with(receiver as DealsMainFragment) {
            val category = value as FlightDealCategory
            dealsVM.currentScreen = DealsScreen.FLIGHT_DEALS_FILTERED
            dealsVM.errorState.value = category
            setupUI(filteredPririDexLayout, TabSide.LEFT)
        }

        // A saved search's price alert switched off from the saved searches (BookmarkSearchListener 1): once
        // it is answered, the list is loaded again.
        0 -> (receiver as BookmarkedSearchesFragment).watchlistViewModel.refresh()

        // The leadout's resolved link with its share intent (LeadoutViewModel.analytics): opened in
        // the custom tab or web view; argument is the state the activity was created with.
        21 -> (value as Pair<*, *>).let { (result, intent) ->
            if (result != null) {
                (receiver as LeadoutActivity).openLeadout((result as FlightItemContract).deeplink, intent as Intent?, argument as Bundle?)
            }
        }

        // InformationFragment's hand-luggage link (argument: its root view): the tapped URL opens outside the app.
        29 -> (receiver as InformationFragment).startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(value as String)))

        // The results list's items (FlightResultListFragment, argument: its alive view): the tutorial overlay
        // that view holds is kept for the back press, which dismisses it first (FlightResultListFragmentHandler 0).
        28 -> {
            (receiver as FlightResultListFragment).tutorialHandler.tutorialView =
                (argument as android.view.ViewGroup).children.firstOrNull { it is TutorialOverlayView } as TutorialOverlayView?
        }

        // The airport suggester's call (AirportRepository.searchAirports, argument: the typed term): a GET of the
        // suggester endpoint with the term.
        13 -> RequestContext(
            (receiver as app.suggester.AirportRepository).dataSource.flightSuggester + "?term=" + java.net.URLEncoder.encode(argument as String, "UTF-8"),
            HttpMethod.GET,
            BodyType.JSON,
            (value as HeaderBuilder).buildHeaders(),
            null,
            null,
            48,
        )

        // The start's install referrer lookup (ActionRunnable 12, AirlineDaoHolder 14): the store's referrer,
        // or null where it has none, goes to the callback with the application (argument).
        18 -> (receiver as request.ReferrerCallback).onReferrer(argument as android.content.Context, value as String?)

        else -> throw IllegalStateException("FlightUiLambda has no case $id")
    }
}
