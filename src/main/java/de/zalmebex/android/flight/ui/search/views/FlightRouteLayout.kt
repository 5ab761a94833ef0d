/*
 * Renders a flight route as a header plus a vertical list of segment views rebuilt from a
 * FlightRouteViewData. The constructor inflates the route layout into this LinearLayout and keeps
 * the title, subtitle and segment container. setData then clears the container and appends one
 * inflated child per route item, in list order, choosing the layout by the item's type: a flight
 * leg, a stopover line or the final arrival block. Nothing is cached between calls, so each
 * setData fully replaces the previous segments.
 */
package de.zalmebex.android.flight.ui.search.views

import com.squareup.picasso.Picasso
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.flight.model.Arrival
import app.flight.model.Flight as Flight2
import app.flight.model.FlightRouteViewData
import app.flight.model.Stopover
import app.util2.AppUtils
import de.zalmebex.android.flight.R

/**
 * Layout for Flight Route
 */
class FlightRouteLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Receives one child per route item and is emptied at the start of every setData.
     */
    private val segmentContainer: ViewGroup
    private val titleView: TextView
    private val subtitleView: TextView

    init {
        // Passing this as the parent attaches the inflated layout directly to this view, so the
        // lookups below search the inflated children.
        val view = LayoutInflater.from(context).inflate(R.layout.linear_flight_route, this)

        titleView = view.findViewById(R.id.flight_route_header)
        subtitleView = view.findViewById(R.id.flight_route_distance)
        segmentContainer = view.findViewById(R.id.segments_container)
    }

    /**
     * Set data from view model to view
     * @param flightRouteViewData Data to bind
     */
    @SuppressLint("InflateParams", "SetTextI18n")
    fun setData(flightRouteViewData: FlightRouteViewData) {
        // Clearing first keeps repeated binds from stacking segments; an empty routeItems list
        // leaves the container empty, with only the title and subtitle set.
        segmentContainer.removeAllViews()

        titleView.text = flightRouteViewData.title
        subtitleView.text = flightRouteViewData.subtitle

        for (item in flightRouteViewData.routeItems) {
            // The when has no else branch, so a route item of any other type adds no view.
            when (item) {
                is Flight2 -> {
                    // Inflated with a null parent, so the root's layout attributes from XML are
                    // not applied and addView gives it the container's default layout params.
                    val flightView = LayoutInflater
                        .from(context)
                        .inflate(R.layout.linear_flight_segment, null)

                    val departureTimeView = flightView.findViewById<TextView>(R.id.flightDepartureTime)
                    val departureIataView = flightView.findViewById<TextView>(R.id.flightDepartureIata)
                    val airlineIconView = flightView.findViewById<ImageView>(R.id.flightAirlineIcon)
                    val airlineNameView = flightView.findViewById<TextView>(R.id.flightAirlineName)
                    val arrivalTimeView = flightView.findViewById<TextView>(R.id.flightArrivalTime)
                    val arrivalIataView = flightView.findViewById<TextView>(R.id.flightArrivalIata)

                    // Departure and arrival lines share the segment_start_time format, each filled
                    // with a time and an airport.
                    departureTimeView.text = context.getString(
                        R.string.segment_start_time,
                        item.departureTime,
                        item.departureAirport
                    )
                    departureIataView.text = item.departureIata
                    airlineNameView.text = context.getString(
                        R.string.segment_airline_name,
                        item.airlineName,
                        item.number,
                        item.duration
                    )
                    arrivalTimeView.text = context.getString(
                        R.string.segment_start_time,
                        item.arrivalTime,
                        item.arrivalAirport
                    )
                    arrivalIataView.text = item.arrivalIata
                    // Picasso loads the airline icon asynchronously, so the segment is added
                    // before the image arrives.
                    Picasso.get().load(item.airlineIconLink).into(airlineIconView)
                    segmentContainer.addView(flightView)
                }
                is Stopover -> {
                    // The stopover layout's root is itself a TextView, so the inflated view is
                    // cast and written directly.
                    val stopoverView = LayoutInflater
                        .from(context)
                        .inflate(R.layout.linear_flight_segment_stopover, null) as TextView
                    stopoverView.text = context.getString(R.string.stopover, item.duration, item.airport)
                    segmentContainer.addView(stopoverView)
                }
                is Arrival -> {
                    val arrivalView = LayoutInflater
                        .from(context)
                        .inflate(R.layout.linear_flight_segment_arrival, null)

                    val daysPassedView = arrivalView
                        .findViewById<TextView>(R.id.flightSegmentArrivalDaysPassed)
                    val arrivalTimeView = arrivalView.findViewById<TextView>(R.id.flightSegmentArrivalTime)
                    val arrivalLabelView = arrivalView.findViewById<TextView>(R.id.flightSegmentArrivalLabel)

                    arrivalTimeView.text = ": ${item.arrivalDate}"
                    arrivalLabelView.text = context.getString(R.string.arrivalAtFinalDestination)

                    val days = item.numberDaysSinceDeparture
                    // Only a positive day count gets a label; for example, 1 picks the plural form
                    // for one and fills it with 1. A value of 0 or less hides the view, which is
                    // freshly inflated on every bind, so the hiding does not carry over.
                    if (days > 0) {
                        daysPassedView.text = context.resources.getQuantityString(
                            R.plurals.segment_after_days,
                            days,
                            days
                        )
                    } else {
                        AppUtils.hideView(daysPassedView)
                    }
                    segmentContainer.addView(arrivalView)
                }
            }
        }
    }
}
