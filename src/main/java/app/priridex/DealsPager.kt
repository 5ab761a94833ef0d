/*
 * Pages through deals by offset, advancing only on successful fetches and stopping once the offset
 * reaches the server's filtered total.
 */
package app.priridex

import app.filter.FilterListMap
import de.zalmebex.android.core.services.deals.PririDex

class DealsPager(
    private val repository: PririDexRepository,
    private val limit: Int
) {
    var loadedCount = 0
    var exhausted = false

    suspend fun loadNextPage(
        filters: FilterListMap
    ): PririDex? {
        // A failed result leaves loadedCount unchanged, so the next call retries the same offset.
        if (exhausted) return null
        val result = repository.fetchDeals(
            filterMap = filters,
            limit = limit,
            offset = loadedCount
        )
        return when (result.status) {
            ResultStatus.OK -> {
                loadedCount += limit
                val deals = result.deals
                // With limit 20 and filteredCount 45, the third OK page sets loadedCount to 60 and
                // marks exhausted; a null body counts as 0.
                if (loadedCount >= (deals?.filteredCount ?: 0)) {
                    exhausted = true
                }
                deals
            }
            else -> null
        }
    }
}
