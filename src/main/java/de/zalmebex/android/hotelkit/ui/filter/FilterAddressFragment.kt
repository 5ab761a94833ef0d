/*
 * Shows the distance-from-address filter, a slider and a selected-address toolbar whose choices
 * live in the activity-wide ResultListViewModel, so other screens see them too. Observers bound to
 * the view lifecycle push LiveData changes back into the slider, the distance label, the reset row
 * and the show-results button. Moving the slider writes the new distance at once, but results are
 * reloaded only when the finger lifts. Once the view exists, the selected distance is clamped into
 * the range that the current accommodations and offers allow.
 */
package de.zalmebex.android.hotelkit.ui.filter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import bf.AvailableDistanceObserver
import bf.DistanceRangeCalculator
import bf.FilterAddressViewModel
import com.google.android.material.slider.Slider
import de.zalmebex.android.flight.R
import de.zalmebex.android.hotelkit.models.search.Accommodation
import de.zalmebex.android.hotelkit.models.search.Offer
import gb.ButtonStateObserver
import java.util.concurrent.ConcurrentHashMap
import resultlist.ResultListContent
import resultlist.ResultListViewModel
import mb.ShowResultsListener
import nd.SelectedLocationObserver
import ta.FilterPage
import base.BaseFragment
import xd.SelectedDistanceObserver

class FilterAddressFragment : BaseFragment(), FilterPage {

    /**
     * Activity-scoped and shared with the search and result screens, unlike
     * filterAddressViewModel, which lives only as long as this fragment.
     */
    val resultListViewModel: ResultListViewModel by activityViewModels { viewModelFactory() }
    private val filterAddressViewModel: FilterAddressViewModel by viewModels { viewModelFactory() }

    companion object {
        @JvmStatic
        fun setDistanceText(context: Context, view: TextView, distance: Int?) {
            if (distance != null) {
                val kmDistance = distance / 1000.0
                view.text = context.getString(R.string.textSelectedDistance, kmDistance)
            } else {
                view.text = context.getString(R.string.labelFilterAddressMarkerNoDistance)
            }
        }

        /**
         * Value passed to onResetLocation when the user taps reset.
         */
        const val DEFAULT_VALUE: Int = 0
    }

    /**
     * The reset row stays visible while either an address or a distance is chosen, and is hidden
     * (GONE, taking no space) only when both are null.
     */
    fun updateResetVisibility(view: View) {
        val isAddressSelected = resultListViewModel.selectedLocation.value != null
        val selectedDistance = resultListViewModel.selectedDistance.value != null
        val isResetVisible = isAddressSelected || selectedDistance
        view.visibility = if (isResetVisible) View.VISIBLE else View.GONE
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_filter_address, container, false)

