/*
 * A header view that shows the number of active filters and a button, with its state kept in its
 * own ItemCountStore. Callers push a count into viewModel. Once observe(owner) is called, the
 * store's LiveData feeds onChanged, which sets the visibility and the title.
 */
package de.zalmebex.android.core.ui.deals.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.ui.click.ClickDispatcher
import filter.adapter.FilterPanelData
import filter.adapter.ActionRunnable as ToggleAction
import state.BaseView
import flight.deals.ItemCountStore
import de.zalmebex.android.core.ui.R

class FilterPanel : BaseView, Observer<Any?> {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Each panel creates its own store, and the fragment writes to it through setCount.
     */
    override val viewModel = ItemCountStore()

    /**
     * Assigned in init after inflation, so the view exists by the time onChanged runs.
     */
    val titleView: TextView

    /**
     * Null until the fragment assigns it.
     */
    var onToggle: ToggleAction? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.deals_filter_panel, this)
        titleView = findViewById(R.id.filterTitle)
        val button = findViewById<View>(R.id.button)
        // Button clicks go to a ClickDispatcher that holds this panel.
        button.setOnClickListener(ClickDispatcher(this, 6))
    }

    /**
     * The panel never updates until this is called with a lifecycle owner.
     */
    override fun observe(owner: LifecycleOwner) {
        viewModel.liveData.observe(owner, this)
    }

    override fun onChanged(data: Any?) {
        val panel = data as FilterPanelData?
        if (panel != null) {
            // GONE also removes the panel from the layout, not just from sight.
            visibility = if (panel.isVisible) View.VISIBLE else View.GONE
            // The title string is formatted with numberFilters.
            titleView.text = resources.getString(R.string.flight_deals_filter_title, panel.numberFilters)
        }
    }

    companion object {

        const val DEFAULT_VALUE = 0
    }
}
