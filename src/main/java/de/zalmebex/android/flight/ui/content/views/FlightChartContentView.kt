/*
 * Shows mixed rows in a RecyclerView inflated from content_list. Each onChanged replaces the
 * adapter's items with the emitted list and refreshes it. Unlike the diagram views it has no
 * observe method, so it has to be registered as an Observer from outside.
 */
package de.zalmebex.android.flight.ui.content.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.chart.ContentAdapter
import de.zalmebex.android.flight.R

class FlightChartContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs),
    Observer<List<Any>> {
    private val adapter: ContentAdapter

    init {
        LayoutInflater.from(context).inflate(R.layout.content_list, this)
        adapter = ContentAdapter(this)
        val list = findViewById<RecyclerView>(R.id.content_list)
        list.adapter = adapter
    }

    override fun onChanged(data: List<Any>) {
        with(adapter) {
            (items as MutableList<Any>).apply {
                clear()
                addAll(data)
            }
            notifyDataSetChanged()
        }
    }
}
