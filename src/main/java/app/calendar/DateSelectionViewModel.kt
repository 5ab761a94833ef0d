/*
 * Backs a date-picking calendar for a flight search form. Taps on day items go through
 * onItemClicked and selectDate into a coroutine started on the IO dispatcher. setOutboundDate and
 * setReturnDate check a date, write it into the form taken from searchRepository, save it,
 * recompute the marks on dayItems and then run an update step on the main dispatcher. dayItems and
 * direction are the shared state: direction decides whether return and span marks are drawn.
 * showSnackbar separately builds a custom snackbar, shown only when a flag in the search settings
 * is true.
 */
package app.calendar

import android.content.Context
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.android.material.snackbar.Snackbar

import de.zalmebex.android.flight.R
import de.zalmebex.android.flight.app.FlightApplication
import de.zalmebex.android.flight.ui.MainActivity
import de.zalmebex.android.flight.ui.search.models.FlightType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.joda.time.LocalDateTime

import app.analytics.TrackerDispatcher
import app.bookmark.ClickDispatcher
import app.coroutines.CoroutineLauncher
import app.flight.lambda.FlightSettings
import app.search2.SearchFormRepository
import app.util2.AppUtils
import app.viewmodel.SnackbarPosition
import app.viewmodel.StateViewModel

