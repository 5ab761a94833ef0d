package searchform

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import de.zalmebex.android.flight.R
import ge.SearchHistoryItem

/** The searches run before (destination and dates); a tap runs one again. */
class SearchHistoryAdapter(
    private val context: Context,
    private val onClick: (SearchHistoryItem) -> Unit,
) : ListAdapter<SearchHistoryItem, SearchHistoryAdapter.ItemViewHolder>(object : DiffUtil.ItemCallback<SearchHistoryItem>() {
    override fun areItemsTheSame(oldItem: SearchHistoryItem, newItem: SearchHistoryItem) = oldItem.uid == newItem.uid
    override fun areContentsTheSame(oldItem: SearchHistoryItem, newItem: SearchHistoryItem) = oldItem.timestamp == newItem.timestamp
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
        val item = getItem(position)
        holder.text.text = "${item.name.orEmpty()}, ${item.checkIn.orEmpty()} - ${item.checkOut.orEmpty()}"
    }
}
