package searchform

import android.view.View
import androidx.navigation.fragment.findNavController
import de.zalmebex.android.flight.R
import de.zalmebex.android.hotelkit.ui.search_form.SearchFormFragment

/** kind 0: the start button runs the search set up in the form; kind 1: the dates open the calendar. */
class SearchFormClickListener(private val fragment: SearchFormFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val params = fragment.getSearchParamsViewModel().searchParameters.value ?: fragment.getSearchViewModel().searchParametersRepository.loadPreferences()
                fragment.getSearchViewModel().saveSearchParameters(params)
                fragment.getSearchParamsViewModel().searchParameters.value = params
                fragment.getSearchParamsViewModel().saveSearch(params)
                fragment.navigateToHotelSearch()
            }
            else -> fragment.findNavController().navigate(R.id.hotelCalendarFragment)
        }
    }
}
