/*
 * Sends one empty list to the wrapped flow collector per call.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector

class EmptyListEmitter(
    private val collector: FlowCollector<List<Any>>,
) {
    suspend fun emitEmpty() {
        collector.emit(emptyList())
    }
}
