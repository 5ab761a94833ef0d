/*
 * Shows four labelled time range sliders and a checkbox, and redraws them from
 * FilterListTimesViewData received through onChanged. The constructor inflates the layout into
 * this view, picks a TimeFormat from the locale country and wires each slider through bindSlider,
 * which fixes its scale to slots 0 to 48 and attaches listener objects built from this view and a
 * slider index. onChanged stores the validated intervals in the public selection fields, shows or
 * hides the return sliders by flight type, clamps each interval into the available range widened
 * by one slot and hands it to updateSliderAndLabel. adjustSliderToSelection applies that same
 * tolerance to dragged values.
 */
package de.zalmebex.android.flight.ui.search.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.ui.click.ClickDispatcher
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.slider.RangeSlider
import constraints.Interval
import de.zalmebex.android.flight.R
import de.zalmebex.android.flight.ui.search.models.FlightType
import app.format.TimeFormat
import java.util.Locale
import app.flight.results.FilterListTimesViewData
import app.flight.results.FilterTimesSeekbarListener
import app.flight.results.FilterTimesSelectionCallback
import app.flight.results.FilterTimesSliderListener
import app.flight.results.PriceRangeLabelUpdater
import app.flight.results.SelectionCallback
import app.util2.AppUtils

/**
 * The view is its own observer: onChanged takes Any? and casts it, so it may only be fed
 * FilterListTimesViewData; null or any other type makes the cast throw.
 */
