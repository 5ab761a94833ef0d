/*
 * Displays a list pushed in through the lifecycle Observer callback. onChanged hands the list to
 * the ContentAdapter behind the inflated RecyclerView and hides the title while that list has no
 * entries. init wires the adapter and title, so both exist before any onChanged call, except in
 * the layout editor.
 */
package de.zalmebex.android.flight.ui.search.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.chart.ContentAdapter
import de.zalmebex.android.flight.R
import callback.Callback2

/**
 * Shows the search history list; the title is hidden while the list is empty.
 */
class SearchFormSearchHistory(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0), Observer<Any?> {

    @JvmField var onSelect: Callback2? = null
    lateinit var adapter: ContentAdapter
    lateinit var title: TextView

    init {
        // Attaching the inflated children to this view lets the findViewById calls below find
        // them.
        LayoutInflater.from(context).inflate(R.layout.search_form_recyclerview, this, true)
        // In the layout editor, adapter and title stay uninitialized, so onChanged must not run
        // there.
        if (!isInEditMode) {
            this.adapter = ContentAdapter(this)
            this.title = findViewById(R.id.title)
            val recyclerView: RecyclerView = findViewById(R.id.recycler_view)
            recyclerView.adapter = adapter
        }
    }


    override fun onChanged(data: Any?) {
        // Null leaves both title and items untouched, and any non-list value fails this cast.
        val list = data as List<*>?
        if (list != null) {
            if (list.isEmpty()) {
                title.visibility = GONE
            } else {
                title.visibility = View.VISIBLE
            }
            adapter.items = list
            adapter.notifyDataSetChanged()
        }
    }

    companion object {
        /** The view's default flags, read by SearchSummaryFormatter before it formats a history row. */
        @JvmField val DEFAULT_FLAGS = 0
    }
}
