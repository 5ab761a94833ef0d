/*
 * Presents total, outbound and return duration sliders for the flight filter and keeps them in
 * step with one another. onChanged receives the filter data, stores each leg's validated range,
 * and sets every slider's bounds, starting value and label. For one-way trips it hides the total
 * and return controls. The public onOutboundDurationChanged, onReturnDurationChanged and
 * onTotalDurationChanged methods read those stored ranges, so their clamping only takes effect
 * after onChanged has run at least once. Slider values are milliseconds, which formatDuration
 * turns into hour and minute text.
 */
package de.zalmebex.android.flight.ui.search.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.flight.FlightCallbacks
import app.flight.results.DurationSliderChangeListener
import app.flight.results.FilterDurationsSliderEndHandler
import app.flight.results.FilterDurationsSliderHandler
import app.flight.results.FilterListDurationsViewData
import app.slider.SliderChangeListener as SliderTouchAdapter
import app.ui.click.ClickDispatcher
import app.util2.AppUtils
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.slider.Slider
import constraints.Interval
import de.zalmebex.android.flight.R
import de.zalmebex.android.flight.ui.search.models.FlightType
import org.joda.time.Duration

class FilterDurationsListView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet, 0), Observer<Any?> {

    private val totalDurationLabel: TextView
    @JvmField val totalSlider: Slider

    private val outboundLabel: TextView
    @JvmField val outboundSlider: Slider

    private val returnLabel: TextView
    @JvmField val returnSlider: Slider

    val showLongFlightsCheckBox: MaterialCheckBox

    /**
     * Each callback slot defaults to a no-op lambda, so invoking one before a caller assigns it
     * does nothing.
     */
    var onShowLongFlightsSelected: (Boolean, Boolean) -> Unit = { _, _ -> }
    var onOutboundSliderSelected: (Long?) -> Unit = { }
    var onReturnSliderSelected: (Long?) -> Unit = { }
    var onSeekbarUsed: (Long?, Long?) -> Unit = { _, _ -> }

    /**
     * Holds the validated ranges from the latest onChanged data. Both stay null until then, and
     * returnRange also stays null when the data has no return duration.
     */
    private var outboundRange: Interval? = null
    private var returnRange: Interval? = null
    @JvmField var hasOutbound = false
    @JvmField var hasReturn = false
    @JvmField var showLongFlights: Boolean = false

    init {
        // Inflating with this view as root attaches the layout to it, so the findViewById calls
        // below search the inflated children.
        val layout = LayoutInflater.from(context).inflate(R.layout.view_filter_durations_list, this)

        totalDurationLabel = layout.findViewById(R.id.tvDurationTitle)
        totalSlider = layout.findViewById(R.id.slTotal)
        outboundLabel = layout.findViewById(R.id.tvDurationsOutbound)
        outboundSlider = layout.findViewById(R.id.slOutbound)
        returnLabel = layout.findViewById(R.id.tvDurationsReturn)
        returnSlider = layout.findViewById(R.id.slReturn)
        showLongFlightsCheckBox = layout.findViewById(R.id.showLongFlightsCheckBox)

        layout.findViewById<View>(R.id.durations_container).setOnClickListener(
            ClickDispatcher(this, 17)
        )

        // Shared setup for the three sliders. Before any data arrives it gives each slider an
        // upper bound of TWENTY_FOUR_HOURS, which is 3,600,000 ms times 24, or 86,400,000 ms. It
        // then attaches a change listener built with the end handler and a touch listener built
        // with the update handler, and both hold the matching label and slider.
        fun bind(
            slider: Slider,
            label: TextView,
            onEnd: Function2<*, *, *>,
            onUpdate: Function1<*, *>
        ) {
            slider.valueTo = TWENTY_FOUR_HOURS.toFloat()
            slider.addOnChangeListener(DurationSliderChangeListener(label, slider, this, onEnd))
            slider.addOnSliderTouchListener(SliderTouchAdapter(FlightCallbacks(label, slider, this, onUpdate)))
        }

        // The three bind calls differ only in slider, label and the index 0, 1 or 2 passed to both
        // handler objects, so each handler pair is tied to exactly one slider.
        bind(
            slider = totalSlider,
            label  = totalDurationLabel,
            onEnd  = FilterDurationsSliderEndHandler(this, 0),
            onUpdate = FilterDurationsSliderHandler(this, 0)
        )

        bind(
            slider = outboundSlider,
            label  = outboundLabel,
            onEnd  = FilterDurationsSliderEndHandler(this, 1),
            onUpdate = FilterDurationsSliderHandler(this, 1)
        )

        bind(
            slider = returnSlider,
            label  = returnLabel,
            onEnd  = FilterDurationsSliderEndHandler(this, 2),
            onUpdate = FilterDurationsSliderHandler(this, 2)
        )
    }

