package binding

import android.content.Context
import android.content.res.Resources
import app.flight.deals.FlightDeal2
import app.format.FormatFactory
import de.zalmebex.android.core.ui.R
import dealviews.DealViewHolder

object FragmentViewModels {

    /**
     * Fills a deal row: "departure – arrival" with the airline, the travel date and the price in the
     * user's currency format.
     */
    @JvmStatic
    fun bindDeal(deal: FlightDeal2, context: Context, holder: DealViewHolder, resources: Resources, formatters: FormatFactory) {
        holder.route.text = resources.getString(R.string.deal_route, deal.departure, deal.arrival, deal.airline)
        holder.date.text = deal.date
        holder.price.text = FormatFactory.currencyFormat(formatters, context).format(deal.price.toDouble())
    }
}
