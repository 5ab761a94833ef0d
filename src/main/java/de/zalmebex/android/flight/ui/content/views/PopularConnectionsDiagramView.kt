/*
 * Inflates a chart layout and shows a ListStateHolder2's listData in a RecyclerView through a
 * ContentAdapter. Updates arrive only after observe ties this view to a lifecycle owner. Each
 * emission then overwrites the adapter's items in emitted order, with no header row, and triggers
 * a full refresh.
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
import app.ui.chart.ListStateHolder2

class PopularConnectionsDiagramView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : AppComponent2(context, attrs),
    Observer<List<Any>> {

    override val viewModel = ListStateHolder2()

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
            // Clearing first keeps rows from earlier emissions from piling up, and an empty
            // emission leaves no rows.
            clear()
            addAll(data)
        }
        adapter.notifyDataSetChanged()
    }
}
