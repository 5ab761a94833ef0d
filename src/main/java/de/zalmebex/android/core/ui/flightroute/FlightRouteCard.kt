/*
 * Renders a flight itinerary card from a FlightRouteViewData. The view inflates its own frame once
 * and keeps references to the title, the subtitle and the row container, and setData fills them
 * in. Each route item becomes one row whose layout depends on the item's subtype: a flight leg, an
 * arrival summary or a stopover. Rows are filled with formatted strings and appended in list
 * order, so the screen order matches the items list. setData can be called again, and each call
 * rebuilds every row from scratch.
 */
package de.zalmebex.android.core.ui.flightroute

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.squareup.picasso.Picasso
import de.zalmebex.android.flight.R
import routedata.FlightRouteItem
import routedata.FlightRouteViewData
import viewutils.hide

class FlightRouteCard @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?
) : LinearLayout(context, attributeSet) {

    private val title: TextView
    private val subTitle: TextView
    private val content: ViewGroup

    init {
        // Inflating with this as the parent attaches the layout's views directly into the card, so
        // the lookups below search the card's own hierarchy.
        val root = LayoutInflater.from(context).inflate(R.layout.flight_route, this)
        title = root.findViewById(R.id.routeTitle)
        subTitle = root.findViewById(R.id.routeSubTitle)
        content = root.findViewById(R.id.routeContent)
    }

    /**
     * Rows are inflated with a null parent, which is what the InflateParams suppression covers;
     * each row root's layout_* attributes are then not applied, and addView gives the row the
     * container's default layout params.
     */
    @SuppressLint("InflateParams", "SetTextI18n")
    fun setData(flightRouteViewData: FlightRouteViewData) {

        // Clearing first stops rows from an earlier call from piling up when the card is bound
        // again with new data.
        content.removeAllViews()
        title.text = flightRouteViewData.title
        subTitle.text = flightRouteViewData.subTitle
        flightRouteViewData.items.forEach {
            when (it) {
                is FlightRouteItem.Flight -> {
                    val routeItem = LayoutInflater.from(context).inflate(
                        R.layout.flight_searchresult_route_item_flight,
                        null
                    )
                    val departureInfo: TextView = routeItem.findViewById(R.id.flight_searchresult_route_departure_info)
                    departureInfo.text = context.getString(R.string.flight_searchresult_route_flight_departure, it.departureTime, it.departureDate)
                    val departureIata: TextView = routeItem.findViewById(R.id.flight_searchresult_route_departure_iata)
                    departureIata.text = it.departureIata
                    val airlineIcon: ImageView = routeItem.findViewById(R.id.flight_searchresult_route_airline_icon)
                    val flightInfo: TextView = routeItem.findViewById(R.id.flight_searchresult_route_flight_info)
                    flightInfo.text = context.getString(R.string.flight_searchresult_route_flight_info, it.airline, it.flightNumber, it.flightDuration)
                    val arrivalInfo: TextView = routeItem.findViewById(R.id.flight_searchresult_route_arrival_info)
                    arrivalInfo.text = context.getString(R.string.flight_searchresult_route_flight_departure, it.arrivalTime, it.arrivalDate)
                    val arrivalIata: TextView = routeItem.findViewById(R.id.flight_searchresult_route_arrival_iata)
                    arrivalIata.text = it.arrivalIata
                    // Picasso loads the logo asynchronously, so the icon may appear after the row
                    // has already been added to the container.
                    Picasso.get().load(it.airlineLogoUrl).into(airlineIcon)
                    content.addView(routeItem)
                }
                is FlightRouteItem.Arrival -> {
                    val routeItemRes = LayoutInflater.from(context).inflate(
                        R.layout.flight_searchresult_route_item_arrival,
                        null
                    )
                    val dayDiff: TextView = routeItemRes.findViewById(R.id.flight_searchresult_route_arrival_days)
                    val arrivalDate: TextView = routeItemRes.findViewById(R.id.flight_searchresult_route_arrival_date)
                    // The date follows a separate label view, which is why the text starts with a
                    // colon and a space.
                    arrivalDate.text = ": ${it.arrivalDate}"
                    val arrivalDateLabel: TextView =
                        routeItemRes.findViewById(R.id.flight_searchresult_route_arrival_label)
                    arrivalDateLabel.text = context.getString(R.string.flight_searchresult_route_flight_arrival_label)

                    // Only a positive difference shows the plural text; for example, 2 selects the
                    // quantity-2 form and is also formatted into it, while zero or a negative
                    // value hides the view.
                    if (it.dayDifference > 0) {
                        dayDiff.text = context.resources.getQuantityString(
                            R.plurals.package_flight_routes_arrival_days,
                            it.dayDifference,
                            it.dayDifference
                        )
                    } else {
                        dayDiff.hide()
                    }
                    content.addView(routeItemRes)
                }
                is FlightRouteItem.Stop -> {
                    // The stop layout's root must itself be a TextView, otherwise the cast below
                    // throws a ClassCastException.
                    val routeItemStop = LayoutInflater.from(context).inflate(
                        R.layout.flight_searchresult_route_item_stop,
                        null
                    ) as TextView
                    routeItemStop.text = context.getString(R.string.flight_search_offer_stop_via_airport, it.duration, it.airport)
                    content.addView(routeItemStop)
                }
            }
        }
    }
}
