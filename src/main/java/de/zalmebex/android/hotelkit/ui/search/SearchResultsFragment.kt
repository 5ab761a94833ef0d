/*
 * Shows the hotel-only or package results for the current search, reading its state from view
 * models shared across the activity. onCreateView binds the layout's views into lateinit fields,
 * and onViewCreated reads them later. onViewCreated first decides among three paths: leave the
 * screen, load results for the stored parameters, or take over a pending startup search or
 * background startup page. After that it wires the toolbar, back handling, error dialogs, list
 * observers and adapter callbacks. showErrorDialog and the retryAction observer form a loop: a
 * retry click writes an ErrorType, and the observer turns that type into a reload.
 */
package de.zalmebex.android.hotelkit.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import de.zalmebex.android.hotelkit.app.utils.childAgesToString
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import clicks.ClickEvent
import base.BaseFragment
import de.zalmebex.android.flight.R
import de.zalmebex.android.hotelkit.app.utils.getSearchDatesText
import de.zalmebex.android.hotelkit.models.Location
import de.zalmebex.android.hotelkit.models.SearchParameters
import de.zalmebex.android.hotelkit.ui.HotelBackgroundSearchStartupPage
import filter.SearchFilterViewModel
import dialogs.WarningDialogHelper
import interactions.InteractionEvent
import filter.ResultFilterViewModel
import resultlist.ErrorType
import resultlist.HotelDeeplinkDetailsTracker
import resultlist.OpenSearchSettings
import resultlist.ResultListAdapter
import resultlist.ResultListContent
import resultlist.ResultListViewModel
import resultlist.SearchFormViewModel
import search.SearchViewModel
import startup.StartupViewModel
import app.analytics.TrackerDispatcher as Analytics
import tracking.TrackingEvent
import util.hide
import javax.inject.Inject

class SearchResultsFragment : BaseFragment() {

    /**
     * Comes from the navigation arguments rather than a view model factory; its isPackage flag
     * picks package or hotel-only behaviour all through the screen.
     */
    val searchFormViewModel: SearchFormViewModel by navArgs()
    /**
     * These view models are scoped to the activity, so other screens in the same activity see the
     * same results, filters and search state.
     */
    val resultsViewModel: ResultListViewModel by activityViewModels { viewModelFactory() }
    val filterViewModel: ResultFilterViewModel by activityViewModels { viewModelFactory() }
    val searchViewModel: SearchViewModel by activityViewModels { viewModelFactory() }
    val startupViewModel: StartupViewModel by activityViewModels { viewModelFactory() }
    val dealsViewModel: SearchFilterViewModel by activityViewModels { viewModelFactory() }

    lateinit var resultList: RecyclerView
    lateinit var resultListAdapter: ResultListAdapter
    lateinit var toolbar: SearchResultsToolbar
    lateinit var noResultsView: View

    @Inject
    lateinit var warningDialogHelper: WarningDialogHelper
    @Inject
    lateinit var analytics: Analytics
    /**
     * A snapshot taken in onViewCreated; the startup path can replace it with the startup view
     * model's parameters.
     */
    var searchParameters: SearchParameters? = null
    lateinit var progressBar: ProgressBar

    lateinit var locationName: TextView
    lateinit var travelDates: TextView
    lateinit var taxDisclaimer: TextView
    lateinit var numberOfResultsText: TextView
    lateinit var rankingInfo: TextView
    lateinit var filterButton: Button

    override fun onCreateView(inflater: android.view.LayoutInflater,
                              container: android.view.ViewGroup?,
                              savedInstanceState: android.os.Bundle?): android.view.View {
        // Every lateinit view is bound here; onViewCreated and showErrorDialog read them, so they
        // must not run before this method.
        val view = inflater.inflate(R.layout.search_results_fragment, container, false)
        toolbar = view.findViewById(R.id.search_results_toolbar)
        progressBar = view.findViewById(R.id.result_list_progress_bar)
        resultList = view.findViewById(R.id.resultListRecyclerView)
        taxDisclaimer = view.findViewById(R.id.taxDisclaimer)
        locationName = view.findViewById(R.id.tv_location_name)
        travelDates = view.findViewById(R.id.tv_search_dates)
        numberOfResultsText = view.findViewById(R.id.tv_number_of_results)
        rankingInfo = view.findViewById(R.id.rankingInfo)
        noResultsView = view.findViewById(R.id.view_no_results_after_filtering)
        filterButton = view.findViewById(R.id.filter_button)
        return view
    }

