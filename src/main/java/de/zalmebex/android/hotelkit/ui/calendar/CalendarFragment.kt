/*
 * Lets the user pick check-in and check-out dates on a calendar grid. onCreateView fills
 * CalendarViewModel from the arguments on first creation, turns grid taps into a two-step
 * selection and feeds dateEvents to the grid. The confirm button calls navigateToSearchForm, which
 * subclasses may override, along with getCheckIn and getCheckOut. By default it opens one of two
 * search forms, chosen by the activity-scoped ResultFilterViewModel.
 */
package de.zalmebex.android.hotelkit.ui.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import calendar.CalendarFragmentArgs
import calendar.CalendarViewModel
import calendardata.ViewState as CalendarViewState
import core.ResultListener
import util.DateUtils
import de.zalmebex.android.flight.R
import app.logging.Logger2 as Logger
import filter.ResultFilterViewModel

open class CalendarFragment : BaseFragment(), ResultListener {

    /**
     * This view model is scoped to the activity, so it is shared with the activity's other
     * fragments; here only isPackageSearch is read.
     */
    private val viewModel: ResultFilterViewModel by activityViewModels { viewModelFactory() }

    open fun getCheckIn(): String? = CalendarFragmentArgs.fromBundle(requireArguments()).checkIn
    open fun getCheckOut(): String? = CalendarFragmentArgs.fromBundle(requireArguments()).checkOut

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
        val view = inflater.inflate(R.layout.calendar_calendar_fragment, container, false)

        view.findViewById<Toolbar>(R.id.calendar_toolbar).setNavigationOnClickListener {
            findNavController().navigateUp()
        }


        val calendarViewModel = viewModelProvider().get(CalendarViewModel::class.java)

        // Dates are set and load runs only when there is no saved state; a recreated fragment does
        // neither.
        if (bundle == null) {
            val checkIn = DateUtils.parseLocalDateTime(getCheckIn())
            val checkOut = DateUtils.parseLocalDateTime(getCheckOut())
            // Both dates must parse; if either fails, neither is applied and the view model keeps
            // its current dates.
            if (checkIn != null && checkOut != null) {
                calendarViewModel.checkIn = checkIn
                calendarViewModel.checkOut = checkOut
            }
            calendarViewModel.load(requireContext())
        }

        val calendarGridLayout = view.findViewById<CalendarGridLayout>(R.id.flight_calendar_grid)
        calendarGridLayout.viewState = CalendarViewState { date ->
            // A check-out date before the check-in date starts a new selection from that date
            calendarViewModel.selectionState = when (calendarViewModel.selectionState) {
                // A first tap sets check-in and makes the next tap choose check-out.
                CalendarViewModel.SelectionState.CHECK_IN -> {
                    calendarViewModel.selectCheckIn(date)
                    CalendarViewModel.SelectionState.CHECK_OUT
                }

                CalendarViewModel.SelectionState.CHECK_OUT -> {
                    // If selectCheckOut rejects the date, the tapped date becomes the new
                    // check-in. The when's result is assigned after the branch runs, so the
                    // CHECK_IN set inside the branch ends up as CHECK_OUT.
                    if (calendarViewModel.selectCheckOut(date)) {
                        CalendarViewModel.SelectionState.CHECK_IN
                    } else {
                        calendarViewModel.selectionState = CalendarViewModel.SelectionState.CHECK_IN
                        calendarViewModel.selectCheckIn(date)
                        CalendarViewModel.SelectionState.CHECK_OUT
                    }
                }
            }

            Logger.debug("checkIn: ${calendarViewModel.checkIn}, checkOut: ${calendarViewModel.checkOut}")
        }

        calendarViewModel.dateEvents.observe(viewLifecycleOwner, calendarGridLayout)

        view.findViewById<View>(R.id.calendar_confirm).setOnClickListener {
            navigateToSearchForm(calendarViewModel)
        }

        return view
    }

    open fun navigateToSearchForm(calendarViewModel: CalendarViewModel) {
        // A package search goes to the package form; any other search goes to the regular search
        // form.
        val destinationId = when {
            viewModel.isPackageSearch -> R.id.searchFormFragmentPackage
            else -> R.id.searchFormFragment
        }

        val navController = findNavController()
        // The dates are passed on as their string form.
        val arguments = CalendarFragmentArgs.Builder()
            .setCheckIn("${calendarViewModel.checkIn}")
            .setCheckOut("${calendarViewModel.checkOut}")
            .build()
        // Pop up to the target destination (inclusive) when the controller can find it
        val destination = navController.graph.findNode(destinationId)
        navController.navigate(
            destinationId,
            arguments.toBundle(),
            NavOptions.Builder().setPopUpTo(destination?.id ?: -1, destination != null).build()
        )
    }

}
