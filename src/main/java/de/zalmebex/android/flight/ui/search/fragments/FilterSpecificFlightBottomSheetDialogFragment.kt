/*
 * Shows the outbound and inbound legs of one flight offer in a bottom sheet and lets either leg be
 * highlighted as the chosen one. onCreate reads the offer from the navigation arguments and
 * restores any earlier choice from saved state. onCreateView then inflates one view per leg and
 * binds both in a single bindFlightOffer call, with a time format chosen from the app locale's
 * country. It sets the first highlight and attaches a click listener to each container.
 * onSaveInstanceState writes the choice back under the same "userSelected" key that onCreate
 * reads.
 */
package de.zalmebex.android.flight.ui.search.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.util.AppUtils.bindFlightOffer
import constraints.FilteredFlightType
import de.zalmebex.android.flight.ui.search.views.FlightOfferViewData
import app.dialog.BaseDialogFragment
import app.format.AmPmTimeFormat
import app.format.TimeFormat
import app.format.TwentyFourHourTimeFormat
import app.nav.DialogDismissTask
import app.nav.FilterSheetClickListener
import app.nav.FilterSpecificFlightBottomSheetDialogFragmentArgs
import app.nav.FlightOfferInvoker as SelectFlightAction
import app.locale.AppUtilsKt
import app.flight.search.EventViewModel
import java.util.Locale
import java.util.Timer
import java.util.concurrent.TimeUnit
import de.zalmebex.android.flight.R

class FilterSpecificFlightBottomSheetDialogFragment : BaseDialogFragment() {

