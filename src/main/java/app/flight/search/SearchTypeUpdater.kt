/*
 * Swaps departure and arrival airports in the search model and in the stored form fields. The
 * flight type's ordinal picks which legs to swap, and for ordinal 2 the requested SearchType does.
 * It tracks a switcher event first, then saves the search and adjusts its dates.
 */
package app.flight.search

import android.content.Context
import app.search2.SearchType
import app.search2.StartSwitcherEvents

class SearchTypeUpdater(
    private val owner: FlightSearchFormViewModel,
    private val context: Context,
    private val type: SearchType?,
) {
    suspend fun update() {
        owner.tracker.track(StartSwitcherEvents.INSTANCE)
        val searchModel = owner.searchRepository.buildSearch(context)
        val formState = owner.searchRepository.readFormState(context)
        // All ends are captured before any branch writes, because each branch overwrites the
        // fields it reads; assigning in place would copy one airport onto both ends.
        val baseStart = searchModel.outboundAirportStartIata
        val baseEnd = searchModel.outboundAirportArrivalIata
        val retStart = searchModel.returnAirportStartIata
        val retEnd = searchModel.returnAirportArrivalIata

        val depStart = formState.outboundDeparture
        val depEnd = formState.outboundArrival
        val backStart = formState.returnDeparture
        val backEnd = formState.returnArrival

        when (searchModel.flightType.ordinal) {
            0 -> {
                searchModel.outboundAirportStartIata = baseEnd
                searchModel.outboundAirportArrivalIata = baseStart
                owner.searchRepository.storeFormFields(context, depEnd, depStart)
            }

            // Outbound A→B becomes B→A, and return becomes A→B, the old outbound direction, rather
            // than swapping the stored return airports.
            1 -> {
                searchModel.outboundAirportStartIata = baseEnd
                searchModel.outboundAirportArrivalIata = baseStart
                searchModel.returnAirportStartIata = baseStart
                searchModel.returnAirportArrivalIata = baseEnd
                owner.searchRepository.storeFormFields(context, depEnd, depStart, backEnd, backStart)
            }

            // A null or other type changes nothing here, but the search is still saved below; the
            // return swap passes null for both outbound form fields.
            2 -> when (type) {
                SearchType.SWITCH_OUTBOUND -> {
                    searchModel.outboundAirportStartIata = baseEnd
                    searchModel.outboundAirportArrivalIata = baseStart
                    owner.searchRepository.storeFormFields(context, depEnd, depStart)
                }
                SearchType.SWITCH_RETURN -> {
                    searchModel.returnAirportStartIata = retEnd
                    searchModel.returnAirportArrivalIata = retStart
                    owner.searchRepository.storeFormFields(context, null, null, backEnd, backStart)
                }
                else -> Unit
            }

            else -> throw NoWhenBranchMatchedException()
        }

        owner.searchRepository.saveSearch(context, searchModel, null)
        owner.adjustSearchDates(context)
    }
}
