package app.deals.filter

import ui.fragment.StateObservingFragment

open class FilterNavigationHandler : StateObservingFragment() {
    /**
     * Only the deals home action navigates. Other ids are ignored.
     */
    override fun onPageSelected(viewId: Int) {
        if (viewId == R.id.action_deals_home) {
            android.support.v4.media.session.a.i(this).r(R.id.deal_navigation_graph_main, false)
        }
    }
}
