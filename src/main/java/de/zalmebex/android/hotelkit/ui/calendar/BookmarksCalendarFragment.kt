/*
 * Calendar variant that reads its dates from its own arguments and, on confirm, gives the chosen
 * dates to the host activity as "arrival" and "departure" strings instead of navigating.
 */
package de.zalmebex.android.hotelkit.ui.calendar

import androidx.core.os.bundleOf
import calendar.BookmarksCalendarFragmentArgs
import calendar.CalendarViewModel
import core.NavigationResultHandler

class BookmarksCalendarFragment: CalendarFragment() {

    override fun getCheckIn(): String? = BookmarksCalendarFragmentArgs.fromBundle(requireArguments()).checkIn
    override fun getCheckOut(): String? = BookmarksCalendarFragmentArgs.fromBundle(requireArguments()).checkOut

    override fun navigateToSearchForm(calendarViewModel: CalendarViewModel) {

        val bundle = bundleOf(
            "arrival" to "${calendarViewModel.checkIn}",
            "departure" to "${calendarViewModel.checkOut}"
        )

        (activity as NavigationResultHandler).onNavigationResult(bundle)
    }
}
