/*
 * A frame layout that shows one category of deals in a vertical list, with a title and an action
 * label whose end icon reflects the filter state. The init blocks inflate the layout and find the
 * child views, and onFinishInflate then builds the formatters, the click listener and the adapter.
 * onChanged needs that adapter, so data must not arrive before inflation finishes. Each
 * FlightDealCategory appends its items rather than replacing the list, and every call, including
 * one with null data, clears loading.
 */
package de.zalmebex.android.core.ui.deals.views

import adapters.FlightDealsAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import callbacks.DealClickCallback
import app.ui.click.ClickDispatcher
import de.zalmebex.android.core.ui.deals.models.flight.FlightDealCategory
import de.zalmebex.android.flight.app.FlightApplication
import app.format.FormatFactory
import app.locale.LocaleHelper
import app.launcher.ActionRunnable
import androidx.recyclerview.widget.DividerItemDecoration as DividerDecoration
import de.zalmebex.android.core.ui.R

class FilteredPririDexLayout : FrameLayout, Observer<Any?> {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        // In Kotlin the init blocks run before this body, so attrs is still unset while they run.
        this.attrs = attrs
    }

    val attrs: AttributeSet?

    val defStyleAttr: Int = 0

    lateinit var titleView: TextView
    lateinit var actionView: TextView
    lateinit var recyclerView: RecyclerView

    lateinit var formatters: FormatFactory

    /**
     * Reset to false at the end of every onChanged call.
     */
    @JvmField var loading: Boolean = false

    var callbackHolder: ActionRunnable? = null

    lateinit var adapter: FlightDealsAdapter

    init {
        LayoutInflater.from(context).inflate(R.layout.flight_deals_layout_category, this)
    }

    /**
     * Runs after the inflating init block, so findViewById can already find the child views.
     */
    init {
        id = R.id.global_flight_deals

        titleView = findViewById(R.id.title)
        actionView = findViewById(R.id.actionTitle)
        recyclerView = findViewById(R.id.dealsRecyclerView)
        recyclerView.isSaveEnabled = true

        val decoration = DividerDecoration(context, RecyclerView.VERTICAL).apply {
            // The !! throws if the divider drawable cannot be resolved.
            setDrawable(ContextCompat.getDrawable(context, R.drawable.divider_deals_h)!!)
        }
        recyclerView.addItemDecoration(decoration)

        // Android saves view state only for views that have an id, which is why id is set above.
        isSaveEnabled = true
    }

    override fun onFinishInflate() {
        super.onFinishInflate()


        val context = context
            .applicationContext as FlightApplication
        formatters = FormatFactory(LocaleHelper())

        // Clicks on the action label go to a ClickDispatcher that holds this layout.
        val clickListener = ClickDispatcher(this, 7)
        actionView.setOnClickListener(clickListener)


        adapter = FlightDealsAdapter(
            R.layout.item_flight_deal_narrow,

            DealClickCallback(this, 2)
        )
        recyclerView.adapter = adapter
    }

    override fun onChanged(data: Any?) {
        val category = data as FlightDealCategory?
        if (category != null) {
            // An empty filter shows icon_switch_on, and a non-empty one shows icon_switch_off.
            val resDrawableRes = when (category.filter.isEmpty()) {
                false -> R.drawable.icon_switch_off
                true -> R.drawable.icon_switch_on
            }
            val drawable = ContextCompat.getDrawable(context, resDrawableRes)
            actionView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)

            // An empty title falls back to the all_ads string.
            val title = category.title.takeIf {
                it.isNotEmpty()
            } ?: resources.getString(R.string.all_ads)
            titleView.text = title

            var filteredItems = category.items
            // New rows are appended after the existing ones. For example, with 10 items already
            // shown and 5 arriving, the adapter holds 15 and is notified of 5 inserted at position
            // 10.
            val start = adapter.items.size
            val size = filteredItems.size
            adapter.items.addAll(filteredItems)
            adapter.notifyItemRangeInserted(start, size)
        }

        loading = false
    }

    companion object {

        const val DEFAULT_FLAG = 0
    }
}
