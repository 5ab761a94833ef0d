/*
 * Shows flight results in a RecyclerView along with a results count, route and dates, driven by an
 * observed FlightOfferViewDataList. The constructor shows the loading view and hides the count and
 * the list. The first onChanged swaps them, and every update submits a new list to the adapter's
 * AsyncListDiffer, with optional add-up and deal entries mixed in. Click callbacks default to
 * no-ops and are set by the host, while timeFormatter is chosen once from the app locale.
 */
package de.zalmebex.android.flight.ui.search.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.zalmebex.android.flight.R
import app.flight.results.FlightOfferViewDataList
import app.locale.AppUtilsKt
import ui.fragment.NavControllerFinder
import app.chart.ContentAdapter
import app.format.AmPmTimeFormat
import app.format.TimeFormat
import app.format.TwentyFourHourTimeFormat
import app.util2.AppUtils
import java.util.Locale

@SuppressLint(value = ["SetJavaScriptEnabled"])
class FlightResultListLayout(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, (DEFAULT_STYLE)),
    Observer<FlightOfferViewDataList> {

    private val adapter: ContentAdapter
    private val recyclerView: RecyclerView
    private val loadingView: View
    private val contentView: View
    private val countText: TextView
    private val routeText: TextView
    private val datesText: TextView
    val timeFormatter: TimeFormat
    var onFlightBookmarkSelected: ((Any?) -> Unit) = {}
    var onMoreOptionsClicked: ((Any?) -> Unit) = {}
    var onOfferSelected: ((Any?) -> Unit) = {}
    var onPriceMatrixTriggered: (() -> Unit) = {}
    /**
     * When true, add-up data in later updates is not inserted into the list.
     */
    var addUpHidden: Boolean = false

    init {
        adapter = ContentAdapter(this)
        val contentRoot = LayoutInflater.from(context)
            .inflate(R.layout.view_flight_list_results, this)
        loadingView = contentRoot.findViewById(R.id.v_loading)
        AppUtils.showView(loadingView)
        contentView = contentRoot.findViewById(R.id.v_content)
        countText = contentRoot.findViewById(R.id.tv_count)
        AppUtils.hideView(countText)
        routeText = contentRoot.findViewById(R.id.tv_results_route)
        datesText = contentRoot.findViewById(R.id.tv_dates)
        val flightMatrixButton = contentRoot.findViewById<View>(R.id.btn_flight_matrix)
        flightMatrixButton.setOnClickListener { onPriceMatrixTriggered() }
        recyclerView = contentRoot.findViewById(R.id.rv_content)
        AppUtils.hideView(recyclerView)
        // Item animations are off, so list changes from submitList appear without animation.
        recyclerView.setItemAnimator(null)
        recyclerView.setAdapter(adapter)
        val contextLocale = AppUtilsKt.getAppLocale(context)
        // The country is upper-cased with Locale.US so the comparison does not depend on the
        // device's default locale. Only an exact "US" picks the AM/PM formatter, and every other
        // country gets the 24-hour formatter.
        val countryPart = contextLocale.getCountry().uppercase(Locale.US)
        timeFormatter = if (countryPart == "US") {
            AmPmTimeFormat(0, contextLocale)
        } else {
            TwentyFourHourTimeFormat(1, contextLocale)
        }
    }

    override fun onChanged(data: FlightOfferViewDataList) {
        AppUtils.hideView(loadingView)
        AppUtils.showView(contentView)
        AppUtils.showView(recyclerView)
        val values = data.flightOfferViewDataList.toMutableList<Any>()
        // An empty offer list skips all extra entries and reports a count of 0.
        val noMoreFooterShown = values.isEmpty()
        var expandedListCount = 0
        if (!noMoreFooterShown) {
            val addUpViewData = data.addUpViewData
            val showAddUp = addUpViewData != null && !addUpHidden
            val dealViewData = data.dealViewData
            val showDeal = dealViewData != null
            // Read from the first offer before any extra entry is inserted at position 0.
            val missingOutIcon = (values[0] as FlightOfferViewData).outIconUrl.isEmpty()
            // Number of list entries that are not flight offers
            var index = 0
            if (showAddUp) {
                values.add(0, addUpViewData!!)
                index = 1
            }
            if (showDeal) {
                // With one or two entries, the deal goes last; otherwise it goes at position 2.
                // Example: add-up plus three offers gives [addUp, o1, o2, o3], so the deal lands
                // between o1 and o2.
                when (values.size) {
                    in 1..2 -> values.add(dealViewData!!)
                    else -> values.add(2, dealViewData!!)
                }
                index++
            }
            if (missingOutIcon) {
                index++
            }
            // The count leaves out the inserted entries, and one more if the first offer lacks an
            // out icon. Add-up, deal and three offers give 5 - 2 = 3, or 2 if the icon URL is
            // empty.
            expandedListCount = values.size - index
        }

        countText.text = context.resources.getQuantityString(
            R.plurals.flight_results_found, expandedListCount,
            expandedListCount
        )

        routeText.text = data.routes
        datesText.text = data.dates

        (adapter.items as AsyncListDiffer<Any>).submitList(values)
    }

    fun scrollToTopOrNavigate(controllerFinder: NavControllerFinder, destinationId: Int) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // At the first item position, the back stack is popped to destinationId and that
        // destination is kept. Otherwise the list just scrolls to the top, so a second call made
        // from the top navigates back.
        val lastVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        if (lastVisibleItemPosition == 0) {
            controllerFinder.navController.popBackStack(
                destinationId,
                false
            )
        } else {
            recyclerView.scrollToPosition(0)
        }
    }

    companion object {
        const val DEFAULT_STYLE: Int = 0
    }
}
