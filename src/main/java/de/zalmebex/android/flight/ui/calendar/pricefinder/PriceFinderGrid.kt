/*
 * Draws the price finder's calendar grids in a LinearLayout that observes a list of calendar days.
 * onChanged inflates either a one-way layout with one grid or a round-trip layout with outbound
 * and inbound grids. It rebuilds only on the first data, after an empty list, or when the trip
 * type flips. Each update then scans every day for the highest prices and the marked travel days,
 * gives the same list to each grid's adapter, and fills in dates, titles and rounded-up prices,
 * using formatters that onFinishInflate must already have made. updateMonthLabel places a month
 * label above the first day of a month as it scrolls into view.
 */
package de.zalmebex.android.flight.ui.calendar.pricefinder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.calendar.CalendarDayItem
import app.calendar.CalendarItem
import app.calendar.DayHighlight as FlightState
import app.calendar.PriceFinderViewDataList
import app.calendar2.PriceFinderAdapter
import app.calendar2.PriceGridScrollListener
import app.consent.FlightQueryBuilder
import app.format.FormatFactory
import app.locale.LocaleHelper
import app.util2.hideView as hide
import app.util2.showView as show
import de.zalmebex.android.flight.R
import de.zalmebex.android.flight.app.FlightApplication
import kotlin.math.ceil

@Suppress("LeakingThis")
/**
 * represents the month labels, calendar items of dates and currently selected dates via label.
 */