class FilterTimesListView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0),
    Observer<Any?> {

    /**
     * Chosen once in init and reused for every label, including by the static
     * updateSliderAndLabel, which receives it as a parameter.
     */
    @JvmField val timeFormatter: TimeFormat
    /**
     * Label and slider pairs come in the order outbound departure, outbound arrival, third,
     * fourth, and the indices 0 to 3 given to their listeners in init follow the same order.
     */
    private val outboundDepartureLabel: TextView
    @JvmField val outboundDepartureSlider: RangeSlider
    private val outboundArrivalLabel: TextView
    @JvmField val outboundArrivalSlider: RangeSlider
    private val thirdLabel: TextView
    @JvmField val thirdSlider: RangeSlider
    private val fourthLabel: TextView
    @JvmField val fourthSlider: RangeSlider
    val nonStopCheckBox: MaterialCheckBox

    /**
     * Set only in onChanged from each leg's validated interval, not from the clamped slider
     * interval; the third and fourth become null when the data has no return leg or that leg has
     * no validated interval.
     */
    @JvmField var outboundDepartureSelection: Interval? = null
    @JvmField var outboundArrivalSelection: Interval? = null
    @JvmField var thirdSelection: Interval? = null
    @JvmField var fourthSelection: Interval? = null

    @JvmField var hasOutboundDepartureSet: Boolean = false
    @JvmField var hasOutboundArrivalSet: Boolean = false
    @JvmField var hasThirdSet: Boolean = false
    @JvmField var hasFourthSet: Boolean = false

    /**
     * Public, reassignable callbacks that start as shared no-op instances from SelectionCallback.
     */
    var onOutboundDepartureTimeSelected: Function2<*, *, *> = SelectionCallback.NO_OP_LONG_PAIR_SECOND
    var onOutboundArrivalTimeSelected: Function2<*, *, *> = SelectionCallback.NO_OP_LONG_PAIR_FIRST
    var onReturnDepartureTimeSelected: Function2<*, *, *> = SelectionCallback.NO_OP_LONG_PAIR_FOURTH
    var onReturnArrivalTimeSelected: Function2<*, *, *> = SelectionCallback.NO_OP_LONG_PAIR_THIRD
    var onSeekbarUsed: Function2<*, *, *> = SelectionCallback.NO_OP_FLAGS_FIRST
    var onNightFlightsSelected: Function2<*, *, *> = SelectionCallback.NO_OP_FLAGS_SECOND

    init {
        // Inflating with this as root attaches the layout and returns this view, so view and this
        // are the same object and every findViewById below searches the inflated children.
        val view = LayoutInflater.from(context).inflate(R.layout.view_flight_partial_filter_times_list, this)

        val currentLocale = view.resources.configuration.locales[0]
        // The country is upper-cased with Locale.US so the check does not depend on
        // locale-specific case rules; only the country code US selects the first TimeFormat
        // variant, every other country gets the second.
        timeFormatter = if (currentLocale.country.uppercase(Locale.US) == "US") {
            TimeFormat(0, currentLocale)
        } else {
            TimeFormat(1, currentLocale)
        }

        outboundDepartureLabel = view.findViewById(R.id.flight_partial_t_outdeparture_label)
        outboundDepartureSlider = view.findViewById(R.id.flight_partial_t_outdeparture_slider)
        // Index 0 here, then 1, 2 and 3 below, is passed to both listener objects, so each pair of
        // listeners is tied to one particular slider.
        bindSlider(
            slider = outboundDepartureSlider,
            view = outboundDepartureLabel,
            touchCallback = FilterTimesSeekbarListener(this, 0),
            changeCallback = FilterTimesSelectionCallback(this, 0)
        )

        outboundArrivalLabel = view.findViewById(R.id.flight_partial_t_outarrival_label)
        outboundArrivalSlider = view.findViewById(R.id.flight_partial_t_outarrival_slider)
        bindSlider(
            slider = outboundArrivalSlider,
            view = outboundArrivalLabel,
            touchCallback = FilterTimesSeekbarListener(this, 1),
            changeCallback = FilterTimesSelectionCallback(this, 1)
        )

        thirdLabel = view.findViewById(R.id.flight_partial_t_3_label)
        thirdSlider = view.findViewById(R.id.flight_partial_t_3_slider)
        bindSlider(
            slider = thirdSlider,
            view = thirdLabel,
            touchCallback = FilterTimesSeekbarListener(this, 2),
            changeCallback = FilterTimesSelectionCallback(this, 2)
        )

        fourthLabel = view.findViewById(R.id.flight_partial_t_4_label)
        fourthSlider = view.findViewById(R.id.flight_partial_t_4_slider)
        bindSlider(
            slider = fourthSlider,
            view = fourthLabel,
            touchCallback = FilterTimesSeekbarListener(this, 3),
            changeCallback = FilterTimesSelectionCallback(this, 3)
        )

        // Starts checked; onChanged later sets it to the inverse of hideNightFlights.
        nonStopCheckBox = view.findViewById(R.id.flight_selected_time)
        nonStopCheckBox.isChecked = true
        // Clicks on the surrounding hotspot view, not on the checkbox itself, go to a
        // ClickDispatcher built from this view.
        val checkboxHotspot = view.findViewById<View>(R.id.time_section_hotspot)
        checkboxHotspot.setOnClickListener(ClickDispatcher(this, 20))
    }

    /**
     * Rebuilds every section from one data snapshot: store validated intervals, toggle return
     * visibility, then clamp and apply the outbound intervals before the return ones. Each leg
     * makes the same three-way choice: a selected interval is clamped, otherwise the validated
     * interval is widened by one slot, otherwise null resets the slider to the full range.
     */
    override fun onChanged(data: Any?) {
        data as FilterListTimesViewData

        val outboundDep = data.outDep
        this.outboundDepartureSelection = outboundDep.validated
        val outboundArr = data.outArr
        this.outboundArrivalSelection = outboundArr.validated
        val retDep = data.retDep
        this.thirdSelection = retDep?.validated
        val retArr = data.retArr
        this.fourthSelection = retArr?.validated
        val hideNightFlights = data.hideNightFlights
        // The checkbox shows the inverse of hideNightFlights, so hidden night flights leave it
        // unchecked.
        this.nonStopCheckBox.isChecked = !hideNightFlights
        // outDep and outArr are read without null checks, so both outbound legs must be present;
        // only the return legs are optional.
        val outBoundAbs = outboundDep.absolute
        val outArrAbs = outboundArr.absolute
        val outValidated = outboundDep.validated
        val outSelected = outboundDep.selected
        val arrInterval = outboundArr.validated
        val arrSelected = outboundArr.selected

        // Only ONEWAY hides the return titles, divider, labels and sliders; every other flight
        // type shows them again, so switching back from ONEWAY restores them.
        when (data.flightType) {
            FlightType.ONEWAY -> {
                this.findViewById<View>(R.id.flight_partial_t_4_title).visibility = View.GONE
                this.findViewById<View>(R.id.flight_partial_t_return_divider).visibility = View.GONE
                this.findViewById<View>(R.id.flight_partial_t_3_title).visibility = View.GONE
                this.thirdLabel.visibility = View.GONE
                this.thirdSlider.visibility = View.GONE
                this.fourthLabel.visibility = View.GONE
                this.fourthSlider.visibility = View.GONE
            }
            else -> {
                this.findViewById<View>(R.id.flight_partial_t_4_title).visibility = View.VISIBLE
                this.findViewById<View>(R.id.flight_partial_t_return_divider).visibility = View.VISIBLE
                this.findViewById<View>(R.id.flight_partial_t_3_title).visibility = View.VISIBLE
                this.thirdLabel.visibility = View.VISIBLE
                this.thirdSlider.visibility = View.VISIBLE
                this.fourthLabel.visibility = View.VISIBLE
                this.fourthSlider.visibility = View.VISIBLE
            }
        }

        // A selection is kept inside the available range widened by one slot on each side (0..48)
        val outboundDepartureInterval: Interval?
        if (outSelected != null) {
            // Worked example with validated null and absolute slots 10..30: the tolerated range is
            // 9..31; a selection of 5..40 becomes 9..31, 12..20 stays 12..20, and 35..40 collapses
            // to 31..31 because the min is capped at the upper bound too.
            val selectedOutDepMinSlot = TimeFormat.millisToSlot(outSelected.min)
            val selectedOutDepMaxSlot = TimeFormat.millisToSlot(outSelected.max)
            // The bounds come from the validated interval when it exists and fall back to the
            // absolute interval only when validated is null.
            val absoluteOutDepMinSlot = TimeFormat.millisToSlot(outValidated?.min ?: outBoundAbs.min)
            val absoluteOutDepMaxSlot = TimeFormat.millisToSlot(outValidated?.max ?: outBoundAbs.max)

            // Widening stops at slot 0 and slot 48, the slider limits set in bindSlider, so an
            // absolute range starting at slot 0 gets no extra slot below.
            val toleratedSlotBelowAbsMin = Math.max(absoluteOutDepMinSlot - 1, 0)
            val toleratedSlotAboveAbsMax = Math.min(absoluteOutDepMaxSlot + 1, 48)

            // The selected min is raised to the lower tolerated slot and capped at the upper one,
            // and the max is handled symmetrically; both ends land inside the tolerated range, but
            // they are clamped independently of each other.
            val clampedMin = if (selectedOutDepMinSlot > toleratedSlotBelowAbsMin) TimeFormat.slotToMillis(Math.min(selectedOutDepMinSlot, toleratedSlotAboveAbsMax)) else TimeFormat.slotToMillis(toleratedSlotBelowAbsMin)
            val clampedMax = if (selectedOutDepMaxSlot < toleratedSlotAboveAbsMax) TimeFormat.slotToMillis(Math.max(selectedOutDepMaxSlot, toleratedSlotBelowAbsMin)) else TimeFormat.slotToMillis(toleratedSlotAboveAbsMax)

            outboundDepartureInterval = Interval(clampedMin, clampedMax)
        } else if (outValidated != null) {
            // Without a user selection the slider opens on the whole validated range plus one slot
            // on each side, e.g. validated slots 10..30 give 9..31.
            val absMillisMin = TimeFormat.slotToMillis(Math.max(TimeFormat.millisToSlot(outValidated.min) - 1, 0))
            val absMillisMax = TimeFormat.slotToMillis(Math.min(TimeFormat.millisToSlot(outValidated.max) + 1, 48))
            outboundDepartureInterval = Interval(absMillisMin, absMillisMax)
        } else {
            // Null makes updateSliderAndLabel reset the slider to the full 0 to 48 range.
            outboundDepartureInterval = null
        }

        // The outbound arrival leg repeats the departure logic with its own selected, validated
        // and absolute values.
        val outboundArrivalInterval: Interval?
        if (arrSelected != null) {
            val selectedOutArrMinSlot = TimeFormat.millisToSlot(arrSelected.min)
            val selectedOutArrMaxSlot = TimeFormat.millisToSlot(arrSelected.max)
            val absoluteOutArrMinSlot = TimeFormat.millisToSlot(arrInterval?.min ?: outArrAbs.min)
            val absoluteOutArrMaxSlot = TimeFormat.millisToSlot(arrInterval?.max ?: outArrAbs.max)

            val toleratedSlotBelowAbsMin = Math.max(absoluteOutArrMinSlot - 1, 0)
            val toleratedSlotAboveAbsMax = Math.min(absoluteOutArrMaxSlot + 1, 48)

            val clampedMin = if (selectedOutArrMinSlot > toleratedSlotBelowAbsMin) TimeFormat.slotToMillis(Math.min(selectedOutArrMinSlot, toleratedSlotAboveAbsMax)) else TimeFormat.slotToMillis(toleratedSlotBelowAbsMin)
            val clampedMax = if (selectedOutArrMaxSlot < toleratedSlotAboveAbsMax) TimeFormat.slotToMillis(Math.max(selectedOutArrMaxSlot, toleratedSlotBelowAbsMin)) else TimeFormat.slotToMillis(toleratedSlotAboveAbsMax)

            outboundArrivalInterval = Interval(clampedMin, clampedMax)
        } else if (arrInterval != null) {
            val absMillisMin = TimeFormat.slotToMillis(Math.max(TimeFormat.millisToSlot(arrInterval.min) - 1, 0))
            val absMillisMax = TimeFormat.slotToMillis(Math.min(TimeFormat.millisToSlot(arrInterval.max) + 1, 48))
            outboundArrivalInterval = Interval(absMillisMin, absMillisMax)
        } else {
            outboundArrivalInterval = null
        }

        // Outbound sliders are updated for every flight type, while the return sliders below are
        // updated only when the type is not ONEWAY.
        updateSliderAndLabel(
            this.outboundDepartureSlider, this.outboundDepartureLabel, this.timeFormatter,
            outboundDepartureInterval
        )
        updateSliderAndLabel(
            this.outboundArrivalSlider, this.outboundArrivalLabel, this.timeFormatter,
            outboundArrivalInterval
        )

        if (data.flightType != FlightType.ONEWAY) {
            // A missing return leg leaves the third slider and its label at whatever they showed
            // before; only the visibility set above changes.
            if (retDep != null) {
                val retDepValidated = retDep.validated
                val retDepSelected = retDep.selected

                // The return departure leg uses the same clamping as the outbound legs and writes
                // into the third slider.
                val thirdInterval: Interval?
                if (retDepSelected != null) {
                    val selectedMinSlot = TimeFormat.millisToSlot(retDepSelected.min)
                    val selectedMaxSlot = TimeFormat.millisToSlot(retDepSelected.max)
                    val retDepAbsolute = retDep.absolute
                    val absoluteMinSlot = TimeFormat.millisToSlot(retDepValidated?.min ?: retDepAbsolute.min)
                    val absoluteMaxSlot = TimeFormat.millisToSlot(retDepValidated?.max ?: retDepAbsolute.max)

                    val toleratedSlotBelowAbsMin = Math.max(absoluteMinSlot - 1, 0)
                    val toleratedSlotAboveAbsMax = Math.min(absoluteMaxSlot + 1, 48)

                    val clampedMin = if (selectedMinSlot > toleratedSlotBelowAbsMin) TimeFormat.slotToMillis(Math.min(selectedMinSlot, toleratedSlotAboveAbsMax)) else TimeFormat.slotToMillis(toleratedSlotBelowAbsMin)
                    val clampedMax = if (selectedMaxSlot < toleratedSlotAboveAbsMax) TimeFormat.slotToMillis(Math.max(selectedMaxSlot, toleratedSlotBelowAbsMin)) else TimeFormat.slotToMillis(toleratedSlotAboveAbsMax)

                    thirdInterval = Interval(clampedMin, clampedMax)
                } else if (retDepValidated != null) {
                    val absMillisMin = TimeFormat.slotToMillis(Math.max(TimeFormat.millisToSlot(retDepValidated.min) - 1, 0))
                    val absMillisMax = TimeFormat.slotToMillis(Math.min(TimeFormat.millisToSlot(retDepValidated.max) + 1, 48))
                    thirdInterval = Interval(absMillisMin, absMillisMax)
                } else {
                    thirdInterval = null
                }
                updateSliderAndLabel(this.thirdSlider, this.thirdLabel, this.timeFormatter, thirdInterval)
            }
            if (retArr != null) {
                val retArrInterval = retArr.validated
                val retArrSelected = retArr.selected

                // The return arrival leg repeats that logic for the fourth slider, again leaving
                // it untouched when retArr is null.
                val fourthInterval: Interval?
                if (retArrSelected != null) {
                    val selectedMinSlot = TimeFormat.millisToSlot(retArrSelected.min)
                    val selectedMaxSlot = TimeFormat.millisToSlot(retArrSelected.max)
                    val retArrAbsolute = retArr.absolute
                    val absoluteMinSlot = TimeFormat.millisToSlot(retArrInterval?.min ?: retArrAbsolute.min)
                    val absoluteMaxSlot = TimeFormat.millisToSlot(retArrInterval?.max ?: retArrAbsolute.max)

                    val toleratedSlotBelowAbsMin = Math.max(absoluteMinSlot - 1, 0)
                    val toleratedSlotAboveAbsMax = Math.min(absoluteMaxSlot + 1, 48)

                    val clampedMin = if (selectedMinSlot > toleratedSlotBelowAbsMin) TimeFormat.slotToMillis(Math.min(selectedMinSlot, toleratedSlotAboveAbsMax)) else TimeFormat.slotToMillis(toleratedSlotBelowAbsMin)
                    val clampedMax = if (selectedMaxSlot < toleratedSlotAboveAbsMax) TimeFormat.slotToMillis(Math.max(selectedMaxSlot, toleratedSlotBelowAbsMin)) else TimeFormat.slotToMillis(toleratedSlotAboveAbsMax)

                    fourthInterval = Interval(clampedMin, clampedMax)
                } else if (retArrInterval != null) {
                    val absSlotMillisMin = TimeFormat.slotToMillis(Math.max(TimeFormat.millisToSlot(retArrInterval.min) - 1, 0))
                    val absSlotMillisMax = TimeFormat.slotToMillis(Math.min(TimeFormat.millisToSlot(retArrInterval.max) + 1, 48))
                    fourthInterval = Interval(absSlotMillisMin, absSlotMillisMax)
                } else {
                    fourthInterval = null
                }
                updateSliderAndLabel(this.fourthSlider, this.fourthLabel, this.timeFormatter, fourthInterval)
            }
        }
    }

    /**
     * Fixes the slider scale to slots 0 to 48 and attaches two listeners: touchCallback goes to
     * the FilterTimesSliderListener registered as change listener, and changeCallback goes to the
     * PriceRangeLabelUpdater invoked when a touch ends.
     */
    fun bindSlider(
        slider: RangeSlider,
        view: TextView,
        touchCallback: Function2<*, *, *>,
        changeCallback: Function3<*, *, *, *>
    ) {
        // These limits match the 0 and 48 used for clamping throughout this class; changing one
        // without the others breaks the slot mapping.
        slider.valueFrom = 0.0f
        slider.valueTo = 48.0f

        val labelUpdater = PriceRangeLabelUpdater(view, this, changeCallback)
        slider.addOnSliderTouchListener(object : RangeSlider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: RangeSlider) {}
            // Fires only when the finger is lifted and reads two thumb values, so the slider must
            // hold at least two values; the start of tracking does nothing.
            override fun onStopTrackingTouch(slider: RangeSlider) { labelUpdater.invoke(slider.values[0], slider.values[1]) }
        })
        // The change listener fires on every value change, during drags as well as on programmatic
        // updates such as those from updateSliderAndLabel.
        slider.addOnChangeListener(FilterTimesSliderListener(view, this, touchCallback))
    }

    companion object {
        const val DEFAULT_INDEX = 0

        // Snaps the slider back to the available range (widened by one slot) when the user drags beyond it
        @JvmStatic
        fun adjustSliderToSelection(
            view: FilterTimesListView,
            slider: RangeSlider,
            seekedMin: Int,
            seekedMax: Int,
            absolute: Interval
        ) {
            // Dragged slot indices are turned into millis so they compare directly with the
            // absolute interval. Example with absolute slots 10..30: a drag to 5..20 moves the
            // slider to 9..20, 15..40 to 15..31, 5..40 to 9..31, and 12..20 is left alone.
            val seekedSlotToEpoch = TimeFormat.slotToMillis(seekedMin)
            val seekedMaxEpoch = TimeFormat.slotToMillis(seekedMax)

            val absoluteMin = absolute.min
            val absoluteMax = absolute.max

            // Both ends outside is checked first; otherwise at most one end is replaced and the
            // other keeps the dragged value.
            if (seekedSlotToEpoch < absoluteMin && seekedMaxEpoch > absoluteMax) {
                val actualAbsoluteMin = Math.max(
                    TimeFormat.millisToSlot(absoluteMin) - 1,
                    0
                )
                val actualAbsoluteMax = Math.min(
                    TimeFormat.millisToSlot(absoluteMax) + 1,
                    48
                )
                AppUtils.clampRangeSliderValues(
                    slider,
                    actualAbsoluteMin.toFloat(),
                    actualAbsoluteMax.toFloat()
                )
            } else if (seekedSlotToEpoch < absoluteMin) {
                val actualAbsoluteMin = Math.max(
                    TimeFormat.millisToSlot(absoluteMin) - 1,
                    0
                )
                AppUtils.clampRangeSliderValues(
                    slider,
                    actualAbsoluteMin.toFloat(),
                    seekedMax.toFloat()
                )
            } else if (seekedMaxEpoch > absoluteMax) {
                val actualAbsoluteMax = Math.min(
                    TimeFormat.millisToSlot(absoluteMax) + 1,
                    48
                )
                AppUtils.clampRangeSliderValues(
                    slider,
                    seekedMin.toFloat(),
                    actualAbsoluteMax.toFloat()
                )
            }
        }

        /**
         * Applies an interval to a slider and rewrites its label from the slider's resulting
         * values rather than from the interval, so the text matches what clampRangeSliderValues
         * actually produced.
         */
        fun updateSliderAndLabel(
            slider: RangeSlider,
            view: TextView,
            formatter: TimeFormat,
            interval: Interval?
        ) {
            if (interval != null) {
                AppUtils.clampRangeSliderValues(
                    slider, TimeFormat.millisToSlot(
                        interval.min
                    ).toFloat(),
                    TimeFormat.millisToSlot(interval.max).toFloat()
                )
            } else {
                AppUtils.clampRangeSliderValues(slider, 0.0f, 48.0f)
            }
            // Thumb values are truncated to whole slots with toInt before formatting, and both
            // ends are inserted into the flight_slider_times_range string.
            view.text = slider.context.getString(
                R.string.flight_slider_times_range,
                formatter.formatSlot(slider.values[0].toInt()),
                formatter.formatSlot(slider.values[1].toInt())
            )
        }
    }


}
