package nd

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import ge.Bookmark
import we.BookmarkAdapter

/** Shows a list's bookmarks and their number. */
class BookmarkListObserver(
    private val recyclerView: RecyclerView,
    private val countView: TextView,
    private val fragment: Fragment,
) : Observer<List<Bookmark>> {
    override fun onChanged(value: List<Bookmark>) {
        countView.text = value.size.toString()
        (recyclerView.adapter as BookmarkAdapter).submitList(value)
    }
}
