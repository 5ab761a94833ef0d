package app.flight.search

import app.nav.CalendarActionArgs
import app.nav.CalendarPricefinderActionArgs
import app.locale.AppUtilsKt
import app.search2.StartCalendarEvents
import app.shell.BaseActivity
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine that tracks the calendar start, reads the stored search and
 * navigates to the calendar. Locales whose ISO3 country is DEU or AUT get
 * the price-finder variant, all others the plain calendar.
 */
class SearchCountryCoroutine(
        private val caller: FlightSearchFormViewModel,
        private val host: BaseActivity,
) {

    suspend operator fun invoke() {
        caller.tracker.track(StartCalendarEvents.INSTANCE)

        val search = caller.searchRepository.buildSearch(host)

        // Uppercasing with Locale.ROOT keeps the country comparison independent of the device's
        // default locale.
        val country = AppUtilsKt.getAppLocale(host).isO3Country.uppercase(Locale.ROOT)
        val target =
                if (country == "DEU" || country == "AUT") {
                    CalendarPricefinderActionArgs(search)
                } else {
                    CalendarActionArgs(search)
                }

        // Tracking and reading the search happen on the current dispatcher. Only the navigation is
        // switched to the main thread.
        withContext(Dispatchers.Main) {
            host.navController.navigate(target)
        }
    }
}
