/*
 * Shows one category of deals as a horizontal list with a title and a footer, with its state held
 * in its own FlightCategoryStore. observe(owner) binds the store's LiveData to onChanged, and each
 * emission replaces every shown item. In the layout editor the setup is skipped, so the lateinit
 * fields stay unset and only inflation happens.
 */
package de.zalmebex.android.core.ui.deals.views

import adapters.FlightDealsAdapter as FlightOverviewAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.bookmark.WatchlistCallback
import app.ui.click.ClickDispatcher
import de.zalmebex.android.core.ui.deals.models.flight.FlightDealCategory
import de.zalmebex.android.flight.app.FlightApplication
import app.format.FormatFactory
import holders.FilterCallbackHolder
import app.locale.LocaleHelper
import app.launcher.ActionRunnable
import androidx.recyclerview.widget.DividerItemDecoration as DividerDecoration
import state.BaseView
import flight.deals.FlightCategoryStore
import de.zalmebex.android.core.ui.R

class FlightOverviewCategoryLayout : BaseView, Observer<Any?> {

    override val viewModel = FlightCategoryStore()

    lateinit var formatters: FormatFactory

    lateinit var adapter: FlightOverviewAdapter

    var contentHolder: ActionRunnable? = null

    lateinit var title: TextView
    lateinit var footerView: View

    @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context)
            .inflate(
                R.layout.flight_overview_category,
                this,
                true
            )

        // isInEditMode is true in the layout preview. There the app setup is skipped and adapter,
        // title and footerView stay uninitialized.
        if (!isInEditMode) {
            val component = (context.applicationContext as FlightApplication).component

            formatters = FormatFactory(LocaleHelper())

            title = findViewById(R.id.categoryTitle)

            val recyclerView = findViewById<RecyclerView>(R.id.categoryRecyclerView)
            // With no item animator, replacing the list shows no change animation.
            recyclerView.itemAnimator = null

            val dividerDecoration =
                DividerDecoration(context, RecyclerView.HORIZONTAL).apply {
                    setDrawable(ContextCompat.getDrawable(context, R.drawable.divider_deals_v)!!)
                }
            recyclerView.addItemDecoration(dividerDecoration)

            this.adapter = FlightOverviewAdapter(
                R.layout.item_flight_deal_wide,
                WatchlistCallback(2, context, this)
            )
            recyclerView.adapter = this.adapter

            footerView = findViewById(R.id.footerView)
            // Clicks on the footer go to a ClickDispatcher that holds this layout.
            footerView.setOnClickListener(ClickDispatcher(this, 8))
        }
    }

    /**
     * Needs the adapter to exist, so it fails if called in edit mode. The function b is wrapped in
     * a FilterCallbackHolder.
     */
    fun setItemListener(b: (Any?) -> Any?) {
        this.adapter.itemListener = FilterCallbackHolder(1, b)
    }

    override fun observe(owner: LifecycleOwner) {
        viewModel.liveData.observe(owner, this)
    }

    override fun onChanged(data: Any?) {
        val category = data as FlightDealCategory?
        if (category != null) {
            title.text = category.title

            var filteredItems = category.items
            val adapterItems = adapter.items

            // The old size is taken before clearing, because the removal notice needs it.
            val start = adapterItems.size
            val count = filteredItems.size

            // Each change is followed by its own notice so the adapter's counts stay consistent.
            // For example, with 4 old items and 6 new, it sends remove (0, 4) and then insert (0,
            // 6).
            adapterItems.clear()
            adapter.notifyItemRangeRemoved(0, start)

            adapterItems.addAll(filteredItems)
            adapter.notifyItemRangeInserted(0, count)
        }
    }

    companion object {

        const val DEFAULT_STYLE = 0
    }
}
