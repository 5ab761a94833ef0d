/*
 * Runs the screen where the user picks a departure and an arrival airport. Two SearchViews share
 * one RecyclerView of suggestions. FocusChangeListener marks the active field through the view
 * model's queryMode, the text listeners reload suggestions while a field has focus, and the
 * adapter's callbacks route a tapped airport to AirportSelectedHandler, which returns both IATA
 * codes as the result. Departure suggestions can also use the device location, reached through the
 * adapter's permission callback, requestLocation, the system location settings and
 * LocationService's callback.
 */
package de.zalmebex.android.flight.ui.suggester

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.flight.client.core.service.location.LocationService
import app.shell.BaseActivity
import app.flight.client.core.ui.search.model.AirportField
import app.flight.client.core.ui.suggester.ArrivalQueryCallbackImpl
import app.flight.client.core.ui.suggester.DepartureFetchCompletion
import app.flight.client.core.ui.suggester.DepartureQueryCallbackImpl
import app.flight.client.core.ui.suggester.NavigationEvent
import app.flight.client.core.ui.suggester.PermissionDeniedEvent
import app.flight.client.core.ui.suggester.PermissionEvent
import app.flight.client.core.ui.suggester.PermissionRationaleCancel
import app.flight.client.core.ui.suggester.PermissionRationaleOk
import app.flight.client.core.ui.suggester.ScreenEvent
import app.flight.client.core.ui.suggester.SuggesterAdapter
import app.flight.client.core.ui.suggester.SuggesterViewModel
import de.zalmebex.android.flight.R
import support.di.common.Injector
import unnamed.ArrivalTermCallback

class SuggesterActivity : BaseActivity() {
    companion object {
        /**
         * Mode given to AirportSelectedHandler when a preset departure airport is loaded; 0 makes
         * it prefill the departure field.
         */
        const val DEFAULT_INDEX = 0
    }

