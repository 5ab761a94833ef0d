package app.chart

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.ui.chart.ChartStateHolder
import de.zalmebex.android.flight.ui.content.models.ChartViewData
import state.BaseView

/**
 * The line chart of a price chart: the chart entries drawn by PriceChartDrawable, from the chart
 * data its state holder receives.
 */
class LineChartView(context: Context) : BaseView(context), Observer<Any?> {

    override val viewModel = ChartStateHolder()

    override fun observe(owner: LifecycleOwner) {
        viewModel.chartData.observe(owner, this)
    }

    override fun onChanged(value: Any?) {
        background = PriceChartDrawable((value as ChartViewData).chartContent)
    }
}