    /**
     * Keeps the outbound slider inside its valid range and lifts the total slider to the longer leg.
     */
    fun onOutboundDurationChanged(value: Float) {
        // The field is read once into a local so the smart cast to non-null holds for the
        // comparisons below.
        val range = outboundRange
        if (range != null) {
            // Only an out-of-range value is written back; a value inside the range is left as the
            // slider already holds it. For example, a range of 2h to 6h and a value of 7h set the
            // slider to 6h.
            if (value < range.min.toFloat()) {
                outboundSlider.value = range.min.toFloat()
            } else if (value > range.max.toFloat()) {
                outboundSlider.value = range.max.toFloat()
            }
        }
        // The total follows the longer leg, so outbound 3h and return 5h give a total of 5h. Only
        // the total label is refreshed here, not the outbound label.
        totalSlider.value = maxOf(outboundSlider.value, returnSlider.value)
        totalDurationLabel.text = context.getString(
            R.string.service_duration,
            formatDuration(totalSlider.value.toLong())
        )
    }

    /**
     * Keeps the return slider inside its valid range and lifts the total slider to the longer leg.
     */
    fun onReturnDurationChanged(value: Float) {
        // Mirrors onOutboundDurationChanged using the return range and slider. A null range skips
        // clamping, but the total is still recomputed from both legs.
        val range = returnRange
        if (range != null) {
            if (value < range.min.toFloat()) {
                returnSlider.value = range.min.toFloat()
            } else if (value > range.max.toFloat()) {
                returnSlider.value = range.max.toFloat()
            }
        }
        totalSlider.value = maxOf(outboundSlider.value, returnSlider.value)
        totalDurationLabel.text = context.getString(
            R.string.service_duration,
            formatDuration(totalSlider.value.toLong())
        )
    }

    /**
     * Applies the total duration to both legs, each clamped to its own valid range.
     */
    fun onTotalDurationChanged(value: Float) {
        val outRange = outboundRange
        val retRange = returnRange
        // Does nothing unless both ranges are set. For one-way data, where returnRange is null,
        // moving the total slider therefore changes neither leg.
        if (outRange != null && retRange != null) {
            // The total may span both legs: lowest is the smaller minimum and highest the larger
            // maximum. For example, outbound 2h to 6h and return 3h to 8h give 2h to 8h.
            val lowest = minOf(outRange.min, retRange.min)
            val highest = maxOf(outRange.max, retRange.max)
            val totalValue = when {
                value < lowest.toFloat() -> lowest.toFloat()
                value > highest.toFloat() -> highest.toFloat()
                else -> value
            }
            // Each leg is clamped from the raw value, not from totalValue, into its own range.
            // With the ranges above and a value of 7h, the total becomes 7h, outbound 6h and
            // return 7h.
            val outboundValue = when {
                value < outRange.min.toFloat() -> outRange.min.toFloat()
                value > outRange.max.toFloat() -> outRange.max.toFloat()
                else -> value
            }
            val returnValue = when {
                value < retRange.min.toFloat() -> retRange.min.toFloat()
                value > retRange.max.toFloat() -> retRange.max.toFloat()
                else -> value
            }

            AppUtils.clampSliderValue(totalSlider, totalValue)
            AppUtils.clampSliderValue(outboundSlider, outboundValue)
            AppUtils.clampSliderValue(returnSlider, returnValue)

            // Only the two leg labels are refreshed here, and they read the sliders after the
            // clamp calls; the total label keeps its previous text.
            outboundLabel.text = context.getString(
                R.string.service_duration,
                formatDuration(outboundSlider.value.toLong())
            )
            returnLabel.text = context.getString(
                R.string.service_duration,
                formatDuration(returnSlider.value.toLong())
            )
        }
    }

