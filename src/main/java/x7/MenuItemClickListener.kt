package x7

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import kf.PassengersViewModel
import search.SearchViewModel
import searchform.SearchFormViewModel

/**
 * The travellers screen's menu: keeps the travellers that were changed as the search's own,
 * hands the search to the screens of the activity and goes back to the search form.
 */
class MenuItemClickListener(
    private val searchFormViewModel: SearchFormViewModel,
    @Suppress("UNUSED_PARAMETER") toolbar: Toolbar,
    private val passengersViewModel: PassengersViewModel,
    private val searchViewModel: SearchViewModel,
    private val fragment: Fragment
) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val params = searchFormViewModel.searchParameters.value ?: return false
        passengersViewModel.numberAdults.value?.let { params.numberAdults = it }
        passengersViewModel.children.value?.let { params.children = it.toList() }
        passengersViewModel.numberRooms.value?.let { params.numberRooms = it }
        searchFormViewModel.saveSearchParameters(params)
        searchViewModel.searchParameters.value = params
        fragment.findNavController().navigateUp()
        return true
    }
}
