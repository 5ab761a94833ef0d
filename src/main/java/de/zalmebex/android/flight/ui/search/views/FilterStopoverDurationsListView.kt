/*
 * Lets the user pick a minimum stopover duration on a slider whose values are milliseconds, and
 * shows the chosen value as hours and minutes. Each onChanged resets the slider range to the
 * model's absolute bounds, places the thumb and rewrites the label. The touch and change listeners
 * created in init are both handed this view.
 */
package de.zalmebex.android.flight.ui.search.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.flight.results.FilterListStopoverDurationsViewData
import app.slider.SliderChangeListener
import app.flight.results.SliderChangeListener as StopoverSliderChangeListener
import flight.deals.DealsActionLambda
import app.util2.AppUtils
import callback.Callback2
import com.google.android.material.slider.Slider
import de.zalmebex.android.flight.R
import org.joda.time.Duration
import callback.Callback2 as PriceHolder
import java.util.concurrent.TimeUnit

class FilterStopoverDurationsListView(context: Context, attributeSet: AttributeSet)
    : ConstraintLayout(context,attributeSet), Observer<Any> {
    @JvmField var selectedHours: Int? = null
    @JvmField var listener: Callback2? = null
    @JvmField var presenter: PriceHolder? = null
    @JvmField var isUpdating = false
    /**
     * This must run before the findViewById fields below, since initializers execute in
     * declaration order.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.filter_stopover_durations_list_view, this)
    }
    @JvmField val durationLabel: TextView = findViewById(R.id.tvDurationLabel)
    @JvmField val durationSlider: Slider = findViewById(R.id.stopoverDurationSlider)
    init {
        // The initial range is 0 to 86,400,000 ms (one day) until the first onChanged replaces it.
        AppUtils.setSliderRange(durationSlider, 0F, TimeUnit.DAYS.toMillis(1).toFloat())
        // Truncates to whole hours, e.g. 5,400,000 ms (90 min) gives 1. The listener is notified
        // only from touch, not from the programmatic updates in onChanged.
        // The released thumb's value (ms) goes to the presenter, its use to the listener.
        durationSlider.addOnSliderTouchListener(SliderChangeListener(DealsActionLambda(this, 8)))
        durationSlider.addOnChangeListener(StopoverSliderChangeListener(this, 0))
    }

    override fun onChanged(data: Any) {
        val model = data as FilterListStopoverDurationsViewData

        selectedHours = model.validatedMinStopoverDuration
        val absoluteStopoverDuration = model.absoluteStopoverDuration
        val minDuration = absoluteStopoverDuration.min.toFloat()
        val maxDuration = absoluteStopoverDuration.max.toFloat()
        AppUtils.setSliderRange(durationSlider, minDuration, maxDuration)
        val selectedStopoverDuration = model.selectedStopoverDuration
        // A null selection puts the thumb at the maximum. The range is set first because the
        // Material Slider rejects a value outside its bounds.
        AppUtils.clampSliderValue(durationSlider, selectedStopoverDuration?.toFloat()?:maxDuration)
        // The label reads the slider's value after placement, not the model's value, so it matches
        // what the thumb shows.
        durationLabel.text = context.getString(R.string.stopover_duration_information, formatDuration(durationSlider.value.toLong()))

    }
    /**
     * Splits milliseconds into whole hours and leftover minutes, dropping seconds. For example,
     * 5,400,000 ms gives standardHours 1 and standardMinutes 90, so minutes is 90 - 60 = 30, and
     * the pattern receives "1" and "30".
     */
    fun formatDuration(duration: Long): String {
        val d = Duration(duration)
        val hours = d.standardHours
        val minutes = d.standardMinutes - 60 * hours
        return context.getString(R.string.minutes_hours_pattern, hours.toString(), minutes.toString())
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
