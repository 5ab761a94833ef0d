package callbacks

import app.flight.deals.FlightDeal2
import binding.FragmentViewModels
import de.zalmebex.android.core.ui.deals.views.FilteredPririDexLayout
import dealviews.DealViewHolder
import kotlin.jvm.internal.Lambda

/**
 * The row binder of a deal list; kind 2 binds the rows of [FilteredPririDexLayout] with its formatters.
 */
class DealClickCallback(val owner: Any, val kind: Int) : Lambda<Unit>(2), (FlightDeal2, DealViewHolder) -> Unit {
    override fun invoke(deal: FlightDeal2, holder: DealViewHolder) {
        with(owner as FilteredPririDexLayout) {
            FragmentViewModels.bindDeal(deal, context, holder, resources, formatters)
        }
    }
}
