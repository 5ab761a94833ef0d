package app.bookmark

/**
 * The add-search entry that WatchlistSearchesView puts after the saved searches. Its empty section
 * key makes WatchlistSearchesAdapter show it as a header row, which binds nothing.
 */
object AddSearchItem : FlightItemBase {
    override fun isNotifiable() = false

    override fun isPinned() = false

    override fun isRoundTrip() = false

    override fun getSectionKey() = ""

    override fun getMinPrice(): String? = null

    override fun hasTargetPrice() = false

    override fun formatDateRange(formatter: Function2<*, *, *>?): String = ""

    override fun getTravellerSummary(formatter: Function4<*, *, *, *, *>?): String = ""

    override fun getCreatedTime() = 0L
}
