/*
 * Shows a search field whose text drives destination suggestions from an activity-scoped view
 * model, and turns a tapped suggestion into a navigation to the search form. Views are bound in
 * onCreateView, and onViewCreated then wires listeners and observers, so it depends on those
 * fields already being set. Typing calls applyFilter or resetSuggestions, and each published
 * result is wrapped in a new SuggesterAdapter whose clicks come back to handleSuggester. Term,
 * nearby and recent entries go straight to navigateToSearchForm, while the button asks for a
 * device location and hands its coordinates to the view model, whose results arrive through the
 * same observers. Before leaving, navigation stores the chosen location in the shared search
 * parameters and saves the recent suggestion.
 */
package de.zalmebex.android.hotelkit.ui.suggester

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar

import de.zalmebex.android.hotelkit.app.utils.Util
import de.zalmebex.android.hotelkit.models.Location
import de.zalmebex.android.hotelkit.models.suggester.Suggester
import de.zalmebex.android.hotelkit.models.suggester.SuggesterButton
import de.zalmebex.android.hotelkit.models.suggester.SuggestionByTerm
import de.zalmebex.android.hotelkit.models.suggester.SuggestionNearby

import filter.ResultFilterViewModel

import helper.SuggesterHelper

import keyboard.hideKeyboard

import searchform.SearchFormFragmentArgs

import recent.RecentSuggestion

import searchform.SearchFormViewModel

import base.BaseFragment

import dialog.DialogHost

import viewmodel.SuggesterViewModel

import util.hide

/** Fragment which suggests destinations based on user input. */
class SuggesterFragment : BaseFragment(), DialogHost {
    /**
     * These lateinit views are assigned only in onCreateView, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var searchView: SearchView
    var suggesterHelper = SuggesterHelper()
    lateinit var coordinatorLayout: CoordinatorLayout
    lateinit var suggestionsRecyclerView: RecyclerView
    lateinit var toolbar: Toolbar
    lateinit var progressbarLayout: View

    /**
     * Scoped to the activity, so every fragment of that activity sees the same instance, and its
     * state outlives this fragment's view.
     */
    val suggesterViewModel: SuggesterViewModel by activityViewModels { viewModelFactory() }

    private val searchFormViewModel: SearchFormViewModel by activityViewModels { viewModelFactory() }

    private val configViewModel: ResultFilterViewModel by activityViewModels { viewModelFactory() }

    /**
     * Chooses both the button text passed to requestLocation and the first argument given to
     * findByCoords.
     */
    var isNearby = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(de.zalmebex.android.flight.R.layout.fragment_suggester, container, false)
        coordinatorLayout = view.findViewById(de.zalmebex.android.flight.R.id.coordinator_layout_suggester)
        toolbar = view.findViewById(de.zalmebex.android.flight.R.id.toolbar_suggester)
        searchView = view.findViewById(de.zalmebex.android.flight.R.id.suggester_search)
        (searchView.findViewById<View>(de.zalmebex.android.flight.R.id.search_plate)).background = null
        suggestionsRecyclerView = view.findViewById(de.zalmebex.android.flight.R.id.suggestions_list)
        progressbarLayout = view.findViewById(de.zalmebex.android.flight.R.id.hotel_suggester_progressbar)

