/*
 * Shows a hotel's offers in a list with loading, content and error states, and turns a click on an
 * offer into tracking events and a move to the leadout screen. onViewCreated takes the
 * DetailsViewModel from the back stack entry of the details graph, so screens in that graph share
 * it. It then observes its offer state, items and error LiveData through observer objects that are
 * given this fragment. showLoading, showContent and showError each leave exactly one of the three
 * views visible. The inner adapter's click handler makes one UUID per click, tracks events, starts
 * leadout tracking on an IO dispatcher and navigates with the link and an optional share intent.
 */
package de.zalmebex.android.hotelkit.ui.details

import adapter.BaseOffersAdapter
import adapter.OfferItemDecoration

import analytics.ShopOfferEvent

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.n_2
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import base.BaseFragment

import ui.fragment.NavControllerFinder
import dialogs.WarningDialogHelper
import de.zalmebex.android.flight.R
import de.zalmebex.android.hotelkit.models.SearchParameters
import de.zalmebex.android.hotelkit.models.search.Offer
import de.zalmebex.android.hotelkit.models.search.isPackageOffer
import de.zalmebex.android.hotelkit.ui.leadout.LeadoutEvent

import events.BookingParametersEvent
import events.OriginEvent

import hoteldetails.DetailsEvent
import hoteldetails.DetailsOffersFragmentArgs
import hoteldetails.DetailsViewModel
import hoteldetails.OfferLeadoutDirections
import hoteldetails.OffersObserver

import javax.inject.Inject

import kotlinx.coroutines.launch

import main.EstimatedRevenueCache
import main.EstimatedRevenueKey
import main.SharedMainActivityViewModel

import observers.FragmentObserver

import offers.OffersViewModel

import org.joda.time.LocalDateTime

import util.UuidGenerator
import util.normalized

internal class DetailsOffersFragment() : BaseFragment() {

    @Inject lateinit var warningDialogHelper: WarningDialogHelper
    private val mainViewModel: SharedMainActivityViewModel by activityViewModels { viewModelFactory() }
    private val offersViewModel: OffersViewModel by viewModels { viewModelFactory() }
    /**
     * Scoped to the details navigation graph; here it is used only to build the share intent for
     * the leadout screen.
     */
    private val scopedViewModel: DetailsViewModel by navGraphViewModels(R.id.details) { viewModelFactory() }

    /**
     * Copied from the activity-wide view model in onViewCreated, so it can be null when no search
     * is set there.
     */
    var searchParameters: SearchParameters? = null

