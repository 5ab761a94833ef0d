package de.zalmebex.android.flight.ui.search.fragments

import app.coroutines.ListenerAdapter
import app.analytics.TrackerDispatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import de.zalmebex.android.flight.R
import de.zalmebex.android.flight.ui.search.views.PriceMatrixCaptionsLayout
import de.zalmebex.android.flight.ui.search.views.PriceMatrixLayout
import ui.fragment.FilterFragmentContract
import app.search2.NavRoute
import ui.fragment.BaseFragment
import app.util2.AppUtils
import app.flight.search.SearchViewModel2

class PriceMatrixFragment : BaseFragment(), FilterFragmentContract {

    /**
     * Must be assigned before onCreate, where it is read to track this screen.
     */
    lateinit var analytics: TrackerDispatcher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analytics.track(NavRoute.PRICE_MATRIX)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_price_matrix, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val searchViewModel = this.fragmentViewModelProvider[SearchViewModel2::class.java]

        val toolbar = view.findViewById<Toolbar>(R.id.price_matrix_toolbar)
        toolbar.setNavigationOnClickListener {
            // Cancel goes through the view model, which gets the nav controller found from the
            // clicked view.
            v -> searchViewModel.resultCancel(v.context, v.findNavController())
        }

        // Both arrows share one handler; the step comes from the Int stored under R.id.tag_index
        // on each button, and the cast throws if that tag is missing or not an Int.
        val rightButton = view.findViewById<View>(R.id.right_button)
        rightButton.setOnClickListener {
            v -> searchViewModel.movePriceMatrix(v.getTag(R.id.tag_index) as Int)
        }

        val leftButton = view.findViewById<View>(R.id.left_button)
        leftButton.setOnClickListener {
            v -> searchViewModel.movePriceMatrix(v.getTag(R.id.tag_index) as Int)
        }

        registerAction { loadPriceMatrix(view, searchViewModel) }

        val priceMatrix = view.findViewById<PriceMatrixLayout>(R.id.price_matrix)
        priceMatrix.dataHolder = { cell -> searchViewModel.onCellSelected(view.context, cell) }
        searchViewModel.run {
            // searchData has two observers: the matrix itself, and the visibility toggle below.
            searchData.observe(viewLifecycleOwner, priceMatrix)
        }

        val progressBar = view.findViewById<View>(R.id.progress_layout)
        searchViewModel.run {
            searchData.observe(viewLifecycleOwner) {
                data ->
                if (data != null) {
                    AppUtils.hideView(progressBar)
                    AppUtils.showView(rightButton)
                    AppUtils.showView(leftButton)
                } else {
                    AppUtils.hideView(rightButton)
                    AppUtils.hideView(leftButton)
                    AppUtils.showView(progressBar)
                }
            }
        }

        val priceMatrixCaptions = view.findViewById<PriceMatrixCaptionsLayout>(R.id.captions_first_row)
        priceMatrixCaptions.listener = ListenerAdapter(searchViewModel::cancelSearch)
        searchViewModel.run {
            errorData.observe(viewLifecycleOwner, priceMatrixCaptions)
        }
    }

    /**
     * The lambda given to refreshPriceMatrix pops this screen off the back stack whenever the view
     * model invokes it.
     */
    fun loadPriceMatrix(view: View, priceMatrixViewModel: SearchViewModel2) {
        priceMatrixViewModel.refreshPriceMatrix(view.context) {
            findNavController().popBackStack()
        }
    }
}
