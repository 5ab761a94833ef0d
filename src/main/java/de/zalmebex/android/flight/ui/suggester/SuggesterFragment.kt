/*
 * Lets the user choose departure and arrival airports in two search views, with matching
 * suggestions shown in a RecyclerView. onCreate obtains the view model and registers the
 * permission launcher, onCreateView binds the views, and onViewCreated attaches the adapter, query
 * and focus listeners and the history observer. onResume then does a one-time setup that picks the
 * field to start from. Choosing an airport fills its field, stores it in the view model and the
 * form repository, and then either moves on to the other field or calls search. Suggestion loading
 * and saving run as view-model coroutines on Dispatchers.Default.
 */
package de.zalmebex.android.flight.ui.suggester

import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.analytics.TrackerDispatcher
import app.bookmark.ObserverFunctionAdapter
import app.common.FragmentCallback
import app.coroutines.ListenerAdapter
import app.flight.data.Airport
import app.geocode.LocationFetcher
import app.locale.AppUtilsKt
import app.search2.SearchFormRepository
import app.shell.BaseActivity
import ui.fragment.BaseFragment
import app.ui.SecondaryViewHolder
import app.util2.AppUtils
import androidx.recyclerview.widget.DividerItemDecoration as ViewItemDecoration
import de.zalmebex.android.flight.R
import heartbeat.SharedUtils
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import suggester.AdapterUpdateLambda
import suggester.buildSuggestionsCoroutine
import suggester.ScrollToTopRunnable
import suggester.searchSaveCoroutine
import suggester.SearchState
import suggester.SearchViewModel
import suggester.SuggesterAdapter
import suggester.SuggesterCallback
import suggester.SuggesterFragmentArgs
import suggester.SuggesterFragmentLambda
import suggester.SuggesterFocusListener
import suggester.SuggesterSelectionEvent
import suggester.SuggesterSuccessHandler
import suggester.SuggestionsCoroutine
import suggester.TrackingLocation
import ui.fragment.FilterFragmentContract

class SuggesterFragment: BaseFragment(), FilterFragmentContract {

    @Inject
    lateinit var analytics: TrackerDispatcher

    @Inject
    lateinit var locationService: LocationFetcher

    @Inject
    lateinit var dataStore: SharedUtils

    @Inject
    lateinit var searchDataRepo: SearchFormRepository

    /**
     * Guards the one-time setup in onResume, which otherwise would run again each time the
     * fragment returns to the foreground.
     */
    var initialized = false

    var pendingRefresh = false

    /**
     * Assigned in onCreate because registerForActivityResult must be called before the fragment
     * reaches STARTED.
     */
    lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    /**
     * selectedAirportField drives the branches below. A value of 0 or 2 starts on departure in
     * onResume, and 0 or 1 makes search run for a result and stores plain labels. For example, 2
     * starts on departure, gives isForResult false and stores return labels.
     */
    val searchState: SuggesterFragmentArgs by navArgs()

    lateinit var viewModel: SearchViewModel

    lateinit var departure: SearchView

    lateinit var arrival: SearchView

    lateinit var suggestions: RecyclerView

