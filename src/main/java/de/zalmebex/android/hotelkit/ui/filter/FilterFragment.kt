/*
 * Builds the filter screen. onCreateView inflates the layout and connects the sort chips,
 * distance, star, price, rating, tag and result-count widgets to LiveData from an activity-scoped
 * ResultListViewModel, so filter state is shared with other screens in the same activity. User
 * input reaches the model through listener objects and slider touch callbacks, which track
 * analytics and call applyFilters; observers push model changes back into the views. onViewCreated
 * then applies the distance, price and rating filters for the package-search flag from the
 * navigation args. analytics is lateinit, so it must be set before any listener, the back action
 * or toggleFilterItem runs, or reading it throws.
 */
package de.zalmebex.android.hotelkit.ui.filter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.analytics.TrackerDispatcher as AnalyticsTracker
import bf.FilterAction
import bf.FilterClickListener
import bf.FilterFragmentArgs
import bf.FilterViewClickListener
import bf.PriceObserver
import bf.PriceSelectionObserver
import bf.SortOptionClickListener
import bf.SortViewModel
import bf.ValueObserver
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.slider.RangeSlider
import com.google.android.material.slider.Slider
import de.zalmebex.android.flight.R
import de.zalmebex.android.hotelkit.app.utils.Util
import de.zalmebex.android.hotelkit.app.utils.addOrRemoveAndPost
import gb.ChipGroupObserver
import gb.ViewObserver
import search.SearchViewModel
import hb.ClickEvent
import resultlist.ResultListContent
import resultlist.ResultListViewModel
import mb.ShowResultsListener
import nd.ContentObserver
import nd.DistanceSubtitleObserver
import pb.FilterObserver
import qb.TrackingEvent
import rd.PriceChangeListener
import rd.RatingChangeListener
import r3.ToolbarMenuListener
import ta.FilterHost
import base.BaseFragment

class FilterFragment : BaseFragment(), FilterHost {

    companion object {
        const val REQUEST_CODE = 0
        /**
         * Uses grey when both lng and integer are null, and light blue when either is set. For
         * example, a null lng with integer 3 gives light blue.
         */
        fun setHighlightColor(context: Context, view: TextView, lng: LatLng?, integer: Int?) {
            val color = if (lng == null && integer == null) {
                ContextCompat.getColor(context, R.color.text_color_grey)
            } else {
                ContextCompat.getColor(context, R.color.light_blue_text)
            }
            view.setTextColor(color)
        }
    }

    /**
     * Read lazily from the fragment arguments; it is first accessed in onViewCreated, when the
     * arguments are attached.
     */
    val argsDelegate by navArgs<FilterFragmentArgs>()

    lateinit var analytics: AnalyticsTracker

    /**
     * Scoped to this fragment, so its state is dropped when the fragment is destroyed.
     */
    val sortViewModel: SortViewModel by viewModels { viewModelFactory() }

