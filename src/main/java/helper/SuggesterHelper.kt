package helper

import android.content.Context
import de.zalmebex.android.hotelkit.models.Location
import de.zalmebex.android.hotelkit.models.suggester.Suggestion
import recent.RecentSuggestion

/** Turns suggester answers into what the search form shows and the suggester keeps. */
class SuggesterHelper {

    /** The text of the destination field: the place's name. */
    fun getLocationText(context: Context, location: Location): String = location.name.orEmpty()

    /** The suggestion as a recent one, picked now. */
    fun toRecentSuggestion(suggestion: Suggestion): RecentSuggestion = RecentSuggestion().apply {
        id = suggestion.id
        timestamp = System.currentTimeMillis()
        name = suggestion.name
        type = suggestion.type
        numberHotels = suggestion.accommodationCount
        city = suggestion.cityName
        suggestion.location?.let { location ->
            cityId = location.cityId ?: 0
            country = location.countryName
            countryCode = location.countryCode
            region = location.regionNames?.firstOrNull()
            latitude = location.lat?.toFloatOrNull() ?: 0f
            longitude = location.lon?.toFloatOrNull() ?: 0f
        }
        if (type == "hotel" || type == "accommodation") hotelName = name
        if (type == "district") districtId = id
    }
}
