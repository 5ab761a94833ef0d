package app.chart

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A label of a chart's y axis (view_chart_y_axis_label); AxisLabelAdapter scales its text to its length. */
class ScaledLabelViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val label: TextView = view as TextView
}
