package searchform

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import dao.SearchHistoryDao
import de.zalmebex.android.hotelkit.app.utils.AppPreferences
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
}
