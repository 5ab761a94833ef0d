/*
 * Shows a summary card for one chosen flight and hides itself when the observed value is null. It
 * inflates its layout, looks up its child views and wires the reset button to the replaceable
 * onResetBtnClicked callback. Each onChanged then fills every field from the SpecificFlight,
 * including an airline logo that Picasso loads asynchronously.
 */
package de.zalmebex.android.flight.ui.search.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.util2.AppUtils
import com.squareup.picasso.Picasso
import constraints.FilteredFlightType
import constraints.SpecificFlight
import de.zalmebex.android.flight.R
import app.logging.Logger2

class FilterSpecificFlightInfo(context: Context, attributeSet: AttributeSet?) : ConstraintLayout(context, attributeSet, 0), Observer<Any?> {
    var onResetBtnClicked: () -> Unit = {}
    /**
     * Property initializers and init blocks run in declaration order, so this inflation must stay
     * above the findViewById fields below, or they would find no views.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.filter_specific_flight_info, this)
    }
    private val airlineLogo: ImageView = findViewById(R.id.ivLogo)
    private val directionLabel: TextView = findViewById(R.id.tvDirection)
    private val departureTime: TextView = findViewById(R.id.tvDepartureTime)
    private val departureDuration: TextView = findViewById(R.id.tvDepartureDuration)
    private val arrivalTime: TextView = findViewById(R.id.tvArrivalTime)
    private val arrivalDuration: TextView = findViewById(R.id.tvArrivalDuration)
    private val airlineName: TextView = findViewById(R.id.tv_airline_name)
    private val stopsText: TextView = findViewById(R.id.tvStops)
    init {
        // The lambda reads onResetBtnClicked at click time, so a callback assigned after
        // construction still takes effect.
        findViewById<View>(R.id.reset_btn_container).setOnClickListener { onResetBtnClicked() }
    }

    override fun onChanged(data: Any?) {
        // Anything other than a SpecificFlight or null throws ClassCastException here.
        val flight = data as SpecificFlight?

        if (flight == null) {
            AppUtils.hideView(this)
        } else {
            AppUtils.showView(this)
            val airlineImageUrl = "https://images.example/bilder/fluglinie/icons/64x64/${flight.airlineCode}.png"
            Logger2.log("PICASSO getAirlineImageURL=$airlineImageUrl")
            // The URL is built from the airline code. Picasso fetches the image off the main
            // thread and sets it on the ImageView when the load finishes.
            Picasso.get()
                .load(airlineImageUrl)
                .into(airlineLogo)
            directionLabel.text = when(flight.type) {
                FilteredFlightType.OUTBOUND -> resources.getString(R.string.section_header_outbound)
                FilteredFlightType.RETURN -> resources.getString(R.string.section_header_inbound)
            }
            departureTime.text = flight.departureTime.toString(resources.getString(R.string.hours_minutes_pattern))
            departureDuration.text = resources.getString(R.string.filter_specific_flight_info_airport, flight.departureIata)
            arrivalTime.text = flight.arrivalTime.toString(resources.getString(R.string.hours_minutes_pattern))
            arrivalDuration.text = resources.getString(R.string.filter_specific_flight_info_airport, flight.arrivalIata)
            airlineName.text = flight.duration
            val numberOfStops = flight.stops
            // Zero stops uses the direct-flight text. Otherwise the count both picks the plural
            // form and fills it, e.g. 2 selects the form for 2 and formats it with 2.
            stopsText.text = if(numberOfStops == 0) {
                resources.getString(R.string.direct_flight)
            } else {
                resources.getQuantityString(R.plurals.stopover_with_pretext, numberOfStops, numberOfStops)
            }
        }
    }
}
