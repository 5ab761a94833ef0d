/*
 * Drives the hotel search form screen. It binds the views, wires the tabs, the panels, the search
 * history and last-seen lists and the deal carousel, and turns each pick into either a refilled
 * form or navigation to hotel search or hotel details. The activity-scoped searchParamsViewModel
 * holds the shared searchParameters LiveData, which click handlers write to and an observer reads.
 * onCreate handles a deep link only for a few schemes. The lateinit views are bound in
 * onCreateView before onViewCreated uses them. Fragment arguments are applied last, and onResume
 * pushes the current parameters back into the form.
 */
package de.zalmebex.android.hotelkit.ui.search_form

import analytics.TrackingAction
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import category.CategoryViewModel
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import de.zalmebex.android.core.ui.deals.views.HotelOverviewCategoryLayout
import de.zalmebex.android.core.ui.searchform.SearchFormTabs
import de.zalmebex.android.flight.R
import de.zalmebex.android.hotelkit.app.utils.AppPreferences
import de.zalmebex.android.hotelkit.app.utils.createSearchParamsFromBookmark
import de.zalmebex.android.hotelkit.app.utils.childAgesToString
import de.zalmebex.android.hotelkit.models.SearchParameters
import eventdata.EventData
import events.DealClickEvent
import events.PackageTabEvent
import util.hide
import extensions.toHotel
import filter.ResultFilterViewModel
import helper.SuggesterHelper
import network.NetworkActivityManager
import search.SearchViewModel
import searchform.DeepLinkCallback
import searchform.LastSeenHotelsAdapter
import searchform.SearchFormClickListener
import searchform.SearchFormDataObserver
import searchform.SearchFormFragmentArgs
import searchform.SearchFormObserver
import searchform.SearchFormPanelClickListener
import searchform.SearchFormViewModel
import searchform.SearchHistoryAdapter
import startup.StartupViewModel
import suggester.SuggesterViewModel
import util.withTimeAtStartOfDay
import tracking.SearchTrackingEvent
import ui.fragment.NavControllerFinder
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat

class SearchFormFragment : BaseFragment() {

    /**
     * Nullable and filled in onCreateView; the tab callbacks and price observers are only set up
     * when the layout contains the tabs view.
     */
    private var searchFormTabs: SearchFormTabs? = null
    /**
     * View models obtained with activityViewModels are shared with other fragments of the same
     * activity; the two obtained with viewModels belong to this fragment and are recreated with
     * it.
     */
    private val suggesterViewModel: SuggesterViewModel by activityViewModels { getViewModelFactory() }
    private val categoryViewModel: CategoryViewModel by activityViewModels { getViewModelFactory() }
    private val searchViewModel: SearchFormViewModel by viewModels { getViewModelFactory() }
    private val searchParamsViewModel: SearchViewModel by activityViewModels { getViewModelFactory() }
    private val hotelSearchViewModel: ResultFilterViewModel by activityViewModels { getViewModelFactory() }
    private val startupViewModel: StartupViewModel by viewModels { getViewModelFactory() }

    /**
     * These views are assigned in onCreateView, so reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tvLocation: TextView
    private lateinit var tvCheckInDate: TextView
    private lateinit var tvCheckOutDate: TextView
    private lateinit var tvPassengers: TextView
    private lateinit var startSearchButton: MaterialButton
    lateinit var lastSearchesText: TextView
    lateinit var lastSeenHotelsText: TextView
    lateinit var historyRecyclerView: RecyclerView
    lateinit var lastSeenRecyclerView: RecyclerView
    private lateinit var suggesterView: View
    private lateinit var datesView: View
    private lateinit var passengersView: View
    /**
     * Checked through isConnected before a last-seen hotel or a deal is opened.
     */
    @Inject
    lateinit var networkActivityManager: NetworkActivityManager
    var suggesterHelper = SuggesterHelper()
    private lateinit var scrollContainer: NestedScrollView
    private lateinit var appBarLayout: AppBarLayout

