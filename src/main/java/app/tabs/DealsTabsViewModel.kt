package app.tabs

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dealsdata.DealsData

/** Holds the state of the deals screen's tabs, derived from the deals that were loaded last. */
class DealsTabsViewModel : ViewModel() {

    val activeSide = MutableLiveData<TabsData>()

    fun onDealsLoaded(deals: DealsData) {
        activeSide.value = TabsData(
            visible = deals.hasTab1Content || deals.hasTab2Content,
            hasTabs = deals.hasTab1Content && deals.hasTab2Content,
            tab = if (deals.isTab1ContentActive) TabSide.LEFT else TabSide.RIGHT,
        )
    }
}
