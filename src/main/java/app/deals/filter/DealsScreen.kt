package app.deals.filter

import de.zalmebex.android.core.ui.deals.models.DealsContext

/** The screens of the deals tab, each with the deals context it shows. */
enum class DealsScreen(val dealsContext: DealsContext) {
    FLIGHT_DEALS_OVERVIEW(DealsContext.FLIGHT),
    FLIGHT_DEALS_FILTERED(DealsContext.FLIGHT),
}
