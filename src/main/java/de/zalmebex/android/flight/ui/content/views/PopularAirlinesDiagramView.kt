/*
 * Inflates a chart layout and mirrors an ItemListStateHolder's listData into a RecyclerView. After
 * observe registers this view against a lifecycle owner, each emitted list replaces the adapter's
 * items wholesale, with no header row added, and the adapter is then fully refreshed.
 */
package de.zalmebex.android.flight.ui.content.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import state.BaseView as AppComponent2
import app.chart.ContentAdapter
import de.zalmebex.android.flight.R
import app.ui.chart.ItemListStateHolder

class PopularAirlinesDiagramView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : AppComponent2(context, attrs),
    Observer<List<Any>> {

    override val viewModel = ItemListStateHolder()

    private val adapter: ContentAdapter
    init {
        LayoutInflater.from(context).inflate(R.layout.content_chart, this)
        adapter = ContentAdapter(this)
        findViewById<RecyclerView>(R.id.chart_content).adapter = adapter
    }

    override fun observe(owner: LifecycleOwner) {
        viewModel.listData.observe(owner, this)
    }

    override fun onChanged(data: List<Any>) {
        (adapter.items as MutableList<Any>).apply {
            // Clearing before adding means an empty emission leaves the chart with no rows.
            clear()
            addAll(data)
        }
        adapter.notifyDataSetChanged()
    }
}
