/*
 * Drives the package-holiday search form: it shows the chosen location, dates and travellers, and
 * starts a hotel search, a hotel detail page or a deal from it. The current SearchParameters live
 * in packageViewModel.searchParameters, and every change there is rendered through
 * updateSearchSummary. History entries, last-seen hotels, deals and fragment arguments all write
 * into that value, usually also persisting it through searchViewModel.saveSearchParameters. The
 * start airport is shared through bookingViewModel.startAirport and airportSelected, and
 * applyStartAirport copies its IATA code back into the current parameters. Views are bound in
 * onCreateView and must exist before onViewCreated wires listeners and observers to them.
 */
package de.zalmebex.android.hotelkit.ui.search_form

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.q_2
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import de.zalmebex.android.hotelkit.app.utils.childAgesToString
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.RecyclerView
import base.BaseSearchFormFragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import util.withTimeAtStartOfDay
import de.zalmebex.android.core.ui.deals.views.HotelOverviewCategoryLayout
import de.zalmebex.android.core.ui.searchform.SearchFormTabs
import de.zalmebex.android.flight.R
import de.zalmebex.android.hotelkit.app.utils.AppPreferences
import de.zalmebex.android.hotelkit.app.utils.createSearchParamsFromBookmark
import de.zalmebex.android.hotelkit.models.SearchParameters
import de.zalmebex.android.hotelkit.ui.packagebooking.PackageBookingPage
import util.hide
import extensions.isPackageSearch
import extensions.toDealBooking
import filter.ResultFilterViewModel
import helper.SuggesterHelper
import hotelsearch.HotelSearchViewModel
import category.CategoryViewModel as MinPriceViewModel
import ui.fragment.NavControllerFinder
import search.SearchViewModel
import searchform.LastSeenHotelsAdapter
import searchform.SearchFormFragmentPackageArgs
import searchform.SearchFormViewModel
import searchform.SearchHistoryAdapter
import suggester.SuggesterViewModel
import java.text.SimpleDateFormat
import java.util.Locale
import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

class SearchFormFragmentPackage : BaseSearchFormFragment() {

    /**
     * The two by-viewModels delegates are scoped to this fragment, so their state is discarded
     * with it.
     */
    private val searchViewModel: SearchFormViewModel by viewModels { viewModelFactory() }
    private val hotelSearchViewModel: HotelSearchViewModel by viewModels { viewModelFactory() }
    /**
     * These four are activity-scoped, so their state, such as the search parameters and the start
     * airport, is shared with other fragments of the same activity.
     */
    private val suggesterViewModel: SuggesterViewModel by activityViewModels { viewModelFactory() }
    private val packageViewModel: SearchViewModel by activityViewModels { viewModelFactory() }
    private val bookingViewModel: ResultFilterViewModel by activityViewModels { viewModelFactory() }
    private val minPriceViewModel: MinPriceViewModel by activityViewModels { viewModelFactory() }

    /**
     * Used only to build the location line shown in updateSearchSummary.
     */
    private val suggesterHelper = SuggesterHelper()

