/*
 * Emits the list it was built with to the wrapped collector, once per call.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector

class ListCollector(
    private val collector: FlowCollector<ArrayList<Any>>,
    private val items: ArrayList<Any>,
) {
    suspend fun collect() {
        collector.emit(items)
    }
}
