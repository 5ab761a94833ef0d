package app.diff

import androidx.recyclerview.widget.DiffUtil
import de.zalmebex.android.flight.ui.search.views.FlightOfferViewData

/**
 * The list diffs of the app's adapters, chosen by kind. Kind 25: the flight result rows
 * (FlightOfferViewData), the same row when the id matches, unchanged when all values match.
 */
class ItemDiffCallback(private val kind: Int) : DiffUtil.ItemCallback<FlightOfferViewData>() {
    override fun areItemsTheSame(oldItem: FlightOfferViewData, newItem: FlightOfferViewData): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: FlightOfferViewData, newItem: FlightOfferViewData): Boolean = oldItem == newItem
}
