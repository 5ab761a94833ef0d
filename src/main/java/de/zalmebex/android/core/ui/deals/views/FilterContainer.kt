/*
 * A RecyclerView that observes a list of filter rows and shows them through its own
 * FilterListAdapter. It also holds the callback slots that the fragment fills in. Each emission
 * replaces the whole row list.
 */
package de.zalmebex.android.core.ui.deals.views

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.locale.ValueProvider
import app.coroutines.ListenerAdapter
import callback.Callback2
import filter.adapter.AlwaysTrueItem
import filter.adapter.FilterListAdapter

class FilterContainer : RecyclerView, Observer<Any?> {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        // The adapter is created here so the cast in onChanged finds a FilterListAdapter.
        adapter = FilterListAdapter(this)
    }

    lateinit var onPrimaryAction: (Any) -> Unit

    @JvmField var onItemSelected: ListenerAdapter? = null

    @JvmField var onItemLongPress: Callback2? = null

    override fun onChanged(data: Any?) {
        // A null emission leaves the current rows untouched.
        val items = data as List<ValueProvider>?
        if (items != null) {
            val adapter = adapter as FilterListAdapter
            val container = adapter.items
            container.clear()
            container.addAll(items)
            // trailing placeholder rows
            for (i in 0 until FilterListAdapter.FOOTER_OFFSET) {
                container.add(AlwaysTrueItem())
            }
            // A full refresh is used because the whole list was replaced. After it, the row count
            // is the number of items plus FOOTER_OFFSET.
            adapter.notifyDataSetChanged()
        }
    }


}
