/*
 * Shows a list pushed through onChanged in the RecyclerView inflated from its layout, through a
 * ContentAdapter created once in init.
 */
package de.zalmebex.android.flight.ui.search.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.chart.ContentAdapter
import callback.Callback2
import de.zalmebex.android.flight.R

/**
 * Shows the list of top destinations.
 */
class SearchFormTopDestinations(context: Context, attrs: AttributeSet?): ConstraintLayout(context, attrs, 0), Observer<Any?> {

    @JvmField var onSelect: Callback2? = null
    lateinit var adapter: ContentAdapter

    init {
        LayoutInflater.from(context).inflate(R.layout.search_form_top_destinations, this, true)
        if (!isInEditMode) {
            this.adapter = ContentAdapter(this)
            findViewById<RecyclerView>(R.id.recycler_view_top_destinations).adapter = adapter
        }
    }

    override fun onChanged(data: Any?) {
        // Data must be a list or null. Null leaves the shown items unchanged, an empty list clears
        // them, and any other type fails the cast.
        val list = data as List<*>?
        if (list != null) {
            adapter.items = list
            adapter.notifyDataSetChanged()
        }
    }
}
