package app.priridex

import app.filter.FilterListMap
import de.zalmebex.android.core.services.deals.PririDex

class DealsPager(
    private val repository: PririDexRepository,
    private val limit: Int
) {
    /**
     * The offset advances only after an OK result, so a failed page is retried at the same offset.
     */
    private var offset = 0
    private var end = false

    suspend fun loadNextPage(
        filters: FilterListMap
    ): PririDex? {
        if (end) return null
        val result = repository.fetchDeals(
            filterMap = filters,
            limit = limit,
            offset = offset
        )
        return when (result.status) {
            ResultStatus.OK -> {
                offset += limit
                val deals = result.deals
                // Missing data counts as zero, which ends paging. With limit 20 and filteredCount
                // 45, pages load at offsets 0, 20 and 40, then stop.
                if (offset >= (deals?.filteredCount ?: 0)) {
                    end = true
                }
                deals
            }
            else -> null
        }
    }
}
