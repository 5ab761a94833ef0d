/*
 * Shows the travel date picker. onCreate tracks the screen and gets the date-selection and
 * snackbar view models, and onCreateView caches the toolbar, confirm button and grid.
 * onViewCreated wires the clicks and makes the grid observe the view model's lifecycleHolder, so
 * each emitted data list redraws it. onResume shows the hint snackbar and rebuilds the calendar,
 * and a dismissed snackbar turns the stored hint flag off.
 */
package de.zalmebex.android.flight.ui.calendar

import app.analytics.TrackerDispatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import ui.fragment.BaseFragment
import app.calendar.CalendarDataPresenter
import app.calendar.CalendarItem
import app.calendar.CalendarPath
import app.calendar.DateSelectionViewModel
import de.zalmebex.android.flight.R
import ui.fragment.FilterFragmentContract
import app.viewmodel.StateViewModel
import app.flight.lambda.FlightSettings
import app.transport.CallbackDispatcher
import app.ui.click.ClickDispatcher

class CalendarFragment : BaseFragment(), FilterFragmentContract {

    /**
     * Must be assigned before onCreate, which reads it; this class never sets it.
     */
    lateinit var analytics: TrackerDispatcher

    lateinit var calendarViewModel: DateSelectionViewModel

    private lateinit var snackbarViewModel: StateViewModel

    private lateinit var toolbar: Toolbar

    private lateinit var confirmationButton: Button

    private lateinit var calendarGrid: CalendarGrid

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analytics.track(CalendarPath.CALENDAR_PATH)
        calendarViewModel = viewModelProvider.get(DateSelectionViewModel::class.java)
        snackbarViewModel = viewModelProvider.get(StateViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.activity_calendar, container, false).apply {
            toolbar = findViewById(R.id.toolbar)
            confirmationButton = findViewById(R.id.confirm_calendar_btn)
            calendarGrid = findViewById(R.id.calendar_grid)
        }

    override fun onResume() {
        super.onResume()
        calendarViewModel.showSnackbar(confirmationButton, snackbarViewModel)
        // Runs on every resume, so the calendar is rebuilt whenever the screen comes back into
        // view.
        calendarViewModel.buildCalendar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbar.setOnMenuItemClickListener(CallbackDispatcher(this, 17))
        // Each tapped date is already saved in the form, so confirming goes back to it.
        confirmationButton.setOnClickListener(ClickDispatcher(this, 2))
        // Each tapped grid item is cast to CalendarItem and handed to the view model together with
        // the fragment's root view.
        calendarGrid.listener = CalendarDataPresenter { item -> calendarViewModel.onItemClicked(item as CalendarItem, view) }

        // Bound to viewLifecycleOwner so the grid stops observing when the fragment's view is
        // destroyed.
        calendarViewModel.lifecycleHolder.observe(viewLifecycleOwner, calendarGrid)
        // The snackbar's OK and close buttons post true: the hint is not shown again.
        snackbarViewModel.events.observe(viewLifecycleOwner) {
            // Events other than true are ignored, and the write is skipped when flightDataSource
            // is null.
            if (it == true) calendarViewModel.settingsProvider.flightDataSource?.calendarSnackBarShouldShow?.setValue(false, FlightSettings.delegatedProperties[44])
        }
    }
}
