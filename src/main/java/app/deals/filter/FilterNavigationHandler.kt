/*
 * On selecting the deals home entry, pops the back stack to the main deals graph while keeping
 * that destination on it.
 */
package app.deals.filter

import de.zalmebex.android.core.ui.R
import ui.fragment.StateObservingFragment

open class FilterNavigationHandler : StateObservingFragment() {
    override fun onPageSelected(viewId: Int) {
        if (viewId == R.id.action_deals_home) {
            androidx.navigation.fragment.NavHostFragment.findNavController(this).popBackStack(R.id.deal_navigation_graph_main, false)
        }
    }
}
