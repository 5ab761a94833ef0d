/*
 * Loads an airport by code, then runs a job on the anim LiveData on the main dispatcher: a reset
 * job when no airport is found, otherwise an observer job given that airport.
 */
package suggester

import androidx.lifecycle.MutableLiveData
import app.flight.data.Airport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

suspend fun SearchViewModel.airportLookupCoroutine(code: String, anim: MutableLiveData<Any?>) {

    val airport = repository.loadAirport(code) as Airport?
    if (airport == null) {
        withContext(holder.main, LifecycleResetJob(anim, null) as suspend CoroutineScope.() -> Unit)
    } else {
        withContext(holder.main, LifecycleObserverJob(anim, airport, null) as suspend CoroutineScope.() -> Unit)
    }
}
