/*
 * Shows the tags of one result-list filter, named by the navigation argument filterName, as a
 * searchable list in which the user picks tags. The activity-scoped ResultListViewModel supplies
 * the tags, offers, included and excluded tag maps and the result count, while FilterTagsViewModel
 * only holds the search text. Changes to the package or hotel results and to the search text both
 * lead into updateTags, which rebuilds the adapter's items and active tags. Views are bound in
 * onCreateView, and onViewCreated then wires the listeners and observers that use them.
 */
package de.zalmebex.android.hotelkit.ui.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.TrackerDispatcher as Analytics
import bf.FilterEvent
import bf.FilterItemCallback
import bf.FilterItemDecoration
import bf.FilterItemsAdapter
import bf.FilterItemsDiffCallback
import bf.FilterSearchListener
import bf.FilterTagsFragmentArgs
import bf.FilterTagsViewModel
import bf.OffersCollector
import bf.TagSelection
import bf.TagsEvent
import de.zalmebex.android.flight.R
import ha.LocaleUtils
import resultlist.ResultListViewModel
import jf.SearchType
import mb.ShowResultsListener
import ta.FilterScreen
import base.BaseFragment

class FilterTagsFragment : BaseFragment(), FilterScreen {

    internal lateinit var analytics: Analytics

    private lateinit var resetView: View
    private lateinit var toolbar: Toolbar
    private lateinit var recyclerView: RecyclerView
    private lateinit var filterTagsReset: TextView
    private lateinit var showResultsButton: ShowResultsFilterButton
    private var needsRefresh: Boolean = false

