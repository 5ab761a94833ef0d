/*
 * Shows the detail screen for one hotel result, which is either a deal or a regular or package
 * search result, depending on the navigation arguments. onViewCreated reads the arguments, chooses
 * the starting tab and the source of the search parameters, and wires the toolbar, header views
 * and the tab strip with its page pager. It then starts the loading: loadDeal on the deal path,
 * search on the other path, and load on both. The two view models scoped to the details graph, and
 * the activity-scoped ones, are the state shared with the child pages and other screens. Leaving
 * the screen through its back callback first cancels outstanding work and then navigates up.
 */
package de.zalmebex.android.hotelkit.ui.details

import android.graphics.drawable.ShapeDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import de.zalmebex.android.core.ui.common.RatingView
import de.zalmebex.android.core.ui.common.ResultTag
import de.zalmebex.android.core.ui.common.StarsView
import de.zalmebex.android.flight.R
import de.zalmebex.android.hotelkit.models.SearchParameters
import de.zalmebex.android.hotelkit.ui.packagebooking.PackageFlightsCard
import base.BaseFragment
import details.CancelEvent
import details.DealFragment
import details.DealViewModel
import details.DetailsArgs
import hoteldetails.DetailsViewModel
import details.OtherFragment
import dialogs.WarningDialogHelper
import events.TabChangedEvent
import util.hide
import util.show
import favourites.FavouritesViewModel
import filter.ResultFilterViewModel
import me.relex.circleindicator.CircleIndicator
import results.ResultMaps
import resultlist.ResultListContent
import resultlist.ResultListViewModel
import search.SearchViewModel
import shapes.DiscountShape
import shared.SharedViewModel
import javax.inject.Inject

class DetailsFragment : BaseFragment() {

    /**
     * isDeal, isPackage and tab from these arguments drive nearly every branch below and in the
     * pager adapter.
     */
    val args: DetailsArgs by navArgs()

    @Inject
    lateinit var warningDialogHelper: WarningDialogHelper

    /**
     * Scoped to the R.id.details navigation graph, so destinations inside that graph get this same
     * instance. viewModelFactory is inherited from BaseFragment.
     */
    val searchViewModel: DetailsViewModel by navGraphViewModels(R.id.details) { viewModelFactory }

    private val offersViewModel: ResultFilterViewModel by activityViewModels { viewModelFactory }

    val detailViewModel: DealViewModel by navGraphViewModels(R.id.details) { viewModelFactory }

    /**
     * Unlike the other view models, this one is scoped to this fragment alone.
     */
    private val favouriteViewModel: FavouritesViewModel by viewModels { viewModelFactory }

    private val packageSearchViewModel: SearchViewModel by activityViewModels { viewModelFactory }

    private val flightsViewModel: ResultListViewModel by activityViewModels { viewModelFactory }

    private val sharedViewModel: SharedViewModel by activityViewModels { viewModelFactory }

    /**
     * Held in a field so that onPause can remove the same instance that onResume added.
     */
    private val tabSelectedListener =
        object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewPager.currentItem = tab.position
                (tab.tag as? Int)?.let {
                    searchViewModel.eventHandler.dispatch(TabChangedEvent(it))
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        }

    private lateinit var toolbar: Toolbar
    private lateinit var viewPager: ViewPager
    private lateinit var tabLayout: TabLayout
    private lateinit var packageFlightsCard: PackageFlightsCard
    /**
     * Nullable, and onSaveInstanceState stores the gallery index only when this is set.
     */
    private var galleryPager: ViewPager? = null
    private lateinit var galleryIndicator: CircleIndicator
    private lateinit var defaultPicture: View
    private lateinit var starsView: StarsView
    private lateinit var ratingView: RatingView
    private lateinit var addressView: TextView
    private lateinit var resultTag: ResultTag
    private var searchParameters: SearchParameters? = null
    /**
     * Starting tab: the deal's index on the deal path, otherwise args.tab. It is passed to both
     * loadTabs and load.
     */
    private var currentTab: Int = 0
    private var savedGalleryIndex = 0

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reads the key that onSaveInstanceState writes.
        savedInstanceState?.run {
            savedGalleryIndex = getInt("GalleryCurrentIndex")
        }

