/*
 * Loads a list through runInLocale with DatabaseQueryLambda(host, 0), then hands it to the handler
 * on the host's UI context.
 */
package app.consent

import app.locale.LocaleAwareScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

class ListLoadCoroutine(
    val host: ServiceComponent,
    val handler: ListResumeLambda
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null result becomes an empty list, so the handler never receives null.
        val result = LocaleAwareScope.runInLocale(host.repository, DatabaseQueryLambda(host, 0)) as List<*>?
        val items = result ?: emptyList<Any>()

        // NonCancellable lets the handler run even if this coroutine is cancelled after the load.
        withContext(host.currentUIContext + NonCancellable, ListInvokeCoroutine(handler, items))
    }
}