class PriceFinderGrid(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs),
    Observer<PriceFinderViewDataList?> {
    /**
     * Assigned in onFinishInflate; because it is lateinit, a price update that arrived before
     * inflation finished would throw.
     */
    lateinit var formatters: FormatFactory

    /**
     * Together with lastRoundTrip, this decides whether onChanged must inflate a layout; it is
     * reset to false when an empty list clears the children.
     */
    private var layoutInflated = false
    /**
     * Stores the isOneway flag of the attached layout; when an update's flag differs, onChanged
     * rebuilds.
     */
    private var lastRoundTrip = false
    private var outboundPrice = 0f
    private var inboundPrice = 0f
    /**
     * Highest price seen by the last update that reset it, starting at 1f; onChanged hides the
     * grids while both ratios are still 1f.
     */
    var outboundRatio = 1f
    var inboundRatio = 1f

    /**
     * Used only as the distance to back off when scrolling to a marked day.
     */
    private val columnCount = 6

    var dateRangeState: FlightQueryBuilder? = null
    /**
     * The inbound views and the per-leg price labels are nullable because only the round-trip
     * layout sets them.
     */
    private var checkInbound: RecyclerView? = null
    private lateinit var checkOutbound: RecyclerView
    private var titleInbound: TextView? = null
    private lateinit var titleOutbound: TextView
    private var inboundDate: TextView? = null
    private lateinit var outboundDate: TextView
    private var outboundPriceLabel: TextView? = null
    private var inboundPriceLabel: TextView? = null
    private lateinit var price: TextView

    /**
     * Shows the month label only while the grid's visible items span two months, and moves it over
     * the first day of the later month. Nothing changes if either visible position is NO_POSITION.
     * Adapter positions are used directly as indexes into the adapter's items.
     */
    fun updateMonthLabel(recyclerView: RecyclerView, labelResourceId: Int) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager

        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()

        if (firstVisiblePosition != RecyclerView.NO_POSITION && lastVisiblePosition != RecyclerView.NO_POSITION) {
            val items = (recyclerView.adapter as PriceFinderAdapter).items
            val firstVisibleItem = items[firstVisiblePosition] as CalendarItem
            val lastVisibleItem = items[lastVisiblePosition] as CalendarItem
            val monthTextView = findViewById<TextView>(labelResourceId)

            if (firstVisibleItem.date?.monthOfYear() != lastVisibleItem.date?.monthOfYear()) {

                //first day there's a day that is not always empty (edge cases)
                var dayOneIndex = lastVisiblePosition - ((lastVisibleItem.date?.dayOfMonth ?: 1) - 1)

                monthTextView.visibility = View.VISIBLE

                // If that position has no bound view holder, the label stays visible with its
                // previous position and text.
                recyclerView.findViewHolderForAdapterPosition(dayOneIndex)?.let { vh ->
                    // position label above day one
                    val array = IntArray(2)
                    vh.itemView.getLocationOnScreen(array)

                    // The label is shifted by the cell's x coordinate on screen.
                    monthTextView.translationX = array[0].toFloat()

                    val monthLabelDate = items[dayOneIndex] as CalendarItem
                    monthTextView.text = monthLabelDate.date?.toString(resources.getString(R.string.PriceFinder_DateMonthLong))
                }
            } else {
                // INVISIBLE rather than GONE keeps the label's space in the layout while it is
                // hidden.
                monthTextView.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Passed to each adapter to say which leg its grid shows; both grids receive the same day
     * list.
     */
    private val OUTBOUND = true
    private val INBOUND = false

    /**
     * Rebuilds or reuses a layout, then resets the ratios and prices and recomputes them from this
     * update alone.
     */
    override fun onChanged(viewData: PriceFinderViewDataList?) {
        // A null viewData is treated like an empty list.
        val dataList = viewData?.calendarItems ?: emptyList<CalendarItem>()

        // An empty list clears every child view, so the next data inflates its layout again.
        if (dataList.isEmpty()) {
            removeAllViews()
            layoutInflated = false
        } else {
            val resources = context.resources
            val columns = columnCount
            // The !! cannot fail here, because a non-empty list can only come from a non-null
            // viewData.
            val oneway = viewData!!.isOneway

            // re-use existing line chart
            if (oneway) {
                // one way layout
                if (!layoutInflated || lastRoundTrip != oneway) {
                    // This runs on the first data, after an empty update, or when the trip type changes.
                    // removeAllViews drops the other layout before the new one is attached to this
                    // view.
                    layoutInflated = true
                    // Recording oneway here makes the next update with the same trip type reuse
                    // these views.
                    lastRoundTrip = oneway
                    removeAllViews()

                    // Inflating with this as root attaches the layout's children directly to this
                    // view.
                    val onewayView = LayoutInflater.from(context).inflate(R.layout.view_pricefinder_line, this)

                    titleOutbound = onewayView.findViewById(R.id.priceGridTitleOutbound)

                    checkOutbound = onewayView.findViewById(R.id.priceGridOutbound)
                    // Each grid's scroll listener gets this view and its own int: 0 here, and 1
                    // and 2 for the round-trip grids.
                    checkOutbound.addOnScrollListener(
                        PriceGridScrollListener(
                            this,
                            0
                        )
                    )
                    checkOutbound.setAdapter(
                        PriceFinderAdapter(
                            this,
                            titleOutbound,
                            OUTBOUND,
                            checkOutbound.layoutManager as LinearLayoutManager,
                            resources.getString(R.string.PriceFinder_MonthLabel),
                            resources.getString(R.string.PriceFinder_DateMonthLong)
                        )
                    )

                    outboundDate = onewayView.findViewById(R.id.priceOutBound)
                    price = onewayView.findViewById(R.id.additional)
                }

                // one way data update; a price is shown only for a day this update marks
                outboundRatio = 1f
                outboundPrice = 0f
                // Each day must be a CalendarDayItem or the cast throws. When several days are
                // marked, the last one in the list sets the date, title, scroll and price.
                dataList.forEachIndexed { index, d ->
                    d as CalendarDayItem
                    val dayPrice = d.minPrice
                    if (dayPrice > outboundRatio) {
                        outboundRatio = dayPrice
                    }
                    val flightState = d.state
                    val date = d.dateTime

                    when (flightState) {
                        // BOTH counts as an outbound day here; RETURN days are ignored in the
                        // one-way layout.
                        FlightState.OUTBOUND, FlightState.BOTH -> {
                            outboundDate.text = date.toString(resources.getString(R.string.PriceFinder_TakeOff))
                            titleOutbound.text = context.getString(
                                R.string.PriceFinder_OutboundTitle,
                                date.toString(resources.getString(R.string.PriceFinder_DateMonthLong))
                            )
                            // Scrolls to six positions before the marked day, clamped at 0: index
                            // 10 goes to 4, and index 3 goes to 0.
                            checkOutbound.scrollToPosition(Math.max(index - columns, 0))
                            outboundPrice = dayPrice
                        }

                        else -> {}
                    }
                }

                val labelDateOutbound1 = (checkOutbound.adapter as PriceFinderAdapter)
                labelDateOutbound1.setItems(dataList as List<CalendarItem>)

                // The price is rounded up to a whole unit, so 99.2 shows as 100; zero, meaning no
                // marked day or no price, shows as not available.
                price.text = if (outboundPrice > 0) {
                    resources.getString(
                        R.string.PriceFinder_NoCurrency,
                        FormatFactory.currencyFormat(formatters, context).format(ceil(outboundPrice))
                    )
                } else {
                    resources.getString(R.string.PriceFinder_NotAvailable)
                }


                // While both ratios are still 1f, the table header takes the place of the title
                // and grid.
                if (outboundRatio == 1f && inboundRatio == 1f) {
                    findViewById<View>(R.id.table_header).visibility = View.VISIBLE
                    titleOutbound.visibility = View.GONE
                    checkOutbound.visibility = View.GONE
                } else {
                    findViewById<View>(R.id.table_header).visibility = View.GONE
                    titleOutbound.visibility = View.VISIBLE
                    checkOutbound.visibility = View.VISIBLE
                }

            } else {
                // two way layout
                if (!layoutInflated || lastRoundTrip != oneway) {
                    // Same rebuild rule as the one-way branch; this layout also holds the inbound
                    // title, the inbound grid and the per-leg price labels.
                    layoutInflated = true
                    lastRoundTrip = oneway
                    removeAllViews()

                    val twowayView =
                        LayoutInflater.from(context).inflate(R.layout.view_pricefinder_roundtrip, this)

                    titleOutbound = twowayView.findViewById(R.id.priceGridTitleOutbound)

                    checkOutbound = twowayView.findViewById(R.id.priceGridOutbound)
                    checkOutbound.addOnScrollListener(
                        PriceGridScrollListener(
                            this,
                            1
                        )
                    )
                    checkOutbound.setAdapter(
                        PriceFinderAdapter(
                            this,
                            titleOutbound,
                            OUTBOUND,
                            checkOutbound.layoutManager as LinearLayoutManager,
                            resources.getString(R.string.PriceFinder_MonthLabel),
                            resources.getString(R.string.PriceFinder_DateMonthLong)
                        )
                    )

                    titleInbound = twowayView.findViewById(R.id.priceGridTitleInbound)
                    checkInbound = twowayView.findViewById(R.id.priceGridInbound)
                    checkInbound?.addOnScrollListener(
                        PriceGridScrollListener(
                            this,
                            2
                        )
                    )
                    // titleInbound!! relies on the round-trip layout containing
                    // priceGridTitleInbound.
                    checkInbound?.setAdapter(
                        PriceFinderAdapter(
                            this,
                            titleInbound!!,
                            INBOUND,
                            checkInbound?.layoutManager as LinearLayoutManager,
                            resources.getString(R.string.PriceFinder_MonthLabel),
                            resources.getString(R.string.PriceFinder_DateMonthLong)
                        )
                    )

                    outboundDate = twowayView.findViewById(R.id.priceOutBound)
                    inboundDate = twowayView.findViewById(R.id.priceInBound)
                    price = twowayView.findViewById(R.id.additional)
                    outboundPriceLabel = twowayView.findViewById(R.id.outboundPrice)
                    inboundPriceLabel = twowayView.findViewById(R.id.inboundPrice)
                }

                // two way data update; each leg's price is shown only for a day this update marks
                outboundRatio = 1f
                inboundRatio = 1f
                outboundPrice = 0f
                inboundPrice = 0f

                // The outbound ratio tracks minPrice and the inbound ratio tracks maxPrice across
                // all days, each starting at 1f.
                dataList.forEachIndexed { index, d ->
                    d as CalendarDayItem

                    val dayPrice = d.minPrice
                    if (dayPrice > outboundRatio) {
                        outboundRatio = dayPrice
                    }
                    val returnDayPrice = d.maxPrice
                    if (returnDayPrice > inboundRatio) {
                        inboundRatio = returnDayPrice
                    }

                    val flightState = d.state
                    val date = d.dateTime

                    when (flightState) {
                        FlightState.OUTBOUND -> {
                            outboundDate.text = date.toString(resources.getString(R.string.PriceFinder_TakeOff))
                            titleOutbound.text = context.getString(
                                R.string.PriceFinder_OutboundTitle,
                                date.toString(resources.getString(R.string.PriceFinder_DateMonthLong))
                            )
                            checkOutbound.scrollToPosition(Math.max(index - columns, 0))
                            outboundPrice = dayPrice
                        }

                        FlightState.RETURN -> {
                            inboundDate?.text = date.toString(resources.getString(R.string.PriceFinder_TakeOff))
                            titleInbound?.text = context.getString(
                                R.string.PriceFinder_InboundTitle,
                                date.toString(resources.getString(R.string.PriceFinder_DateMonthLong))
                            )
                            checkInbound?.scrollToPosition(Math.max(index - columns, 0))
                            inboundPrice = returnDayPrice
                        }

                        // A BOTH day fills both legs from the same day: minPrice for outbound and
                        // maxPrice for inbound.
                        FlightState.BOTH -> {
                            outboundDate.text = date.toString(resources.getString(R.string.PriceFinder_TakeOff))
                            titleOutbound.text = context.getString(
                                R.string.PriceFinder_OutboundTitle,
                                date.toString(resources.getString(R.string.PriceFinder_DateMonthLong))
                            )
                            checkOutbound.scrollToPosition(Math.max(index - columns, 0))
                            outboundPrice = dayPrice

                            inboundDate?.text = date.toString(resources.getString(R.string.PriceFinder_TakeOff))
                            titleInbound?.text = context.getString(
                                R.string.PriceFinder_InboundTitle,
                                date.toString(resources.getString(R.string.PriceFinder_DateMonthLong))
                            )
                            checkInbound?.scrollToPosition(Math.max(index - columns, 0))
                            inboundPrice = returnDayPrice
                        }

                        else -> {}
                    }
                }

                (checkOutbound.adapter as PriceFinderAdapter).setItems(dataList as List<CalendarItem>)
                checkInbound?.let { (it.adapter as PriceFinderAdapter).setItems(dataList as List<CalendarItem>) }

                val currencyFormatter = FormatFactory.currencyFormat(formatters, context)

                // The total shows when either leg has a price and adds both legs before rounding
                // up: 99.2 plus 50.5 shows 150, and a leg with no price adds 0.
                price.text = if (outboundPrice > 0 || inboundPrice > 0) {
                    resources.getString(
                        R.string.PriceFinder_NoCurrency,
                        currencyFormatter.format(ceil(outboundPrice + inboundPrice))
                    )
                } else {
                    resources.getString(R.string.PriceFinder_NotAvailable)
                }

                // Each leg label rounds up its own price, so the two labels can add up to more
                // than the total: 99.2 and 50.5 show 100 and 51 against a total of 150.
                outboundPriceLabel?.text = if (outboundPrice > 0) {
                    resources.getString(
                        R.string.PriceFinder_NoCurrency,
                        currencyFormatter.format(ceil(outboundPrice))
                    )
                } else {
                    resources.getString(R.string.PriceFinder_NA)
                }

                inboundPriceLabel?.text = if (inboundPrice > 0) {
                    resources.getString(
                        R.string.PriceFinder_NoCurrency,
                        currencyFormatter.format(ceil(inboundPrice))
                    )
                } else {
                    resources.getString(R.string.PriceFinder_NA)
                }

                // Hides both titles and both grids only when neither leg's prices rose above 1 in
                // this update.
                if (outboundRatio == 1f && inboundRatio == 1f) {
                    titleOutbound.hide()
                    checkOutbound.hide()
                    titleInbound?.hide()
                    checkInbound?.hide()
                } else {
                    titleOutbound.show()
                    checkOutbound.show()
                    titleInbound?.show()
                    checkInbound?.show()
                }
            }
        }
    }

    /**
     * Creates the formatters so onChanged can use them; the only constructor takes a non-null
     * AttributeSet, as XML inflation supplies.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        val application = context.applicationContext as FlightApplication
        formatters = FormatFactory(LocaleHelper())
    }
}
