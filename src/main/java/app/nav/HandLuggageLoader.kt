/*
 * Suspend function object that counts results using the hand-luggage row's context, read from the
 * base filter fragment when it is invoked.
 */
package app.nav

class HandLuggageLoader(
    private val baseFragment: BaseFilterFragment
) : suspend () -> Int {
    override suspend fun invoke() =
        baseFragment.resultListViewModel.countResultsFor(baseFragment.handLuggageLayout.context)
}