    lateinit var toolbar: Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analytics.track(TrackingLocation.SUGGESTER)
        viewModel = (viewModelProvider)[SearchViewModel::class.java]
        requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), SuggesterSuccessHandler(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_suggester, container, false)
        // These lateinit views exist only after this call, so any use before onCreateView throws
        // UninitializedPropertyAccessException.
        departure = view.findViewById(R.id.departure)
        arrival = view.findViewById(R.id.arrival)
        suggestions = view.findViewById(R.id.suggestions)
        toolbar = view.findViewById(R.id.toolbar)
        return view
    }

    override fun onResume() {
        super.onResume()

        // Sits before the initialized guard, so the arrival field is hidden again on every resume,
        // not just the first.
        if (searchState.launchedFromHotelPackage) {
            AppUtils.hideView(arrival)
        }

        if (initialized) return
        initialized = true

        if (searchState.selectedAirportField == 0 || searchState.selectedAirportField == 2) {
            viewModel.pendingState = SearchState.DEPARTURE
            AppUtils.showSystemBars(departure)
        } else {
            // A null startIata becomes "". That skips the airport lookup and loads suggestions for
            // an empty term.
            val iata = searchState.startIata ?: ""
            if (iata.isNotEmpty()) {
                AppUtilsKt.observeOnce(viewModel.findAirport(iata), viewLifecycleOwner, SuggesterCallback(this, 0))
            } else {
                loadSuggestions("", suggestions)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AppUtils.setUpButtonClickListener(toolbar, activity as BaseActivity,  SuggesterFragmentLambda(this, 0))

        // Set up RecyclerView containing airport suggestions
        suggestions.adapter = SuggesterAdapter(
            activity as BaseActivity,
            SuggesterCallback(this, 2),
            FragmentCallback(this, 6),
            SuggesterCallback(this, 5),
            SuggesterCallback(this, 7),
            SuggesterCallback(this, 8),
            SuggesterFragmentLambda(this, 1)
        )
        // The orientation argument 1 is DividerItemDecoration.VERTICAL, which draws a divider
        // between the stacked rows.
        suggestions.addItemDecoration(ViewItemDecoration(view.context, 1))

        // Style the search input fields
        val departureInput: EditText? = departure.findViewById(R.id.search_src_text)
        val arrivalInput: EditText? = arrival.findViewById(R.id.search_src_text)
        departureInput?.setTextColor(resources.getColor(R.color.white, (activity as BaseActivity).theme))
        departureInput?.setHintTextColor(resources.getColor(R.color.slate, (activity as BaseActivity).theme))
        arrivalInput?.setTextColor(resources.getColor(R.color.white, (activity as BaseActivity).theme))
        arrivalInput?.setHintTextColor(resources.getColor(R.color.slate, (activity as BaseActivity).theme))
        departure.queryHint = getString(R.string.airport_or_city)
        arrival.queryHint = getString(R.string.suggester_subtitle)
        departure.setOnQueryTextListener((ListenerAdapter(this)))
        arrival.setOnQueryTextListener(SecondaryViewHolder(this, 17))

        departure.setOnQueryTextFocusChangeListener(SuggesterFocusListener(this, 0))
        arrival.setOnQueryTextFocusChangeListener(SuggesterFocusListener(this, 1))

        // The history LiveData is bound to viewLifecycleOwner, so updates stop when the view is
        // destroyed, even though the fragment lives on.
        viewModel.history.observe(viewLifecycleOwner, ObserverFunctionAdapter(
            SuggesterCallback(this, 1), 13))
    }

    /**
     * A null or blank inputText shows as "" in front of the IATA code in the airport_selected
     * text. setQuery with submit false keeps the query listener's submit from firing.
     * updateSearchData receives the raw inputText, not the formatted query.
     */
    fun onArrivalSelected(airport: Airport, inputText: String?) {
        AppUtils.hideSystemBars(arrival)
        arrival.clearFocus()

        val text = if (inputText.isNullOrBlank() == true) { "" } else { inputText }
        arrival.setQuery(getString(R.string.airport_selected, text, airport.iata), false)
        val query = arrival.query.toString()
        viewModel.selectedTo = Airport.copy(airport)
        updateSearchData(inputText, departure = false)

        // If no departure is chosen yet, the list resets to empty-term suggestions and focus moves
        // to departure. Otherwise both ends are known and the search runs.
        if (viewModel.selectedFrom == null) {
            loadSuggestions("", suggestions)
            AppUtils.showSystemBars(departure)
        } else {
            search()
        }
    }

    fun onDepartureSelected(airport: Airport, inputText: String?) {
        AppUtils.hideSystemBars(departure)
        departure.clearFocus()

        val text = if (inputText.isNullOrBlank() == true) { "" } else { inputText }
        departure.setQuery(getString(R.string.airport_selected, text, airport.iata), false)
        val query = departure.query.toString()
        viewModel.selectedFrom = Airport.copy(airport)
        updateSearchData(inputText, departure = true)

        // In hotel-package mode the arrival field is hidden, so choosing a departure alone is
        // enough to search.
        if (searchState.launchedFromHotelPackage) {
            search()
        } else if (viewModel.selectedTo == null) {
            loadSuggestions("", suggestions)
            AppUtils.showSystemBars(arrival)
        } else {
            search()
        }
    }

    /**
     * The save runs in viewModelScope, so it is not cancelled when this fragment's view goes away.
     * It captures the activity as its context.
     */
    fun search() {
        analytics.track(SuggesterSelectionEvent.INSTANCE)
        val context = activity as BaseActivity
        // True only for fields 0 and 1, the same cases in which updateSearchData stores the
        // non-return labels.
        val isForResult = searchState.selectedAirportField == 0 || searchState.selectedAirportField == 1

        viewModel.viewModelScope.launch(Dispatchers.Default) {
            viewModel.searchSaveCoroutine(context, searchState.launchedFromHotelPackage, isForResult) }
    }

    /**
     * Results are built off the main thread and handed to the adapter through the update lambda.
     * Nothing is loaded when no adapter is set, but the scroll-to-top runnable is still posted 80
     * ms later.
     */
    fun loadSuggestions(term: String, recyclerView: RecyclerView) {
        recyclerView.adapter?.let { adapter ->
            var update = AdapterUpdateLambda(recyclerView, 0)
            viewModel.viewModelScope.launch(Dispatchers.Default) { viewModel.buildSuggestionsCoroutine(term, update) }
        }

        recyclerView.postDelayed(ScrollToTopRunnable(recyclerView, 0), 80)
    }

    /**
     * Works like loadSuggestions but also passes a possibly null location and the localized flag.
     * Here the 80 ms scroll is posted only when an adapter exists.
     */
    fun loadNearbySuggestions(term: String, recyclerView: RecyclerView, localized: Boolean, location: Location?) {
        recyclerView.adapter?.let { adapter ->
            val update = AdapterUpdateLambda(recyclerView, 1)
            viewModel.viewModelScope.launch(Dispatchers.Default) {
                SuggestionsCoroutine(term, location, viewModel, localized, update)() }
            recyclerView.postDelayed(ScrollToTopRunnable(recyclerView, 1), 80)
        }
    }

    fun requestLocation() {
        val activity = activity as BaseActivity
        // If the service cannot be cast or is null, both providers count as disabled and the
        // dialog is shown.
        val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        val gps_enabled = locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
        val network_enabled = locationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ?: false

        if (!gps_enabled && !network_enabled) {
            // No GPS nor Network, inform user and ask for permission to change settings
            val dialogBuilder = AlertDialog.Builder(activity)
            // With cancel disabled, the dialog can only be closed through its two buttons. The
            // positive button opens the system location settings.
            dialogBuilder.setCancelable(false)
            dialogBuilder.setTitle(R.string.enable_location_alert_title)
            dialogBuilder.setMessage(R.string.enable_location_alert)
            dialogBuilder.setPositiveButton(getString(R.string.change)) { dialog, which ->
                val intent = Intent(
                    Settings.ACTION_LOCATION_SOURCE_SETTINGS
                )
                startActivity(intent)
            }
            dialogBuilder.setNegativeButton(getString(R.string.dont_change_settings)) { dialog, which ->
                dialog.cancel()
            }
            val alert: AlertDialog = dialogBuilder.create()
            alert.show()

            // getButton returns null until the dialog has been shown, so the colours must be set
            // after show().
            alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(resources.getColor(R.color.green));
            alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(resources.getColor(R.color.green));

        } else {
            // Location providers are enabled, request the current location
            locationService.callback = SuggesterCallback(this, 10)
            locationService.requestLocation(activity)
        }
    }

    /**
     * The text is trimmed, and null becomes "". Fields 0 and 1 store startLabel or endLabel, and
     * any other field stores the return labels. For example, field 2 with departure true and "
     * Berlin " stores returnStartLabel "Berlin".
     */
    fun updateSearchData(inputText: String?, departure: Boolean){
        val text = inputText?.trim()?.toString() ?: ""
        if (searchState.selectedAirportField != 0 && searchState.selectedAirportField != 1) {
            if(departure){
                searchDataRepo.storeFormFields(context = requireContext(), returnStartLabel = text)
            } else {
                searchDataRepo.storeFormFields(context = requireContext(), returnEndLabel = text)
            }
        } else {
            if(departure){
                searchDataRepo.storeFormFields(context = requireContext(), startLabel = text)
            } else {
                searchDataRepo.storeFormFields(context = requireContext(), endLabel = text)
            }
        }
    }
}