    /**
     * Scoped to the activity, so selections made here outlive this fragment and are seen by other
     * fragments that request the same model.
     */
    val filterViewModel: ResultListViewModel by activityViewModels { viewModelFactory() }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_filter, container, false)

        val toolbar = view.findViewById<Toolbar>(R.id.filter_toolbar)
        toolbar.setNavigationOnClickListener(FilterClickListener(this, 0))

        toolbar.setOnMenuItemClickListener(ToolbarMenuListener(14, this, view))

        // Tracks the event before navigating up, so the back gesture is recorded even though this
        // screen is leaving.
        registerBackAction {
            analytics.track(TrackingEvent(20))
            findNavController().navigateUp()
        }

        // sort
        view.findViewById<ChipGroup>(R.id.filter_sort_group).let { chipGroup ->
            filterViewModel.sortOptions().observe(viewLifecycleOwner, ChipGroupObserver(chipGroup, 16))

            // Attaches a listener to each child that the chip group holds at this point, passing
            // the child so the listener knows which option was tapped.
            for (index in 0 until chipGroup.childCount) {
                val child = chipGroup.getChildAt(index)
                child.setOnClickListener(SortOptionClickListener(1, this, child))
            }
        }

        // distance to address
        view.findViewById<Chip>(R.id.filter_sort_distance_to_address).let { chip ->

            filterViewModel.distanceToAddress().observe(viewLifecycleOwner, FilterObserver(9, chip, this))
        }

        val resultListContent = filterViewModel.contentType
        // contentType is read once here. PACKAGE observes packageList; any other value observes
        // hotelList.
        val masterList = if (resultListContent == ResultListContent.PACKAGE) filterViewModel.packageList else filterViewModel.hotelList
        masterList.observe(viewLifecycleOwner, ContentObserver(8, view, this))

        filterViewModel.distanceOptions().observe(viewLifecycleOwner, FilterObserver(10, view, this))

        // hotel category - star selection
        view.findViewById<ImageView>(R.id.filter_star_1).setOnClickListener(FilterClickListener(this, 2))
        view.findViewById<ImageView>(R.id.filter_star_2).setOnClickListener(FilterViewClickListener(this, 2))
        view.findViewById<ImageView>(R.id.filter_star_3).setOnClickListener(FilterClickListener(this, 3))
        view.findViewById<ImageView>(R.id.filter_star_4).setOnClickListener(FilterViewClickListener(this, 0))
        view.findViewById<ImageView>(R.id.filter_star_5).setOnClickListener(FilterClickListener(this, 1))

        // price range
        run {
            val priceRangeTitle = view.findViewById<TextView>(R.id.tv_filter_price_range_title)
            val priceRangeText = view.findViewById<TextView>(R.id.tv_filter_price_range)
            val priceRangeSeekBar = view.findViewById<RangeSlider>(R.id.seek_bar_filter_price_range)

            val priceLiveData = filterViewModel.priceRange()
            val priceSelectionLiveData = filterViewModel.priceRangeSelection()

            // The price observer gets the selection LiveData and both text views, and uses the
            // same no-fraction currency format as the selection observer. Both price labels are
            // therefore formatted alike.
            priceLiveData.observe(viewLifecycleOwner, PriceObserver(this, priceRangeSeekBar, priceSelectionLiveData, priceRangeTitle, view, priceRangeText, Util.CURRENCY_FORMAT_NO_FRACTION))

            priceSelectionLiveData.observe(viewLifecycleOwner, PriceSelectionObserver(priceLiveData, priceRangeText, view, Util.CURRENCY_FORMAT_NO_FRACTION, priceRangeSeekBar))

            // The change listener fires continuously while dragging. The costly applyFilters call
            // runs only in onStopTrackingTouch, so filtering happens once per gesture.
            priceRangeSeekBar.addOnChangeListener(PriceChangeListener(this, 2))

            priceRangeSeekBar.addOnSliderTouchListener(object : RangeSlider.OnSliderTouchListener {
                override fun onStartTrackingTouch(slider: RangeSlider) {}

                override fun onStopTrackingTouch(slider: RangeSlider) {
                    analytics.track(ClickEvent(22, 0))

                    analytics.track(FilterAction(FilterAction.Type.PRICE))

                    // requireContext throws if the fragment is detached. Touch callbacks only
                    // arrive while the view is attached.
                    filterViewModel.applyFilters(requireContext())
                }
            })
        }

        // rating
        val priceRatingTitle = view.findViewById<TextView>(R.id.tv_filter_rating)
        val priceRatingSeekBar = view.findViewById<Slider>(R.id.seek_bar_filter_rating)
        // Sets the slider maximum in code, which overrides any value from the layout.
        priceRatingSeekBar.valueTo = 40f

        priceRatingSeekBar.addOnChangeListener(RatingChangeListener(this, 1))

        priceRatingSeekBar.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {}

            override fun onStopTrackingTouch(slider: Slider) {
                analytics.track(TrackingEvent(22))

                analytics.track(FilterAction(FilterAction.Type.RATING))

                filterViewModel.applyFilters(requireContext())
            }
        })

        // update rating appearance on rating seek bar changes
        filterViewModel.ratingValue().observe(viewLifecycleOwner, ValueObserver(priceRatingSeekBar, priceRatingTitle, this))

        // result tags (categories)
        val rvTagCategories = view.findViewById<RecyclerView>(R.id.rv_filter_tag_categories)
        rvTagCategories.adapter = FilterTagAdapter(view, this, rvTagCategories.context)
        // Chooses the tag source by the same contentType rule as the result list above.
        val tags = if (filterViewModel.contentType == ResultListContent.PACKAGE) filterViewModel.packageTags else filterViewModel.hotelTags
        tags.observe(viewLifecycleOwner, ContentObserver(7, rvTagCategories, this))

        // category quick filter distance
        view.findViewById<View>(R.id.filter_distance_view).let { categoryDistance ->
            categoryDistance.setOnClickListener(FilterViewClickListener(this, 1))

            // Takes SearchViewModel from the activity-scoped provider, so this screen sees the
            // same results as the search screen.
            activityViewModelProvider().get(SearchViewModel::class.java).resultsLiveData.observe(viewLifecycleOwner,
                ViewObserver(categoryDistance, 17))
        }

        val categoryDistanceSubtitle = view.findViewById<TextView>(
            R.id.filter_category_distance_subtitle)

        // distanceToAddress is observed a second time here, so one emission updates both the
        // distance chip and this subtitle.
        filterViewModel.distanceToAddress().observe(viewLifecycleOwner, DistanceSubtitleObserver(this, view, categoryDistanceSubtitle))

        filterViewModel.categoryDistance().observe(viewLifecycleOwner, ValueObserver(this, view, categoryDistanceSubtitle))

        // button to update proposal results
        val resultsButton = view.findViewById<ShowResultsFilterButton>(R.id.filter_show_results_view)
        // Pops back to searchResultsFragment and keeps it, because inclusive is false. This
        // removes the filter screen and anything above the results screen.
        val showResults: () -> Unit = {
            analytics.track(ClickEvent(20, 0))
            resultsButton.findNavController().popBackStack(R.id.searchResultsFragment, false)
        }
        resultsButton.onShowResultsListener = ShowResultsListener(showResults)

        (ResultListViewModel.resultCountState(filterViewModel).liveData as MutableLiveData<*>).observe(viewLifecycleOwner, resultsButton)

        filterViewModel.filterSearchActive.observe(viewLifecycleOwner, ViewObserver(resultsButton, 18))

        return view
    }

    /**
     * Runs after onCreateView has registered every observer, so values posted by these calls reach
     * the views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val isPackage = argsDelegate.isPackageSearch

        // Distance, price and rating are applied in sequence with the same package flag from the
        // navigation args.
        filterViewModel.applyDistanceFilter(isPackage)
        filterViewModel.applyPriceFilter(isPackage)
        filterViewModel.applyRatingFilter(isPackage)
    }

    /**
     * key is used both as the tracking value and as the entry passed to addOrRemoveAndPost on the
     * active list. applyFilters then re-runs the filtering with the updated list.
     */
    fun toggleFilterItem(key: Int) {
        analytics.track(TrackingEvent(key, 23))

        val viewModel = filterViewModel
        // Fetched before the list is changed, so a detached fragment throws before any state is
        // touched.
        val context = requireContext()
        (if (viewModel.contentType == ResultListContent.PACKAGE) viewModel.packageList else viewModel.hotelList).addOrRemoveAndPost(key)
        viewModel.applyFilters(context)
    }
}
