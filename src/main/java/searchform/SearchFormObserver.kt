package searchform

import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import de.zalmebex.android.hotelkit.ui.search_form.SearchFormFragment
import ge.SearchHistoryItem

/** kind 0: shows the searches run before (their title only when there are some); kind 1: goes where the form's navigation event leads. */
class SearchFormObserver(private val fragment: SearchFormFragment, private val kind: Int) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val items = value as List<SearchHistoryItem>
                fragment.lastSearchesText.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
                (fragment.historyRecyclerView.adapter as SearchHistoryAdapter).submitList(items)
            }
            else -> (value as NavDirections?)?.let { fragment.findNavController().navigate(it) }
        }
    }
}