    override fun onChanged(data: Any?) {
        // This cast throws ClassCastException if the observed value is anything other than
        // FilterListDurationsViewData.
        val durationFilterData = data as FilterListDurationsViewData

        // The ranges are stored before the sliders are adjusted, so later calls to the
        // on...DurationChanged methods clamp against the new limits.
        outboundRange = durationFilterData.outboundDuration.validated
        returnRange = durationFilterData.returnDuration?.validated

        // The checkbox shows the inverse of hideLongFlights, so checked means long flights are
        // shown.
        showLongFlightsCheckBox.isChecked = !durationFilterData.hideLongFlights

        fun applySliderRange(
            slider: Slider,
            label: TextView,
            absolute: Interval,
            desired: Long?
        ) {
            // Sets the bounds from the absolute interval before the value. A null desired value
            // falls back to the slider's valueTo, and the label is then written from the resulting
            // slider value.
            AppUtils.setSliderRange(slider, absolute.min.toFloat(), absolute.max.toFloat())
            AppUtils.clampSliderValue(slider, desired?.toFloat() ?: slider.valueTo)
            label.text = slider.context.getString(R.string.service_duration, formatDuration(slider.value.toLong()))
        }

        // Clamps the selected duration into the validated (or absolute) range; without a selection the validated maximum is used
        fun desiredDuration(selected: Long?, validated: Interval?, absolute: Interval): Long? {
            if (selected == null) {
                return validated?.max
            }
            // Without a validated interval, the absolute one bounds the selection. For example, a
            // selection of 1h with validated 2h to 6h gives 2h, and 9h with no validated interval
            // and absolute 1h to 8h gives 8h. A null selection with a null validated interval
            // returns null, which applySliderRange turns into valueTo.
            val lower = validated?.min ?: absolute.min
            val upper = validated?.max ?: absolute.max
            return when {
                selected < lower -> lower
                selected > upper -> upper
                else -> selected
            }
        }

        // Every flight type other than ONEWAY takes the two-leg branch.
        when (durationFilterData.flightType) {
            FlightType.ONEWAY -> {
                // In the one-way case only the outbound slider and its label stay visible; the
                // total controls, the return controls and the leg titles are hidden.
                findViewById<View>(R.id.tvDurationTotalTitle).visibility = View.GONE
                totalDurationLabel.visibility = View.GONE
                totalSlider.visibility = View.GONE

                findViewById<View>(R.id.tvDurationOutboundTitle).visibility = View.GONE
                findViewById<View>(R.id.tvDurationReturnTitle).visibility = View.GONE
                returnLabel.visibility = View.GONE
                returnSlider.visibility = View.GONE

                val outAbsolute = durationFilterData.outboundDuration.absolute
                val outSelected = durationFilterData.outboundDuration.selected
                val outValidated = durationFilterData.outboundDuration.validated

                applySliderRange(
                    slider = outboundSlider,
                    label = outboundLabel,
                    absolute = outAbsolute,
                    desired = desiredDuration(outSelected, outValidated, outAbsolute)
                )
            }

            else -> {
                // Visibility is set explicitly in both branches because the same view may receive
                // one-way data and later two-leg data.
                findViewById<View>(R.id.tvDurationTotalTitle).visibility = View.VISIBLE
                totalDurationLabel.visibility = View.VISIBLE
                totalSlider.visibility = View.VISIBLE

                findViewById<View>(R.id.tvDurationOutboundTitle).visibility = View.VISIBLE
                findViewById<View>(R.id.tvDurationReturnTitle).visibility = View.VISIBLE
                returnLabel.visibility = View.VISIBLE
                returnSlider.visibility = View.VISIBLE

                val outAbsolute = durationFilterData.outboundDuration.absolute
                val outSelected = durationFilterData.outboundDuration.selected
                val outValidated = durationFilterData.outboundDuration.validated

                applySliderRange(
                    slider = outboundSlider,
                    label = outboundLabel,
                    absolute = outAbsolute,
                    desired = desiredDuration(outSelected, outValidated, outAbsolute)
                )

                val returnDuration = durationFilterData.returnDuration
                // When the data has no return duration, the return slider is still made visible
                // but keeps its previous range and value.
                if (returnDuration != null) {
                    val retAbsolute = returnDuration.absolute
                    val retSelected = returnDuration.selected
                    val retValidated = returnDuration.validated

                    applySliderRange(
                        slider = returnSlider,
                        label = returnLabel,
                        absolute = retAbsolute,
                        desired = desiredDuration(retSelected, retValidated, retAbsolute)
                    )
                }

                // The total slider spans both legs and starts at the longer of the two selections
                val totalMin = minOf(
                    outAbsolute.min,
                    durationFilterData.returnDuration?.absolute?.min ?: Long.MAX_VALUE
                )

                // Long.MAX_VALUE above and Long.MIN_VALUE here act as neutral values, so without a
                // return duration the total range equals the outbound absolute range.
                val totalMax = maxOf(
                    outAbsolute.max,
                    durationFilterData.returnDuration?.absolute?.max ?: Long.MIN_VALUE
                )

                // For each leg the value falls back from the selection to the validated maximum,
                // then to the absolute maximum, and the larger leg wins. For example, outbound
                // selected 4h and an unselected return with validated maximum 6h give 6h.
                val totalValue = maxOf(
                    maxOf(
                        outSelected ?: outValidated?.max ?: outAbsolute.max,
                        durationFilterData.returnDuration?.selected
                            ?: durationFilterData.returnDuration?.validated?.max
                            ?: durationFilterData.returnDuration?.absolute?.max ?: Long.MIN_VALUE
                    )
                ).toFloat()

                // Bounds are applied before the value, in the same order that applySliderRange
                // uses.
                AppUtils.setSliderRange(totalSlider, totalMin.toFloat(), totalMax.toFloat())
                AppUtils.clampSliderValue(totalSlider, totalValue)

                totalDurationLabel.text = totalSlider.context.getString(
                    R.string.service_duration,
                    formatDuration(totalSlider.value.toLong())
                )
            }
        }
    }

    /**
     * Splits milliseconds into whole hours and the minutes left over, dropping seconds. For
     * example, 5,400,000 ms gives standardHours 1 and standardMinutes 90, so "1" and "30" are
     * passed to the string resource.
     */
    fun formatDuration(ms: Long): String {
        val duration = Duration(ms)
        val hours = duration.standardHours
        val minutes = duration.standardMinutes - hours * 60

        return context.getString(
            R.string.home_label_duration_hours_minutes,
            hours.toString(),
            minutes.toString()
        )
    }

    companion object {
        const val DEFAULT_VALUE = 0
        private const val TWENTY_FOUR_HOURS = 3600L * 1000L * 24L
    }
}
