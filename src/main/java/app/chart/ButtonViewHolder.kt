package app.chart

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.zalmebex.android.flight.R

/** A three-column row of a route content table (ContentAdapter mode 1, DiagramRowData). */
class ButtonViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val firstColumnView: TextView = view.findViewById(R.id.content_row_first)
    val secondColumnView: TextView = view.findViewById(R.id.content_row_second)
    val thirdColumnView: TextView = view.findViewById(R.id.content_row_third)
}
