/*
 * Builds the hotel deals overview from a DealCategories value. Each emission updates the filter
 * button icon, then rebuilds the container with one HotelOverviewCategoryLayout per category,
 * followed by a bottom bar placeholder. Filter button taps and the per-row listeners created here
 * all call dealsListener, so it must be assigned before the first emission or tap.
 */
package de.zalmebex.android.core.ui.deals.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import de.zalmebex.android.core.ui.deals.models.hotel.HotelDealCategory
import de.zalmebex.android.flight.R
import dealmodels.DealCategories
import dealmodels.DealDetail
import dealsupport.CategoryAdapter
import dealsupport.DealsListener
import dealsupport.ItemListener
import dealsupport.OverviewAdapter

class HotelOverviewLayout(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs), Observer<DealCategories> {
    private val container: ViewGroup
    private val filterButton: TextView

    lateinit var categoryAdapter: CategoryAdapter
    lateinit var overviewAdapter: OverviewAdapter
    lateinit var dealsListener: DealsListener

    interface Listener {
        /**
         * Both arguments default to null, so callers can pass just a category, or neither.
         */
        fun onCategoryChanged(filter: HotelDealCategory? = null, dealDetail: DealDetail? = null)
    }

    init {
        LayoutInflater.from(getContext()).inflate(R.layout.deals_overview, this)
        container = findViewById(R.id.deals_overview_container)
        filterButton = findViewById(R.id.deals_overview_filter_button)
        filterButton.setOnClickListener {
            dealsListener.onFilterClicked()
        }
    }

    override fun onChanged(dealCategories: DealCategories) {
        filterButton.setCompoundDrawablesWithIntrinsicBounds(
            null, null,
            if (dealCategories.hasFilter) {
                ContextCompat.getDrawable(context, R.drawable.ic_notification_badge)
            } else {
                ContextCompat.getDrawable(context, R.drawable.ic_filter)
            }, null
        )
        // Clearing first keeps repeated emissions from stacking old rows under the new ones.
        container.removeAllViews()
        dealCategories.categories.forEach { category ->
            val categoryLayout = HotelOverviewCategoryLayout(context)
            categoryLayout.viewModel.setCategory(category)

            // Reports the row's category with no deal detail.
            categoryLayout.itemListener = ItemListener({
                dealsListener.onCategoryChanged(category, null)
            }, 1)

            // A tapped deal reports both its category and the DealDetail.
            categoryLayout.setItemClickListener {
                dealsListener.onCategoryChanged(category, it)
            }

            container.addView(categoryLayout)
        }
        // The placeholder is inflated with attachToRoot false and added last, so it follows all
        // rows; two categories give the container three children.
        container.addView(
            LayoutInflater.from(context).inflate(
                R.layout.common_bottom_bar_placeholder,
                container,
                false
            )
        )
    }
}