    var departureSearchView: SearchView? = null
    var arrivalSearchView: SearchView? = null
    var suggestionsView: RecyclerView? = null
    var viewModel: SuggesterViewModel? = null
    /**
     * Each flag skips the first text change of its field: that change is not copied into the view
     * model's query, but every later one is.
     */
    var departureTextChanged = false
    var arrivalTextChanged = false
    /**
     * Not assigned in this class; requestLocation and onRequestPermissionsResult read it, so it
     * must be set before they run or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var locationService: LocationService
    val isLocationDisabled: Boolean
        get() {
            // True only when both the GPS and network providers are off. If no LocationManager is
            // returned, both checks read false and location counts as disabled.
            val manager = getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            val isGpsEnabled: Boolean = manager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
            val isNetworkEnabled: Boolean = manager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ?: false
            return !isGpsEnabled && !isNetworkEnabled
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        Injector.inject(this)
        super.onCreate(savedInstanceState)

        trackingManager.track(ScreenEvent)

        setContentView(R.layout.flight_activity_suggester)

        viewModel = viewModelProvider.get(SuggesterViewModel::class.java)

        // The navigation icon tracks and navigates back only when the view model exists; with a
        // null view model the click does nothing.
        findViewById<Toolbar>(R.id.flight_suggester_toolbar).setNavigationOnClickListener {
            viewModel?.let { vm ->
                vm.trackingManager.track(NavigationEvent)
                vm.navigator.navigateBack(this)
            }
        }

        suggestionsView = findViewById(R.id.rv_suggestions)

        suggestionsView?.let { suggestionList ->
            suggestionList.adapter = SuggesterAdapter(
                this,
                null,
                AirportSelectedHandler(1, this),
                object : (String?, String?) -> Unit {
                    override fun invoke(departureIata: String?, arrivalIata: String?) {
                        if (departureIata != null && arrivalIata != null) {
                            viewModel?.loadRouteDepartures(
                                departureIata,
                                arrivalIata,
                                DepartureFetchCompletion(this))
                        }
                    }
                },
                object : (String?) -> Unit {
                    override fun invoke(departureAirportName: String?) {
                        departureAirportName?.let {
                            viewModel?.loadAirport(departureAirportName,
                                DepartureQueryCallbackImpl(this))
                        }
                    }
                },
                object : (String?) -> Unit {
                    override fun invoke(arrivalAirportName: String?) {
                        arrivalAirportName?.let {
                            viewModel?.loadAirport(arrivalAirportName,
                                ArrivalQueryCallbackImpl(this))
                        }
                    }
                },
                object : (String) -> Unit {
                    override fun invoke(destination: String) {
                        // Term lookups use ArrivalTermCallback with 0 while the departure field is
                        // active (queryMode 1) and with 1 while the arrival field is active
                        // (queryMode 2); any other mode loads nothing.
                        if (viewModel?.queryMode == 1) {
                            viewModel?.loadAirport(destination,
                                ArrivalTermCallback(0, this))
                        } else if (viewModel?.queryMode == 2) {
                            viewModel?.loadAirport(destination,
                                ArrivalTermCallback(1, this))
                        }
                    }
                },
                {
                    trackingManager.track(PermissionEvent)

                    // The rationale dialog appears only when neither fine nor coarse location is
                    // granted; either one alone goes straight to requestLocation.
                    if (ContextCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION)
                        != PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, ACCESS_COARSE_LOCATION)
                        != PERMISSION_GRANTED) {

                        AlertDialog.Builder(this).run {
                            setCancelable(false)
                            setTitle(R.string.location_permission_rationale_dialog_title)
                            setMessage(R.string.location_permission_rationale_dialog_message)
                            setPositiveButton(getString(R.string.ok_button_text),
                                PermissionRationaleOk(this@SuggesterActivity))
                            setNegativeButton(getString(R.string.location_permission_rationale_dialog_cancel),
                                PermissionRationaleCancel)
                            trackingManager.track(PermissionDeniedEvent)
                            // Button colors are set after show(), since AlertDialog creates its
                            // buttons only then and getButton returns null before.
                            val dialog = show()
                            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                                .setTextColor(resources.getColor(R.color.orange))
                            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                                .setTextColor(resources.getColor(R.color.orange))
                        }
                    } else {
                        requestLocation()
                    }
                })
        }

        // Any change in scroll state, including the start of a drag, hides the soft keyboard.
        suggestionsView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                (this@SuggesterActivity.getSystemService(Context.INPUT_METHOD_SERVICE)
                        as InputMethodManager).hideSoftInputFromWindow(recyclerView.windowToken, 0)
            }
        })

        departureSearchView = findViewById(R.id.search_view_departure)
        arrivalSearchView = findViewById(R.id.search_view_arrival)

        // search_src_text is the EditText inside each SearchView; coloring it changes both the
        // typed text and the hint.
        val dsvTextView: EditText? = departureSearchView?.findViewById(R.id.search_src_text)
        val asvTextView: EditText? = arrivalSearchView?.findViewById(R.id.search_src_text)

        dsvTextView?.setTextColor(resources.getColor(R.color.blue, theme))
        dsvTextView?.setHintTextColor(resources.getColor(R.color.gray_dark, theme))
        asvTextView?.setTextColor(resources.getColor(R.color.blue, theme))
        asvTextView?.setHintTextColor(resources.getColor(R.color.gray_dark, theme))

        departureSearchView?.setQueryHint(getString(R.string.from_hint))
        arrivalSearchView?.setQueryHint(getString(R.string.to_hint))

        departureSearchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submitting is consumed without action, so the keyboard's search key selects nothing.
            override fun onQueryTextSubmit(query: String): Boolean = true

            override fun onQueryTextChange(newText: String): Boolean {
                // Searches only while the field has focus, so setQuery on an unfocused field, as
                // AirportSelectedHandler does, changes the text without a new search.
                departureSearchView?.let { departureView ->
                    if (departureView.hasFocus()) {
                        searchSuggestionsAt(newText, null)
                    }
                }

                if (departureTextChanged) {
                    viewModel?.departureQuery = newText
                } else {
                    departureTextChanged = true
                }

                return true
            }
        })

        arrivalSearchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(s: String): Boolean = true

            override fun onQueryTextChange(text: String): Boolean {
                arrivalSearchView?.let { arrivalView ->
                    if (arrivalView.hasFocus()) {
                        searchArrivalSuggestions(text)
                    }
                }

                if (arrivalTextChanged) {
                    viewModel?.arrivalQuery = text
                } else {
                    arrivalTextChanged = true
                }

                return true
            }
        })

        departureSearchView?.setOnQueryTextFocusChangeListener(
            FocusChangeListener(0, this))

        arrivalSearchView?.setOnQueryTextFocusChangeListener(
            FocusChangeListener(1, this))

        // OUTBOUND_DEPARTURE or RETURN_DEPARTURE opens with the departure field active; any other
        // value, or no extra at all, falls to the preset-airport branch.
        when (intent.getSerializableExtra("selected_airport_field")) {
            AirportField.OUTBOUND_DEPARTURE, AirportField.RETURN_DEPARTURE -> {
                viewModel?.queryMode = 1
                departureSearchView?.requestFocus()
            }
            else -> {
                val startAirport: String? = intent.getStringExtra("outbound_start_iata")
                // Without a preset departure airport the arrival field is focused right away
                startAirport?.let {
                    viewModel?.loadAirport(it,
                        AirportSelectedHandler(DEFAULT_INDEX, this@SuggesterActivity))
                } ?: run {
                    arrivalSearchView?.requestFocus()
                    searchArrivalSuggestions("")
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Each setQuery passes through the text listeners above, which also search if that field
        // currently has focus.
        departureSearchView?.setQuery(viewModel?.departureQuery, false)
        arrivalSearchView?.setQuery(viewModel?.arrivalQuery, false)
    }

    /**
     * Does nothing for a null view. It sends a toggle request with SHOW_IMPLICIT, so the outcome
     * depends on whether the keyboard is already showing.
     */
    fun showKeyboard(view: View?) {
        if (view != null) {
            val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE)
                    as InputMethodManager
            imm.toggleSoftInputFromWindow(view.applicationWindowToken,
                InputMethodManager.SHOW_IMPLICIT, 0)
        }
    }

    fun searchArrivalSuggestions(text: String) {
        // Term suggestions load only when the list has an adapter, and viewModel!! throws if no
        // view model is set. The delayed call runs 80 ms later in every case and re-reads
        // suggestionsView, asserting it is non-null at that moment.
        suggestionsView?.let { list ->
            if (list.adapter != null) {
                viewModel!!.run {
                    loadTerm(text, TermCompletion(list))
                }
            }
            list.postDelayed({
                suggestionsView!!.l0(0)
            }, 80)
        }
    }

    fun searchSuggestionsAt(text: String, knownLocation: Location?) {
        // Unlike searchArrivalSuggestions, both the load and the delayed call are skipped when the
        // list has no adapter. The focus and text paths pass a null location; requestLocation's
        // callback passes a real fix.
        suggestionsView?.let { list ->
            list.adapter?.run {
                viewModel!!.run {
                    loadLocation(text, knownLocation, LocationCompletion(list))
                }
                list.postDelayed({
                    suggestionsView!!.l0(0)
                }, 80)
            }
        }
    }

    fun requestLocation() {
        // With both providers off, the user is offered the system location settings; returning
        // from there reaches onActivityResult with request code 7000.
        if (isLocationDisabled) {
            val builder: AlertDialog.Builder = AlertDialog.Builder(this).apply {
                setCancelable(false)
                setTitle(R.string.location_disabled_title)
                setMessage(R.string.location_disabled_message)
                setPositiveButton(getString(R.string.ok_button_text)) {
                    dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                    startActivityForResult(Intent(
                        Settings.ACTION_LOCATION_SOURCE_SETTINGS), 7000)
                }
                setNegativeButton(getString(R.string.cancel), DismissClickListener)
            }
            val dialog: AlertDialog = builder.show()
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(resources.getColor(R.color.orange))
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setTextColor(resources.getColor(R.color.orange))
        } else {
            // A null location is ignored; onRequestPermissionsResult sends null when no permission
            // was granted. With a fix, the departure field is unfocused before it is emptied, so
            // its text listener runs no search of its own, and location suggestions then load for
            // the empty query with that fix.
            locationService.callback = { location: Location? ->
                location?.let {
                    departureSearchView?.clearFocus()
                    departureSearchView?.setQuery("", true)
                    viewModel?.departureQuery = ""
                    val txt = departureSearchView?.query
                    searchSuggestionsAt(txt.toString(), location)
                }
            }

            // The callback is assigned first so that onRequestPermissionsResult, which reads
            // service.callback, finds it.
            locationService.checkPermission(this, false)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is ignored. The request is retried only if a provider is on after the return
        // from settings, so leaving location off ends the flow.
        if (requestCode == 7000 && !isLocationDisabled) {
            requestLocation()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val service = locationService

        when (requestCode) {
            1 -> {
                // Keeps only the granted entries. Example: results [DENIED, GRANTED] leave one
                // entry, so the location is fetched; all denied, or an empty array, invokes the
                // callback with null. Other request codes only reach super.
                val granted = grantResults.filterNot { it != PERMISSION_GRANTED }
                if (granted.isNotEmpty()) {
                    service.fetchLocation(this)
                } else {
                    service.callback?.invoke(null)
                }
            }
        }
    }

    override fun onBackPressed() {
        // Back presses go through the navigator; super is not called, so the default finish does
        // not run.
        navigator.navigateBack(this)
    }
}