    /**
     * Set in onCreate from the navigation arguments; onCreateView reads it, so onCreate has to run
     * first or the lateinit access throws.
     */
    lateinit var flightOfferViewData: FlightOfferViewData
    lateinit var viewModel: EventViewModel
    /**
     * In the code here it is set only by restoring saved state. While it is null, the offer's own
     * filteredType decides which leg starts highlighted.
     */
    var userSelected: FilteredFlightType? = null
    /**
     * Holds the Timer of the latest scheduleDelayed call so that the next call can cancel it.
     */
    var debounceTimer: Timer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = viewModelProvider.createViewModel(EventViewModel::class.java) as EventViewModel
        flightOfferViewData = FilterSpecificFlightBottomSheetDialogFragmentArgs.fromBundle(requireArguments())
            .flightOfferViewData
        if (savedInstanceState != null) {
            // The safe cast turns a missing or differently typed entry into null instead of
            // throwing.
            userSelected = savedInstanceState["userSelected"] as? FilteredFlightType
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is inflated with no parent and is not attached, so it is returned standalone as
        // the dialog content.
        val view = inflater.inflate(R.layout.filter_specific_offer, null, false)
        val timeFormat: TimeFormat
        val locale = AppUtilsKt.getAppLocale(view.context)
        // Uppercasing under Locale.US keeps the match below independent of the device's default
        // case rules.
        val country = locale.country.uppercase(Locale.US)

        // Only the country "US" gets the AM/PM format; every other code, including an empty one,
        // gets the 24-hour format. For example en_US gives AmPmTimeFormat and en_GB gives
        // TwentyFourHourTimeFormat.
        timeFormat = when (country) {
            "US" -> AmPmTimeFormat(0, locale)
            else -> TwentyFourHourTimeFormat(1, locale)
        }

        val outboundContainer = view.findViewById<ViewGroup>(R.id.outbound_flight_container)
        // Both legs use the outbound_item layout, so the inbound view is also looked up through
        // the outbound_* ids. The container is passed only for layout params; the view is attached
        // after binding.
        val outboundFlightView = inflater.inflate(R.layout.outbound_item, outboundContainer, false)

        val inboundContainer = view.findViewById<ViewGroup>(R.id.inbound_flight_container)
        val inboundFlightView = inflater.inflate(R.layout.outbound_item, inboundContainer, false)
        // Each leg's eight views are passed in the same order, all outbound views first and then
        // all inbound views.
        bindFlightOffer(
            flightOfferViewData, view.context,
            timeFormat,
            outboundFlightView.findViewById(R.id.outbound_departure_arrival_time),
            outboundFlightView.findViewById(R.id.outbound_departure_city),
            outboundFlightView.findViewById(R.id.outbound_destination_city),
            outboundFlightView.findViewById(R.id.outbound_price),
            outboundFlightView.findViewById(R.id.outbound_stop_duration),
            outboundFlightView.findViewById(R.id.outbound_airlines),
            outboundFlightView.findViewById(R.id.plane_icon),
            outboundFlightView.findViewById(R.id.plane_direction),
            inboundFlightView.findViewById(R.id.outbound_departure_arrival_time),
            inboundFlightView.findViewById(R.id.outbound_departure_city),
            inboundFlightView.findViewById(R.id.outbound_destination_city),
            inboundFlightView.findViewById(R.id.outbound_price),
            inboundFlightView.findViewById(R.id.outbound_stop_duration),
            inboundFlightView.findViewById(R.id.outbound_airlines),
            inboundFlightView.findViewById(R.id.plane_icon),
            inboundFlightView.findViewById(R.id.plane_direction)
        )

        outboundContainer.addView(outboundFlightView)
        inboundContainer.addView(inboundFlightView)
        // With no restored choice, only the highlight is applied, and a null filteredType leaves
        // both legs plain. A restored choice highlights its leg and schedules the select action
        // again.
        when (userSelected) {
            null -> when (flightOfferViewData.filteredType) {
                null -> {}
                FilteredFlightType.OUTBOUND -> swapSelection(outboundContainer, inboundContainer)
                FilteredFlightType.RETURN -> swapSelection(inboundContainer, outboundContainer)
            }

            FilteredFlightType.OUTBOUND -> {
                swapSelection(outboundContainer, inboundContainer)
                // The outbound branch passes 0 and the return branch passes 1. The click listeners
                // below use the same pairing.
                scheduleDelayed(SelectFlightAction(this, 0))
            }

            FilteredFlightType.RETURN -> {
                swapSelection(inboundContainer, outboundContainer)
                scheduleDelayed(SelectFlightAction(this, 1))
            }
        }

        // Each container's listener receives the opposite container, in the same order as the
        // swapSelection calls above.
        outboundContainer.setOnClickListener(FilterSheetClickListener(this, inboundContainer, 0))
        inboundContainer.setOnClickListener(FilterSheetClickListener(this, outboundContainer, 1))
        return view
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only a non-null choice is saved. On restore, the missing key reads back as null through
        // the safe cast in onCreate.
        userSelected?.let { outState.putSerializable("userSelected", it) }
    }

    /**
     * Only selected has its isSelected flag flipped; the flag on notSelected is left as it is. The
     * foreground marks the highlight. For example, with neither leg highlighted,
     * swapSelection(outbound, inbound) highlights outbound; swapSelection(inbound, outbound) then
     * clears outbound and highlights inbound.
     */
    fun swapSelection(selected: View, notSelected: View) {
        selected.isSelected = !selected.isSelected
        // If selected has no foreground, it takes the highlight from the other view; otherwise the
        // call only removes its own highlight.
        if (selected.foreground == null) {
            notSelected.foreground = null
            selected.foreground = ContextCompat.getDrawable(selected.context, R.drawable.rounded_selection)
        } else {
            selected.foreground = null
        }
    }

    // Runs the action after one second, cancelling any action still pending.
    fun scheduleDelayed(action: () -> Any?) {
        // A java.util.Timer cannot schedule again after cancel, so each call creates a new one.
        debounceTimer?.cancel()
        debounceTimer = Timer()
        // The task runs on the Timer's own background thread after TimeUnit.SECONDS.toMillis(1),
        // which is 1000 ms.
        debounceTimer?.schedule(
            DialogDismissTask(action, this@FilterSpecificFlightBottomSheetDialogFragment),
            TimeUnit.SECONDS.toMillis(1)
        )
    }
}