    override fun onDestroy() {
        // Runs only when the fragment is really being removed and its state was not saved. In that
        // case an AREA search is reset; any other location type is left as it is.
        if (isRemoving && !isStateSaved) searchViewModel.searchParameters.value?.run {
            if (location.type == Location.Type.AREA) {
                searchViewModel.resetAreaSearch(context)
            }
        }
        super.onDestroy()
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before anything else, because the page display and the results LiveData chosen
        // further down both read this type.
        resultsViewModel.resultListContentType = if (searchFormViewModel.isPackage) ResultListContent.PACKAGE else ResultListContent.HOTEL_ONLY
        searchParameters = searchViewModel.searchParameters.value
        val startupParameters = searchViewModel.startupParameters.value
        val hotelBackgroundSearchStartupPage = arguments?.getParcelable<HotelBackgroundSearchStartupPage>("hotelBackgroundSearchStartupPage")
        // A HOTEL location only requests a pop of the back stack; the wiring below still runs for
        // this view.
        if (searchParameters?.location?.type == Location.Type.HOTEL) {
            findNavController().popBackStack()
        } else {
            val startup = startupViewModel
            // true while the search the app was started with has not been shown yet
            val isPendingStartupSearch = startupParameters != null &&
                    (startupParameters == startup.searchParameters || startupParameters == startup.restoredSearchParameters) &&
                    !startup.isHandled
            // Normal path, with no pending startup search and no background startup page.
            // Unavailable deals are removed for every location type except AREA, and the progress
            // bar is hidden once the search finishes. If the parameters are null, nothing is
            // initialized.
            if (!isPendingStartupSearch && hotelBackgroundSearchStartupPage == null) {
                if (searchParameters != null) {
                    val parameters = searchParameters!!
                    resultsViewModel.init(requireContext(), parameters, isInitialLoad,
                            removeUnavailableDeals = parameters.location.type != Location.Type.AREA,
                            checkForUnavailableDeals = filterViewModel.checkForUnavailableDeals,
                            onSearchFinished = { progressBar.hide() })
                }
            } else {
                // Marked as handled so that a later view creation no longer treats the startup
                // search as pending.
                startupViewModel.isHandled = true
                // When collapseOpenViews returns false, the startup parameters become both the
                // shared and the local search parameters; when it returns true, the screen pops
                // back instead.
                if (!resultsViewModel.collapseOpenViews(true, true)) {
                    searchViewModel.searchParameters.value = startupViewModel.searchParameters
                    searchParameters = startupViewModel.searchParameters
                } else {
                    findNavController().popBackStack()
                }
            }
        }

        if (hotelBackgroundSearchStartupPage is HotelBackgroundSearchStartupPage.Details) {
            // replace the page argument so the details page is only opened once
            arguments?.run {
                remove("hotelBackgroundSearchStartupPage")
                putParcelable("hotelBackgroundSearchStartupPage", HotelBackgroundSearchStartupPage.ResultList(hotelBackgroundSearchStartupPage.isPackage))
            }
            val landed: HotelBackgroundSearchStartupPage.Details = hotelBackgroundSearchStartupPage
            val isPackage = hotelBackgroundSearchStartupPage.isPackage
            // If the hotel is not among the loaded accommodations, nothing is opened, but the
            // argument above has already been swapped.
            val element = resultsViewModel.getAccommodation(landed.hotelId)
            element?.let {
                val searchParams = searchViewModel.searchParameters.value
                val tracker = HotelDeeplinkDetailsTracker()
                // With no search parameters the defaults are one adult, zero children, one room
                // and null dates. Dates use a four-digit year, two-digit month and two-digit day,
                // joined by dashes.
                tracker.argumentMap.apply {
                    put("hotelId", it.id)
                    put("hotelName", it.name)
                    put("cityId", it.cityId)
                    put("cityName", it.cityName)
                    put("countryName", searchParams?.location?.country)
                    put("countryCode", searchParams?.location?.countryCode)
                    put("adults", searchParams?.numberAdults ?: 1)
                    put("children", searchParams?.children?.size ?: 0)
                    put("childrenage", searchParams?.children?.let { children -> childAgesToString(children) })
                    put("rooms", searchParams?.numberRooms ?: 1)
                    put("checkIn", searchParams?.checkIn?.toString("yyyy-MM-dd"))
                    put("checkOut", searchParams?.checkOut?.toString("yyyy-MM-dd"))
                    // Here the package flag comes from the startup page, while the list click
                    // below takes it from searchFormViewModel.
                    put("isPackage", isPackage)
                }
                findNavController().navigate(tracker)
            }
        }

        // The search event is tracked only when isInitialLoad is true, so a recreated view does
        // not count the same search twice.
        if (isInitialLoad) {
            val event = searchViewModel.searchEventFactory.createSearchEvent()
            searchViewModel.eventTracker.track(event)
        }

        toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        // Returns true for every item, so each menu click counts as consumed, even when it is not
        // the settings button.
        toolbar.setOnMenuItemClickListener { menuItem ->
            if (menuItem.itemId == R.id.searchSettingsMenuButton) {
                openSearchSettings()
            }
            return@setOnMenuItemClickListener true
        }

        // A back press records the interaction before leaving, so the event is sent even though
        // the screen closes.
        setOnBackPressedAction {
            analytics.track(InteractionEvent(28, 0))
            findNavController().popBackStack()
        }

        // The toolbar itself is the observer, fed by the package or the hotel page display to
        // match the content type.
        val pageDisplay = if (resultsViewModel.resultListContentType == ResultListContent.PACKAGE) resultsViewModel.packagePageDisplay else resultsViewModel.hotelPageDisplay
        pageDisplay.observe(viewLifecycleOwner, toolbar)
        resultsViewModel.run {
            errorInfo.observe(viewLifecycleOwner) { showErrorDialog(R.string.error, R.string.error_reload_results, ErrorType.RELOAD) }
            connectionError.observe(viewLifecycleOwner) { showErrorDialog(R.string.error, R.string.no_internet_connection, ErrorType.RELOAD) }
            // retryAction is written by the dialog's retry button; only RELOAD leads to reloading,
            // and any other type is ignored.
            retryAction.observe(viewLifecycleOwner) { errorType ->
                when (errorType) {
                    ErrorType.RELOAD -> resultsViewModel.reloadResults()
                    else -> Unit
                }
            }
        }
        resultsViewModel.numberOfResults.observe(viewLifecycleOwner) { numberOfResultsText.text = it }
        taxDisclaimer.text = getString(if (searchFormViewModel.isPackage) R.string.taxNoticePackage else R.string.taxNoticeHotelOnly)

        resultList.apply {
            // The adapter is also stored in resultListAdapter, because the observers below call it
            // through that field.
            adapter = ResultListAdapter(
                    context,
                    filterViewModel,
                    if (searchFormViewModel.isPackage) ResultListContent.PACKAGE else ResultListContent.HOTEL_ONLY,
                    onClick = { hotelId, isPackageOffer ->
                        val element = resultsViewModel.getAccommodation(hotelId)
                        element?.let {
                            // The click is tracked only when the hotel id resolves to a loaded
                            // accommodation.
                            analytics.track(ClickEvent(28))
                            val searchParams = searchViewModel.searchParameters.value
                            val tracker = HotelDeeplinkDetailsTracker()
                            tracker.argumentMap.apply {
                                put("hotelId", it.id)
                                put("hotelName", it.name)
                                put("cityId", it.cityId)
                                put("cityName", it.cityName)
                                put("countryName", searchParams?.location?.country)
                                put("countryCode", searchParams?.location?.countryCode)
                                put("adults", searchParams?.numberAdults ?: 1)
                                put("children", searchParams?.children?.size ?: 0)
                                put("childrenage", searchParams?.children?.let { children -> childAgesToString(children) })
                                put("rooms", searchParams?.numberRooms ?: 1)
                                put("checkIn", searchParams?.checkIn?.toString("yyyy-MM-dd"))
                                put("checkOut", searchParams?.checkOut?.toString("yyyy-MM-dd"))
                                put("isPackage", searchFormViewModel.isPackage)
                            }
                            // Qualified with the fragment because this code runs inside apply on
                            // the RecyclerView. There, an unqualified findNavController resolves
                            // to the View extension, as it does in the other callbacks of this
                            // block.
                            this@SearchResultsFragment.findNavController().navigate(tracker)
                        }
                    },
                    onClickDeals = {
                        resultsViewModel.analytics.track(TrackingEvent(9))
                        resultsViewModel.handleDealsInfoClick(requireContext(), findNavController())
                    },
                    onClickStartSearch = {
                        findNavController().navigate(R.id.SearchInfoFragment)
                    }
            ).also { resultListAdapter = it }
        }
        // Both texts read the shared view model's current parameters, not the local
        // searchParameters snapshot.
        locationName.text = resultsViewModel.getLocationNameText(searchViewModel.searchParameters.value, view.context)
        travelDates.text = searchViewModel.searchParameters.value.getSearchDatesText(view.context)
        rankingInfo.setOnClickListener { findNavController().navigate(R.id.RankingInfoFragment) }
        filterButton.setOnClickListener { openSearchSettings() }

        // filterUpdates returns a pair: one stream says the cheapest prices changed, and the other
        // carries a position count.
        val (cheapestPricesChanged, positionsChanged) = resultsViewModel.filterUpdates()
        cheapestPricesChanged.observe(viewLifecycleOwner) { changed -> if (changed) resultListAdapter.resetCheapestPrices() }
        // The value is used as an item count starting at row 0, so an emission of 5 redraws rows 0
        // to 4.
        positionsChanged.observe(viewLifecycleOwner) { oldToNewPosition -> resultListAdapter.notifyItemRangeChanged(0, oldToNewPosition) }

        resultsViewModel.apply {
            (when (resultListContentType) {
                ResultListContent.HOTEL_ONLY -> hotelResults
                ResultListContent.PACKAGE -> packageResults
            }).observe(viewLifecycleOwner) { results ->
                resultListAdapter.setResults(results)
                noResultsView.visibility = if (results.isEmpty()) View.VISIBLE else View.GONE
            }
        }

        // Every filter change redraws the whole list rather than only the affected rows.
        dealsViewModel.filterChanged.observe(viewLifecycleOwner) { resultListAdapter.notifyDataSetChanged() }
        // A deals request reruns the update with the current shared parameters and the flag set to
        // true.
        searchViewModel.requestDeals.observe(viewLifecycleOwner) { searchViewModel.update(searchViewModel.searchParameters.value, true) }
    }

    /**
     * Settings open only when collapseOpenViews returns false; otherwise the call does nothing
     * more than that collapse step.
     */
    fun openSearchSettings() {
        if (!resultsViewModel.collapseOpenViews(true, true)) {
            analytics.track(ClickEvent(27))
            val direction = OpenSearchSettings()
            direction.argumentMap.put("isPackage", searchFormViewModel.isPackage)
            findNavController().navigate(direction)
        }
    }

    /**
     * The progress bar is hidden first so it does not keep spinning behind the dialog. The retry
     * button only writes the type into retryAction, and the observer in onViewCreated then acts on
     * it.
     */
    fun showErrorDialog(title: Int, text: Int, type: ErrorType) {
        progressBar.hide()
        warningDialogHelper.show(requireActivity(), title, text,
                positiveButtonText = R.string.retry,
                onPositiveClick = {
                    resultsViewModel.retryAction.value = type
                }
        )
    }

}