    /**
     * Nullable and accessed through ?.let, so the tab wiring is skipped when the layout has no
     * tabs view.
     */
    private var searchFormTabs: SearchFormTabs? = null
    /**
     * Each lateinit view is assigned in onCreateView; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var locationText: TextView
    private lateinit var checkInDateText: TextView
    private lateinit var checkOutDateText: TextView
    private lateinit var passengersText: TextView
    private lateinit var lastSearchesText: TextView
    private lateinit var lastSeenHotelsText: TextView
    private lateinit var historyRecyclerView: RecyclerView
    private lateinit var lastSeenRecyclerView: RecyclerView

    private lateinit var suggesterView: View
    private lateinit var datesView: View
    private lateinit var passengersView: View
    private lateinit var searchFormDeals: HotelOverviewCategoryLayout
    private lateinit var blackFridayBanner: FrameLayout
    private lateinit var scrollContainer: NestedScrollView
    private lateinit var appBarLayout: AppBarLayout
    private lateinit var startSearchButton: MaterialButton
    private lateinit var selectAirportButton: Button


    /**
     * Reads the hosting activity's intent on creation and passes it to handleDeepLink together
     * with onDeepLinkSearch as the callback.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.let {
            val intent = it.intent

            // The when has no else branch, so a null scheme or any other scheme is ignored.
            when (intent.scheme) {
                "idealoflight", "idealohotel", "zalmebexFlight", "zalmebexHotel" -> searchViewModel.handleDeepLink(requireContext(), intent, ::onDeepLinkSearch)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val rootView: View = inflater.inflate(R.layout.fragment_search_package, container, false)
        searchFormTabs = rootView.findViewById(R.id.searchform_tabs_package)
        locationText = rootView.findViewById(R.id.searchText)
        checkInDateText = rootView.findViewById(R.id.dates_check_in)
        checkOutDateText = rootView.findViewById(R.id.dates_check_out)
        passengersText = rootView.findViewById(R.id.tv_search_form_passengers)
        rootView.findViewById<View>(R.id.includeFlightsPanel)
        historyRecyclerView = rootView.findViewById(R.id.rv_search_history)
        lastSearchesText = rootView.findViewById(R.id.tv_last_searches)
        lastSeenRecyclerView = rootView.findViewById(R.id.rv_last_seen_hotels)
        lastSeenHotelsText = rootView.findViewById(R.id.tv_last_seen_hotels)
        datesView = rootView.findViewById(R.id.view_search_form_dates)
        suggesterView = rootView.findViewById(R.id.view_search_form_suggester)
        passengersView = rootView.findViewById(R.id.search_form_passengers_panel)
        blackFridayBanner = rootView.findViewById(R.id.hotel_searchform_black_friday_banner)
        searchFormDeals = rootView.findViewById(R.id.hotel_searchform_deals)
        scrollContainer = rootView.findViewById(R.id.scrollContainer)
        appBarLayout = rootView.findViewById(R.id.appBarLayout)
        startSearchButton = rootView.findViewById(R.id.hotel_search_form_start_search)
        selectAirportButton = rootView.findViewById(R.id.selectAirportButton)
        rootView.findViewById<View>(R.id.iconPlane)
        return rootView
    }

    /**
     * On every resume, the last known location is pushed again and the form is refreshed from the
     * shared parameters; while they are still null, no refresh happens.
     */
    override fun onResume() {
        super.onResume()
        bookingViewModel.updateLocation(bookingViewModel.lastLocation)
        val parameters = packageViewModel.searchParameters.value
        if(parameters != null)
           searchViewModel.refresh(parameters, resources)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set before any listener can run, so every flow started from this screen is treated as a
        // package search unless a history or last-seen click overrides it.
        bookingViewModel.isPackageSearch = true

        // Tabs
        searchFormTabs?.let { tabs ->
            tabs.onFlightTabClicked = {
                searchViewModel.showFlight(activity as NavControllerFinder)
            }
            tabs.onHotelTabClicked = {
                searchViewModel.showHotel(activity as NavControllerFinder)
            }

            // Observers are bound to viewLifecycleOwner, so they are removed when the view is
            // destroyed and added again when it is recreated.
            minPriceViewModel.hotelMinPrice.observe(viewLifecycleOwner, tabs.showHotelMinPriceObserver)
            minPriceViewModel.packageMinPrice.observe(viewLifecycleOwner, tabs.showPackageMinPriceObserver)
            minPriceViewModel.selectedCategory.observe(viewLifecycleOwner, tabs.changeCategoryObserver)

            // postValue delivers on the main thread after the observers above are registered, so
            // the tabs switch to the package category.
            minPriceViewModel.selectedCategory.postValue(SearchFormTabs.Category.PACKAGE)
        }

        // Init other views
        startSearchButton.setOnClickListener {
            onStartSearchClicked()
        }

        selectAirportButton.setOnClickListener {
            onSelectAirportClicked()
        }

        bookingViewModel.pageTracker.track(PackageBookingPage.SEARCH_FORM)

        // The location picker opens only when there is no saved airport, no nearest airport and no
        // manual selection; the picked location goes to updateLocation.
        if (bookingViewModel.savedAirport() == null && bookingViewModel.nearestAirport() == null && !bookingViewModel.airportSelected)
            openLocationPicker(null) {bookingViewModel.updateLocation(it)}

        // Click listeners
        suggesterView.setOnClickListener { onSuggesterClicked() }
        datesView.setOnClickListener { onDatesClicked() }
        passengersView.setOnClickListener { onPassengersClicked() }

        // Search History
        historyRecyclerView.adapter = SearchHistoryAdapter(view.context)
            { searchItem ->
                val parameters = searchViewModel.toSearchParameters(searchItem)
                // When hasPastDates returns true, the item only fills the form and scrolls back to the
                // top, and no search starts. Otherwise the search is tracked, saved and opened.
                if(searchViewModel.hasPastDates(parameters))
                {
                    // Past dates would produce an invalid search, so the entry only fills the
                    // form, and updateSearchSummary replaces those dates before the user starts a
                    // search.
                    updateSearchSummary(parameters)
                    scrollContainer.smoothScrollTo(0, 0)
                    appBarLayout.setExpanded(true, true)
                }
                else
                {
                    // The parameters are tracked and persisted first, then published to the shared
                    // view model, so the hotel search screen opened below reads the same values.
                    searchViewModel.trackSearchHistoryClick()
                    searchViewModel.trackSearch(parameters)
                    searchViewModel.saveSearchParameters(parameters)

                    // Load parameters onto PackageViewModel
                    packageViewModel.searchParameters.value = parameters
                    packageViewModel.updateSearch(parameters)
                    // Runs after searchParameters is set, because applyStartAirport writes the
                    // airport's IATA code into that current value.
                    applyStartAirport(searchItem.startAirportIata)
                    // The flag follows the clicked entry, so a hotel-only history item turns
                    // package mode off, and airports are reloaded only for package entries.
                    bookingViewModel.isPackageSearch = isPackageSearch(searchItem)
                    if(isPackageSearch(searchItem))
                        bookingViewModel.reloadAirports()

                    navigateToHotelSearch(this@SearchFormFragmentPackage)
                }
            }

        searchViewModel.historyRepository.getSearchHistory().asLiveData().observe(viewLifecycleOwner)
        {
        }

        // Last Seen Hotels
        lastSeenRecyclerView.adapter = LastSeenHotelsAdapter(view.context)
            { bookmark ->
                val parameters = createSearchParamsFromBookmark(bookmark)
                if(searchViewModel.hasPastDates(parameters))
                {
                    updateSearchSummary(parameters)
                    scrollContainer.smoothScrollTo(0, 0)
                    appBarLayout.setExpanded(true, true)
                }
                else
                {
                    searchViewModel.trackLastSeenHotelClick()

                    val bookmarkParameters = createSearchParamsFromBookmark(bookmark)
                    searchViewModel.trackSearch(bookmarkParameters)
                    searchViewModel.saveSearchParameters(bookmarkParameters)
                    packageViewModel.searchParameters.value = bookmarkParameters
                    packageViewModel.updateSearch(bookmarkParameters)
                    applyStartAirport(bookmark.startAirport)
                    // bookmark.isPackage() decides both the package flag and whether airports are
                    // reloaded.
                    bookingViewModel.isPackageSearch = bookmark.isPackage()
                    if(bookmark.isPackage())
                        bookingViewModel.reloadAirports()
                    openDetails(bookmarkParameters)
                }
            }

        // Each emitted start airport goes through applyStartAirport; a null emission skips the
        // lookup but still syncs the current parameters with the selected airport.
        searchViewModel.database.favoriteDao.latestStartAirport().observe(viewLifecycleOwner, this::applyStartAirport)

        // Search Deals
        hide(searchFormDeals.displayAll)
        // A null deal is ignored; otherwise the deal's parameters are published before openDeal,
        // with "search" passed alongside the deal booking.
        searchFormDeals.setOnDealClickListener {
            it?.let {
                val dealBooking = toDealBooking(it)
                val parameters = hotelSearchViewModel.createSearchParameters(dealBooking)
                packageViewModel.updateSearch(parameters)
                searchViewModel.trackDealClick()

                packageViewModel.openDeal(dealBooking, "search",
                    activity as NavControllerFinder)
            }
        }


        searchViewModel.events.observe(viewLifecycleOwner)
        {
        }

        // The only place that redraws the summary. For past dates, updateSearchSummary assigns new
        // dates to this value, which fires this observer again, and the second pass renders the
        // corrected form.
        packageViewModel.searchParameters.observe(viewLifecycleOwner)
        {
            updateSearchSummary(it)
        }

        bookingViewModel.startAirport.observe(viewLifecycleOwner)
        {
        }

        // The three argument groups apply independently; after each write to preferences or the
        // repository, loadSearchParameters reloads the shared parameters so the form reflects it.
        arguments?.let {
            val context = requireContext()
            val args = SearchFormFragmentPackageArgs.fromBundle(it)
            args.location?.also { location ->
                searchViewModel.saveSearchParameters(AppPreferences(context).loadPreferences().also { p -> p.location = location })
                packageViewModel.loadSearchParameters(context)
            }
            if(args.checkIn != null && args.checkOut != null){
                val checkIn = args.checkIn
                val checkOut = args.checkOut
                searchViewModel.searchParametersRepository.updateCheckInAndCheckOut(checkIn!!, checkOut!!)
                packageViewModel.loadSearchParameters(context)
            }
            // Passenger arguments apply when any one of adults, children or rooms is non-zero,
            // e.g. 2 adults with 0 children and 0 rooms.
            if(args.numberAdults != 0 || args.numberChildren != 0 || args.numberRooms != 0)
            {
                searchViewModel.applyPassengers(args)
                packageViewModel.loadSearchParameters(context)
            }
        }
    }

