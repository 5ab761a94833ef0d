package we

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import de.zalmebex.android.flight.R
import ge.Bookmark

/**
 * The bookmarks of a list: a tap opens the hotel, a long press opens the bookmark in the editor,
 * and each row can be shared, edited or deleted. The actions get the row's position.
 */
class BookmarkAdapter(
    private val context: Context,
    private val openBookmarks: (Int) -> Unit,
    private val openSearch: () -> Unit,
    private val deleteBookmark: (Int) -> Unit,
    private val openBookmarkDetails: (Int) -> Unit,
    private val shareBookmark: (Int) -> Unit,
    private val editBookmark: (Int) -> Unit,
    private val openPackages: (Int) -> Unit,
) : ListAdapter<Bookmark, BookmarkAdapter.BookmarkViewHolder>(object : DiffUtil.ItemCallback<Bookmark>() {
    override fun areItemsTheSame(oldItem: Bookmark, newItem: Bookmark) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: Bookmark, newItem: Bookmark) = oldItem.toString() == newItem.toString()
}) {

    class BookmarkViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.bookmark_name)
        val dates: TextView = view.findViewById(R.id.bookmark_dates)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookmarkViewHolder =
        BookmarkViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hotel_bookmark, parent, false)).also { holder ->
            holder.itemView.setOnClickListener { openBookmarks(holder.bindingAdapterPosition) }
            holder.itemView.setOnLongClickListener { openBookmarkDetails(holder.bindingAdapterPosition); true }
            holder.itemView.findViewById<View>(R.id.bookmark_share).setOnClickListener { shareBookmark(holder.bindingAdapterPosition) }
            holder.itemView.findViewById<View>(R.id.bookmark_edit).setOnClickListener { editBookmark(holder.bindingAdapterPosition) }
            holder.itemView.findViewById<View>(R.id.bookmark_delete).setOnClickListener { deleteBookmark(holder.bindingAdapterPosition) }
        }

    override fun onBindViewHolder(holder: BookmarkViewHolder, position: Int) {
        val bookmark = getItem(position)
        holder.name.text = bookmark.name
        holder.dates.text = "${bookmark.checkIn.orEmpty()} - ${bookmark.checkOut.orEmpty()}"
    }
}
