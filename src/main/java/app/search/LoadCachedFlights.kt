package app.search

import callback.ResultCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import app.locale.LocaleAwareScope

class LoadCachedFlights(private val owner: SearchRepository, private val callback: ResultCallback) {
    suspend fun run(scope: CoroutineScope) {
        val results = LocaleAwareScope.runInLocale(
            owner.getExceptionLogger(),
            MainViewHolder(owner, 5)
        ) as List<*>?
        val filters = results ?: ArrayList<Any>()
        withContext(this.owner.getCurrentUIContext() + kotlinx.coroutines.NonCancellable) { PersistFlightList(callback, filters).run(this) }
    }
}
