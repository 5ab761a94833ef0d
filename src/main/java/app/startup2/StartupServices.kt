package app.startup2

import app.flight.lambda.FlightSettings
import app.notifications.NotificationManager2
import app.search2.HandLuggageRepository

/** The stored settings that the start job reads: the site the app runs for. */
fun FlightSettings.read(): String = getSite()

/** What the home module of a site holds: the site, whose push channels the app posts to. */
class HomeModule(@JvmField val site: String)

fun toHomeModule(site: String) = HomeModule(site)

/** The start job's step once config and endpoints are known: the hand-luggage rules, fetched from the discovered endpoint when stale. */
class StartupService(private val handLuggage: HandLuggageRepository) {
    suspend fun initialize() = handLuggage.refreshLuggageIfStale()
}

/** Puts the home module in place: the push channels, named for the site (API 26 and above). */
class HomeModuleService(private val notifications: NotificationManager2) {
    fun update(homeModule: HomeModule) = notifications.createChannels(homeModule.site)
}
