/*
 * Builds the text a user shares for a flight search and hands it to the Android share sheet. share
 * calls createShareIntent, which calls buildShareContent. That method looks up the origin and
 * destination city names on Dispatchers.IO once, then passes them to buildPriceSummary for the
 * subject and to buildShareMessage for the body; the body in turn calls buildRouteText.
 * createShareIntent stores the content it builds in the content field. Every price is formatted in
 * the currency from the currencyCode extension at the end of the file.
 */
package app.search.labels

import de.zalmebex.android.flight.R
import app.analytics.TrackerDispatcher
import app.coroutines.CoroutineLauncher
import app.flight.lambda.FlightSettings
import app.format.FormatFactory
import app.search.SearchRepository
import de.zalmebex.android.flight.app.sharing.ShareAppChoiceReceiver
import de.zalmebex.android.flight.ui.search.models.FlightType
import de.zalmebex.android.flight.ui.search.models.Search
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import org.joda.time.LocalDateTime

class SearchShareHelper(
    val repository: SearchRepository,
    val localeProvider: FlightSettings,
    val priceFormatter: FormatFactory,
    val analytics: TrackerDispatcher
) {

    // region Fields

    var content: ShareContent? = null

    /**
     * Wraps the second label lookup in buildPriceSummary and in buildRouteText; the first lookup
     * in each of those branches runs without it.
     */
    val throttle: CoroutineLauncher = CoroutineLauncher()

    // endregion

    // region Public API

    suspend fun createShareIntent(
        context: Context,
        search: Search,
        secondaryFlight: Money?,
        routeInfo: RouteInfo
    ): Intent? {

        // The result goes into the content field before any intent is built, so the field holds
        // the latest share as soon as its text is ready.
        val content = buildShareContent(
            resources = context.resources,
            search = search,
            secondaryFlight = secondaryFlight,
            routeInfo = routeInfo
        ).also { this@SearchShareHelper.content = it }

        return content?.let { shareContent ->

            val broadcastIntent = PendingIntent.getBroadcast(
                context,
                0,
                Intent(context, ShareAppChoiceReceiver::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )

            val sendIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                // The price summary becomes the subject, which apps that read EXTRA_SUBJECT, such
                // as mail, show; the full message goes in EXTRA_TEXT.
                putExtra(Intent.EXTRA_SUBJECT, shareContent.subject)
                putExtra(Intent.EXTRA_TEXT, shareContent.text)
            }

            // The third argument makes Android send the broadcast PendingIntent to
            // ShareAppChoiceReceiver once the user picks a target. FLAG_MUTABLE lets the system
            // add the chosen component to that intent. Request code 0 with FLAG_UPDATE_CURRENT
            // reuses one PendingIntent across shares.
            Intent.createChooser(
                sendIntent,
                context.getString(R.string.airport_share_prompt),
                broadcastIntent.intentSender
            ).apply {
                // startActivity from a non-Activity context requires a new task, and context here
                // may be any Context.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }

    }

    /**
     * Lines come in a fixed order: title, blank line, outbound heading, route, dates, passengers,
     * class, optional price, URL, blank line, searched-on date, each ended by a newline.
     */
    suspend fun buildShareMessage(
        search: Search,
        resources: Resources,
        originCityName: String,
        destinationCityName: String,
        secondaryFlight: Money?
    ): String {

        return buildString {

            // TITLE
            if (secondaryFlight == null) {
                // With no secondaryFlight the generic title is used; otherwise the specific-date
                // title is used.
                append(resources.getString(R.string.share_search_title))
            } else {
                append(resources.getString(R.string.share_search_title_specific_date))
            }

            // Paragraph break
            append("\n\n")

            // OUTBOUND TITLE
            append(resources.getString(R.string.share_outbound_title))
            append('\n')

            // CITIES AIRPORTS
            append(buildRouteText(search, resources, originCityName, destinationCityName))
            append('\n')

            // DATES
            val dateFormat = resources.getString(R.string.dto_date_format_dayofweek_day_monthname)

            append(when {
                // A one-way search shows only the outbound date. Otherwise both dates use the same
                // day-of-week pattern inside airport_current_route, so returnStartDate must be set
                // for any search that is not one-way, or the !! throws NullPointerException.
                search.isOneWay -> LocalDateTime(search.outboundStartDate).toString(dateFormat)
                else -> resources.getString(
                    R.string.airport_current_route,
                    LocalDateTime(search.outboundStartDate).toString(dateFormat),
                    LocalDateTime(search.returnStartDate!!).toString(dateFormat)
                )
            })
            append('\n')

            // PASSENGERS
            append(
                search.numberOfAdults.toString() + (" "
                        + resources.getQuantityString(R.plurals.number_of_adults, search.numberOfAdults))
                        + (if (search.numberOfChildren > 0) {
                    ", " + search.numberOfChildren + (" "
                            + resources.getQuantityString(R.plurals.number_of_children, search.numberOfChildren))
                } else {
                    ""
                }) + (if (search.numberOfInfants > 0) {
                    ", " + search.numberOfInfants + (" "
                            + resources.getQuantityString(R.plurals.number_of_infants, search.numberOfInfants))
                } else {
                    ""
                })
            )
            // The passenger line always shows adults, even 0, and adds children and infants only
            // when their count is above zero. Each word is pluralised for its own count, e.g. 2
            // adults, 0 children and 1 infant give "2 <adults plural>, 1 <infants plural>".
            append('\n')

            // CLASS (by position of the comfort class constant)
            when (search.comfortClass.ordinal) {
                // Picks the class by enum position, 0 to 3. Any further position throws, so
                // reordering or adding constants changes or breaks this text.
                0 -> append(resources.getString(R.string.comforttype_eco))
                1 -> append(resources.getString(R.string.comforttype_premiumeco))
                2 -> append(resources.getString(R.string.comforttype_business))
                3 -> append(resources.getString(R.string.comforttype_first))
                else -> throw NoWhenBranchMatchedException()
            }

            append('\n')

            // PRICE
            val priceLine = when (secondaryFlight) {
                null -> {
                    // The cheapest price is rounded up before the zero check, e.g. 149.2 becomes
                    // 150.0 and is formatted in the user's currency; a price of 0.0 leaves out the
                    // price line entirely.
                    Math.ceil(search.cheapestPrice).takeIf { it != 0.0 }?.let { cheapestPrice ->
                        resources.getString(
                            R.string.share_search_cheapest_flight,
                            priceFormatter.currencyFormatForCode(localeProvider.currencyCode())
                                .format(cheapestPrice)
                        ) + "\n"
                    } ?: ""
                }
                else -> {
                    // The flight amount is formatted as given, without rounding up, together with
                    // its label; an amount of 0.0 leaves out the line.
                    secondaryFlight.amount.takeIf { it != 0.0 }?.let { amount ->
                        resources.getString(
                            R.string.share_search_specific_flight,
                            priceFormatter.currencyFormatForCode(localeProvider.currencyCode())
                                .format(amount),
                            secondaryFlight.label
                        ) + "\n"
                    } ?: ""
                }
            }

            // A present price line ends with its own newline, so the next append leaves a blank
            // line after it; with no price, only one newline separates the class from the URL.
            append(priceLine)
            append('\n')

            // URL
            append(
                resources.getString(
                    R.string.share_outbound_departure_airport_url_html,
                    "https://example.adj.st/search?tinyId=${search.tinyId}&adj_t=YOUR_ADJUST_TRACKER_TOKEN&adj_deep_link=travelapp%3A%2F%2Fsearch%3FtinyId%3D${search.tinyId}&adj_campaign=2022Feb&adj_adgroup=Sharing&adj_creative=idcamp=186&adj_redirect=https%3A%2F%2Ftravel.example%2Fflugroute%2F${Uri.encode(Uri.encode(originCityName))}-${search.outboundAirportStartIata}%2F${Uri.encode(Uri.encode(destinationCityName))}-${search.outboundAirportArrivalIata}%2F%23tinyId%3D${search.tinyId}%3Fidcamp%3D3347%26utm_source%3Dcom.example.travel%26utm_campaign%3DSharing%26utm_content%3DEmail"
                )
            )

            // The URL above repeats tinyId and percent-encodes each city name twice, so a space
            // becomes %20 and then %2520 and stays encoded inside the already encoded redirect
            // parameter.
            append("\n\n")

            // The search's creation time uses the same day-of-week format as the travel dates.
            append(
                resources.getString(
                    R.string.share_searched_on_date,
                    LocalDateTime(search.createdAt).toString(dateFormat)
                )
            )
            append('\n')

        }

    }

    /**
     * Builds the subject and body from one city-name lookup and tags the result with the routeInfo
     * passed in.
     */
    suspend fun buildShareContent(
        resources: Resources,
        search: Search,
        secondaryFlight: Money?,
        routeInfo: RouteInfo
    ): ShareContent {

        // Takes a pair as origin then destination, since first and second are passed into those
        // parameters below; the caller suspends until the IO lookup finishes.
        val cities = withContext(Dispatchers.IO) {
            resolveSearchLabelsJob(search)
        }

        val subject = buildPriceSummary(search, resources, cities.first, cities.second)
        val text = buildShareMessage(search, resources, cities.first, cities.second, secondaryFlight)

        // The presence of a specific flight price alone decides whether this is shared as a flight
        // or as a search.
        val contentType = when (secondaryFlight) {
            null -> ShareKind.SEARCH
            else -> ShareKind.FLIGHT
        }

        return ShareContent(subject, text, routeInfo, contentType)

    }

    suspend fun buildPriceSummary(
        search: Search,
        resources: Resources,
        originCityName: String,
        destinationCityName: String
    ): String {

        // Unlike the body, the subject always includes the rounded-up cheapest price, even when it
        // is 0.
        val formattedPrice =
            priceFormatter.currencyFormatForCode(localeProvider.currencyCode())
                .format(Math.ceil(search.cheapestPrice))

        // By position of the flight type constant
        return when (search.flightType.ordinal) {
            // Positions 0 and 1 share a two-city subject. Position 2 adds two more looked-up
            // names. Any other position throws.
            0, 1 -> {
                resources.getString(
                    R.string.share_subject_with_price,
                    originCityName,
                    destinationCityName,
                    formattedPrice
                )
            }
            2 -> {
                // The two extra names are looked up one after the other, each on Dispatchers.IO.
                val firstDestinationName = withContext(Dispatchers.IO) { resolveDestinationLabel(search) }
                val lastOriginName = throttle.run { withContext(Dispatchers.IO) { resolveOriginLabel(search) } }
                resources.getString(
                    R.string.share_subject_with_multicity_price,
                    originCityName,
                    destinationCityName,
                    firstDestinationName,
                    lastOriginName,
                    formattedPrice
                )
            }
            else -> throw NoWhenBranchMatchedException()
        }

    }

    suspend fun buildRouteText(
        search: Search,
        resources: Resources,
        originCityName: String,
        destinationCityName: String
    ): String {

        // An OPENJAW search gets two route lines, outbound then return, each shown as "city /
        // IATA". Every other flight type shows only the outbound route.
        return when (search.flightType) {
            FlightType.OPENJAW -> {

                // The return-leg city names come from their own lookups, not from the names passed
                // in.
                val returnOriginCityName = withContext(Dispatchers.IO) { resolveDepartureLabel(search) }
                val returnDestinationCityName = throttle.run { withContext(Dispatchers.IO) { resolveReturnLabel(search) } }

                resources.getString(
                    R.string.airport_current_route,
                    originCityName + " / " + search.outboundAirportStartIata,
                    destinationCityName + " / " + search.outboundAirportArrivalIata
                ) + "\n" + resources.getString(
                    R.string.airport_current_route,
                    returnOriginCityName + " / " + search.returnAirportStartIata,
                    returnDestinationCityName + " / " + search.returnAirportArrivalIata
                )

            }
            else -> {
                resources.getString(
                    R.string.airport_current_route,
                    originCityName + " / " + search.outboundAirportStartIata,
                    destinationCityName + " / " + search.outboundAirportArrivalIata
                )

            }
        }

    }

    /**
     * Builds and launches the chooser in one call; analytics and content handling stay in
     * createShareIntent and the receiver.
     */
    suspend fun share(
        context: Context,
        search: Search,
        secondaryFlight: Money?,
        routeInfo: RouteInfo
    ) {
        // The chooser starts only when createShareIntent returns a non-null intent.
        createShareIntent(
            context = context,
            search = search,
            secondaryFlight = secondaryFlight,
            routeInfo = routeInfo
        )?.run { context.startActivity(this) }
    }

    // endregion

}

/**
 * Lets call sites write priceFormatter.currencyFormatForCode(code) by forwarding to the
 * FormatFactory-level function with this instance as its first argument.
 */
private fun FormatFactory.currencyFormatForCode(currencyCode: String) = FormatFactory.currencyFormatForCode(this, currencyCode)

/** The user's currency, else the one of the app's region. */
private fun FlightSettings.currencyCode(): String =
    getCurrencyOverride() ?: java.util.Currency.getInstance(java.util.Locale.forLanguageTag(getLanguageTag())).currencyCode
