package searchform

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import androidx.navigation.NavDirections
import de.zalmebex.android.flight.R
import ui.fragment.NavControllerFinder
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import dao.SearchHistoryDao
import de.zalmebex.android.hotelkit.app.utils.AppPreferences
import de.zalmebex.android.hotelkit.app.utils.Constants
import de.zalmebex.android.hotelkit.database.AppDatabase
import de.zalmebex.android.hotelkit.models.Location
import de.zalmebex.android.hotelkit.models.SearchParameters
import ge.SearchHistoryItem
import org.joda.time.LocalDateTime
import util.DateUtils
import util.withTimeAtStartOfDay

/** The hotel search form: the search being set up, the saved one, and the searches run before. */
class SearchFormViewModel(application: Application) : AndroidViewModel(application) {

    val database: AppDatabase = AppDatabase.getInstance(application)

    /** The searches run before, newest first. */
    val historyRepository: SearchHistoryDao = database.favoriteDao

    /** The search last set up, kept between starts of the app. */
    val searchParametersRepository = AppPreferences(application)

    val searchParameters = MutableLiveData(searchParametersRepository.loadPreferences())

    /** Keeps params as the search last set up. */
    fun saveSearchParameters(params: SearchParameters) {
        searchParametersRepository.saveOrUpdatePreferences(params)
        searchParameters.value = params
    }

    /** A stay that starts before today can't be searched any more. */
    fun hasPastDates(params: SearchParameters): Boolean =
        params.checkIn.isBefore(LocalDateTime.now().withTimeAtStartOfDay())

    /** The search that a history item stands for. */
    fun toSearchParameters(item: SearchHistoryItem): SearchParameters {
        // The type is stored as the enum's name or as its wire name ("city").
        val type = Location.Type.values().firstOrNull { it.name == item.type } ?: Location.Type.withName(item.type)
        val location = Location(
            type, item.id?.toIntOrNull() ?: 0, item.name, item.cityId, null,
            item.country, item.countryCode, item.numberHotels, item.latitude, item.longitude
        )
        return SearchParameters(
            item.numberRooms, item.numberAdults, item.children, location,
            DateUtils.parseLocalDateTime(item.checkIn) ?: LocalDateTime(),
            DateUtils.parseLocalDateTime(item.checkOut) ?: LocalDateTime().plusDays(7),
            item.startAirportIata
        )
    }

    /** Where the form leads on a deep link or a picked search; SearchFormObserver kind 1 navigates there. */
    val navigationEvent = MutableLiveData<NavDirections>()

    /** The other search forms the tabs switch to. */
    val destinations = Destinations()

    class Destinations {
        val packages: Int = R.id.searchFormFragmentPackage
    }

    /** Shows params in the form again (the form came back to the front). */
    fun updateSearchForm(params: SearchParameters, resources: Resources) {
        searchParameters.value = params
    }

    /** The flight tab's search form. */
    fun navigateToFlights(finder: NavControllerFinder) {
        finder.getNavController().navigate(R.id.navigation_search)
    }

    /** Takes the travellers that the form's arguments give; a count of 0 was not given. A bare child count gets age 6 each, as AppPreferences migrates one. */
    fun updatePassengers(args: SearchFormFragmentArgs) {
        if (args.adults != 0) searchParametersRepository.updateNumberOfAdults(args.adults)
        if (args.rooms != 0) searchParametersRepository.updateNumberOfRooms(args.rooms)
        if (args.children != 0) searchParametersRepository.updateChildren(List(args.children) { 6 })
    }

    /**
     * A hotel deep link sets the dates and travellers of the search it names (query parameters
     * Constants.DEEPLINK_CHECK_IN/_CHECK_OUT, _ADULTS, _ROOMS, _CHILDREN_AGE as comma-separated ages);
     * the callback gets the search.
     */
    fun handleDeepLink(context: Context, intent: Intent, callback: (SearchParameters) -> Unit) {
        val uri = intent.data ?: return
        val checkIn = uri.getQueryParameter(Constants.DEEPLINK_CHECK_IN)
        val checkOut = uri.getQueryParameter(Constants.DEEPLINK_CHECK_OUT)
        if (checkIn != null && checkOut != null) searchParametersRepository.updateCheckInAndCheckOut(checkIn, checkOut)
        uri.getQueryParameter(Constants.DEEPLINK_ADULTS)?.toIntOrNull()?.let { searchParametersRepository.updateNumberOfAdults(it) }
        uri.getQueryParameter(Constants.DEEPLINK_ROOMS)?.toIntOrNull()?.let { searchParametersRepository.updateNumberOfRooms(it) }
        uri.getQueryParameter(Constants.DEEPLINK_CHILDREN_AGE)?.let { ages ->
            searchParametersRepository.updateChildren(ages.split(",").mapNotNull { it.trim().toIntOrNull() })
        }
        callback(searchParametersRepository.loadPreferences())
    }
}