    /**
     * Assigned only in onViewCreated, so adapter callbacks that read it need the view to have been
     * created first.
     */
    lateinit var viewModel: DetailsViewModel
    /**
     * These view fields are set in onCreateView and assigned again from the same ids in
     * onViewCreated.
     */
    lateinit var loading: View
    lateinit var content: View
    lateinit var offersRecyclerView: RecyclerView
    lateinit var errorView: View
    lateinit var errorTextView: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_details_offers, container, false).apply {
            content = findViewById(R.id.offersFragmentContent)
            loading = findViewById(R.id.offersLoadingSpinner)
            offersRecyclerView = findViewById(R.id.detailsOffersRecyclerView)
            errorView = findViewById(R.id.error)
            errorTextView = findViewById(R.id.errorText)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val detailsRoot = (activity as NavControllerFinder)
            .navController.getBackStackEntry(R.id.details)
        val hotelDetailsNavBackstackEntry = detailsRoot
        // A provider on the back stack entry returns the same instance for every fragment inside
        // the details graph while that entry stays on the stack.
        viewModel = ViewModelProvider(hotelDetailsNavBackstackEntry).get(DetailsViewModel::class.java)
        searchParameters = mainViewModel.searchParameters.value
        content = view.findViewById(R.id.offersFragmentContent)
        loading = view.findViewById(R.id.offersLoadingSpinner)
        offersRecyclerView = view.findViewById(R.id.detailsOffersRecyclerView)
        errorView = view.findViewById(R.id.error)
        errorTextView = view.findViewById(R.id.errorText)

        val context = offersRecyclerView.context
        offersRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            // The adapter receives the search parameters as they are at this moment, and the
            // fragment is passed as the adapter's first argument.
            adapter = OffersAdapter(this@DetailsOffersFragment, offersRecyclerView.context, searchParameters)
            addItemDecoration(OfferItemDecoration())
        }

        // Observers bind to viewLifecycleOwner, so they stop when the view is destroyed and are
        // added again when it is recreated.
        viewModel.offersState.observe(viewLifecycleOwner, OffersObserver(this, 0))
        viewModel.offerItems.observe(viewLifecycleOwner, FragmentObserver(this, 12))
        viewModel.offersError.observe(viewLifecycleOwner, OffersObserver(this, 1))
    }

    fun showLoading() {
        content.visibility = View.GONE
        errorView.visibility = View.GONE
        loading.visibility = View.VISIBLE
    }

    fun showContent() {
        loading.visibility = View.GONE
        errorView.visibility = View.GONE
        content.visibility = View.VISIBLE
    }

    /**
     * messageRes is a string resource id; the text is set before the error view is made visible.
     */
    fun showError(messageRes: Int) {
        errorTextView.text = getString(messageRes)
        loading.visibility = View.GONE
        content.visibility = View.GONE
        errorView.visibility = View.VISIBLE
    }

    private inner class OffersAdapter(
        fragment: DetailsOffersFragment,
        context: Context,
        searchParameters: SearchParameters?
    ) : BaseOffersAdapter(searchParameters, context) {

        /**
         * The steps run in this order: details tracking, link building, revenue tracking, booking,
         * origin and shop tracking, background leadout tracking, and then navigation.
         */
        override fun onOfferClicked(offer: Offer) {
            viewModel.tracker.track(DetailsEvent(2))

            val view = this@DetailsOffersFragment.offersRecyclerView
            val initialCaller = DetailsOffersFragmentArgs.fromBundle(requireArguments()).origin
            // Maps the origin argument to a number. For example, "results" gives 2, and any
            // unlisted origin gives 4, which later skips the OriginEvent.
            val variant = when (initialCaller) {
                "search" -> 1
                "results" -> 2
                "deals" -> 3
                else -> 4
            }
            // A missing "package" argument, or no arguments at all, counts as false.
            val isPackage = this@DetailsOffersFragment.arguments?.getBoolean("package") ?: false

            val shopTracker = offersViewModel
            val sp = searchParameters
            val mainVM = mainViewModel

            // A new UUID is made on every click, so each leadout has its own id.
            val leadOutUuid = UuidGenerator.generate()
            val deepLinkOffer = offer.deepLinkOffer
            // The placeholder is swapped for leadOutUuid in the link opened below, so the opened
            // link, ShopOfferEvent and trackLeadOut all carry the same UUID. The offer keeps its
            // placeholder, so a later click on it opens a link with that click's UUID.
            val leadOutLink = if (deepLinkOffer.contains("_SHOP_TRACKING_UUID_")) {
                deepLinkOffer.replace("_SHOP_TRACKING_UUID_", leadOutUuid)
            } else {
                deepLinkOffer
            }

            // Estimated revenue
            sp?.let {
                // The click event is tracked on every click that has search parameters, even when
                // the revenue event below is skipped.
                val estRevenueTracker = mainVM.trackingEventFactory
                val existing = estRevenueTracker.createClickEvent()
                mainVM.tracker.track(existing)

                // The key combines the normalized current time, the search parameters, the shop id
                // and the tracking id. A click whose key equals one already in trackedKeys is
                // treated as a repeat.
                val estimatedRevenueId = EstimatedRevenueKey(
                    LocalDateTime.now().normalized(),
                    sp,
                    offer.shopId,
                    mainVM.trackingIdProvider.get()
                )
                val trackedIds = EstimatedRevenueCache.trackedKeys
                // Revenue is only tracked the first time an offer is opened for this key
                val isFirstClick = if (!trackedIds.contains(estimatedRevenueId)) {
                    trackedIds.add(estimatedRevenueId)
                    true
                } else {
                    false
                }
                if (isFirstClick) {
                    // The revenue value is the offer's total price.
                    estRevenueTracker.createRevenueEvent().apply { revenue = offer.priceTotal }.let(mainVM.tracker::track)
                }
            }

            // Built from the offer's total price and passed as the last BookingParametersEvent
            // argument.
            val guest = n_2.P(offer.priceTotal)
            val tracker = shopTracker.tracker

            sp?.let {
                // Children are counted by the size of the children list; PACKAGE is tracked only
                // when the fragment was opened with the package argument.
                tracker.track(BookingParametersEvent(it.numberAdults, it.children.size, it.numberRooms, it.numberNights, guest))
                if (isPackage) tracker.track(LeadoutEvent.PACKAGE)
            }

            if (variant != 4) {
                tracker.track(OriginEvent(variant))
            }

            sp?.let {
                tracker.track(
                    ShopOfferEvent(
                        it,
                        if (offer.isPackageOffer()) 2 else 1,
                        leadOutUuid,
                        offer.hotelId,
                        offer.id,
                        offer.shopId,
                        (if (offer.isPackageOffer()) offer.priceTotal else offer.priceAverage).toFloat(),
                        offer.currency,
                        shopTracker
                    )
                )
            }

            // Runs in offersViewModel's scope on its IO dispatcher, so navigation does not wait
            // for it, and it is cancelled if that view model is cleared first.
            shopTracker.viewModelScope.launch(shopTracker.dispatchers.io()) {
                shopTracker.trackLeadOut(offer, leadOutUuid)
            }

            // Without search parameters no share intent is built, and null is passed to the
            // leadout screen.
            val shareIntent = offer.run {
                if (sp != null) {
                    scopedViewModel.createShareIntent(requireContext(), sp, isPackage)
                } else {
                    null
                }
            }
            // Navigates through the NavController found from the recycler view, and adds the share
            // intent to the argument map next to the link and the shop name.
            view.findNavController().navigate(OfferLeadoutDirections(leadOutLink, offer.shopName).apply {
                argumentMap.put("shareIntent", shareIntent)
            })
        }

        /**
         * Tracks the warning click, then shows the dialog on the hosting activity with the two
         * integer values given.
         */
        override fun onWarningClicked() {
            viewModel.tracker.track(DetailsEvent(3))

            warningDialogHelper.show(
                requireActivity(),
                2131887115,
                2131887116
            )
        }
    }
}