    /**
     * Scoped to the activity, so its filter state and counts are shared with other fragments of
     * the same activity, unlike the fragment-scoped tag view model below.
     */
    private val filterViewModel: ResultListViewModel by activityViewModels { viewModelFactory }
    private val filterTagsViewModel: FilterTagsViewModel by viewModels { viewModelFactory }
    private val args: FilterTagsFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_filter_feature, container, false).apply {
        resetView = findViewById(R.id.filter_feature_reset_view)
        toolbar = findViewById(R.id.filter_feature_toolbar)
        recyclerView = findViewById(R.id.rv_filter_tags)
        filterTagsReset = findViewById(R.id.tv_filter_tags_reset)
        showResultsButton = findViewById(R.id.filter_feature_show_results_view)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Both the system back press and the toolbar navigation icon go through goBack, so its
        // analytics events fire either way.
        requireBackPressAction { goBack() }

        with(toolbar) {
            setNavigationOnClickListener { goBack() }
            title = args.filterName
            menu.findItem(R.id.search_view)
                .actionView
                .let { it as SearchView }
                .apply {
                    findViewById<EditText>(R.id.search_src_text).setHintTextColor(ContextCompat.getColor(view.context, R.color.text_color_tertiary))
                    // Lets the expanded search view take the full toolbar width instead of the
                    // default narrow width.
                    maxWidth = Integer.MAX_VALUE
                    setOnSearchClickListener { filterTagsViewModel.onClose() }
                    setOnQueryTextListener(FilterSearchListener(this, this@FilterTagsFragment))
                }
        }
        with(recyclerView) {
            adapter = FilterItemsAdapter(context, FilterItemCallback(this@FilterTagsFragment))
            addItemDecoration(FilterItemDecoration())
        }
        // Only one results LiveData is observed, chosen by search type; each emission rebuilds the
        // tags with a DiffUtil update.
        with(
            if (filterViewModel.searchType == SearchType.PACKAGE)
                filterViewModel.packageResults
            else
                filterViewModel.hotelResults
        ) {
            observe(viewLifecycleOwner) { updateTags(recyclerView, false)
            }
        }
        // A search text change rebuilds the list with a full adapter refresh rather than a diff.
        filterTagsViewModel.searchText.observe(viewLifecycleOwner) { updateTags(recyclerView, true) }
        filterTagsReset.setOnClickListener {
            filterViewModel.clearTags(args.filterName)
        }
        showResultsButton.onShowResultsListener = ShowResultsListener {
            // The APPLY event is only tracked for the "Unterkunftstyp" filter; other filters track
            // nothing on apply.
            if (args.filterName == "Unterkunftstyp") {
                analytics.track(FilterEvent(FilterEvent.Action.APPLY))
            }
            // With inclusive set to false, the back stack is popped down to searchResultsFragment,
            // and that destination stays on the stack.
            findNavController().popBackStack(R.id.searchResultsFragment, false)
        }

        // The button is itself an Observer<Int>, so each count emission rewrites its label.
        filterViewModel.countLiveData.observe(viewLifecycleOwner, showResultsButton)
        filterViewModel.navigationEvents.observe(viewLifecycleOwner) { findNavController().navigateUp() }

        // Reset visibility is computed only once here and is not updated when tags later change.
        updateResetVisibility(resetView)
    }

    private fun goBack() {
        // Every filter tracks TagsEvent BACK, and "Unterkunftstyp" additionally tracks FilterEvent
        // BACK before navigating up.
        if (args.filterName == "Unterkunftstyp")
            analytics.track(FilterEvent(FilterEvent.Action.BACK))
        analytics.track(TagsEvent(TagsEvent.Action.BACK))
        findNavController().navigateUp()
    }

    private fun updateResetVisibility(view: View) {
        // Uses the included-tags map when selectedTags contains this filter name and the
        // excluded-tags map otherwise, and shows the view only if that map has an entry for this
        // filter.
        val includeExclude = if(filterViewModel.selectedTags.value.orEmpty().contains(args.filterName)) {
            filterViewModel.includedTags()
        } else {
            filterViewModel.excludedTags()
        }
        view.visibility = if (includeExclude.keys.contains(args.filterName)) View.VISIBLE else View.GONE
    }

    /**
     * Builds one TagSelection per tag that matches the search and marks it selected when the
     * offers collector reports a selection with the same name; then it swaps the adapter's items
     * and active tags in place.
     */
    private fun updateTags(view: RecyclerView, animation: Boolean) {
        val includeExclude = if(filterViewModel.selectedTags.value.orEmpty().contains(args.filterName)) {
            filterViewModel.includedTags()
        } else {
            filterViewModel.excludedTags()
        }
        val context = requireContext()
        var tags = filterViewModel.tagsFor(args.filterName)
        // keep only the tags whose lowercased name contains the lowercased search text
        val locale = LocaleUtils.getLocale(context)
        val searchText = filterTagsViewModel.searchText.value
        // A null or empty search text skips filtering, so every tag for the filter is listed.
        if (!searchText.isNullOrEmpty()) {
            val query = searchText.lowercase(locale)
            // Example: the query "Ho" becomes "ho", so "Hotel" ("hotel") is kept and "Apartment"
            // is dropped.
            tags = tags.filter { it.name.lowercase(locale).contains(query, false) }
        }
        val filterName = args.filterName
        val isPackage = filterViewModel.searchType == SearchType.PACKAGE
        val offers = filterViewModel.collectOffers(isPackage)
        val collector = OffersCollector(filterViewModel, isPackage)
        // A LinkedHashSet drops duplicate selections and keeps the order in which the collector
        // adds them.
        val selection = LinkedHashSet<TagSelection>()
        collector.collect(
            OffersCollector.SelectedTagsCollector(filterName, selection),
            ArrayList(offers),
            filterViewModel.offersByAccommodation
        )
        val selectedItems = selection.toList()
        val items = ArrayList<TagSelection>()
        for (tag in tags) {
            // Example: with tags Hotel and Apartment and a collected selection for Hotel, the
            // items are Hotel marked true and Apartment marked false.
            items.add(TagSelection(tag, selectedItems.firstOrNull { tag.name == it.tag.name } != null))
        }
        val itemsAdapter = view.adapter as FilterItemsAdapter

        // A filter with no entry in the chosen map gets no active tags.
        val activeTags = includeExclude[args.filterName] ?: mutableListOf()
        // This copy is taken before clear(), because clear() empties the adapter's own list and
        // the diff would otherwise have no old contents to compare.
        val oldItems = ArrayList(itemsAdapter.items)
        itemsAdapter.items.clear()
        itemsAdapter.items.addAll(items)
        itemsAdapter.activeTags.clear()
        itemsAdapter.activeTags.addAll(activeTags)
        // When animation is true, the whole list is rebound; when it is false, DiffUtil computes
        // and dispatches only the item-level changes.
        if (animation) {
            itemsAdapter.notifyDataSetChanged()
        } else {
            DiffUtil.calculateDiff(FilterItemsDiffCallback(oldItems, itemsAdapter.items))
                .dispatchUpdatesTo(AdapterListUpdateCallback(itemsAdapter))
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