    /**
     * The bundle marks the hotel search as a package search and passes null for
     * hotelBackgroundSearchStartupPage.
     */
    private fun navigateToHotelSearch(fragment: SearchFormFragmentPackage) {
        q_2.i(fragment)
            .m(
                R.id.hotel_search, bundleOf(Pair("hotelBackgroundSearchStartupPage", null), Pair("isPackage", true)),
                null
            )
    }

    private fun clearMinPrices()
    {
        minPriceViewModel.flightMinPrice.postValue("")
        minPriceViewModel.hotelMinPrice.postValue("")
        minPriceViewModel.packageMinPrice.postValue("")
    }

    /**
     * Flattens the parameters into the detail page's bundle. A null cityId becomes 0, dates are
     * printed as a four-digit year, month and day joined by hyphens, and children are sent as a
     * count plus the string from childAgesToString, with isDeal false and isPackage true.
     */
    private fun openDetails(parameters: SearchParameters) {
        val searchParamsJoda = parameters
        val startDate = searchParamsJoda.checkIn
        val endDate = searchParamsJoda.checkOut
        val fmt: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd")
        val cityId = searchParamsJoda.location.cityId ?: 0
        val hotelId = searchParamsJoda.location.id
        q_2.i(this)
            .m(
                R.id.details, bundleOf(Pair("hotelId", hotelId), Pair("hotelName", searchParamsJoda.location.name), Pair("cityId", cityId), Pair("cityName", searchParamsJoda.location.city),
                    Pair("countryName", searchParamsJoda.location.country), Pair("countryCode" , searchParamsJoda.location.countryCode), Pair("checkIn", fmt.print(startDate)), Pair("checkOut", fmt.print(endDate)),
                    Pair("adults", searchParamsJoda.numberAdults), Pair("children", searchParamsJoda.children.size), Pair("childrenage", childAgesToString(searchParamsJoda.children)),
                    Pair("rooms", searchParamsJoda.numberRooms), Pair("isDeal", false), Pair("isPackage", true)),
                null
            )
    }