        root?.let {
            val resetView = root.findViewById<View>(R.id.filter_address_reset_view)

            val toolbar = root.findViewById<Toolbar>(R.id.filter_address_toolbar).apply {
                setNavigationOnClickListener {
                    findNavController().navigateUp()
                }
                // Every menu item opens the address search screen; returning true marks the click
                // as consumed.
                setOnMenuItemClickListener {
                    findNavController().navigate(R.id.filterAddressSearchFragment)
                    true
                }
                title = getString(R.string.labelFilterAddressNeuTitle)
            }

            val seekBarView = root.findViewById<Slider>(R.id.seek_bar_filter_address)
            val showResultsView =
                    root.findViewById<ShowResultsFilterButton>(R.id.filter_address_show_results_view)
            val selectedDinstance = root.findViewById<TextView>(R.id.tv_selected_distance)

            // The slider value is a Float and is truncated to whole units before being stored, so
            // 1234.9 is stored as 1234.
            seekBarView.addOnChangeListener { _, distance, _ ->
                filterAddressViewModel.run {
                    resultListViewModel.selectedDistance.value = distance.toInt()
                    onSliderChanged(resultListViewModel, requireContext())
                }
            }

            seekBarView.addOnSliderTouchListener(
                object : Slider.OnSliderTouchListener {
                    override fun onStartTrackingTouch(slider: Slider) {
                    }

                    // Reloading here rather than in the change listener runs the results update
                    // once per drag, not on every step.
                    override fun onStopTrackingTouch(slider: Slider) {
                        resultListViewModel.updateResults(requireContext())
                    }
                }
            )

            // The observer gets the slider, this fragment, the root and the distance label.
            resultListViewModel.getAvailableDistance().observe(
                    viewLifecycleOwner,
                    AvailableDistanceObserver(
                        seekBarView,
                        this@FilterAddressFragment,
                        root,
                        selectedDinstance
                    )
            )

            resultListViewModel.selectedDistance.observe(
                    viewLifecycleOwner,
                    SelectedDistanceObserver(
                            this@FilterAddressFragment,
                            resetView,
                            root,
                            selectedDinstance,
                            seekBarView
                    )
            )

            resultListViewModel.selectedLocation.observe(
                    viewLifecycleOwner,
                    SelectedLocationObserver(toolbar, this@FilterAddressFragment, resetView)
            )

            // The button is itself an observer of the loading LiveData, so it can react to loading
            // changes.
            showResultsView.apply {
                onShowResultsListener = ShowResultsListener {
                    // Pops back to the results screen and keeps it, because inclusive is false.
                    Navigation.findNavController(showResultsView)
                        .popBackStack(R.id.searchResultsFragment, false)
                }
                ResultListViewModel.loadingHolder(resultListViewModel).liveData.observe(
                        viewLifecycleOwner,
                        this
                )
            }

            resultListViewModel.loadingState.observe(
                    viewLifecycleOwner,
                    ButtonStateObserver(showResultsView)
            )

            root.findViewById<View>(R.id.tv_filter_address_reset).setOnClickListener {
                filterAddressViewModel.onResetLocation(
                        resultListViewModel,
                        seekBarView,
                        DEFAULT_VALUE
                )
            }
            // Sets the starting state, since the observers above may not have fired yet.
            updateResetVisibility(resetView)
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel = resultListViewModel
        val isPackage = resultListViewModel.resultListContent == ResultListContent.PACKAGE
        val accommodations = viewModel.getAccommodationSet(isPackage)
        // The DistanceRange created with 0 is filled in by calculate, and its min and max are read
        // afterwards.
        val calculator = DistanceRangeCalculator(viewModel, isPackage)
        val distance = DistanceRangeCalculator.DistanceRange(0)
        val offers: ConcurrentHashMap<Accommodation, Set<Offer>> = viewModel.offersByAccommodation
        // The accommodation set is copied into a new ArrayList before it is handed to the
        // calculator.
        calculator.calculate(distance, ArrayList(accommodations), offers)

        // Keep the selected distance inside the range that the current results allow
        val selectedDistance = viewModel.selectedDistance.value
        // With a range of 500 to 8000, a selected 200 becomes 500, a selected 10000 becomes 8000,
        // and 3000 stays unchanged.
        if (selectedDistance != null) {
            if (selectedDistance < distance.minAvailableDistance) {
                viewModel.selectedDistance.value = distance.minAvailableDistance
            } else if (selectedDistance > distance.maxAvailableDistance) {
                viewModel.selectedDistance.value = distance.maxAvailableDistance
            }
        } else {
            // With no distance chosen, an available distance above the maximum, e.g. 12000 against
            // 8000, sets the selection to 8000. A null available distance falls back to the
            // maximum, so nothing changes.
            val availableDistance: Int =
                    viewModel.getAvailableDistance().value ?: distance.maxAvailableDistance
            if (availableDistance > distance.maxAvailableDistance) {
                viewModel.selectedDistance.value = distance.maxAvailableDistance
            }
        }
    }
}
