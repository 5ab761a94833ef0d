/*
 * Builds a flight Search from the form fields kept in SearchFormFields, stores it through
 * SearchRepository, and writes stored searches back into those same fields. Each method creates a
 * fresh SearchFormFields from the current region code, lowercased with Locale.US, and the region
 * list loaded from assets. The string "-1" and the number -1 mark unset fields in both directions:
 * buildSearch turns them into region defaults or nulls, and saveSearch writes them for missing
 * return values. Airport labels are written and read separately by storeFormFields and
 * readFormState.
 */
package app.search2

import android.content.Context
import app.comfort.ComfortClass
import app.flight.lambda.FlightSettings
import app.flight.lambda.SearchFormFields
import app.flight.lambda.SearchFormSettings
import app.search.SearchRepository
import de.zalmebex.android.core.app.settings.RegionLookup.findRegion
import de.zalmebex.android.flight.ui.search.models.FlightType
import de.zalmebex.android.flight.ui.search.models.Search
import java.util.Date
import java.util.Locale
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class SearchFormRepository(
    val dbFacade: SearchRepository,
    val flightAppSettings: FlightSettings,
    val searchFormSettings: SearchFormSettings
) {

    /**
     * Returns the row that storeSearch gives back rather than the Search it built, so callers get
     * the stored version.
     */
    suspend fun buildSearch(context: Context): Search {
        val regionCode = flightAppSettings.getRegionCode()
        val regions = searchFormSettings.regionSettings.getRegions(context.assets)
        val formFields = SearchFormFields(context, regions, regionCode.lowercase(Locale.US))

        // Get form data; "-1" marks a field that was never set
        val startAirport = if (formFields.outboundAirportStart == "-1") {
            // The region is looked up only for an unset field; if the lookup or its default yields
            // null, the fixed fallback code is used.
            val region = findRegion(regionCode, regions)
            region?.defaultStartAirport ?: "BER"
        } else {
            formFields.outboundAirportStart
        }

        val endAirport = if (formFields.outboundAirportEnd == "-1") {
            val region = findRegion(regionCode, regions)
            region?.defaultEndAirport ?: "HAM"
        } else {
            formFields.outboundAirportEnd
        }

        // Parse dates
        val returnAirportStart =
            if (formFields.returnAirportStart == "-1") null else formFields.returnAirportStart
        val returnAirportEnd =
            if (formFields.returnAirportEnd == "-1") null else formFields.returnAirportEnd
        // Only the return date is checked for the -1 marker, so a one-way form gives a null
        // returnStartDate.
        val returnDate = if (formFields.returnDate == -1L) null else Date(formFields.returnDate)
        // The outbound date has no marker check, so whatever number is stored, -1 included,
        // becomes a Date.
        val outboundDate = Date(formFields.outboundDate)

        // Create search object
        val search = Search(
            numberOfAdults = formFields.adultsCount,
            numberOfChildren = formFields.childrenCount,
            numberOfInfants = formFields.infantsCount,
            flightType = FlightTypeMapper.toFlightType(formFields.flightType),
            comfortClass = ComfortClass.fromInt(formFields.comfortClass),
            outboundAirportStartIata = startAirport,
            outboundAirportArrivalIata = endAirport,
            outboundStartDate = outboundDate,
            returnAirportStartIata = returnAirportStart,
            returnAirportArrivalIata = returnAirportEnd,
            returnStartDate = returnDate
        )

        // Store the search and return stored version
        return dbFacade.storeSearch(search)
    }

    suspend fun saveSearch(
        context: Context,
        search: Search,
        saveToHistory: Boolean?
    ): Search {
        // The search is stored first, and saveToHistory is passed through as isSaved; a null
        // leaves the saved flag as it is.
        val storedSearch = dbFacade.storeSearch(search, isSaved = saveToHistory)

        // A null counts as true here, so the form fields are updated unless saveToHistory is
        // explicitly false. For example, false stores the search but leaves the form untouched.
        if (saveToHistory == null || saveToHistory) {
            val regionCode = flightAppSettings.getRegionCode()
            val regions = searchFormSettings.regionSettings.getRegions(context.assets)
            val formFields = SearchFormFields(context, regions, regionCode.lowercase(Locale.US))
            // Update form fields with search values
            formFields.adultsCount = storedSearch.numberOfAdults
            formFields.childrenCount = storedSearch.numberOfChildren
            formFields.infantsCount = storedSearch.numberOfInfants
            formFields.flightType = storedSearch.flightType.value
            formFields.comfortClass = storedSearch.comfortClass.value
            formFields.outboundAirportStart = storedSearch.outboundAirportStartIata
            formFields.outboundAirportEnd = storedSearch.outboundAirportArrivalIata
            formFields.outboundDate = storedSearch.outboundStartDate.time
            // Missing return airports are written as "-1", so a later buildSearch reads them back
            // as null.
            formFields.returnAirportStart = storedSearch.returnAirportStartIata ?: "-1"
            formFields.returnAirportEnd = storedSearch.returnAirportArrivalIata ?: "-1"
            // A missing return date is written as -1, which buildSearch maps back to null.
            formFields.returnDate = storedSearch.returnStartDate?.time ?: -1
        }

        return storedSearch
    }

    /**
     * Only non-null labels are written, so passing null keeps the label already stored for that
     * field.
     */
    fun storeFormFields(
        context: Context,
        startLabel: String? = null,
        endLabel: String? = null,
        returnStartLabel: String? = null,
        returnEndLabel: String? = null
    ) {

        val regionCode = flightAppSettings.getRegionCode()
        val regions = searchFormSettings.regionSettings.getRegions(context.assets)
        val formFields = SearchFormFields(context, regions, regionCode.lowercase(Locale.US))
        startLabel?.let { formFields.outboundAirportStartLabel = it }
        endLabel?.let { formFields.outboundAirportEndLabel = it }
        returnStartLabel?.let { formFields.returnAirportStartLabel = it }
        returnEndLabel?.let { formFields.returnAirportEndLabel = it }
    }

    /**
     * Returns the four labels as currently stored, in the same order storeFormFields takes them.
     */
    fun readFormState(context: Context): AirportLabels {
        val regionCode = flightAppSettings.getRegionCode()
        val regions = searchFormSettings.regionSettings.getRegions(context.assets)
        val formFields = SearchFormFields(context, regions, regionCode.lowercase(Locale.US))
        val labels = AirportLabels(
            formFields.outboundAirportStartLabel,
            formFields.outboundAirportEndLabel,
            formFields.returnAirportStartLabel,
            formFields.returnAirportEndLabel
        )
        return labels
    }
}

/**
 * Finds or inserts the stored row of [search] and returns it; a non-null [isSaved] also sets its
 * saved flag.
 */
private suspend fun SearchRepository.storeSearch(search: Search, isSaved: Boolean? = null): Search =
    suspendCoroutineUninterceptedOrReturn { continuation ->
        SearchRepository.`updateSearch$default`(this, search, null, null, null, null, isSaved, null, null, null, null, continuation, 0)
    }
