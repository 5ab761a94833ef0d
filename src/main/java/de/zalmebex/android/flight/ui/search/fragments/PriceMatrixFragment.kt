/*
 * Shows a price matrix for a flight search, where the user can search a picked day or leave this
 * screen. PriceMatrixViewModel's searchData feeds both the matrix and a loading state that swaps a
 * progress view for the two buttons, and its errorData feeds the caption row. Taps on the toolbar,
 * the buttons and the captions are forwarded to listener objects that act on the same view model.
 * The system back press instead starts a background coroutine in the view model's scope.
 */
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
import app.flight.search.PriceMatrixViewModel
import app.flight.search.searchRefreshJob
import app.lambda2.DispatchingLambda
import app.nav.PriceMatrixUpdateLambda
import app.nav.PriceMatrixClickListener
import app.bookmark.ClickDispatcher
import callback.Callback2
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PriceMatrixFragment : BaseFragment(), FilterFragmentContract {

    /**
     * Must be assigned before onCreate, which reads it to track the screen.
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

        val searchViewModel = this.fragmentScopeViewModelProvider[PriceMatrixViewModel::class.java]

        val toolbar = view.findViewById<Toolbar>(R.id.price_matrix_toolbar)
        // The toolbar's up (case 0) and the left button (case 1) cancel through app.nav.PriceMatrixClickListener: the
        // searched day is saved back, then the screen goes back. The right button searches the picked day.
        toolbar.setNavigationOnClickListener(PriceMatrixClickListener(this, view, searchViewModel, 0))

        val rightButton = view.findViewById<View>(R.id.right_button)
        rightButton.setOnClickListener(ClickDispatcher(9, searchViewModel, this))

        val leftButton = view.findViewById<View>(R.id.left_button)
        leftButton.setOnClickListener {
            v -> PriceMatrixClickListener(this, view, searchViewModel, 1).onClick(v)
        }

        // System back is taken over here and routed to loadPriceMatrix instead of popping straight
        // away.
        addBackPressCallback { loadPriceMatrix(view, searchViewModel) }

        val priceMatrix = view.findViewById<PriceMatrixLayout>(R.id.price_matrix)
        priceMatrix.dataHolder = Callback2(PriceMatrixUpdateLambda(view, searchViewModel))
        searchViewModel.run {
            // The matrix layout is itself the Observer of searchData, and the second observer
            // below only swaps the loading state.
            searchData.observe(viewLifecycleOwner, priceMatrix)
        }

        val progressBar = view.findViewById<View>(R.id.progress_layout)
        searchViewModel.run {
            // A null value means no search data yet, so the progress view shows and both buttons
            // hide; the first non-null value reverses that, so neither button can be tapped before
            // data is there.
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
        // Caption taps go to the view model through a DispatchingLambda, and the same caption view
        // observes errorData below.
        priceMatrixCaptions.listener = ListenerAdapter(DispatchingLambda(searchViewModel, 26))
        searchViewModel.run {
            errorData.observe(viewLifecycleOwner, priceMatrixCaptions)
        }
    }

    /**
     * Saves the search again, then leaves this screen (searchRefreshJob with DispatchingLambda kind 27).
     */
    fun loadPriceMatrix(view: View, priceMatrixViewModel: PriceMatrixViewModel) {
        // Runs on Dispatchers.IO inside the view model's scope, so destroying the fragment's view
        // does not cancel it; only clearing the view model does.
        priceMatrixViewModel.viewModelScope.launch(Dispatchers.IO) {
            searchRefreshJob(priceMatrixViewModel, view.context, DispatchingLambda(this@PriceMatrixFragment, 27))
        }
    }
}
