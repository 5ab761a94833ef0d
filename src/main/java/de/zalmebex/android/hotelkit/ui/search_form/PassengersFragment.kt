/*
 * Fragment that hosts the passengers editor. It fetches the activity-provided search and
 * search-form view models and its own PassengersViewModel, hooks the toolbar to them, and binds
 * EditSearchView. It forwards each PassengersViewModel LiveData to the search form through
 * observers tied to the view lifecycle. On first creation only, it seeds the counts from stored
 * preferences and clears the changed flags.
 */
package de.zalmebex.android.hotelkit.ui.search_form

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar

import de.zalmebex.android.flight.R
import de.zalmebex.android.hotelkit.app.utils.AppPreferences

import gb.AdultsObserver

import search.SearchViewModel

import kf.PassengersViewModel
import kf.SearchFormObserver
import searchform.SearchFormViewModel

import base.BaseFragment

import x7.MenuItemClickListener

import ze.GalleryCloseClickListener

class PassengersFragment : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_passengers, container, false)

        val searchViewModel = activityViewModelProvider().get(SearchViewModel::class.java)
        val searchFormViewModel = activityViewModelProvider().get(SearchFormViewModel::class.java)
        val passengersViewModel = viewModelProvider().get(PassengersViewModel::class.java)

        view.findViewById<Toolbar>(R.id.passengers_toolbar).apply {
            setNavigationOnClickListener(GalleryCloseClickListener(this@PassengersFragment, 11))
            setOnMenuItemClickListener(MenuItemClickListener(searchFormViewModel, this, passengersViewModel, searchViewModel, this@PassengersFragment))
        }

        view.findViewById<EditSearchView>(R.id.editSearchView).bind(passengersViewModel, viewLifecycleOwner, childFragmentManager)

        // Registered with viewLifecycleOwner, so they are removed when the view is destroyed and
        // are added again on the next onCreateView rather than piling up.
        passengersViewModel.children.observe(viewLifecycleOwner, SearchFormObserver(searchFormViewModel,
            0
        ))
        passengersViewModel.numberAdults.observe(viewLifecycleOwner, AdultsObserver(searchFormViewModel,
            21
        ))
        passengersViewModel.numberRooms.observe(viewLifecycleOwner, SearchFormObserver(searchFormViewModel,
            1
        ))

        // first creation: start from the saved search parameters
        if (savedInstanceState == null) {
            val pref = AppPreferences(requireContext())
            val preferences = pref.loadPreferences()
            passengersViewModel.numberAdults.value = preferences.numberAdults
            // The copy gives the view model its own mutable list, which the swipe removal in
            // EditSearchView changes in place.
            passengersViewModel.children.value = preferences.children.toMutableList()
            passengersViewModel.numberRooms.value = preferences.numberRooms
            passengersViewModel.apply {
                // Cleared after seeding so the loaded values are not treated as edits. On
                // recreation this block is skipped and the flags keep their current values.
                adultsChanged = false
                childrenChanged = false
                roomsChanged = false
            }
        }

        return view
    }

}
