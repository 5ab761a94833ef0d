/*
 * Bottom sheet that shows one flight deal category. onCreate reads the category from the
 * arguments. onCreateView inflates the sheet and keeps its deals layout. onViewCreated pushes the
 * category into that layout's view model, hides its footer and installs the item listener, so the
 * layout must already be set when onViewCreated runs.
 */
package de.zalmebex.android.flight.ui.search.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.zalmebex.android.core.ui.deals.models.flight.FlightDealCategory
import de.zalmebex.android.core.ui.deals.views.FlightOverviewCategoryLayout
import flight.deals.DealsActionLambda
import app.dialog.BaseDialogFragment
import app.nav.PririDexBottomSheetDialogFragmentArgs
import app.flight.search.SearchViewModelHolder
import app.util2.hideView
import de.zalmebex.android.flight.R

class PririDexBottomSheetDialogFragment : BaseDialogFragment() {

    lateinit var dealsCategory: FlightDealCategory
    lateinit var viewModel: SearchViewModelHolder
    /**
     * Assigned in onCreateView and used only in onViewCreated, which runs after it.
     */
    lateinit var dealsLayout: FlightOverviewCategoryLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = viewModelProvider.createViewModel(SearchViewModelHolder::class.java) as SearchViewModelHolder
        dealsCategory = PririDexBottomSheetDialogFragmentArgs.fromBundle(requireArguments()).flightDealCategory
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Calling inflate with a non-null container attaches the view to it and returns the
        // container. The id lookup in apply searches whichever view is returned.
        return LayoutInflater.from(requireActivity()).inflate(R.layout.sheet_popular_cities, container)
            .apply {
                dealsLayout = findViewById(R.id.deals_overview_raw_layout_container)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigning LiveData.value has to happen on the main thread; onViewCreated runs there.
        dealsLayout.viewModel.liveData.value = dealsCategory
        dealsLayout.footerView.hideView()
        // The listener holds this fragment, so an item action can reach the dialog.
        dealsLayout.setItemListener(DealsActionLambda(this, 2))
    }
}
