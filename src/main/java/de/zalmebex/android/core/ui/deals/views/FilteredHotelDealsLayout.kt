/*
 * Shows one filtered hotel deal category as a titled vertical list with a filter button. Category
 * updates arrive through onChanged, which swaps the filter icon, sets the title and submits the
 * items to a DealsAdapter. onFinishInflate injects dependencies and builds that adapter, so it
 * must run before any non-null category arrives. filterListener must be set before the filter text
 * is tapped.
 */
package de.zalmebex.android.core.ui.deals.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.zalmebex.android.core.app.BaseApplication
import de.zalmebex.android.core.app.InjectableViews
import de.zalmebex.android.core.ui.deals.models.hotel.HotelDealCategory
import de.zalmebex.android.flight.R
import dealcards.DealsAdapter
import dealcards.HotelDealBinder
import dealcards.HotelDealViewHolder
import dealsupport.ImpressionTracker
import dealsupport.ItemListener
import dealsupport.ScrollTracker
import formatting.Formatters
import javax.inject.Inject

class FilteredHotelDealsLayout @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    val defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Observer<HotelDealCategory?> {

    @Inject
    lateinit var formatters: Formatters

    /**
     * This class only ever resets it to false, on each onChanged call, whether or not a category
     * came.
     */
    internal var updatePending: Boolean = false

    val title: TextView

    val filters: TextView

    val recyclerView: RecyclerView

    private lateinit var adapter: DealsAdapter

    lateinit var filterListener: ItemListener

    /**
     * Filled by setter injection in onFinishInflate and null until then; onFinishInflate then
     * hands it to the ScrollTracker.
     */
    @set:Inject
    var impressionTracker: ImpressionTracker? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.deals_filtered_deals_layout, this)
        // A fixed id lets the framework key this view's saved state, which isSaveEnabled below
        // depends on.
        id = R.id.filtered_hotel_deals_layout
        title = findViewById(R.id.deals_fragment_filtered_deals_title)
        filters = findViewById(R.id.deals_fragment_filtered_deals_filters)
        recyclerView = findViewById(R.id.deals_fragment_filtered_deals_recyclerview)
        recyclerView.isSaveEnabled = true
        recyclerView.addItemDecoration(
            DividerItemDecoration(context, LinearLayoutManager.VERTICAL).apply {
                setDrawable(ContextCompat.getDrawable(context, R.drawable.divider_item_decoration_vertical)!!)
            })
        isSaveEnabled = true
    }

    override fun onChanged(value: HotelDealCategory?) {
        if (value != null) {
            // Any active filter swaps the plain filter icon for the badge icon, shown in the
            // right-hand drawable slot of the text.
            val filterButtonIcon = if (value.filter.isNotEmpty()) {
                ContextCompat.getDrawable(context, R.drawable.ic_notification_badge)
            } else {
                ContextCompat.getDrawable(context, R.drawable.ic_filter)
            }
            filters.setCompoundDrawablesWithIntrinsicBounds(null, null, filterButtonIcon, null)
            title.text = value.title
            adapter.submit(value.items)
        }
        // A null category keeps the current title and list but still clears the pending flag.
        updatePending = false
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        ((context.applicationContext as BaseApplication<*>).component() as InjectableViews).inject(this)

        filters.setOnClickListener { filterListener.onFilterClicked() }
        adapter = DealsAdapter(
            R.layout.deals_hotel_filtered_cardview,
            HotelDealViewHolder::class.java
        ) { deal, dealViewHolder ->
            HotelDealBinder.bind(
                deal, dealViewHolder,
                context, resources,
                Formatters.copy(formatters, context),
                FilterClickListener(this)
            )
        }
        // The cast requires the inflated list to already have a LinearLayoutManager;
        // impressionTracker is passed as injected and may be null.
        recyclerView.addOnScrollListener(
            ScrollTracker(
                impressionTracker,
                recyclerView.layoutManager as LinearLayoutManager
            )
        )
        recyclerView.adapter = adapter
    }
}