class DateSelectionViewModel(
    @JvmField val application: FlightApplication,
    @JvmField val searchRepository: SearchFormRepository,
    @JvmField val settingsProvider: FlightSearchRepository,
    @JvmField val logger: TrackerDispatcher,
    @JvmField val lifecycleHolder: androidx.lifecycle.MutableLiveData<CalendarViewDataList>
) : ViewModel() {

    val stateHolder = CoroutineLauncher(22)
    /**
     * Mutated in place by updateDayHighlights; both date setters pass this same list, so the marks
     * change on the items already held rather than on a new list.
     */
    @JvmField val dayItems = arrayListOf<CalendarItem>()
    /**
     * Only in RETURN are the return day and the days between the two dates marked; in OUTBOUND
     * only the outbound day is marked.
     */
    var direction: SearchDirection = SearchDirection.OUTBOUND

    /**
     * Returns false for any date before today's midnight, so a time earlier today still counts as
     * today and is accepted.
     */
    suspend fun setOutboundDate(date: LocalDateTime, context: Context): Boolean =
        if (date.isBefore(LocalDateTime.now().withTime(0, 0, 0, 0))) {
            false
        } else {
            val search = searchRepository.buildSearch(context)
            search.outboundStartDate = date.toDate()

            val returnStartDate = search.returnStartDate
            // If the new outbound day falls after the return day, the return date is moved to
            // match. Example: return 10 May, outbound picked as 12 May, so return becomes 12 May
            // too.
            if (returnStartDate != null &&
                date.isAfter(LocalDateTime(returnStartDate.time).withTime(0, 0, 0, 0))
            ) {
                search.returnStartDate = date.toDate()
            }

            // updateDayHighlights fetches its own search through buildSearch rather than taking
            // this one, so it runs after saveSearch.
            searchRepository.saveSearch(context, search, null)
            updateDayHighlights(context, dayItems)
            // The update step runs on the main dispatcher after saving and marking, and the
            // function returns true only once it has finished.
            withContext(Dispatchers.Main) {
                OnewayCalendarUpdate(this@DateSelectionViewModel, search, null).invokeSuspend(Unit)
            }
            true
        }

    suspend fun setReturnDate(date: LocalDateTime, context: Context): Boolean {
        val search = searchRepository.buildSearch(context)
        // Compared with the outbound day's midnight, so the same day as the outbound is allowed.
        // Example: outbound 10 May 14:00, return picked as 10 May 00:00, which is not before 10
        // May 00:00 and so is accepted.
        return if (date.isBefore(LocalDateTime(search.outboundStartDate.time).withTime(0, 0, 0, 0))) {
            false
        } else {
            search.returnStartDate = date.toDate()
            searchRepository.saveSearch(context, search, null)
            updateDayHighlights(context, dayItems)
            withContext(Dispatchers.Main) {
                OnewayCalendarRefresh(this@DateSelectionViewModel, search, null).invokeSuspend(Unit)
            }
            true
        }
    }

    fun selectDate(date: LocalDateTime, context: Context) {
        // Launched in viewModelScope, so the work is cancelled when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            SearchStateCoroutine(this@DateSelectionViewModel, context, date)()
        }
    }

    private suspend fun updateDayHighlights(context: Context, dayItems: ArrayList<CalendarItem>) {
        val search = searchRepository.buildSearch(context)
        val isOneWay = search.flightType == FlightType.ONEWAY
        val outbound = LocalDateTime(search.outboundStartDate)
        val `return` = LocalDateTime(search.returnStartDate)
        dayItems.forEach {
            if (it is CalendarDayItem) {
                // Every day is reset first, so a mark left over from an earlier selection is
                // cleared before the new one is applied.
                it.state = DayHighlight.NONE
                it.dateTime.apply {
                    // The first matching branch wins. Example with outbound on the 3rd and return
                    // on the 6th in RETURN direction: the 3rd is OUTBOUND, the 4th and 5th are
                    // SPAN, the 6th is RETURN. In OUTBOUND direction only the 3rd is marked.
                    when {
                        isOneWay -> {
                            if (this == outbound) it.state = DayHighlight.BOTH
                        }
                        // When both dates fall on the same day, that day gets BOTH instead of only
                        // OUTBOUND.
                        direction == SearchDirection.RETURN && this == outbound && this == `return` ->
                            it.state = DayHighlight.BOTH
                        this == outbound -> it.state = DayHighlight.OUTBOUND
                        direction == SearchDirection.RETURN && this == `return` -> it.state = DayHighlight.RETURN
                        direction == SearchDirection.RETURN && this.isAfter(outbound) && this.isBefore(`return`) ->
                            it.state = DayHighlight.SPAN
                    }
                }
            }
        }
    }

    fun showSnackbar(
        containerLayout: View,
        snackbarViewModel: StateViewModel
    ) {
        // With no data source nothing is shown.
        val settings = settingsProvider.flightDataSource ?: return

        if (settings.calendarSnackBarShouldShow.getValue<Boolean>(FlightSettings.delegatedProperties[44])) {
            val ctx = containerLayout.context
            val label = ctx.getString(R.string.flightcalendar_snackbar_label)
            val actionText = ctx.getString(R.string.snackbar_ok_button)
            val tertiaryActionText = ctx.getString(R.string.snackbar_close_button)
            val position = SnackbarPosition.BOTTOM
            // The text is left empty because the inflated custom view supplies the label.
            val snackbar = Snackbar.make(
                containerLayout,
                "",
                Snackbar.LENGTH_INDEFINITE
            )

            val snackbarView = snackbar.view as ViewGroup
            val baseLayoutParams = snackbarView.layoutParams as CoordinatorLayout.LayoutParams

            when (position) {
                SnackbarPosition.TOP -> {
                    baseLayoutParams.topMargin = AppUtils.dpToPx(containerLayout.context, 88).toInt()
                    baseLayoutParams.gravity = Gravity.TOP
                }
                SnackbarPosition.BOTTOM -> {
                    baseLayoutParams.gravity = Gravity.BOTTOM
                }
            }

            // On large screens the snackbar takes half the window width and a tenth of its height
            if (AppUtils.isLargeScreen(containerLayout.context)) {
                val wm = containerLayout.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

                // From API level R the bounds come from currentWindowMetrics, and on older
                // versions from the default display. Example: a 1600 by 2560 window gives a
                // snackbar of 800 by 256.
                val (width, height) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val m = wm.currentWindowMetrics
                    m.bounds.width() to m.bounds.height()
                } else {
                    val d = wm.defaultDisplay
                    d.width to d.height
                }
                baseLayoutParams.run {
                    this.width = width / 2
                    this.height = height / 10
                }
            }

            // The edited params are assigned back so that the new gravity and size take effect.
            snackbarView.layoutParams = baseLayoutParams
            // Inflated without a parent and then added at index 0 of the snackbar view, so it sits
            // before the snackbar's own children.
            val snackbarCustomView = LayoutInflater.from(containerLayout.context).inflate(
                R.layout.flightcalendar_snackbar_root,
                null
            )
            val textView = snackbarCustomView.findViewById<TextView>(R.id.snackbar_label)
            textView.text = label
            val buttonTextView = snackbarCustomView.findViewById<TextView>(R.id.snackbar_button)
            buttonTextView.text = actionText
            // The action button and the tertiary button get listeners built from the same
            // arguments, and both receive the snackbar.
            buttonTextView.setOnClickListener(ClickDispatcher(4, snackbarViewModel, snackbar))
            val tertiaryTextView = snackbarCustomView.findViewById<TextView>(R.id.tertiary_button)
            tertiaryTextView.text = tertiaryActionText
            tertiaryTextView.setOnClickListener(ClickDispatcher(4, snackbarViewModel, snackbar))
            snackbarCustomView.findViewById<View>(R.id.snackbar_close).setOnClickListener { snackbar.dismiss() }

            snackbarView.setPadding(-1, 0, 0, 0)
            snackbarView.addView(snackbarCustomView, 0)
            snackbar.show()
        }
    }

    /** Builds the twelve months from this one, with the form's dates marked. */
    fun buildCalendar() {
        viewModelScope.launch(Dispatchers.IO) { BuildCalendarCoroutine(this@DateSelectionViewModel)() }
    }

    /** Apply: hands the form's dates back to the form and leaves the calendar (LoadSearchCoroutine). */
    fun loadSearch(activity: MainActivity) {
        viewModelScope.launch(Dispatchers.IO) { LoadSearchCoroutine(this@DateSelectionViewModel, activity)() }
    }

    /** A tap on a day of today or later picks it as the next date. */
    fun onItemClicked(item: CalendarItem, view: View) {
        // Non-day items and past days are ignored.
        if (item is CalendarDayItem && item.kind != DayState.PAST) selectDate(item.dateTime, view.context)
    }
}
