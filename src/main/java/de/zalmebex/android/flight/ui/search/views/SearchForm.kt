/*
 * A search form that binds a SearchRouteEvent onto two alternative panels, a standard one and an
 * open-jaw one, and forwards button taps through numbered SearchFormClickListener instances. The
 * constructor inflates the layout, caches the child views and gives each button its own code, from
 * 0 through 11. The host sets the public listener and callback fields. onChanged picks the tab and
 * panel from the flight type, copies the search's texts into both panels, formats the dates and
 * passenger summary, and enables the search button from the view model's filter chain.
 */
package de.zalmebex.android.flight.ui.search.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.bookmark.SearchSummaryFormatter
import callback.Callback2
import app.coroutines.ListenerAdapter
import app.flight.results.SearchFormClickListener
import app.flight.results.SearchFormTabListener
import app.flight.search.SearchRouteEvent
import app.locale.AppUtilsKt
import app.launcher.ActionRunnable
import com.google.android.material.tabs.TabLayout
import de.zalmebex.android.flight.R
import de.zalmebex.android.flight.ui.search.models.FlightType
import java.text.DateFormat
import java.util.Date

class SearchForm(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs), Observer<SearchRouteEvent?> {
    private val tabLayout: TabLayout
    private val searchPanel: View
    private val openJawPanel: View
    private val originView: TextView
    private val destinationView: TextView
    private val originLabelView: TextView
    private val destinationLabelView: TextView
    private val originCityView: TextView
    private val destinationCityView: TextView
    private val modeIcon: ImageView
    private val viaView: TextView
    private val originCodeView: TextView
    private val destinationCodeView: TextView
    private val returnDateView: TextView
    private val departureDateView: TextView
    private val passengersView: TextView
    private val searchButton: Button
    private val cabinClassText: TextView
    private val dateText: TextView
    /**
     * Registered as the tab listener in init and also exposed through lastSelectedTabObserver, so
     * one object both sees tab selections and observes the last selected tab.
     */
    private val lastSelectedTabListener = SearchFormTabListener(this)

    val lastSelectedTabObserver: Observer<Int>
        /**
         * The cast is unchecked; the listener object must itself implement Observer for callers to
         * use it.
         */
        @Suppress("UNCHECKED_CAST")
        get() = lastSelectedTabListener as Observer<Int>

    @JvmField var onewaySelectionListener: ActionRunnable? = null
    @JvmField var returnSelectionListener: ActionRunnable? = null
    @JvmField var openjawSelectionListener: ActionRunnable? = null
    @JvmField var filterPopup: Callback2? = null

    @JvmField var dateSelectionListener: ListenerAdapter? = null
    var onReturnButtonSelected: (() -> Unit)? = null
    var onOnewayButtonSelected: (() -> Unit)? = null
    var onOpenjawButtonSelected: (() -> Unit)? = null

    init {
        // Inflating with this as the parent attaches the form, so the lookups below find its
        // children.
        inflate(context, R.layout.constraint_search_form, this)
        tabLayout = findViewById<TabLayout>(R.id.flightTypeSelection).apply {
            addOnTabSelectedListener(lastSelectedTabListener)
        }
        searchPanel = findViewById(R.id.search_panel)
        openJawPanel = findViewById(R.id.openjaw_panel)

        originView = findViewById(R.id.searchFormOriginText)
        destinationView = findViewById(R.id.searchFormDestinationText)

        originCodeView = findViewById(R.id.searchFormOriginCode)
        destinationCodeView = findViewById(R.id.searchFormDestinationCode)

        originLabelView = findViewById(R.id.oj_search_form_origin_label)
        destinationLabelView = findViewById(R.id.oj_search_form_destination_label)

        originCityView = findViewById(R.id.oj_search_form_origin_text)
        destinationCityView = findViewById(R.id.oj_search_form_destination_text)

        viaView = findViewById(R.id.oj_flightTypeView)

        departureDateView = findViewById(R.id.oj_flightDateDeparture)
        returnDateView = findViewById(R.id.oj_flightDateReturn)
        passengersView = findViewById(R.id.oj_flightPassengerText)
        modeIcon = findViewById(R.id.flightTypeButtonIcon)

        // The oj-prefixed buttons get codes 3 and 6 to 10, and the others get 0, 1, 2, 4, 5 and
        // 11; no two buttons share a code.
        findViewById<View>(R.id.ojSearchFormOutboundButton).setOnClickListener(
            SearchFormClickListener(this, 3)
        )

        findViewById<View>(R.id.oj_search_form_return_button).setOnClickListener(
            SearchFormClickListener(this, 6)
        )

        findViewById<View>(R.id.ojSearchFormOutboundAlternateButton).setOnClickListener(
            SearchFormClickListener(this, 7)
        )

        findViewById<View>(R.id.oj_search_form_return_alternate_button).setOnClickListener(
            SearchFormClickListener(this, 8)
        )

        findViewById<View>(R.id.ojSearchFormDateButton).setOnClickListener(
            SearchFormClickListener(this, 9)
        )

        findViewById<View>(R.id.oj_search_from_passenger_button).setOnClickListener(
            SearchFormClickListener(this, 10)
        )

        dateText = findViewById(R.id.searchFormDateSelectedText)
        findViewById<View>(R.id.searchFormDateButton).setOnClickListener(
            SearchFormClickListener(this, 11)
        )

        cabinClassText = findViewById(R.id.flightPassengerText)
        findViewById<View>(R.id.searchFormPassengerButton).setOnClickListener(
            SearchFormClickListener(this, 0)
        )

        searchButton = findViewById<Button>(R.id.searchFormSearchButton).apply {
            setOnClickListener(SearchFormClickListener(this@SearchForm, 1))
        }

        modeIcon.setOnClickListener(SearchFormClickListener(this@SearchForm, 2))

        findViewById<View>(R.id.searchFormUpdateButton).setOnClickListener(
            SearchFormClickListener(this, 4)
        )
        findViewById<View>(R.id.searchFormFilterButton).setOnClickListener(
            SearchFormClickListener(this, 5)
        )
    }

