/*
 * Serves as the bind function for overview hotel deal cards, forwarding each deal and holder to
 * HotelDealBinder with the category layout's resources.
 */
package de.zalmebex.android.core.ui.deals.views

import android.content.Context
import dealcards.DealViewHolder
import dealcards.HotelDealBinder
import formatting.Formatters
import hotelmodels.HotelDeal

class CardBinder(
    private val context: Context,
    private val layout: HotelOverviewCategoryLayout
) : Function2<HotelDeal, DealViewHolder, Unit> {
    override fun invoke(deal: HotelDeal, dealViewHolder: DealViewHolder) {
        // A fresh Formatters copy and ItemClickBinder are built on every bind.
        HotelDealBinder.bind(
            deal, dealViewHolder, context, layout.resources,
            Formatters.copy(layout.formatters, context),
            ItemClickBinder(layout)
        )
    }
}
