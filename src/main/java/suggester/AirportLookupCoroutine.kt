package suggester

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.withContext

suspend fun SearchViewModel.airportLookupCoroutine(code: String, anim: MutableLiveData) {

    val airport = repository.loadAirport(code)
    // An unknown code resets the state; a found airport is passed on. Both run on main.
    if (airport == null) {
        withContext(holder.main) { LifecycleResetJob(anim) }
    } else {
        withContext(holder.main) { LifecycleObserverJob(anim, airport) }
    }
}