    override fun onChanged(data: SearchRouteEvent?) {
        // A null event leaves the form as it was.
        if (data == null) { return }
            val viewModel = data.viewModel
            val activeNavigationItem = viewModel.isFirstLaunch
            // When isFirstLaunch is false the third tab's view is hidden; nothing here makes it
            // visible again, so it stays hidden for later updates.
            if (!activeNavigationItem) {
                tabLayout.getTabAt(2)?.view?.visibility = View.GONE
            }
            data.search.run {
                // Cases go by enum ordinal, not name. Ordinal 0 selects the second tab with the
                // return icon, 1 selects the first tab with the flight icon, and 2 selects the
                // third tab and swaps to the open-jaw panel; any other ordinal changes neither tab
                // nor panel.
                when (flightType.ordinal) {
                    0 -> {
                        tabLayout.selectTab(tabLayout.getTabAt(1), true)
                        searchPanel.visibility = View.VISIBLE
                        openJawPanel.visibility = View.GONE
                        modeIcon.setImageResource(R.drawable.ic_return)
                    }

                    1 -> {
                        tabLayout.selectTab(tabLayout.getTabAt(0), true)
                        searchPanel.visibility = View.VISIBLE
                        openJawPanel.visibility = View.GONE
                        modeIcon.setImageResource(R.drawable.ic_flight)
                    }

                    2 -> {
                        tabLayout.selectTab(tabLayout.getTabAt(2), true)
                        searchPanel.visibility = View.GONE
                        openJawPanel.visibility = View.VISIBLE
                    }
                }

                // Both panels are filled on every update whatever the type, so switching panels
                // later shows current text; nullable values become empty text.
                originView.text = outboundAirportStartIata
                destinationView.text = data.destinationText

                originCodeView.text = outboundAirportArrivalIata
                destinationCodeView.text = data.destinationCode

                originLabelView.text = outboundAirportStartIata
                destinationLabelView.text = data.destinationText
                originCityView.text = outboundAirportArrivalIata
                destinationCityView.text = data.destinationCode
                viaView.text = returnAirportStartIata.orEmpty()
                departureDateView.text = data.departureDateText
                returnDateView.text = returnAirportArrivalIata.orEmpty()
                passengersView.text = data.passengersText

                // Only ONEWAY drops the return date, so a one-way trip gives a single medium date
                // and any other type a range built from both dates.
                val formatDatesText = when (flightType) {
                    FlightType.ONEWAY -> {
                        formatDates(outboundStartDate, null)
                    }
                    else -> {
                        formatDates(outboundStartDate, returnStartDate)
                    }
                }
                dateText.text = formatDatesText
                // Zero children or infants are passed as null rather than 0. Comfort class
                // ordinals are remapped 1 to 2, 2 to 3, 3 to 1 and anything else to 0, so ordinal
                // 3 reaches the formatter as 1.
                val formatCabinClass = SearchSummaryFormatter(this@SearchForm, 3).invoke(
                    numberOfAdults,
                    if (numberOfChildren == 0) null else numberOfChildren,
                    if (numberOfInfants == 0) null else numberOfInfants,
                    when (comfortClass.ordinal) {
                        1 -> 2
                        2 -> 3
                        3 -> 1
                        else -> 0
                    }
                )
                cabinClassText.text = formatCabinClass as CharSequence

                viewModel.filterChain.run {
                    // Order matters: result is read after evaluate has run on this event's search,
                    // so the button reflects the current search.
                    this.evaluate(data.search)
                    searchButton.isEnabled = result
                }
        }
    }

    /** The trip's dates in the app's language: the departure, and for a return trip both. */
    private fun formatDates(outbound: Date, back: Date?): String {
        // The formatter is built on each call, so a locale change applies on the next update. It
        // uses MEDIUM style, and with a back date the two formatted dates fill
        // date_range_formatter.
        val format = DateFormat.getDateInstance(DateFormat.MEDIUM, AppUtilsKt.getAppLocale(context))
        return if (back == null) format.format(outbound)
        else context.getString(R.string.date_range_formatter, format.format(outbound), format.format(back))
    }

    companion object {
        /** The form's stability flag and default value, read by the listeners that call into it. */
        @JvmField val stable = 0
        @JvmField val DEFAULT_VALUE = 0
    }
}