        if (pendingRestore) {
            searchViewModel.trackRestoredDetails()
        }

        // If the deal is missing, the error dialog is shown and searchParameters stays null, so
        // the load call further down is skipped.
        if (args.isDeal) {
            val deal = detailViewModel.detailState.deal
            deal?.let {
                currentTab = it.index
                searchParameters = detailViewModel.createParameters(it)
            } ?: showErrorDialog()
        } else {
            currentTab = args.tab
            searchParameters = packageSearchViewModel.searchParameters.value
        }

        toolbar = view.findViewById<Toolbar>(R.id.fragment_details_toolbar).apply {
            // The navigation icon goes through the activity's back handling rather than calling
            // navigateUp directly.
            setNavigationOnClickListener { requireActivity().onBackPressed() }
            setOnMenuItemClickListener { menuItem ->
                searchViewModel.onMenuItemClicked(menuItem.itemId, view.context)
            }
        }

        ratingView = view.findViewById(R.id.rating)
        starsView = view.findViewById(R.id.starsChip)
        addressView = view.findViewById(R.id.address)

        galleryIndicator = view.findViewById(R.id.galleryIndicator)
        defaultPicture = view.findViewById(R.id.details_gallery_default_picture)
        galleryPager = view.findViewById(R.id.details_gallery)

        // Starts hidden; swipes on it are forwarded to the filter view model.
        packageFlightsCard = view.findViewById<PackageFlightsCard>(R.id.packageFlightsCard).apply {
            setOnDetailsPageSwipedListener { offersViewModel.onDetailsPageSwiped() }
            hide()
        }

        val name = view.findViewById<TextView>(R.id.name)
        val searchInfo = view.findViewById<TextView>(R.id.searchInfoTopRight)
        resultTag = view.findViewById<ResultTag>(R.id.tag).apply {
            setPackage(args.isPackage)
        }

        viewPager = view.findViewById<ViewPager>(R.id.detailsInfoPager).apply {
            // childFragmentManager makes the page fragments children of this fragment, so their
            // lifetime follows it.
            adapter = DetailsPagerAdapter(childFragmentManager)
        }

        tabLayout = view.findViewById(R.id.detailsTabs)
        // Non-deal: Offers is added while tabCount is 0, so it is selected, and Info is added
        // unselected. Deal: only Info is added, and it is selected. The tab count matches the
        // adapter's getCount (2 or 1), and the strip is hidden for deals.
        with(tabLayout) {
            if (!args.isDeal) {
                newTab().setText(R.string.tab_offers).also {
                    it.tag = R.string.tab_offers
                }.apply { addTab(this, tabCount == 0) }
            }
            newTab().setText(R.string.tab_info).also {
                it.tag = R.string.tab_info
            }.apply { addTab(this, tabCount == 0) }

            show(!args.isDeal)
        }

