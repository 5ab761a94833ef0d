/*
 * Shows a calendar grid backed by a date-selection view model. The model is fetched in onCreate
 * and the grid is connected to it once the view exists. Every resume starts a calendar build on
 * the model's IO dispatcher. The grid gets its data only through the observed lifecycleHolder and
 * sends clicks back to the model.
 */
package app.calendar2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import app.calendar.BuildCalendarCoroutine
import app.calendar.CalendarDataPresenter
import app.calendar.DateSelectionViewModel
import app.calendar.CalendarItem
import ui.fragment.FilterFragmentContract
import de.zalmebex.android.flight.R
import de.zalmebex.android.flight.ui.calendar.CalendarGrid
import kotlinx.coroutines.launch
import ui.fragment.BaseFragment

class CalendarFragment2 : BaseFragment(), FilterFragmentContract {
    private lateinit var calendarViewModel: DateSelectionViewModel
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        calendarViewModel = fragmentScopeViewModelProvider.get(
            DateSelectionViewModel::class.java)
    }
    
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_calendar, parent, false)
    }
    
    override fun onResume() {
        super.onResume()
        val viewModel = calendarViewModel
        // Runs in viewModelScope, so the build is tied to the view model rather than the view, and
        // it starts again on every resume.
        viewModel.viewModelScope.launch(viewModel.stateHolder.io) { BuildCalendarCoroutine(viewModel)() }
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val calendarView = view.findViewById<CalendarGrid>(R.id.calendar_grid)
        // Each clicked item is cast to CalendarItem and passed with the root view to
        // onItemClicked.
        calendarView.listener = CalendarDataPresenter { item -> calendarViewModel.onItemClicked(item as CalendarItem, view) }
        calendarViewModel.lifecycleHolder.observe(viewLifecycleOwner, calendarView)
    }
}
