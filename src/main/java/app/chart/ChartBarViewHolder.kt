package app.chart

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import de.zalmebex.android.flight.R

/** A bar of a bar chart (ContentAdapter mode 0): the bar and the space beside it share the row by weight. */
class ChartBarViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val barView: View = view.findViewById(R.id.content_bar)
    val spaceView: View = view.findViewById(R.id.content_bar_space)
}