        // Pager swipes update the selected tab. The other direction, tab to pager, only works
        // while tabSelectedListener is attached between onResume and onPause.
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))

        searchViewModel.loadTabs(currentTab)

        searchViewModel.titleState.observe(viewLifecycleOwner) { titleState ->
            titleState?.let {
                name.text = it.name
                searchInfo.text = it.searchInfo
            }
        }

        searchViewModel.uiState.observe(viewLifecycleOwner) {
        }

        // The deal is read again here. When it is null this block does nothing, and the dialog
        // shown earlier handles the exit.
        if (args.isDeal) {
            val dealButton = view.findViewById<Button>(R.id.dealLeadOutButton)
            val discountBadge = view.findViewById<TextView>(R.id.discountBadge)
            val deal = detailViewModel.detailState.deal
            deal?.let { it ->
                detailViewModel.buildInfo(requireContext(), it).let {
                    dealButton.text = view.context.getString(R.string.venue_offer_cta, it.price)

                    // The badge background is drawn by DiscountShape in the orange colour
                    // resource, and the text is the discount formatted into R.string.discount.
                    val drawable = ShapeDrawable(
                            DiscountShape(
                                            ContextCompat.getColor(
                                                        discountBadge.context, R.color.orange)))
                    discountBadge.background = drawable
                    discountBadge.text =
                            discountBadge.context.getString(R.string.discount, it.discount)
                    discountBadge.show()
                }

                detailViewModel.dealState.observe(viewLifecycleOwner) {
                }
                // Called after dealState is observed, so the observer is registered before the
                // load starts.
                detailViewModel.loadDeal(it)
            }
        } else {
            if (args.isPackage) {
                searchViewModel.packageState.observe(viewLifecycleOwner) {
                }
            }

            // The result and price maps come from the package or the hotel-only collections,
            // chosen by the flights view model's current content.
            searchViewModel.search(
                view.context,
                args,
                packageSearchViewModel.shopRanking,
                args.isPackage,
                with(flightsViewModel) {
                    // package results and hotel-only results are kept apart
                    if (content == ResultListContent.PACKAGE) {
                        ResultMaps(packageResults, packagePrices)
                    } else {
                        ResultMaps(hotelResults, hotelPrices)
                    }
                },
            )
        }

        // Runs only when parameters were found: from the deal, or from the package search view
        // model's current value.
        searchParameters?.let {
            searchViewModel.load(currentTab, it, args.isPackage).observe(viewLifecycleOwner) {
            }
        }

        // Pending requests are cancelled before navigating up, so that work for this screen does
        // not keep running after it is left.
        onBackPressedCallback {
            cancelPendingRequests()
            findNavController().navigateUp()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Stores the gallery position so the next onViewCreated can read it back into
        // savedGalleryIndex.
        galleryPager?.let {
            outState.putInt("GalleryCurrentIndex", it.currentItem)
        }
    }

    override fun onResume() {
        super.onResume()
        // Tab selections, and so TabChangedEvent dispatches, are only handled while the fragment
        // is resumed.
        tabLayout.addOnTabSelectedListener(tabSelectedListener)
    }

    override fun onPause() {
        super.onPause()
        tabLayout.removeOnTabSelectedListener(tabSelectedListener)
    }

    private fun cancelPendingRequests() {
        // The cancel event is dispatched first. Then every job is cancelled and the list is
        // cleared, so no cancelled jobs stay in it.
        searchViewModel.eventHandler.dispatch(CancelEvent())
        with(searchViewModel.jobs) {
            forEach { it.cancel() }
            clear()
        }
    }

    /**
     * Shown when a deal screen has no deal. Pressing OK pops this screen off the back stack.
     */
    private fun showErrorDialog() {
        warningDialogHelper.show(
            requireActivity(),
            R.string.deal_needs_dates_title,
            R.string.deal_needs_dates_message,
            positiveButtonText = R.string.action_ok,
            onPositiveClick = {
                findNavController().popBackStack()
            }
        )
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed; the others
     * stay started.
     */
    inner class DetailsPagerAdapter(fm: FragmentManager) :
            FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int = if (args.isDeal) 1 else 2

        /**
         * Deal: position 0 is a DealFragment. Non-deal: 0 is the offers page and 1 is a
         * DealFragment, in the same order as the tabs.
         */
        override fun getItem(position: Int): Fragment {
            val fragment: Fragment =
                    when (position) {
                        0 -> if (args.isDeal) DealFragment() else DetailsOffersFragment()
                        1 -> DealFragment()
                        2 -> OtherFragment()
                        else -> DetailsOffersFragment()
                    }
            // This local val shadows the fragment's args, which is why the property is reached
            // through this@DetailsFragment. Every page gets the keys "package", "deal" and
            // "dealTrackedFrom".
            val args =
                    Bundle().apply {
                        putBoolean("package", this@DetailsFragment.args.isPackage)
                        putBoolean("deal", this@DetailsFragment.args.isDeal)
                        putString("dealTrackedFrom", this@DetailsFragment.args.trackedFrom)
                    }
            fragment.arguments = args
            return fragment
        }
    }
}
