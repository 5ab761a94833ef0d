/*
 * Persists one hotel search (location, stay dates, adults, child ages, rooms, start airport) in a
 * private SharedPreferences file and rebuilds it as SearchParameters. Constructing an instance
 * first converts any legacy child-count entry into the JSON list of child ages that the rest of
 * the class reads and writes. loadPreferences fills each absent key from app resources or from
 * computed dates. saveOrUpdatePreferences writes the whole search in one editor, while the update
 * methods each rewrite a single key; every write uses apply(), which commits in the background.
 */
package de.zalmebex.android.hotelkit.app.utils

import android.content.Context
import com.google.gson.Gson
import de.zalmebex.android.flight.R
import de.zalmebex.android.hotelkit.models.Location
import de.zalmebex.android.hotelkit.models.SearchParameters
import util.DateUtils
import util.withTimeAtStartOfDay
import org.joda.time.LocalDateTime

class AppPreferences(private val context: Context) {
    private val prefs = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
    private val gson = Gson()

    /**
     * Running the migration here means loadPreferences never sees the old count key with an empty
     * children list.
     */
    init {
        migrateNumChildrenToChildren()
    }

    /**
     * The legacy key held only a count, so each child gets age 6: numberOfChildren=2 with no
     * children entry becomes "[6,6]". An existing children list is never overwritten.
     */
    private fun migrateNumChildrenToChildren() {
        val numChildren = prefs.getInt(NUMBER_OF_CHILDREN, -1)
        val childrenStr = prefs.getString(CHILDREN, "")
        if (numChildren > 0 && (childrenStr.isNullOrEmpty())) {
            val children = mutableListOf<Int>()
            repeat(numChildren) {
                children.add(6)
            }
            updateChildren(children)
        }
        // The count key is removed even when nothing was converted, so later instances read -1 and
        // skip the conversion.
        prefs.edit().remove(NUMBER_OF_CHILDREN).apply()
    }

    fun loadPreferences(): SearchParameters {
        val location = Location().apply {
            // Each location field falls back to a resource default when its key was never saved.
            // City has no default of its own and reuses the default location name.
            id = prefs.getInt(LOCATION_ID, context.resources.getInteger(R.integer.app_default_location_id))
            name = prefs.getString(LOCATION_NAME, context.getString(R.string.app_default_location_name))
            city = prefs.getString(LOCATION_CITY, context.getString(R.string.app_default_location_name))
            country = prefs.getString(
                LOCATION_COUNTRY,
                context.getString(R.string.app_default_location_country)
            )
            countryCode = prefs.getString(
                LOCATION_COUNTRY_CODE,
                context.getString(R.string.app_default_location_country_code)
            )
            type = Location.Type.withName(
                prefs.getString(
                    LOCATION_TYPE,
                    context.getString(R.string.app_default_location_type)
                )
            )
            // These defaults are stored as strings and parsed here, so a resource value that is
            // not a number throws when the key is absent.
            numberHotels = prefs.getInt(
                LOCATION_NUMBER_OF_HOTELS,
                context.getString(R.string.app_default_location_city_number_hotels).toInt()
            )
            latitude = prefs.getFloat(
                LOCATION_LATITUDE,
                context.getString(R.string.app_default_location_city_latitude).toFloat()
            )
            longitude = prefs.getFloat(
                LOCATION_LONGITUDE,
                context.getString(R.string.app_default_location_city_longitude).toFloat()
            )
            districtId = prefs.getInt(DISTRICT_ID, 0)
            // A stored 0 and a missing key both yield null, matching the save path, which removes
            // the key for a null cityId.
            cityId = if (prefs.getInt(LOCATION_CITY_ID, 0) == 0) {
                null
            } else {
                prefs.getInt(LOCATION_CITY_ID, 0)
            }
        }

        // Default stay starts six days after the start of today and lasts six nights: on day 0,
        // arrival is day 6 and departure is day 12.
        val defaultArrival = LocalDateTime.now().withTimeAtStartOfDay().plusDays(6)
        val defaultDeparture = defaultArrival.plusDays(6)
        val nChildren = prefs.getString(CHILDREN, "")
        // Gson returns null for an empty string, so a missing children entry becomes an empty
        // list.
        val children = gson.fromJson(nChildren, IntArray::class.java)?.toList() ?: emptyList()
        // If a stored date cannot be parsed, check-in falls back to now and check-out to now plus
        // 7 days, not to the defaults computed above.
        return SearchParameters(
            numberRooms = prefs.getInt(NUMBER_OF_ROOMS, 1),
            numberAdults = prefs.getInt(NUMBER_OF_ADULTS, 2),
            children = children,
            location = location,
            checkIn = DateUtils.parseLocalDateTime(prefs.getString(ARRIVAL_DATE, defaultArrival.toString())) ?: LocalDateTime(),
            checkOut = DateUtils.parseLocalDateTime(prefs.getString(DEPARTURE_DATE, defaultDeparture.toString()))
                ?: LocalDateTime().plusDays(7),
            startAirportIata = prefs.getString(START_AIRPORT_IATA, null)
        )
    }

