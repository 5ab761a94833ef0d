/*
 * Result list screen in flight mode. On view creation it observes the shared offer list and
 * registers a back-press callback that delegates to FlightResultListFragmentHandler.
 */
package de.zalmebex.android.flight.ui.search.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.bookmark.FlightUiLambda
import app.bookmark.ObserverFunctionAdapter
import app.consent.BottomSheetHolder
import javax.inject.Inject
import app.flight.search.FlightResultListViewModel
import app.nav.SearchResultsFragment as BaseFlightResultFragment
import app.nav.FlightResultListFragmentHandler
import app.flight.search.VisualMode
import app.flight.results.ViewHolder
import app.viewmodel.ResultListViewModels

class FlightResultListFragment : BaseFlightResultFragment(VisualMode.FLIGHT) {

    /**
     * The view model is scoped to the activity, so other fragments in the same activity get the
     * same instance. It is created lazily with factory on first access, which happens in
     * onViewCreated.
     */
    val resultListViewModel: FlightResultListViewModel by activityViewModels { factory }

    @Inject
    lateinit var bottomSheetHolder: BottomSheetHolder

    /** The tutorial overlay that a back press dismisses first (FlightResultListFragmentHandler kind 0). */
    @JvmField val tutorialHandler = ViewHolder()

    /** Set by the injector (FragmentMembersInjector case 8). */
    @JvmField var viewModels: ResultListViewModels? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        resultListViewModel.run {
            // The observer is bound to viewLifecycleOwner and passes each value to a
            // FlightUiLambda that holds this fragment and the view.
            offerListData.observe(
                viewLifecycleOwner,
                ObserverFunctionAdapter(FlightUiLambda(28, this@FlightResultListFragment, view), 7)
            )
        }
        // A new handler is built for each back press rather than reused.
        addBackPressCallback { FlightResultListFragmentHandler(this, 0).invoke() }
    }
}
