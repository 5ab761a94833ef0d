/*
 * Hosts a chart with x- and y-axis label lists and a container for the chart body, and redraws
 * them from each ChartViewData its state holder emits. observe must be called with a lifecycle
 * owner before onChanged receives anything. Each update refills both axis adapters' lists in place
 * and swaps in a fresh bar or line chart view.
 */
package app.chart

import de.zalmebex.android.flight.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import state.BaseView as BaseChartView
import app.ui.chart.ChartStateHolder
import app.chart.ChartContainerView as BarChartView
import de.zalmebex.android.flight.ui.content.models.ChartType
import de.zalmebex.android.flight.ui.content.models.ChartViewData
import de.zalmebex.android.flight.ui.content.views.XAxisView
import java.util.ArrayList

class ChartView(context: Context) : BaseChartView(context), Observer<Any?> {

    override val viewModel = ChartStateHolder()
    private val xAxisAdapter = AxisLabelAdapter(this, 0)
    private val yAxisAdapter = AxisLabelAdapter(this, 1)

    init {
        // The layout is inflated into this view first, so the findViewById calls below can find
        // the axis lists.
        LayoutInflater.from(this.context)
                .inflate(R.layout.view_chart, this)
        findViewById<RecyclerView>(R.id.chart_x_axis).adapter = xAxisAdapter
        findViewById<RecyclerView>(R.id.chart_y_axis).adapter = yAxisAdapter
    }

    override fun observe(lifecycleOwner: LifecycleOwner) {
        viewModel.chartData.observe(lifecycleOwner, this)
    }

    override fun onChanged(model: Any?) {
        val data = model as ChartViewData
        val xAxisView = findViewById<XAxisView>(R.id.chart_x_axis)
        val type = data.xAxis.type
        val size = data.xAxis.labels.size
        xAxisView.scaleType = type
        (xAxisView.layoutManager as GridLayoutManager).spanCount = size

        val xLabels = data.xAxis.labels
        val xItems = xAxisAdapter.items as ArrayList<String>
        // The adapter keeps the same list object, so the list is cleared and refilled rather than
        // replaced.
        xItems.clear()
        xItems.addAll(xLabels)
        xAxisAdapter.notifyDataSetChanged()

        val yLabels = data.yAxis.labels
        val yItems = yAxisAdapter.items as ArrayList<String>
        yItems.clear()
        yItems.addAll(yLabels)
        yAxisAdapter.notifyDataSetChanged()

        val view: View = when (data.chartType) {
            ChartType.BAR -> BarChartView(context).also { it.viewModel.chartData.value = data }
            ChartType.LINE -> LineChartView(context).also { it.viewModel.chartData.value = data }
        }
        val container = findViewById<FrameLayout>(R.id.chart_view_container)
        // Old chart bodies are removed so only the newest one shows.
        container.removeAllViews()
        container.addView(view)
    }
}
