package app.chart

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.zalmebex.android.flight.R

/** A route content card (ContentAdapter mode 2): icon, title, hint and the chart or table it holds. */
class AlertApiClient(view: View) : RecyclerView.ViewHolder(view) {
    val iconView: ImageView = view.findViewById(R.id.content_card_icon)
    val titleView: TextView = view.findViewById(R.id.content_card_title)
    val hintView: TextView = view.findViewById(R.id.content_card_hint)
    val contentContainer: ViewGroup = view.findViewById(R.id.content_card_container)
}