    /**
     * Works in two steps: a non-null code is looked up, and only a known airport replaces the
     * shared start airport and sets airportSelected, so an unknown code leaves the previous
     * airport in place. The selected airport's IATA code is then copied into the current
     * parameters.
     */
    private fun applyStartAirport(startAirport: String?)
    {
        startAirport?.let {
            val startAirportObject = bookingViewModel.findAirport(it)
            if(startAirportObject != null)
            {
               bookingViewModel.airportSelected = true
               bookingViewModel.startAirport.value = startAirportObject
            }
        }

        val parameters = packageViewModel.searchParameters.value
        if(parameters != null)
        {
            val startAirportObject = bookingViewModel.startAirport.value
            if (startAirportObject != null)
            {
                // The parameters are saved and reassigned only when the codes differ. For example,
                // if the parameters hold one code and the selected airport has another, the code
                // is replaced and the observer redraws the form once; equal codes cause no further
                // update.
                if (parameters.startAirportIata != startAirportObject.iata)
                {
                    parameters.startAirportIata = startAirportObject.iata
                    searchViewModel.saveSearchParameters(parameters)
                    packageViewModel.searchParameters.value = parameters
                }
             }
        }
    }

    /**
     * Either corrects past dates, or renders location, dates and travellers; the correcting branch
     * touches no views and relies on the searchParameters observer to call this again.
     */
    private fun updateSearchSummary(parameters: SearchParameters)
    {
        if(searchViewModel.hasPastDates(parameters))
        {
            // Past dates are reset to today at midnight for check-in and exactly one week later
            // for check-out, then saved and republished.
            parameters.checkIn = LocalDateTime.now().withTimeAtStartOfDay()
            parameters.checkOut = LocalDateTime.now().withTimeAtStartOfDay().plusWeeks(1)
            searchViewModel.saveSearchParameters(parameters)
            packageViewModel.searchParameters.value = parameters
        }
        else
        {
            val context = requireContext()
            val searchText = suggesterHelper.getLocationText(context, parameters.location)
            locationText.text = searchText
            // German-locale format, producing a two-digit day, a dot and the abbreviated German
            // month name.
            val dateFormatter = SimpleDateFormat("dd. MMM", Locale.GERMANY)

            checkInDateText.text = dateFormatter.format(parameters.checkIn.toDate())
            checkOutDateText.text = dateFormatter.format(parameters.checkOut.toDate())

            getContext()?.let {
                val text = StringBuilder()
                        .append(it.resources.getQuantityString(R.plurals.search_form_adults_with_quantity, parameters.numberAdults, parameters.numberAdults))

                // The children part is appended directly after the adults text, with no separator,
                // and only when at least one child is present.
                if(parameters.children.isNotEmpty())
                    text.append(it.resources.getQuantityString(R.plurals.search_form_children_with_quantity, parameters.children.size, parameters.children.size))

                // The rooms text always comes last, after a comma and a space, and uses a plain
                // string with the room count as its argument.
                text.append(", ").append(it.getString(R.string.search_form_rooms_with_quantity, parameters.numberRooms))

                passengersText.text = text.toString()
            }
        }
    }

    companion object
    {
        const val defaultIndex = 0
    }
}
