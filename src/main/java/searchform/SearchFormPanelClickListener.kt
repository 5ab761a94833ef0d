package searchform

import android.view.View
import androidx.navigation.fragment.findNavController
import de.zalmebex.android.flight.R
import de.zalmebex.android.hotelkit.ui.search_form.SearchFormFragment

/** kind 0: the destination panel opens the suggester; kind 1: the travellers panel opens the travellers screen. */
class SearchFormPanelClickListener(private val fragment: SearchFormFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.findNavController().navigate(if (kind == 0) R.id.hotelSuggesterFragment else R.id.hotelPassengersFragment)
    }
}
