/*
 * Fills a container with one row view per flight deal category each time an observed value
 * arrives, and ends the list with a trailing "no more deals" item. The init block inflates the
 * layout into this view, keeps the container and header, and gives the header a ClickDispatcher
 * holding this layout. onChanged swaps the header's filter icon, clears the container, and then
 * adds one FlightOverviewCategoryLayout per category. Each row gets handlers built from this
 * layout and its own category. Because every call starts by removing all views, the container only
 * ever shows the latest emission.
 */
package de.zalmebex.android.core.ui.deals.views

import app.consent.MultiPurposeHandler
import app.coroutines.ListenerAdapter
import app.flight.deals.FlightDealCategories
import app.flight.lambda2.MultiCaseLambda
import app.bookmark.FlightUiLambda
import app.launcher.ActionRunnable
import app.ui.click.ClickDispatcher
import filter.adapter.CategorySelectionListener as Callback2
import androidx.core.content.ContextCompat

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.lifecycle.Observer

import de.zalmebex.android.R
import de.zalmebex.android.core.ui.deals.models.flight.FlightDealCategory

class FlightOverviewLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet
) : FrameLayout(context, attributeSet), Observer<Any?> {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private val categoryContainer: ViewGroup
    private val headerText: TextView

    @JvmField var listener: ListenerAdapter? = null

    var dealCategoryLoader: Callback2? = null
    @JvmField var categoryCallback: MultiPurposeHandler? = null

    init {
        // Inflating with this view as root attaches the children directly, so the findViewById
        // calls below can resolve them.
        LayoutInflater.from(context).inflate(R.layout.include_flight_category_overview, this)
        categoryContainer = findViewById(R.id.flight_category_container)
        headerText = findViewById(R.id.flight_deal_header_text)
        headerText.setOnClickListener(
            ClickDispatcher(
                this,
                9
            )
        )
    }

    override fun onChanged(flightDealCategories: Any?) {
        // The unchecked cast throws on null or on any other type, so this observer must only be
        // attached to a source that emits FlightDealCategories.
        val categories = flightDealCategories as FlightDealCategories
        val container = categoryContainer

        // filterButtonUsed picks the active filter icon. Otherwise the plain icon is used.
        val headerIcon = if (categories.filterButtonUsed)
            ContextCompat.getDrawable(context, R.drawable.ic_filter_active)
        else
            ContextCompat.getDrawable(context, R.drawable.ic_filter)
        // The icon goes in the end slot at its intrinsic size. Passing null for the other three
        // slots clears anything set there before.
        headerText.setCompoundDrawablesWithIntrinsicBounds(null, null, headerIcon, null)


        // Without this, each emission would append another full set of rows. With an empty items
        // list, only the trailing item is left.
        container.removeAllViews()

        for (category in categories.items) {
            val categoryView = FlightOverviewCategoryLayout(context).apply {
                // Each row gets its own view model, and its live data is set to this category.
                viewModel.liveData.value = category
                contentHolder = ActionRunnable(MultiCaseLambda(25, this@FlightOverviewLayout, category), 15)
                setItemListener(FlightUiLambda(25, this@FlightOverviewLayout, category))
            }
            container.addView(categoryView)
        }
        // attachToRoot is false so the container supplies layout params without attaching. The
        // explicit addView then places the item after every category row.
        val moreDealsView = LayoutInflater.from(context)
            .inflate(R.layout.list_item_no_more_deals_text, container, false)
        container.addView(moreDealsView)
    }
}