    private lateinit var searchFormDeals: HotelOverviewCategoryLayout
    private lateinit var blackFridayBanner: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no activity attached, nothing is done.
        activity?.let {
            val intent: Intent = it.intent
            // Only these four schemes fall through to the deep-link handling; any other scheme,
            // including a null one, hits else, and the return inside the inline let leaves
            // onCreate.
            when (intent.scheme) {
                "zalmebexFlight" -> Unit
                "idealoflight" -> Unit
                "zalmebexHotel" -> Unit
                "idealohotel" -> Unit
                else -> return
            }

            // The callback wraps this fragment, and requireContext cannot fail here because
            // onCreate runs while attached.
            searchViewModel.handleDeepLink(requireContext(), intent, DeepLinkCallback(this@SearchFormFragment))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_search_form, container, false)
        searchFormTabs = view.findViewById(R.id.searchform_tabs_hotel)
        tvLocation = view.findViewById(R.id.searchText)
        tvCheckInDate = view.findViewById(R.id.dates_check_in)
        tvCheckOutDate = view.findViewById(R.id.dates_check_out)
        tvPassengers = view.findViewById(R.id.tv_search_form_passengers)
        historyRecyclerView = view.findViewById(R.id.rv_search_history)
        lastSearchesText = view.findViewById(R.id.tv_last_searches)
        lastSeenRecyclerView = view.findViewById(R.id.rv_last_seen_hotels)
        lastSeenHotelsText = view.findViewById(R.id.tv_last_seen_hotels)
        datesView = view.findViewById(R.id.view_search_form_dates)
        suggesterView = view.findViewById(R.id.view_search_form_suggester)
        passengersView = view.findViewById(R.id.search_form_passengers_panel)
        blackFridayBanner = view.findViewById(R.id.hotel_searchform_black_friday_banner)
        searchFormDeals = view.findViewById(R.id.hotel_searchform_deals)
        scrollContainer = view.findViewById(R.id.scrollContainer)
        appBarLayout = view.findViewById(R.id.appBarLayout)
        startSearchButton = view.findViewById(R.id.hotel_search_form_start_search)
        return view
    }

    /**
     * Runs each time the fragment returns to the foreground, so parameters changed on other
     * screens reach the form; nothing happens while the shared value is null.
     */
    override fun onResume() {
        super.onResume()
        searchParamsViewModel.searchParameters.value?.let {
            searchViewModel.updateSearchForm(it, resources)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reset to false every time this form's view is created.
        hotelSearchViewModel.isActive = false

        searchFormTabs?.let { tabs ->
            tabs.onFlightTabClicked = {
                searchViewModel.navigateToFlights(activity as NavControllerFinder)
            }
            // Navigates with the activity's NavController rather than this fragment's; the cast
            // throws ClassCastException if the activity is not a NavControllerFinder.
            tabs.onPackageTabClicked = {
                val navControllerFinder = activity as NavControllerFinder
                navControllerFinder.getNavController().navigate(searchViewModel.destinations.packages, null, null)
                searchViewModel.tracker.track(PackageTabEvent(EventData(3), searchViewModel))
            }
            // Bound to viewLifecycleOwner, so the tab price labels stop updating once the view is
            // destroyed.
            categoryViewModel.hotelMinPrice.observe(viewLifecycleOwner, tabs.showHotelMinPriceObserver)
            categoryViewModel.packageMinPrice.observe(
                viewLifecycleOwner,
                tabs.showPackageMinPriceObserver
            )

            // The observer is registered before postValue, and the posted value arrives later on
            // the main thread, so the tabs switch to HOTEL on every view creation, overriding any
            // earlier selection.
            categoryViewModel.selectedCategory.apply {
                observe(viewLifecycleOwner, tabs.changeCategoryObserver)
                postValue(SearchFormTabs.Category.HOTEL)
            }
        }

        // Each of the two listener classes takes this fragment and an integer and serves two
        // views, which are told apart only by that integer.
        startSearchButton.setOnClickListener(SearchFormClickListener(this, 0))
        suggesterView.setOnClickListener(SearchFormPanelClickListener(this, 0))
        datesView.setOnClickListener(SearchFormClickListener(this, 1))
        passengersView.setOnClickListener(SearchFormPanelClickListener(this, 1))

        // A history item whose dates are in the past only refills the form, where
        // updateSearchFormUi moves the dates forward; otherwise the search is tracked, stored and
        // published to the shared LiveData before navigating.
        historyRecyclerView.adapter = SearchHistoryAdapter(view.context) { historyItem ->
            val params = searchViewModel.toSearchParameters(historyItem)
            if (searchViewModel.hasPastDates(params)) {
                updateSearchFormUi(params)
                // Scrolling to the top and expanding the app bar bring the refilled form back into
                // view.
                scrollContainer.smoothScrollTo(0, 0)
                appBarLayout.setExpanded(true, true)
            } else {
                searchViewModel.tracker.track(TrackingAction(29))
                searchViewModel.tracker.track(SearchTrackingEvent(params))
                searchViewModel.saveSearchParameters(params)
                // Assigning value requires the main thread, which is where click callbacks run.
                searchParamsViewModel.searchParameters.value = params
                searchParamsViewModel.saveSearch(params)
                navigateToHotelSearch()
            }
        }
        // The history flow becomes LiveData tied to the view lifecycle, so collection stops when
        // the view is destroyed.
        searchViewModel.historyRepository.getSearchHistory().asLiveData()
            .observe(viewLifecycleOwner, SearchFormObserver(this, 0))

        // Offline taps only show the warning; online taps follow the same past-date split as
        // history items but end on the hotel details screen.
        lastSeenRecyclerView.adapter = LastSeenHotelsAdapter(view.context) { bookmark ->
            if (networkActivityManager.isConnected) {
                val params = createSearchParamsFromBookmark(bookmark)
                if (searchViewModel.hasPastDates(params)) {
                    updateSearchFormUi(params)
                    scrollContainer.smoothScrollTo(0, 0)
                    appBarLayout.setExpanded(true, true)
                } else {
                    searchViewModel.tracker.track(SearchTrackingEvent(1))

                    val searchParams = createSearchParamsFromBookmark(bookmark)
                    searchViewModel.tracker.track(SearchTrackingEvent(searchParams))
                    searchViewModel.saveSearchParameters(searchParams)
                    searchParamsViewModel.searchParameters.value = searchParams
                    searchParamsViewModel.saveSearch(searchParams)
                    navigateToDetails(searchParams)
                }
            } else {
                showWarningDialog()
            }
        }

        // The last-seen list is fed by its own observer on the database query.
        searchViewModel.database.accessDao.lastSeenHotels()
            .observe(viewLifecycleOwner, SearchFormDataObserver(this, 0))

        searchFormDeals.displayAll.hide()
        // A null deal does nothing; otherwise parameters come from startupViewModel for the
        // converted hotel, are stored as a search, and details open with "search" as the source.
        searchFormDeals.setOnDealClickListener { result ->
            if (networkActivityManager.isConnected) {
                result?.let { hotelDeal ->
                    val hotel = hotelDeal.toHotel()
                    val params = startupViewModel.createSearchParameters(hotel)
                    searchParamsViewModel.saveSearch(params)
                    searchViewModel.tracker.track(DealClickEvent())

                    searchParamsViewModel.openHotelDetails(
                        hotel,
                        "search",
                        activity as NavControllerFinder,
                    )
                }
            } else {
                showWarningDialog()
            }
        }

        // Navigation events from the form view model are handled by the second SearchFormObserver.
        searchViewModel.navigationEvent.observe(viewLifecycleOwner, SearchFormObserver(this, 1))

        searchParamsViewModel.searchParameters.observe(viewLifecycleOwner, SearchFormDataObserver(this, 1))

        // Arguments are applied only after every observer is registered, so the parameters they
        // reload reach those observers.
        arguments?.let {
            loadIntent(it, requireContext())
        }
    }

    /**
     * Handles the location, dates and passenger arguments independently; each one present is
     * written to storage, followed by a reload of the shared parameters.
     */
    private fun loadIntent(bundle: Bundle, context: Context) {
        val args = SearchFormFragmentArgs.fromBundle(bundle)
        args.location?.let {
            val appPrefs = AppPreferences(context)
            // Starts from the stored preferences and replaces only the location, keeping dates and
            // passengers.
            val searchParameters = appPrefs.loadPreferences().apply {
                location = it
            }
            searchViewModel.saveSearchParameters(searchParameters)
            searchParamsViewModel.loadSearchParameters(context)
        }

        val checkIn = args.checkIn
        val checkOut = args.checkOut
        // Dates are applied only when both are given; a lone check-in or check-out is ignored.
        if (checkIn != null && checkOut != null) {
            searchViewModel.searchParametersRepository.updateCheckInAndCheckOut(checkIn, checkOut)
            searchParamsViewModel.loadSearchParameters(context)
        }

        // Zero in all three counts means no passenger arguments; adults=2 with children=0 and
        // rooms=0 still triggers the update.
        if (args.adults != 0 || args.children != 0 || args.rooms != 0) {
            searchViewModel.updatePassengers(args)
            searchParamsViewModel.loadSearchParameters(context)
        }
    }

    /**
     * Shown by both the last-seen and the deal handlers when there is no connection.
     */
    private fun showWarningDialog() {
        warningDialogHelper.show(requireActivity(), message = 2131887100, positiveButtonText = 2131886255)
    }

    /**
     * Uses this fragment's NavController and passes the startup-page key with a null value.
     */
    fun navigateToHotelSearch() {
        findNavController().navigate(
            R.id.hotel_search,
            bundleOf(Pair("hotelBackgroundSearchStartupPage", null)),
            null
        )
    }

    /**
     * JvmName gives these accessors method names without the get prefix.
     */
    @JvmName("suggesterViewModel") fun getSuggesterViewModel() = suggesterViewModel
    @JvmName("categoryViewModel") fun getCategoryViewModel() = categoryViewModel
    @JvmName("searchViewModel") fun getSearchViewModel() = searchViewModel
    @JvmName("searchParamsViewModel") fun getSearchParamsViewModel() = searchParamsViewModel

    /**
     * Posts empty strings to all three minimum-price LiveData; in this class only the hotel and
     * package prices are observed, by the tabs.
     */
    fun clearInputs() {
        categoryViewModel.flightMinPrice.postValue("")
        categoryViewModel.hotelMinPrice.postValue("")
        categoryViewModel.packageMinPrice.postValue("")
    }

    /**
     * A null cityId is sent as 0, and the dates are printed as year-month-day strings, so the
     * details screen gets only plain values.
     */
    fun navigateToDetails(params: SearchParameters) {
        val destinationId = R.id.details
        val formatter = DateTimeFormat.forPattern("yyyy-MM-dd")
        val cityId = params.location.cityId ?: 0
        val arguments = bundleOf(
            Pair("hotelId", params.location.id),
            Pair("hotelName", params.location.name),
            Pair("cityId", cityId),
            Pair("cityName", params.location.city),
            Pair("countryName", params.location.country),
            Pair("countryCode", params.location.countryCode),
            Pair("checkIn", formatter.print(params.checkIn)),
            Pair("checkOut", formatter.print(params.checkOut)),
            Pair("adults", params.numberAdults),
            Pair("children", params.children.size),
            Pair("childrenage", childAgesToString(params.children)),
            Pair("rooms", params.numberRooms),
            Pair("isDeal", false)
        )
        findNavController().navigate(destinationId, arguments, null)
    }

    /**
     * Past dates are replaced rather than shown: check-in becomes today at 00:00 and check-out the
     * same time one week later, and these are saved and published, leaving the text views
     * unchanged in this call.
     */
    fun updateSearchFormUi(parameters: SearchParameters) {
        if (searchViewModel.hasPastDates(parameters)) {
            parameters.checkIn = LocalDateTime.now().withTimeAtStartOfDay()
            parameters.checkOut = LocalDateTime.now().withTimeAtStartOfDay().plusWeeks(1)
            searchViewModel.saveSearchParameters(parameters)
            searchParamsViewModel.searchParameters.value = parameters
        } else {
            tvLocation.text = suggesterHelper.getLocationText(requireContext(), parameters.location)
            // The fixed German locale keeps the day-and-abbreviated-month labels in German
            // whatever the device language.
            val dateFormat = SimpleDateFormat("dd. MMM", Locale.GERMANY)

            val start = dateFormat.format(parameters.checkIn.toDate())
            val end = dateFormat.format(parameters.checkOut.toDate())
            tvCheckInDate.text = start
            tvCheckOutDate.text = end

            // getContext is null once the fragment is detached; then only the passengers label is
            // skipped, while location and dates are already set.
            getContext()?.let { context ->
                val passengersTextString = StringBuilder()
                passengersTextString.append(
                    context.resources.getQuantityString(
                        R.plurals.search_form_adults_with_quantity,
                        parameters.numberAdults,
                        parameters.numberAdults
                    )
                )

                // The children text is added only for a non-empty list and goes straight after the
                // adults text with no separator; the rooms text always follows ", ". For 2 adults,
                // no children and 1 room, this gives the adults text, ", " and then the rooms
                // text.
                if (parameters.children.isNotEmpty()) {
                    passengersTextString.append(
                        context.resources.getQuantityString(
                            R.plurals.search_form_children_with_quantity,
                            parameters.children.size,
                            parameters.children.size
                        )
                    )
                }
                passengersTextString.append(", ")
                    .append(context.getString(R.string.search_form_rooms_with_quantity, parameters.numberRooms))
                tvPassengers.text = passengersTextString.toString()
            }
        }
    }
}