    /**
     * All keys go into one editor and one apply(), so the saved search replaces the previous one
     * as a single update.
     */
    fun saveOrUpdatePreferences(searchParams: SearchParameters) {
        app.logging.Logger2.log("saveOrUpdatePreferences() called with: searchParams = [$searchParams]")
        val location = searchParams.location
        prefs.edit().apply {
            putInt(LOCATION_ID, location.id)
            putString(LOCATION_NAME, location.name)
            putString(LOCATION_TYPE, location.type.getName())
            putString(LOCATION_CITY, location.city)
            putString(LOCATION_COUNTRY, location.country)
            putString(LOCATION_COUNTRY_CODE, location.countryCode)
            putInt(LOCATION_NUMBER_OF_HOTELS, location.numberHotels)
            putFloat(LOCATION_LATITUDE, location.latitude)
            putFloat(LOCATION_LONGITUDE, location.longitude)
            putString(ARRIVAL_DATE, searchParams.checkIn.toString())
            putString(DEPARTURE_DATE, searchParams.checkOut.toString())
            putInt(NUMBER_OF_ADULTS, searchParams.numberAdults)
            putString(START_AIRPORT_IATA, searchParams.startAirportIata)
            // Stored as a JSON int array, the format that updateChildren also writes and
            // loadPreferences parses.
            putString(CHILDREN, gson.toJson(searchParams.children.toTypedArray()))
            putInt(NUMBER_OF_ROOMS, searchParams.numberRooms)
            putInt(DISTRICT_ID, location.districtId)
            location.cityId?.let { putInt(LOCATION_CITY_ID, it) } ?: remove(LOCATION_CITY_ID)
            apply()
        }
    }

    /**
     * Android treats putString with null as a remove, so a null date clears its key and the next
     * load uses the computed default.
     */
    fun updateCheckInAndCheckOut(arrivalDate: String?, departureDate: String?) {
        prefs.edit().putString(ARRIVAL_DATE, arrivalDate).apply()
        prefs.edit().putString(DEPARTURE_DATE, departureDate).apply()
    }

    fun updateChildren(children: List<Int>) {
        val childrenStr = gson.toJson(children.toTypedArray())
        prefs.edit().putString(CHILDREN, childrenStr).apply()
    }

    fun updateNumberOfAdults(numAdults: Int) {
        prefs.edit().putInt(NUMBER_OF_ADULTS, numAdults).apply()
    }

    fun updateNumberOfRooms(numRooms: Int) {
        prefs.edit().putInt(NUMBER_OF_ROOMS, numRooms).apply()
    }

    /**
     * The numberOfChildren key is read only by the migration; every other key is read in
     * loadPreferences.
     */
    companion object {
        private const val FILE_NAME = "search_parameters"
        private const val LOCATION_ID = "locationId"
        private const val LOCATION_NAME = "locationName"
        private const val LOCATION_TYPE = "locationType"
        private const val LOCATION_NUMBER_OF_HOTELS = "locationNumberOfHotels"
        private const val LOCATION_CITY = "city"
        private const val LOCATION_COUNTRY = "country"
        private const val LOCATION_COUNTRY_CODE = "country_code"
        private const val LOCATION_LATITUDE = "locationLatitude"
        private const val LOCATION_LONGITUDE = "locationLongitude"
        private const val LOCATION_CITY_ID = "cityId"
        private const val ARRIVAL_DATE = "arrivalDate"
        private const val DEPARTURE_DATE = "departureDate"
        private const val NUMBER_OF_CHILDREN = "numberOfChildren"
        private const val CHILDREN = "children"
        private const val NUMBER_OF_ADULTS = "numberOfAdults"
        private const val NUMBER_OF_ROOMS = "numberOfRooms"
        private const val DISTRICT_ID = "districtId"
        private const val START_AIRPORT_IATA = "startAirportIata"
    }
}
