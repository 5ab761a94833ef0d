package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.flight.deals.FlightDeal2
import dealviews.DealViewHolder

/**
 * The deal rows of a category: [binder] fills each row, a tap on a row hands its deal to [itemListener].
 */
class FlightDealsAdapter(val layout: Int, val binder: (FlightDeal2, DealViewHolder) -> Any?) : RecyclerView.Adapter<DealViewHolder>() {

    val items = ArrayList<FlightDeal2>()

    var itemListener: ((Any?) -> Any?)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        DealViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))

    override fun onBindViewHolder(holder: DealViewHolder, position: Int) {
        val deal = items[position]
        binder(deal, holder)
        holder.itemView.setOnClickListener { itemListener?.invoke(deal) }
    }

    override fun getItemCount() = items.size
}
