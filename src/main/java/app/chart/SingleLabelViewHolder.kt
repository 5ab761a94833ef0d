package app.chart

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A label of a chart's x axis (view_chart_x_axis_label). */
class SingleLabelViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val label: TextView = view as TextView
}
