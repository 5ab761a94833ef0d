/*
 * Shared base for the flight filter screens. It inflates one filter layout, keeps references to
 * its toolbar, submit button and two luggage rows, and then wires them once the view exists. All
 * three view models are scoped to the activity, so every screen that extends this one reads and
 * writes the same search, result-list and flag state. Subclasses only decide how the submit button
 * is bound. Luggage row clicks go to LuggageClickListener, and flag updates are pushed into the
 * rows through BaggageOptionsUpdater.
 */
package app.nav

import de.zalmebex.android.flight.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.flight.search.FlightSearchViewModel
import app.flight.search.FilterFlagsViewModel
import app.flight.search.FlightResultListViewModel
import app.shell.BaseActivity
import ui.fragment.BaseFragment
import app.util2.AppUtils
import com.google.android.material.checkbox.MaterialCheckBox
import de.zalmebex.android.flight.ui.search.views.SubmitButton
import ui.fragment.FilterFragmentContract
import ui.fragment.ToolbarStyle

abstract class BaseFilterFragment : BaseFragment(), FilterFragmentContract {

    val resultListViewModel: FlightResultListViewModel
        get() = resultListViewModelLazy.value
    /**
     * The delegate resolves the view model from the hosting activity on the first read of
     * resultListViewModel, so reading it before the fragment is attached throws.
     */
    private val resultListViewModelLazy = activityViewModels<FlightResultListViewModel>()

    val filterViewModelLazy : Lazy<FilterFlagsViewModel> = activityViewModels()

    @JvmField val searchViewModelLazy : Lazy<FlightSearchViewModel> = activityViewModels()

    /**
     * These references are assigned only in onCreateView, and reading one earlier throws
     * UninitializedPropertyAccessException. HandLuggageLoader and TravelBaggageLoader reach the
     * layouts through this internal access.
     */
    internal lateinit var toolbar: Toolbar
    internal lateinit var submitButton: SubmitButton

    internal lateinit var handLuggageLayout: View
    internal lateinit var travelBaggageLayout: View

    internal lateinit var handLuggageTitle: TextView
    internal lateinit var travelBaggageTitle: TextView

    internal lateinit var handLuggageCheckbox: MaterialCheckBox
    internal lateinit var travelBaggageCheckbox: MaterialCheckBox

    abstract fun bindSubmitButton(
        submitButton: SubmitButton,
        searchViewModel: FlightSearchViewModel,
        resultViewModel: FlightResultListViewModel
    )

    /**
     * The layout is inflated without attaching it to the container, because the fragment manager
     * attaches it. All eight references are set inside apply, before onViewCreated runs.
     */
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? = inflater.inflate(
        R.layout.fragment_filter, group, false
    ).apply {
        toolbar = findViewById(R.id.toolbar)
        submitButton = findViewById(R.id.flightFilterSubmit)
        handLuggageLayout = findViewById(R.id.flightFilterHandLuggageContainer)
        handLuggageTitle = findViewById(R.id.flightFilterHandLuggageTitle)
        handLuggageCheckbox = findViewById(R.id.flightFilterHandLuggageSwitch)
        travelBaggageLayout = findViewById(R.id.flightFilterTravelBaggageContainer)
        travelBaggageTitle = findViewById(R.id.flightFilterTravelBaggageTitle)
        travelBaggageCheckbox = findViewById(R.id.flightFilterTravelBaggageSwitch)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast fails at runtime if the hosting activity is not a BaseActivity.
        AppUtils.setUpButtonClickListener(toolbar, activity as BaseActivity, ToolbarStyle.BACK)

        // Both rows use the same listener type and are told apart only by the integer: 0 for the
        // hand-luggage row and 1 for the travel-baggage row.
        handLuggageLayout.setOnClickListener(LuggageClickListener(this, 0))

        travelBaggageLayout.setOnClickListener(LuggageClickListener(this, 1))

        // The subclass receives the resolved view models rather than the lazies, after the views
        // exist and before any observer is registered.
        bindSubmitButton(submitButton, searchViewModelLazy.value, resultListViewModel)

        // Inside run, this is the FilterFlagsViewModel, so it must itself be an Observer to be
        // passed for filterData. Every observer is tied to viewLifecycleOwner, so it is dropped
        // when the view is destroyed.
        filterViewModelLazy.value.run {
            resultListViewModel.filterData.observe(viewLifecycleOwner, this)
            // The outbound and return flag streams each get their own updater, marked 0 and 1. The
            // label is needed because plain this refers to the view model here.
            flagsLive.observe(viewLifecycleOwner, Observer<Any?>(BaggageOptionsUpdater(view, this@BaseFilterFragment, 0)::invoke))
            returnFlagsLive.observe(viewLifecycleOwner, Observer<Any?>(BaggageOptionsUpdater(view, this@BaseFilterFragment, 1)::invoke))
        }
    }
}
