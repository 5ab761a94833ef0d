/*
 * Renders a card with a flights toggle for a package booking and switches between four layouts
 * chosen by the displayMode XML attribute. The constructor inflates the layout, reads the mode,
 * wires the switch, its label and the details pager, then calls setDisplayMode. Data arrives
 * through onChanged, which fills the texts and pager pages and records whether there is more than
 * one flight. setDisplayMode sets each mode's base visibilities and then calls updateVisibility,
 * which adds the views that depend on packageEnabled. User toggles go through changePackageEnabled
 * back into that setter.
 */
package de.zalmebex.android.hotelkit.ui.packagebooking

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import de.zalmebex.android.core.ui.common.SilentSwitch
import de.zalmebex.android.flight.R
import hotel.PackageFlightDetailsAdapter
import hotel.PackageFlightsCardViewData
import me.relex.circleindicator.CircleIndicator3
import pager.ViewPagerPageCallback
import views.HtmlTextUtils
import util.hide
import util.hideViews
import util.setVisible
import util.showViews

internal class PackageFlightsCard : LinearLayout, Observer<PackageFlightsCardViewData> {

    /**
     * The initial false is written straight to the backing field, so the setter does not run
     * before displayMode exists; every later assignment re-applies visibility, even when the value
     * is unchanged.
     */
    var packageEnabled = false
        set(value) {
            field = value
            updateVisibility(value)
        }
    /**
     * Assigned only in setDisplayMode, which the constructor calls before returning, so
     * updateVisibility and onChanged can read it.
     */
    private lateinit var displayMode: DisplayMode
    /**
     * Cached by onChanged so later mode or enable changes can decide whether to show the indicator
     * dots.
     */
    private var hasMultipleFlights = false
    var onPackageEnabledListener: (Boolean) -> Unit = {}
    /**
     * The setter forwards each new listener to the adapter; the default empty lambda is never
     * passed on, because initializers bypass setters.
     */
    var onDetailsItemClickListener: () -> Unit = {}
        set(value) {
            field = value
            detailsAdapter.itemClickListener = value
        }
    /**
     * Receives the new page index from the pager callback registered in the constructor.
     */
    var onDetailsPageSwipedListener: (Int) -> Unit = {}

