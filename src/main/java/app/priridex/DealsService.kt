package app.priridex

import app.filter.FilterListMap
import de.zalmebex.android.core.services.deals.Filter
import de.zalmebex.android.core.services.deals.TinyId

/** The deals server's calls: a page of deals for some filters, the filters, and a deal's deep link. */
interface DealsService {

    suspend fun fetchDeals(filterMap: FilterListMap, limit: Int, offset: Int): DealResult

    suspend fun fetchFilters(): List<Filter>

    suspend fun fetchDeeplink(dealsId: Int): TinyId

    companion object {
        /** The path of the flight deals calls below the deals server's endpoint. */
        fun apiPath(): String = "flight"
    }
}
