/*
 * Shows a bottom sheet listing hotel deals for one category and passes the tapped item to a filter
 * view model. onCreate reads the category from the arguments, onCreateView finds the layout, and
 * onViewCreated joins the two, so each lateinit field is set before it is read.
 */
package de.zalmebex.android.hotelkit.ui.hotellist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.zalmebex.android.core.ui.deals.models.hotel.HotelDealCategory
import de.zalmebex.android.core.ui.deals.views.HotelOverviewCategoryLayout
import de.zalmebex.android.flight.R
import dialogs.BaseBottomSheetDialogFragment
import hoteldeals.HotelDealsBottomSheetDialogFragmentArgs
import filter.SearchFilterViewModel
import util.show

class HotelDealsBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {
    lateinit var viewModel: SearchFilterViewModel
    lateinit var dealsLayout: HotelOverviewCategoryLayout
    lateinit var dealsCategory: HotelDealCategory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = viewModelProvider().get(SearchFilterViewModel::class.java)
        dealsCategory = HotelDealsBottomSheetDialogFragmentArgs.fromBundle(requireArguments())
            .hotelDealCategory
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = LayoutInflater.from(requireActivity())
            .inflate(R.layout.hotel_deals_bottom_sheet, container)
        dealsLayout = view.findViewById(R.id.hotel_deals_bottom_sheet_categoryLayout)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout's own view model is given the category from the arguments before the "display
        // all" view is shown, so the sheet opens on that category.
        dealsLayout.viewModel.selectedCategory.update(dealsCategory)
        dealsLayout.displayAll.show()

        // Each tap overwrites itemSelected, so observers of the filter view model see only the
        // latest item.
        dealsLayout.setItemClickListener { item -> viewModel.itemSelected.value = item }
    }
}
