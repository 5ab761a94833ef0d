package searchform

import android.view.View
import androidx.lifecycle.Observer
import de.zalmebex.android.hotelkit.models.SearchParameters
import de.zalmebex.android.hotelkit.ui.search_form.SearchFormFragment
import ge.Bookmark

/** kind 0: shows the hotels seen last (their title only when there are some); kind 1: shows the shared search in the form. */
class SearchFormDataObserver(private val fragment: SearchFormFragment, private val kind: Int) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val bookmarks = value as List<Bookmark>
                fragment.lastSeenHotelsText.visibility = if (bookmarks.isEmpty()) View.GONE else View.VISIBLE
                (fragment.lastSeenRecyclerView.adapter as LastSeenHotelsAdapter).submitList(bookmarks)
            }
            else -> (value as SearchParameters?)?.let { fragment.updateSearchFormUi(it) }
        }
    }
}
