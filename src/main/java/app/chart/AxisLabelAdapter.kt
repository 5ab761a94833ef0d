/*
 * Supplies label views to a RecyclerView in one of three modes fixed by kind: 0 for x-axis labels,
 * 1 for y-axis labels sized by length, and any other value for calendar header cells. The items
 * field is untyped and cast per mode, so each constructor ties kind to matching data: a mutable
 * ArrayList for 0 and 1, which the owner fills and notifies, or the months string array for 2.
 */
package app.chart

import de.zalmebex.android.flight.R
import app.calendar.CalendarHeaderViewHolder
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList

class AxisLabelAdapter private constructor(
        private val kind: Int,
        val items: Any
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    constructor(chartView: ChartView, kind: Int) : this(kind, ArrayList<String>())
    constructor(res: Resources) : this(2, res.getStringArray(R.array.months_arr))

    /**
     * Kind 2 reports seven items no matter how long the array is.
     */
    override fun getItemCount() = when (kind) {
        0 -> (items as ArrayList<String>).size
        1 -> (items as ArrayList<String>).size
        else -> 7
    }

    override fun onCreateViewHolder(p: ViewGroup, vt: Int): RecyclerView.ViewHolder = when (kind) {
        0 -> SingleLabelViewHolder(LayoutInflater.from(p.context).inflate(R.layout.view_chart_x_axis_label, p, false))
        1 -> ScaledLabelViewHolder(LayoutInflater.from(p.context).inflate(R.layout.view_chart_y_axis_label, p, false))
        else -> CalendarHeaderViewHolder(LayoutInflater.from(p.context).inflate(R.layout.item_calendar_header, p, false))
    }

    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, i: Int) {
        when (kind) {
            0 -> (vh as SingleLabelViewHolder).label.text = (items as ArrayList<String>)[i]
            1 -> {
                val holder = vh as ScaledLabelViewHolder
                val text = (items as ArrayList<String>)[i]
                // long labels get a smaller font
                val size = if (text.length >= 7) 10F else 12F
                val label = holder.label
                label.textSize = size
                label.text = text
            }
            else -> ((vh as CalendarHeaderViewHolder).itemView as TextView).text = (items as Array<String>)[i]
        }
    }
}
