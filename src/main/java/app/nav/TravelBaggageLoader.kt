package app.nav

/**
 * Counts results with the travel baggage row's context; this needs onCreateView to have run.
 */
class TravelBaggageLoader(
    private val baseFragment: BaseFilterFragment
) {
    suspend fun load() =
        baseFragment.resultListViewModel.countResultsFor(baseFragment.travelBaggageLayout.context)
}
