package app.common

import androidx.lifecycle.viewModelScope
import app.offers.RouteAirports
import de.zalmebex.android.flight.ui.suggester.SuggesterFragment
import kotlinx.coroutines.launch
import suggester.SuggesterCallback
import suggester.routeLookupCoroutine

/**
 * A click callback of the suggester list; kind 6: a recent route was picked, so both of its airports
 * are looked up and handed to SuggesterCallback kind 3 (departure, then arrival).
 */
class FragmentCallback(private val fragment: SuggesterFragment, private val kind: Int) : (Any?) -> Any? {

    override fun invoke(route: Any?): Any? {
        val details = (route as RouteAirports).routeDetails
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch(viewModel.holder.io) {
            viewModel.routeLookupCoroutine(details.iataStart, details.iataArrival, SuggesterCallback(fragment, 3))
        }
        return Unit
    }
}
