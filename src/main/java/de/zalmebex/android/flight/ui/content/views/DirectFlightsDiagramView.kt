/*
 * Inflates a chart layout, binds a ContentAdapter to its RecyclerView and mirrors a
 * ListStateHolder's listData into it, putting a header row first. observe must be called with a
 * lifecycle owner before any update arrives. Each onChanged then clears the adapter's items, adds
 * one DiagramRowData built from string and plural resources, appends the emitted rows and notifies
 * the adapter.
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
import app.chart.DiagramRowData
import de.zalmebex.android.flight.R
import app.ui.chart.ListStateHolder

class DirectFlightsDiagramView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : AppComponent2(context, attrs),
    Observer<List<Any>> {
    override val viewModel = ListStateHolder()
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
        val view = adapter.host as DirectFlightsDiagramView
        val resources = view.context.resources
        // Edits the adapter's item list in place, so the header always sits at index 0, followed
        // by the data in emitted order.
        with(adapter.items as MutableList<Any>) {
            clear()
            // The two labels use the direct_flights_count plural at quantities 1 and 2, so their
            // wording follows each locale's plural rules.
            add(
                DiagramRowData(
                    true,
                    resources.getString(R.string.direct_flights_chart_section_header),
                    resources.getQuantityString(
                        R.plurals.direct_flights_count,
                        1,
                        1
                    ),
                    resources.getQuantityString(
                        R.plurals.direct_flights_count,
                        2,
                        2
                    )
                )
            )
            addAll(data)
            // A full refresh is needed because the whole list was replaced.
            adapter.notifyDataSetChanged()
        }
    }
}
