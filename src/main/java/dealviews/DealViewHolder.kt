package dealviews

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.zalmebex.android.core.ui.R

/**
 * One deal row (item_flight_deal_narrow / item_flight_deal_wide): route, date and price.
 */
class DealViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val route: TextView = view.findViewById(R.id.deal_route)
    val date: TextView = view.findViewById(R.id.deal_date)
    val price: TextView = view.findViewById(R.id.deal_price)
}
