package de.zalmebex.android.core.ui.searchform

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Observer
import com.google.android.material.tabs.TabLayout
import de.zalmebex.android.flight.R

/**
 * The tabs over the search forms: flights, hotels, and flight plus hotel. A tap on another tab
 * calls that tab's action; a tab chosen through changeCategoryObserver calls none. The hotel and
 * package tabs show the lowest price they know, if any.
 */
class SearchFormTabs(context: Context, attrs: AttributeSet?) : TabLayout(context, attrs) {

    enum class Category(val label: Int) {
        FLIGHT(R.string.search_form_tab_flight),
        HOTEL(R.string.search_form_tab_hotel),
        PACKAGE(R.string.search_form_tab_package)
    }

    var onFlightTabClicked: (() -> Unit)? = null
    var onHotelTabClicked: (() -> Unit)? = null
    var onPackageTabClicked: (() -> Unit)? = null

    private var selectingSilently = false

    val showHotelMinPriceObserver = Observer<String> { showMinPrice(Category.HOTEL, it) }
    val showPackageMinPriceObserver = Observer<String> { showMinPrice(Category.PACKAGE, it) }
    val changeCategoryObserver = Observer<Category> { category ->
        selectingSilently = true
        getTabAt(category.ordinal)?.select()
        selectingSilently = false
    }

    init {
        Category.values().forEach { addTab(newTab().setText(it.label), false) }
        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab) {
                if (selectingSilently) return
                when (Category.values()[tab.position]) {
                    Category.FLIGHT -> onFlightTabClicked?.invoke()
                    Category.HOTEL -> onHotelTabClicked?.invoke()
                    Category.PACKAGE -> onPackageTabClicked?.invoke()
                }
            }

            override fun onTabUnselected(tab: Tab) = Unit

            override fun onTabReselected(tab: Tab) = Unit
        })
    }

    private fun showMinPrice(category: Category, price: String?) {
        val label = context.getString(category.label)
        getTabAt(category.ordinal)?.text =
            if (price.isNullOrEmpty()) label else context.getString(R.string.search_form_tab_min_price, label, price)
    }
}
