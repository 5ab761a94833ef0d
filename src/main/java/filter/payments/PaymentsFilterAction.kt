/*
 * Runs as a no-argument function after a payment filter is submitted. It first asks the result
 * list view model to load recent searches using the submit button's context, then renders the
 * target view model into the base search view model, and finally navigates. Every field is untyped
 * and cast only when invoked, so callers must pass objects of the classes each kind expects.
 */
package filter.payments

import android.os.Bundle
import app.flight.search.BaseSearchViewModel
import app.flight.search.FlightSearchViewModel
import app.flight.search.FlightResultListViewModel
import de.zalmebex.android.flight.R
import de.zalmebex.android.flight.ui.search.fragments.FilterListPaymentsFragment
import de.zalmebex.android.flight.ui.search.fragments.FilterListPaymentsFromOffersFragment
import de.zalmebex.android.flight.ui.search.views.SubmitButton
import kotlin.jvm.internal.Lambda
import ui.fragment.NavControllerFinder

class PaymentsFilterAction(
    val owner: Any?,
    val view: Any?,
    val attributes: Any?,
    val target: Any?,
    val fragment: Any?,
    val kind: Int,
) : Lambda<Any>(0), () -> Any {
    /**
     * Kind 1 and every other kind first submit and then update the search view models, and differ
     * only in the nav controller call.
     */
    override fun invoke(): Any {
        // Kind 1 expects a FilterListPaymentsFragment and navigates forward with an empty bundle.
        // Any other kind expects a FilterListPaymentsFromOffersFragment and pops back to its
        // destination, keeping that destination on the stack.
        if (kind == 1) {
            (owner as FlightResultListViewModel).loadRecentSearches((view as SubmitButton).context)
            (attributes as BaseSearchViewModel).render(target as FlightSearchViewModel)
            val bundle = Bundle()
            val navController = ((fragment as FilterListPaymentsFragment).activity as NavControllerFinder).navController
            navController.navigate(R.id.payments_filter_action, bundle, null)
        } else {
            (owner as FlightResultListViewModel).loadRecentSearches((view as SubmitButton).context)
            (attributes as BaseSearchViewModel).render(target as FlightSearchViewModel)
            ((fragment as FilterListPaymentsFromOffersFragment).activity as NavControllerFinder).navController
                .popBackStack(R.id.payments_filter_action_2, false)
        }
        // Both navigation branches return Unit.
        return Unit
    }
}
