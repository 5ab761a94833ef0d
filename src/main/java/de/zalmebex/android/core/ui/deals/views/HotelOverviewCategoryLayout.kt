/*
 * Renders one hotel deal category as a titled horizontal row of cards inside the overview.
 * observe() subscribes this view to its DealCategoryViewModelHolder's model. Each non-null
 * category sets the title and submits its items to an OverviewDealsAdapter whose cards CardBinder
 * binds. All setup, injection and click wiring run only outside edit mode, so in a layout preview
 * the lateinit fields stay unset and onChanged or setItemClickListener would throw.
 */
package de.zalmebex.android.core.ui.deals.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import baseviews.DealsCategoryView
import de.zalmebex.android.core.app.BaseApplication
import de.zalmebex.android.core.app.InjectableViews
import de.zalmebex.android.core.ui.deals.models.hotel.HotelDealCategory
import de.zalmebex.android.flight.R
import dealcards.DealClickListener
import dealcards.HotelDealViewHolder
import dealcards.OverviewDealsAdapter
import dealmodels.DealDetail
import dealsupport.ItemListener
import formatting.Formatters
import javax.inject.Inject
import viewmodels.DealCategoryViewModel
import viewmodels.DealCategoryViewModelHolder

class HotelOverviewCategoryLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DealsCategoryView<DealCategoryViewModel, DealCategoryViewModelHolder>(context, attrs, defStyleAttr),
    Observer<HotelDealCategory?> {
    override val viewModel = DealCategoryViewModelHolder()

    @Inject
    lateinit var formatters: Formatters

    private lateinit var title: TextView

    private lateinit var adapter: OverviewDealsAdapter

    /**
     * Must be assigned before the display-all view is tapped, since its click handler reads it.
     */
    lateinit var itemListener: ItemListener

    lateinit var displayAll: View

    override fun observe(owner: LifecycleOwner) {
        viewModel.model.observe(owner, this)
    }

    fun setItemClickListener(listener: (DealDetail) -> Unit) {
        // Relies on init having created adapter, so it can only be called outside edit mode.
        this.adapter.itemClickListener = DealClickListener(listener as (Any) -> Unit)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.deals_overview_category, this, true)
        if (!isInEditMode) {
            title = findViewById(R.id.deals_flight_overview_category_title)
            val recyclerView = findViewById<RecyclerView>(R.id.deals_flight_overview_category_recyclerview)
            // With no item animator, submitted lists replace cards without change animations.
            recyclerView.itemAnimator = null
            recyclerView.addItemDecoration(DividerItemDecoration(context, LinearLayoutManager.HORIZONTAL).apply {
                setDrawable(ContextCompat.getDrawable(context, R.drawable.divider_item_decoration_horizontal)!!)
            })

            ((context.applicationContext as BaseApplication<*>).component() as InjectableViews).inject(this)

            // CardBinder holds this layout and reads its resources and injected formatters each
            // time a card binds.
            adapter = OverviewDealsAdapter(
                R.layout.deals_hotel_overview_cardview,
                HotelDealViewHolder::class.java,
                CardBinder(context, this)
            )
            recyclerView.adapter = adapter

            findViewById<View>(R.id.deals_flight_overview_category_display_all).setOnClickListener {
                itemListener.onDisplayAll()
            }
            displayAll = findViewById<View>(R.id.deals_flight_overview_category_display_all)
            // A tap reports this layout itself through onDisplayAllClicked.
            displayAll.setOnClickListener {
                itemListener.onDisplayAllClicked(this)
            }
        }
    }

    /**
     * A null category leaves the current title and cards as they are.
     */
    override fun onChanged(value: HotelDealCategory?) {
        if (value != null) {
            title.text = value.title
            adapter.submit(value.items)
        }
    }
}
