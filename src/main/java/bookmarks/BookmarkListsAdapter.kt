package bookmarks

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import de.zalmebex.android.flight.R
import entities.BookmarkList

/** The hotel bookmark lists: a tap opens a list, a long press selects it, the button renames it. */
class BookmarkListsAdapter(
    private val context: Context,
    private val onOpenList: (BookmarkList) -> Unit,
    private val onRenameList: (BookmarkList) -> Unit,
    private val onSelectList: (BookmarkList) -> Unit,
) : ListAdapter<BookmarkList, BookmarkListsAdapter.ListViewHolder>(object : DiffUtil.ItemCallback<BookmarkList>() {
    override fun areItemsTheSame(oldItem: BookmarkList, newItem: BookmarkList) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: BookmarkList, newItem: BookmarkList) = oldItem == newItem
}) {

    class ListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.bookmark_list_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder =
        ListViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hotel_bookmark_list, parent, false)).also { holder ->
            holder.itemView.setOnClickListener { holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { onOpenList(getItem(it)) } }
            holder.itemView.setOnLongClickListener { holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { onSelectList(getItem(it)) }; true }
            holder.itemView.findViewById<View>(R.id.bookmark_list_rename).setOnClickListener { holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { onRenameList(getItem(it)) } }
        }

    override fun onBindViewHolder(holder: ListViewHolder, position: Int) {
        holder.name.text = getItem(position).listName
    }

    companion object {
        /** Fragment result key: bookmarks were moved or deleted from a list ("bookmarkIds": their ids). */
        const val BOOKMARK_LIST_CHANGED = "bookmarkListChanged"
    }
}
