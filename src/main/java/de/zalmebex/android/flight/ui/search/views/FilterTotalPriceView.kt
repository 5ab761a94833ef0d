/*
 * Shows a single price slider with a currency label and redraws both from FilterTotalPriceViewData
 * received through onChanged. init builds a whole-number currency formatter for the app locale,
 * inflates the layout and registers a touch listener and a change listener built from this view;
 * onChanged then sets the slider range, moves the thumb and writes the label.
 */
package de.zalmebex.android.flight.ui.search.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import callback.Callback2
import com.google.android.material.slider.Slider
import de.zalmebex.android.flight.R
import flight.deals.DealsActionLambda
import java.text.NumberFormat
import app.locale.AppUtilsKt
import callback.Callback2 as PriceHolder
import app.flight.results.SliderChangeListener as FilterTotalPriceTouchListener
import app.flight.results.FilterTotalPriceViewData
import app.slider.SliderChangeListener
import app.util2.AppUtils

class FilterTotalPriceView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs),
    Observer<Any?> {

    @JvmField val currencyFormat: NumberFormat
    @JvmField val priceLabel: TextView
    @JvmField val priceSlider: Slider

    @JvmField var priceHelper: PriceHolder? = null
    @JvmField var priceFilterHelper: Callback2? = null
    @JvmField var hasPriceRange: Boolean = false
    var selectedPriceCap: Float? = null

    init {
        currencyFormat = NumberFormat.getCurrencyInstance(AppUtilsKt.getAppLocale(getContext()))
        // Fraction digits are dropped, so amounts show as whole currency units.
        currencyFormat.maximumFractionDigits = 0

        LayoutInflater.from(getContext()).inflate(R.layout.view_flight_partial_filter_total_price, this)

        priceLabel = findViewById(R.id.flight_selected_partial_f_price)
        priceSlider = findViewById(R.id.flight_partial_f_price_slider)
        // Temporary upper bound until the first data arrives; onChanged replaces the range through
        // setSliderRange.
        priceSlider.valueTo = 1000.0f

        priceSlider.addOnSliderTouchListener(SliderChangeListener(DealsActionLambda(this, 9)))
        priceSlider.addOnChangeListener(FilterTotalPriceTouchListener(this, 1))
    }

    override fun onChanged(data: Any?) {
        // A null snapshot is ignored and leaves the previous range, value and label in place.
        val priceData = data as FilterTotalPriceViewData?
        if (priceData != null) {
            val validatedMinPrice = priceData.validatedMinPrice
            selectedPriceCap = validatedMinPrice?.toFloat()
            val minPrice = priceData.minPrice
            val maxPrice = priceData.maxPrice

            AppUtils.setSliderRange(priceSlider, minPrice.toFloat(), maxPrice.toFloat())
            val selectedPrice = priceData.selectedPrice
            AppUtils.clampSliderValue(
                priceSlider,
                selectedPrice?.toFloat() ?: maxPrice.toFloat()
            )
            // The label is read back from the slider after clamping and truncated to an Int, so it
            // shows what the slider holds.
            val priceString =
                context.getString(R.string.flight_partial_f_selected_price, currencyFormat.format(
                    priceSlider.value.toInt()
                ))
            priceLabel.text = priceString
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
