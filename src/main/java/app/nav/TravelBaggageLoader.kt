package app.nav

/**
 * Suspend function object that counts results using the travel-baggage row's context, read from
 * the base filter fragment when it is invoked.
 */
class TravelBaggageLoader(
    private val baseFragment: BaseFilterFragment
) : suspend () -> Int {
    override suspend fun invoke() =
        baseFragment.resultListViewModel.countResultsFor(baseFragment.travelBaggageLayout.context)
}
