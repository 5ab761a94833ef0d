package app.info

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.tabs.TabSide
import app.tabs.TabsData
import app.ui.chart.FlightContentData
import de.zalmebex.android.flight.ui.content.models.FlightContentToolbarViewData

/**
 * Tabs and toolbar state of the route content screen (FlightContentFragment): flight_content's
 * NetworkResultHandler hands it the loaded FlightContentData. The two tabs show only when both the
 * diagram and the destination text have data; the chart tab is active when there is diagram data.
 */
class InfoViewModel : ViewModel() {
    val tabsLiveData = MutableLiveData<Any>()
    val toolbarLiveData = MutableLiveData<FlightContentToolbarViewData>()

    fun setData(data: FlightContentData) {
        val side = if (data.hasDiagramData) TabSide.LEFT else TabSide.RIGHT
        tabsLiveData.value = TabsData(data.hasDiagramData || data.hasLocationData, data.hasDiagramData && data.hasLocationData, side)
        toolbarLiveData.value = FlightContentToolbarViewData(if (data.hasDiagramData) data.titleDiagram else data.titleLocation)
    }
}
