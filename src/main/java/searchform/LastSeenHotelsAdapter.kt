package searchform

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import de.zalmebex.android.flight.R
import ge.Bookmark

/** The hotels seen last; a tap opens one again. */
class LastSeenHotelsAdapter(
    private val context: Context,
    private val onClick: (Bookmark) -> Unit,
) : ListAdapter<Bookmark, LastSeenHotelsAdapter.ItemViewHolder>(object : DiffUtil.ItemCallback<Bookmark>() {
    override fun areItemsTheSame(oldItem: Bookmark, newItem: Bookmark) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: Bookmark, newItem: Bookmark) = oldItem.toString() == newItem.toString()
}) {

    class ItemViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hotel_text, parent, false) as TextView).also { holder ->
            holder.itemView.setOnClickListener {
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) onClick(getItem(position))
            }
        }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val bookmark = getItem(position)
        holder.text.text = "${bookmark.name.orEmpty()}, ${bookmark.cityName.orEmpty()}"
    }
}
