/*
 * Shows an info screen whose body text is picked from the deals context passed in the fragment
 * arguments, with a toolbar back button wired through the hosting activity.
 */
package de.zalmebex.android.core.ui.deals.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import ui.fragment.NavControllerFinder
import de.zalmebex.android.core.ui.R
import de.zalmebex.android.core.ui.deals.models.DealsContext.HOTEL
import de.zalmebex.android.core.ui.deals.models.DealsContext.FLIGHT
import app.deals.filter.DealsInfoFragmentArgs
import app.deals.filter.FilterNavigationHandler
import ui.fragment.ToolbarStyle
import app.util2.AppUtils

class DealsInfoFragment : FilterNavigationHandler() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.deals_info_fragment, container, false)

        val toolbar = view.findViewById<Toolbar>(R.id.deals_info_toolbar)
        // The hosting activity must implement NavControllerFinder, because the cast throws if the
        // activity is of another type or null.
        AppUtils.setUpButtonClickListener(toolbar, activity as NavControllerFinder, ToolbarStyle.BACK)

        // Without arguments, the body keeps whatever text the layout defines.
        arguments?.let {
            // The when has no else branch, so it must cover every deals context, and a new context
            // needs its own branch here.
            val textId = when (DealsInfoFragmentArgs.fromBundle(it).dealsContext) {
                FLIGHT -> R.string.lbl_flight_means_of_payment_title
                HOTEL -> R.string.lbl_car_means_of_payment_title
            }
            view.findViewById<TextView>(R.id.deals_info_body).text = getString(textId)
        }

        return view
    }

    /**
     * Page changes need no work on this static screen.
     */
    override fun onPageSelected(index: Int) = Unit
}
