/*
 * Emits a one-row list built by DbUtil.listOf, then hands the same collector to ChartContainerView
 * on the IO dispatcher.
 */
package app.flow

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class PreviewFlowCollector(
    private val owner: BookmarkSearchCallback,
) {
    suspend fun collect(collector: FlowCollector<List<Any>>) {
        val flowData = DbUtil.listOf(DiagramRowData())
        collector.emit(flowData)
        withContext(Dispatchers.IO) {
            ChartContainerView(owner, collector).collect()
        }
    }
}
