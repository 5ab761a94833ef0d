package ui.fragment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Screen state shared by the activity and its fragments (BaseFragment.screenViewModel, MainActivity's
 * bottom navigation): whether the bottom navigation shows, its selected tab and the price-alert
 * badge number, the toolbar's state, the selected page and the current screen.
 */
class FragmentViewModel : ViewModel() {

    val bottomNavVisible = MutableLiveData<Boolean>()
    val toolbarState = MutableLiveData<DiagramRowData?>()
    val stateLiveData = MutableLiveData<Int>()
    var selectedTab = MainTab.SEARCH
    /** The screen whose bar item BaseFragment.onResume checks: the tab that the bar's listener recorded. */
    val screen get() = when (selectedTab) {
        MainTab.SEARCH -> Screen.FLIGHT_DASHBOARD
        MainTab.DEALS -> Screen.DEALS
        MainTab.WATCHLIST -> Screen.SAVED
        MainTab.MY_ZALMEBEX -> Screen.WALLET
    }
    val priceAlertNumber = MutableLiveData<Int>()

    enum class Screen { FLIGHT_DASHBOARD, DEALS, SAVED, WALLET }
}
