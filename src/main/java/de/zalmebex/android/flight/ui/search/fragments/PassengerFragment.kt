/*
 * Drives the passenger and cabin-class picker of the flight search by wiring each counter and
 * cabin-class button to the SearchViewModel and letting the view model's LiveData flow back into
 * the same views. A tap goes through an ActionRunnable into the view model. The view model's
 * passengerCount, selectedIndex, passengerLimits and cabinIndex then update the widgets through
 * observers tied to the view's lifecycle. Saved passengers are loaded only on a fresh start.
 */
package de.zalmebex.android.flight.ui.search.fragments

import app.analytics.TrackerDispatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import de.zalmebex.android.flight.R
import de.zalmebex.android.flight.ui.search.views.SearchFormCabinClassSelection
import de.zalmebex.android.flight.ui.search.views.SearchFormPassengerSelection
import app.search2.NavRoute
import app.shell.BaseActivity as BaseActivityFlight
import ui.fragment.BaseFragment
import app.util2.AppUtils
import app.flight.search.SearchViewModel
import app.flight.results.PassengerCountObserver
import app.launcher.ActionRunnable
import app.nav.PassengerActionLambda
import app.bookmark.SearchActionLambda

class PassengerFragment : BaseFragment() {

    /**
     * Must be assigned before onCreate runs, because onCreate tracks the screen with it; reading
     * it unset throws UninitializedPropertyAccessException.
     */
    lateinit var analytics: TrackerDispatcher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analytics.track(NavRoute.START_PASSENGER)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_search_passenger, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val searchViewModel = viewModelProvider[SearchViewModel::class.java]

        val toolbar = view.findViewById<Toolbar>(R.id.passenger_toolbar)
        AppUtils.setUpButtonClickListener(toolbar, activity as BaseActivityFlight) {
            findNavController().popBackStack()
        }
        // Any toolbar menu item resets the passengers in the view model, and returning false
        // reports the click as not consumed.
        toolbar.setOnMenuItemClickListener {
            searchViewModel.resetPassengers()
            false
        }

        val passengerSelection = view.findViewById<SearchFormPassengerSelection>(R.id.passengers)
        // Each of the six counter buttons gets its own ActionRunnable built on this fragment and
        // the same searchViewModel, so every tap reaches the view model that the observers below
        // read.
        passengerSelection.run {
            adultsIncreaseListener = ActionRunnable(PassengerActionLambda(this@PassengerFragment, searchViewModel, 3), 24)
            adultsDecreaseListener = ActionRunnable(PassengerActionLambda(this@PassengerFragment, searchViewModel, 4), 25)
            childrenIncreaseListener = ActionRunnable(PassengerActionLambda(this@PassengerFragment, searchViewModel, 6), 26)
            childrenDecreaseListener = ActionRunnable(PassengerActionLambda(this@PassengerFragment, searchViewModel, 5), 27)
            infantsIncreaseListener = ActionRunnable(PassengerActionLambda(this@PassengerFragment, searchViewModel, 7), 28)
            infantsDecreaseListener = ActionRunnable(SearchActionLambda(this@PassengerFragment, searchViewModel, view, 5), 29)
        }

        val cabinClassSelection = view.findViewById<SearchFormCabinClassSelection>(R.id.cabin_class)
        cabinClassSelection.run {
            economyListener = ActionRunnable(PassengerActionLambda(this@PassengerFragment, searchViewModel, 8), 20)
            premiumEconomyListener = ActionRunnable(PassengerActionLambda(this@PassengerFragment, searchViewModel, 0), 21)
            businessListener = ActionRunnable(PassengerActionLambda(this@PassengerFragment, searchViewModel, 1), 22)
            firstClassListener = ActionRunnable(PassengerActionLambda(this@PassengerFragment, searchViewModel, 2), 23)
        }

        // The three passenger observers drive the same passengerSelection view, each wrapped with
        // its own index; binding them to viewLifecycleOwner drops them when the view is destroyed,
        // so a recreated view does not gather duplicate observers.
        searchViewModel.run {
            passengerCount.observe(viewLifecycleOwner, PassengerCountObserver(passengerSelection, 0))
            selectedIndex.observe(viewLifecycleOwner, PassengerCountObserver(passengerSelection, 1))
            passengerLimits.observe(viewLifecycleOwner, PassengerCountObserver(passengerSelection, 2))
            cabinIndex.observe(viewLifecycleOwner, cabinClassSelection)
        }

        // Loads only on a first creation; after a restore the load is skipped and the observers
        // above show whatever the view model already holds.
        if (savedInstanceState == null) {
            searchViewModel.loadPassengers(view.context)
        }
    }
}
