package app.chart

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.chart.ChartStateHolder
import de.zalmebex.android.flight.ui.content.models.ChartContent
import de.zalmebex.android.flight.ui.content.models.ChartViewData
import state.BaseView

/**
 * The bar chart of a price chart: one bar row per chart entry (ContentAdapter's mode 0), from the
 * chart data its state holder receives.
 */
class ChartContainerView(context: Context) : BaseView(context), Observer<Any?> {

    override val viewModel = ChartStateHolder()

    private val adapter = ContentAdapter(this)

    init {
        addView(RecyclerView(context).also {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        })
    }

    override fun observe(owner: LifecycleOwner) {
        viewModel.chartData.observe(owner, this)
    }

    override fun onChanged(value: Any?) {
        val bars = adapter.items as ArrayList<ChartContent>
        bars.clear()
        bars.addAll((value as ChartViewData).chartContent)
        adapter.notifyDataSetChanged()
    }
}