    private val descriptionText: TextView
    private val tipLabel: View
    private val flightsAvailableHeader: View
    private val flightsDetails: View
    private val detailsCompactText: TextView
    private val detailsPagerContainer: View
    private val pointIndicators: CircleIndicator3
    private val detailsPager: ViewPager2
    private val detailsAdapter: PackageFlightDetailsAdapter
    private val divider: View
    private val flightsSwitch: SilentSwitch
    private val flightsText: TextView

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val view = inflate(context, R.layout.package_flights_card, this)
        val styledAttributes = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.PackageFlightsCard, 0, 0
        )
        // The XML integer indexes DisplayMode.values(), so 0 or a missing attribute gives FULL and
        // 2 gives COMPACT_DETAILED, while a value outside 0..3 throws. recycle sits in finally, so
        // the TypedArray is released in that case too.
        val mode = try {
            styledAttributes
                .getInt(R.styleable.PackageFlightsCard_displayMode, 0)
                .let(DisplayMode.values()::get)
        } finally {
            styledAttributes.recycle()
        }

        descriptionText = view.findViewById(R.id.packageDescriptionText)
        tipLabel = view.findViewById(R.id.packageTipLabel)
        flightsAvailableHeader = view.findViewById(R.id.packageFlightsAvailableHeader)
        flightsDetails = view.findViewById(R.id.packageFlightsDetails)
        detailsCompactText = view.findViewById(R.id.detailsCompactText)
        detailsPagerContainer = view.findViewById(R.id.detailsPagerContainer)
        pointIndicators = view.findViewById(R.id.pointIndicators)
        detailsPager = view.findViewById(R.id.detailsPager)
        detailsAdapter = PackageFlightDetailsAdapter()
        detailsPager.adapter = detailsAdapter
        detailsPager.registerOnPageChangeCallback(
            ViewPagerPageCallback { onDetailsPageSwipedListener(it) }
        )
        divider = view.findViewById(R.id.divider)
        // The switch and its label both go through changePackageEnabled; tapping the label inverts
        // the switch's current state.
        flightsSwitch = view.findViewById<SilentSwitch>(R.id.toggleFlightsSwitch).apply {
            setOnCheckedChangeListener { _, isChecked -> changePackageEnabled(isChecked) }
        }
        flightsText = view.findViewById<TextView>(R.id.toggleFlightsText).apply {
            setOnClickListener { changePackageEnabled(flightsSwitch.isChecked.not()) }
        }
        setDisplayMode(mode)
    }

    override fun onChanged(data: PackageFlightsCardViewData) {
        val flightDescriptionText = HtmlTextUtils.fromHtml(
            0,
            context.getString(
                R.string.host_package_select_flights_description,
                data.price, data.currency
            )
        )
        descriptionText.text = flightDescriptionText
        detailsCompactText.setText(data.compactDetails)
        // The adapter's list is replaced in place and refreshed before the indicator is bound, so
        // the indicator is built from the new page count.
        data.flightDetails.also {
            detailsAdapter.details.apply {
                clear()
                addAll(it)
            }
            detailsAdapter.notifyDataSetChanged()
            pointIndicators.setViewPager(detailsPager)
            hasMultipleFlights = it.size > 1
            // Example: three flights in FULL mode with packageEnabled false leave the dots hidden,
            // while the same data in COMPACT_DETAILED shows them; MEDIUM and COMPACT always hide
            // them.
            pointIndicators.setVisible(
                when (displayMode) {
                    DisplayMode.FULL -> packageEnabled && hasMultipleFlights
                    DisplayMode.COMPACT_DETAILED -> hasMultipleFlights
                    else -> false
                }
            )
        }
    }

    // Applies a user toggle and notifies the listener only when the state actually changes.
    private fun changePackageEnabled(flightsEnabled: Boolean) {
        // A toggle to the current state is ignored, so it neither re-runs the setter nor calls the
        // listener.
        if (packageEnabled != flightsEnabled) {
            packageEnabled = flightsEnabled
            onPackageEnabledListener(packageEnabled)
        }
    }

    /**
     * Only FULL and MEDIUM change views here: enabling hides the tip and header (and in FULL the
     * description) and shows the details. COMPACT_DETAILED and COMPACT keep the layout from
     * setDisplayMode and only get the label and switch updates below.
     */
    private fun updateVisibility(visible: Boolean) {
        when (displayMode) {
            DisplayMode.FULL -> {
                tipLabel.setVisible(!visible)
                flightsAvailableHeader.setVisible(!visible)
                descriptionText.setVisible(!visible)
                flightsDetails.setVisible(visible)
                detailsPagerContainer.setVisible(visible)
                pointIndicators.setVisible(visible && hasMultipleFlights)
            }
            DisplayMode.MEDIUM -> {
                tipLabel.setVisible(!visible)
                flightsAvailableHeader.setVisible(!visible)
                flightsDetails.setVisible(visible)
                detailsCompactText.setVisible(visible)
            }
            else -> {}
        }
        flightsText.text = context.getString(
            if (visible) R.string.host_package_select_checkbox
            else R.string.host_package_add_flight_cta
        )
        // Keeps the switch in step when packageEnabled is set from code rather than by the user.
        flightsSwitch.setCheckedSilently(visible)
    }

    /**
     * Views that a mode does not list keep their previous visibility; FULL leaves the details
     * views to updateVisibility.
     */
    fun setDisplayMode(displayMode: DisplayMode) {
        this.displayMode = displayMode
        when (displayMode) {
            DisplayMode.FULL -> {
                detailsCompactText.hide()
                listOf(
                    tipLabel, flightsAvailableHeader, descriptionText, divider,
                    flightsText, flightsSwitch
                )
                    .showViews()
            }
            DisplayMode.MEDIUM -> {
                listOf(
                    detailsCompactText, descriptionText,
                    detailsPagerContainer, pointIndicators
                )
                    .hideViews()
                listOf(
                    tipLabel, flightsAvailableHeader, divider,
                    flightsText, flightsSwitch, flightsAvailableHeader
                )
                    .showViews()
            }
            DisplayMode.COMPACT_DETAILED -> {
                listOf(
                    tipLabel, flightsAvailableHeader, descriptionText,
                    divider, flightsText, flightsSwitch, detailsCompactText
                )
                    .hideViews()
                listOf(flightsDetails, detailsPagerContainer)
                    .showViews()

                // This uses the flag cached by the last onChanged and ignores packageEnabled;
                // before any data arrives the flag is false.
                pointIndicators.setVisible(hasMultipleFlights)
            }
            DisplayMode.COMPACT -> {
                listOf(
                    tipLabel, flightsAvailableHeader, descriptionText, divider,
                    flightsText, flightsSwitch, detailsPagerContainer, pointIndicators
                )
                    .hideViews()
                listOf(detailsCompactText, flightsDetails)
                    .showViews()
            }
        }
        // This runs after the base layout so the views that depend on packageEnabled, the label
        // and the switch match the current state in the new mode.
        updateVisibility(packageEnabled)
    }

    enum class DisplayMode { FULL, MEDIUM, COMPACT_DETAILED, COMPACT }

    companion object {
        const val defaultIndex = 0
    }
}