        return view
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the field is expanded again when the user comes back to this
        // screen.
        searchView.isIconified = false
    }

    override fun onViewCreated(b: View, savedInstanceState: Bundle?) {
        super.onViewCreated(b, savedInstanceState)

        toolbar.setNavigationOnClickListener {
            navigateUp()
        }

        setOnBackPressedAction {
            navigateUp()
        }

        searchView.also {
            it.isFocusable = false
            it.onActionViewExpanded()
            it.queryHint = getString(2131887440)

            (it.findViewById<View>(de.zalmebex.android.flight.R.id.search_src_text) as EditText).also { et ->
                et.setHintTextColor(ContextCompat.getColor(b.context, de.zalmebex.android.flight.R.color.font_gray_light))
            }
        }
        // Any scroll-state change hides the keyboard and moves focus to the coordinator layout, so
        // the search field stops holding focus while the list scrolls.
        suggestionsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                requireActivity().hideKeyboard(b)
                coordinatorLayout.requestFocus()
            }
        })

        // The pair's first element is the suggestion list and its second a flag for the adapter.
        // Each emission replaces the whole adapter rather than updating the existing one.
        val resultObserver = Observer<Pair<List<Suggester>, Boolean>> { result ->
            suggestionsRecyclerView.adapter = SuggesterAdapter(result.first, result.second, ::handleSuggester)
        }
        val statusObserver = Observer<Boolean> { isBusy ->
            progressbarLayout.visibility = if (isBusy) View.VISIBLE else View.GONE
        }
        // Built once per view and shown each time isCanceled emits true. Its action sets the
        // current query again without submitting, which runs onQueryTextChange again and so
        // retries the filter.
        val snackBar = Snackbar.make(coordinatorLayout,
            getString(2131887444), Snackbar.LENGTH_LONG)

        snackBar.setAction(getString(2131886441)) {
            searchView.setQuery(searchView.query, false)
        }

        /* observe ViewModel data */
        suggesterViewModel.also {
            // Suggestions are reset every time the view is created, before the observers attach.
            it.resetSuggestions(requireContext())
            it.getSuggestions(requireContext()).observe(viewLifecycleOwner, resultObserver)
            it.isCanceled.observe(viewLifecycleOwner, Observer<Boolean> { isCanceled ->
                if (isCanceled) snackBar.show()
            })
            it.isBusy.observe(viewLifecycleOwner, statusObserver)
        }

        suggestionsRecyclerView.invalidate()

        val queryListener = object: SearchView.OnQueryTextListener {
            override fun onQueryTextChange(text: String): Boolean {
                // Offline input never reaches the view model and opens a dialog instead, whose
                // positive button opens the wireless settings. Online, "ro" (2 characters) resets
                // the list, while "rom" (3 characters) filters by the text.
                if (Util.isOnline(requireContext())) {
                    if (text.length >= 3) {
                        suggesterViewModel.applyFilter(text, searchView.context)
                    } else {
                        suggesterViewModel.resetSuggestions(searchView.context)
                    }
                }
                else{
                    val activity = requireActivity()
                    warningDialogHelper.show(activity,
                        title = 2131886210, message = 2131886209,
                        positiveButtonText = 2131886206, onPositiveClick = {
                            activity.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
                        },
                        negativeButtonText = 2131886204, onNegativeClick = {}
                    )
                }
                // Returning false leaves the SearchView's own handling of the change in place.
                return false
            }

            // Submitting does nothing here, because suggestions already follow each text change.
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }
        }

        searchView.apply {
            setOnQueryTextListener(queryListener)
        }

    }

    fun handleSuggester(sug: Suggester) {
        when (sug) {
            is SuggestionByTerm ->  {
                val location = Location(requireContext(), sug)
                navigateToSearchForm(location, suggesterHelper.toRecentSuggestion(sug))
            }
            is SuggesterButton -> {
                suggesterViewModel.createTracking(2)
                // Read before requestLocation runs, so it reflects the permission state before any
                // prompt. It is false when locationProvider is null.
                val permission = locationProvider.let {
                    it != null && ContextCompat.checkSelfPermission(it.context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                }

                val btnText = if(isNearby){ 2131887214 }
                else { 2131887216 }

                requireActivity().hideKeyboard(view)
                requestLocation(btnText){location ->
                    // without the permission up front, report whether a location was still received
                    if(!permission) {
                        suggesterViewModel.hasPermission(location != null)
                    }
                    // The progress view is hidden as soon as the callback runs, whether or not a
                    // location came back.
                    progressbarLayout.hide()
                    // A null location ends the flow without a coordinate search.
                    location?.let{
                        try {
                            suggesterViewModel.findByCoords(isNearby, it.latitude.toFloat(), it.longitude.toFloat(), requireContext())
                            requireActivity().hideKeyboard(view)
                        }
                        catch (e: NumberFormatException) {
                            return@requestLocation
                        }
                    }
                }

            }
            is SuggestionNearby ->  {
                val location = Location(requireContext(), sug)
                navigateToSearchForm(location, suggesterHelper.toRecentSuggestion(sug))
            }
            is RecentSuggestion -> {
                suggesterViewModel.onRecentClicked()
                // The entry is stamped with the current time before navigateToSearchForm saves it.
                sug.timestamp = System.currentTimeMillis()
                val location =  Location(requireContext(), sug)
                navigateToSearchForm(location, sug)
            }
        }
    }

    fun navigateUp() {
        // The toolbar's navigation button and the back action both come here, so each of them
        // records tracking before leaving.
        suggesterViewModel.createTracking(1)
        NavHostFragment.findNavController(this).navigateUp()
    }

    fun navigateToSearchForm(location: Location, sug: RecentSuggestion) {
        // The package-search flag decides which of the two search-form destinations is opened.
        val navId = if (configViewModel.isPackageSearch) de.zalmebex.android.flight.R.id.searchFormFragmentPackage
        else de.zalmebex.android.flight.R.id.searchFormFragment

        // Without a current search-parameters value, neither the location is stored nor the
        // suggestion saved, but navigation still takes place.
        searchFormViewModel.searchParameters.value?.let { searchField ->
            searchField.location = location
            suggesterViewModel.repository.recentSuggestions.save(sug)
        }

        val navController = NavHostFragment.findNavController(this)
        val args = HashMap<String, Any>()
        args["location"] = location
        // pop options depend on whether the controller knows the target destination
        val destination = navController.graph.findNode(navId)
        val popUpToId: Int
        val inclusive: Boolean
        // A destination found in the graph is popped inclusively, so the back stack is cleared up
        // to and including it before it is opened again. Otherwise, -1 with inclusive false is
        // passed.
        if (destination != null) {
            popUpToId = destination.id
            inclusive = true
        } else {
            inclusive = false
            popUpToId = -1
        }
        // Single-top is turned off, so a new instance of the destination is created and receives
        // the location in its arguments bundle.
        navController.navigate(
            navId, SearchFormFragmentArgs(args).toBundle(),
            NavOptions.Builder().setLaunchSingleTop(false).setPopUpTo(popUpToId, inclusive).build()
        )
    }

    companion object { const val ZERO_ID = 0 }
}
