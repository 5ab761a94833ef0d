/*
 * Lets the user look up an address with the Google Places SDK and pick it as the location for the
 * distance filter. The API key is read from the app's manifest meta-data, and the Places client
 * exists only if that key is found. Each text change sends an autocomplete request limited to
 * addresses in the search's country. The request carries the session token held by
 * AddressSearchViewModel, whose suggestions LiveData fills the RecyclerView. Tapping a suggestion
 * fetches the place's ID, name and coordinates. FetchPlaceSuccessListener then takes over, while a
 * failed fetch just navigates back.
 */
package de.zalmebex.android.hotelkit.ui.filter

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import bf.AddressSearchViewModel
import bf.AddressSuggestionAdapter
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import de.zalmebex.android.flight.R
import de.zalmebex.android.hotelkit.app.utils.closeKeyboard
import de.zalmebex.android.hotelkit.app.utils.showKeyboard
import app.logging.Logger2 as DebugLog
import search.SearchViewModel
import j3.PredictionsFailureListener
import resultlist.ResultListViewModel
import java.util.Timer
import java.util.TimerTask
import r3.PredictionsSuccessListener
import s3.FetchPlaceSuccessListener
import ta.FilterPage
import base.BaseFragment
import xe.SearchResultsObserver

class FilterAddressSearchFragment : BaseFragment(), FilterPage {

    /**
     * Stays null when no API key was found, which silently turns off both prediction requests and
     * place fetches.
     */
    var placesClient: PlacesClient? = null

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_filter_address_search, container, false)
        val searchViewModel = activityViewModelProvider().get(SearchViewModel::class.java)
        val resultListViewModel = activityViewModelProvider().get(ResultListViewModel::class.java)
        val addressSearchViewModel = fragmentViewModelProvider().get(AddressSearchViewModel::class.java)
        root.findViewById<Toolbar>(R.id.filter_address_search_toolbar).apply {
            setNavigationOnClickListener {
                findNavController().navigateUp()
            }
        }

        // If the package lookup throws, the stack trace is printed and apiKey stays null, so
        // Places is not set up.
        var apiKey: String? = null
        try {
            val ai = root.context.packageManager.getApplicationInfo(
                    root.context.packageName, PackageManager.GET_META_DATA)
            apiKey = ai.metaData.getString("com.google.android.maps.v2.API_KEY")
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        if (apiKey != null) {
            // Places is initialized again each time this view is created, before the client is
            // made from it.
            Places.initialize(root.context, apiKey)
            placesClient = Places.createClient(root.context)
        }

        val searchLayoutView = root.findViewById<RecyclerView>(R.id.rv_filter_address_search).apply {
            // The first callback clears any chosen place and location and goes back, which removes
            // the address filter.
            adapter = AddressSuggestionAdapter(root.context, {
                DebugLog.log("Suggestion Clicked")
                resultListViewModel.selectedPlace = null
                resultListViewModel.selectedLocation.value = null
                findNavController().navigateUp()
            },
                    { placeId, label ->
                        DebugLog.log("Search Result Clicked. PlaceId: $placeId, label: $label")
                        // Only these three fields are requested, so the fetched Place holds just
                        // ID, name and coordinates.
                        val placeFields = listOf(
                                Place.Field.ID,
                                Place.Field.NAME,
                                Place.Field.LAT_LNG
                        )

                        val request = FetchPlaceRequest.newInstance(placeId, placeFields)

                        // If placesClient is null, the whole chain is skipped and the tap has no
                        // effect, not even navigation.
                        placesClient
                                ?.fetchPlace(request)
                                ?.addOnSuccessListener(FetchPlaceSuccessListener(
                                            resultListViewModel,
                                            label,
                                            this@FilterAddressSearchFragment
                                    )
                                )
                                ?.addOnFailureListener {
                                    findNavController().navigateUp()
                                }
                    })

            addOnScrollListener(
                    object: RecyclerView.OnScrollListener(){
                        // Any change in scroll state, including the start of a drag, hides the
                        // keyboard.
                        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                            super.onScrollStateChanged(recyclerView, newState)
                            recyclerView.closeKeyboard()
                        }
                    }
            )
        }

        val search_box = root.findViewById<SearchView>(R.id.filter_address_search_box).apply {
            // Starts the SearchView expanded so the text field shows at once instead of the search
            // icon.
            isIconified = false
            // Clears the background of the SearchView's internal search plate.
            findViewById<View>(R.id.search_plate).background = null
            // Returning false leaves SearchView's default close behaviour in place.
            setOnCloseListener {
                false
            }
            findViewById<EditText>(R.id.search_src_text).apply {
                setHintTextColor(
                        ContextCompat.getColor(
                                root.context,
                                R.color.font_gray_light
                        )
                )
            }

            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Submitting only hides the keyboard, because suggestions already follow each
                // keystroke; returning true marks the submit as handled.
                override fun onQueryTextSubmit(text: String?): Boolean {
                    this@apply.closeKeyboard()
                    return true
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    DebugLog.log("newText: $newText")
                    val context = searchLayoutView.context
                    val searchParams = searchViewModel.searchParameters.value
                    val currentPlacesClient = placesClient
                    // The same token is sent with every keystroke's request until resetSession is
                    // called.
                    val token = addressSearchViewModel.sessionToken

                    DebugLog.log("token: $token")
                    // Non-empty text with no search parameters or no Places client does nothing;
                    // empty or null text resets the session.
                    if (!newText.isNullOrEmpty()) {
                        if (searchParams != null && currentPlacesClient != null) {
                            // Both corners take the search location's coordinates, so the bias
                            // rectangle is the search location itself.
                            val northEast = LatLng(
                                    (searchParams.location.latitude),
                                    (searchParams.location.longitude)
                            )
                            val southWest = LatLng(
                                    (searchParams.location.latitude),
                                    (searchParams.location.longitude)
                            )

                            val bounds = RectangularBounds.newInstance(northEast, southWest)
                            DebugLog.log("searchParams: $searchParams")
                            val request = FindAutocompletePredictionsRequest.builder()
                                    .setLocationBias(bounds)
                                    .setCountry(searchParams.location.countryCode)
                                    .setTypeFilter(TypeFilter.ADDRESS)
                                    .setSessionToken(token)
                                    .setQuery(newText)
                                    .build()

                            // Results and errors are handled by the listener classes, and this
                            // method returns true without waiting for them.
                            currentPlacesClient.findAutocompletePredictions(request)
                                    .addOnSuccessListener(
                                            PredictionsSuccessListener(
                                                    context,
                                                    addressSearchViewModel
                                            ))
                                    .addOnFailureListener(PredictionsFailureListener())
                        }
                    } else {
                        addressSearchViewModel.resetSession(context)
                    }

                    return true
                }
            })
        }

        addressSearchViewModel.suggestions.observe(
                viewLifecycleOwner,
                SearchResultsObserver(searchLayoutView)
        )

        // Starts a session when the screen opens, before any text is typed.
        addressSearchViewModel.resetSession(root.context)

        // Shows the keyboard 200 ms after onCreateView has returned the root. The task runs on the
        // Timer's own thread, and cancelling the Timer inside run lets that thread end after this
        // single task.
        val keyboardTimer = Timer()
        keyboardTimer.schedule(
                object : TimerTask() {
                    override fun run() {
                        search_box.showKeyboard()
                        keyboardTimer.cancel()
                    }
                },
                200
        )

        return root
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
