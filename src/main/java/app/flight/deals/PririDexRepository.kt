/*
 * Turns deal and filter responses from DealsService and DealsPager into the app's
 * FlightDealCategory, FlightDeal2 and Filter2 models. Every deal list passes through mapDeals,
 * which formats the dates, the stop and baggage flags and the image addresses. The single-category
 * loaders either page through dealsFetcher or fetch a first page directly, while loadCategories
 * issues one fetch per selected filter value. loadFilters converts the filter definitions and
 * reshapes accordion and inline multi-select filters. loadCategories and loadFilters keep their
 * last result in lateinit fields, so a call with isRefresh or useCache set to true needs an
 * earlier call that filled them.
 */
package app.flight.deals

import app.filter.Filter2
import app.filter.FilterItem
import app.filter.FilterItemAccordionItem
import app.filter.FilterItemAccordionTitle
import app.filter.FilterListMap
import app.filter.FilterType
import app.filter.OptionKind
import app.priridex.DealsPager
import app.priridex.DealsService
import app.priridex.ResultStatus
import app.intent.LinkHelper
import de.zalmebex.android.core.services.deals.PririDex
import de.zalmebex.android.core.ui.deals.models.flight.FlightDealCategory
import org.joda.time.LocalDateTime
import java.util.TreeMap

class PririDexRepository(
    private val filterService: DealsService,
    private val dealsFetcher: DealsPager,
    private val sizeLimit: Int,
    private val filterMapper: LinkHelper
) {

    /**
     * Written only by loadCategories when isRefresh is false; a refresh returns this stored list,
     * so reading it before any non-refresh call throws UninitializedPropertyAccessException.
     */
    lateinit var flightDealCategoryList: FlightDealCategoryList
    private var emptyResult: Pair<Long, List<FlightDealCategory>> = (0L to arrayListOf())
    /**
     * The same instance as filterService, used here for deal and deeplink requests.
     */
    private val dealService: DealsService = filterService
    /**
     * Holds the last list built by loadFilters(false); loadFilters(true) returns this same
     * instance, so changes a caller makes to it show up in later cached reads.
     */
    lateinit var cache: ArrayList<Filter2>

    // Deals missing any required field are replaced by an empty placeholder entry.
    private fun mapDeals(deals: PririDex): List<FlightDeal2> {
        return deals.items?.map { deal ->
            deal.run {
                // Each elvis return aborts only this lambda; the null result is then swapped for
                // the placeholder below, so the output list keeps one entry per input item.
                val dealId = id ?: return@run null
                val source = sourceName ?: return@run null
                val destName = destinationName ?: return@run null
                val country = destinationCountry ?: return@run null
                val destinationCode = destination ?: return@run null
                val begin = dateBegin ?: return@run null
                val end = dateReturn ?: return@run null
                val outStops = outboundStops ?: return@run null
                val retStops = returnStops ?: return@run null
                val airlineCode = outboundAirlineCode ?: return@run null
                val airline = outboundAirlineName ?: return@run null
                val saving = percentSaving ?: return@run null
                val priceValue = newPrice ?: return@run null
                val oldPriceValue = oldPrice ?: return@run null
                // Spaces in the timestamps are replaced by T so LocalDateTime.parse reads them as
                // ISO; the begin is printed as day and month and the return date adds a two-digit
                // year. Stops collapse to 0 only when both legs are 0: outbound 0 with return 1
                // gives -1. baggageInfo stays null when absent, "no" gives false and any other
                // string gives true. The airline code and destination code are put into the icon
                // and pin image paths.
                FlightDeal2(
                    dealId.toInt(),
                    country,
                    source,
                    destName,
                    "${LocalDateTime.parse(
                        begin.replace(
                            " ",
                            "T"
                        )
                    ).toString("dd.MM.")} - ${LocalDateTime.parse(
                        end.replace(
                            " ",
                            "T"
                        )
                    ).toString("dd.MM.yy")}",
                    if (outStops.toInt() == 0 && retStops.toInt() == 0) 0 else -1,
                    baggageInfo?.let { it != "no" },
                    airline,
                    saving.toInt(),
                    priceValue.toFloat(),
                    oldPriceValue.toFloat(),
                    "https://cdn.example/bilder/fluglinie/icons/64x64/${airlineCode}.png",
                    "https://cdn.example/bilder/destination/pin-${destinationCode}@2x.jpg"
                )
            } ?: FlightDeal2(
                0,
                "",
                "",
                "",
                "",
                0,
                null,
                "",
                0,
                0f,
                0f,
                "",
                ""
            )
        } ?: emptyList()
    }

    /**
     * Sets loadedCount to 0 and exhausted to false on the pager before asking it for a page.
     * loadCategoryWithDeals skips this reset, so it carries on from the pager's current state.
     */
    suspend fun loadCategory(filters: FilterListMap): FlightDealCategory? {
        dealsFetcher.apply { loadedCount = 0; exhausted = false }
        // Returns null when the pager yields no deals; otherwise count falls back to 0 when
        // filteredCount is missing.
        return dealsFetcher.loadNextPage(filters)?.let { deals ->
            FlightDealCategory(
                id = 0,
                count = deals.filteredCount ?: 0,
                filter = filters,
                items = mapDeals(deals)
            )
        }
    }

    suspend fun loadCategories(
        filters: FilterListMap,
        isRefresh: Boolean
    ): FlightDealCategoryList {

        // With isRefresh true nothing is fetched and the stored list from the previous non-refresh
        // call is returned unchanged.
        if (!isRefresh) {
            var total = 0

            // Categories are kept sorted by the value's numeric id. Two values with the same id,
            // even under different filter keys, leave only the one fetched last.
            val newBuffer = TreeMap<Int, FlightDealCategory>()

            // every single filter value is fetched as a category of its own
            for ((categoryId, values) in filters) {
                for (value in values) {
                    // The value's first element must be a Number and its second a String; other
                    // types make these casts throw.
                    val id = (value.first as Number).toInt()
                    val newFilter = FilterListMap()
                    newFilter[categoryId] = listOf(value)
                    // Each call is a separate request, so the number of requests equals the total
                    // count of selected values across all keys.
                    val categoryResponse = dealService.fetchDeals(newFilter, sizeLimit, 0)
                    // Only OK responses add a category; UNDEFINED and NO_NETWORK responses are
                    // skipped without an error.
                    when (categoryResponse.status) {
                        ResultStatus.UNDEFINED, ResultStatus.NO_NETWORK -> {}
                        ResultStatus.OK -> {

                            val filteredCount = categoryResponse.deals?.totalCount?.toInt() ?: 0
                            // total is the largest totalCount among the fetched categories, not
                            // their sum: totals of 12, 40 and 7 give 40. Each category's own count
                            // uses filteredCount instead.
                            if (filteredCount > total) total = filteredCount

                            val text = value.second as String

                            val category = FlightDealCategory(
                                id = id,
                                title = text,
                                count = categoryResponse.deals?.filteredCount ?: 0,
                                filter = newFilter,
                                items = categoryResponse.deals?.let { deals -> mapDeals(deals) } ?: emptyList()
                            )
                            newBuffer[id] = category
                        }
                    }
                }
            }

            flightDealCategoryList =
                FlightDealCategoryList(total, ArrayList(newBuffer.values))
        }
        return flightDealCategoryList
    }

    suspend fun loadFilters(useCache: Boolean): ArrayList<Filter2> {
        // With useCache true, no service call is made and the cached list is returned, which
        // requires an earlier call with false.
        if (!useCache) {
            val filtersFromService = filterService.fetchFilters()
            val filtersTemp = ArrayList<Filter2>(
                filtersFromService.map { filter ->
                    filter.run {
                        // Any missing id, name, title, items or type makes this lambda return
                        // null, and filterNotNull below drops that filter. A missing German title
                        // text only becomes an empty string.
                        val filterId = id?.toInt() ?: return@run null
                        Filter2(
                            filterId,
                            name ?: return@run null,
                            (title ?: return@run null).de ?: "",
                            // incomplete items get the id -1 and are dropped
                            items?.map { item ->
                                item.run {
                                    FilterItem(
                                        id?.toInt() ?: return@run null,
                                        filterId,
                                        (label ?: return@run null).de ?: "",
                                        false,
                                        title ?: return@run null,
                                        (subtitle ?: return@run null).de ?: "",
                                        block?.toInt() ?: return@run null,
                                        order?.toInt() ?: return@run null
                                    )
                                } ?: FilterItem(-1, -1, "", false, "", "", 0, 0)
                            }?.filterTo(ArrayList()) { it.id > -1 } ?: return@run null,
                            when (type ?: return@run null) {
                                "checkboxSingleSelect" -> FilterType.CHECKBOX_SINGLE_SELECT
                                "accordionCheckboxMultiSelectBlock" -> FilterType.ACCORDION_CHECKBOX_MULTI_SELECT_BLOCK
                                "checkboxMultiSelect" -> FilterType.CHECKBOX_MULTI_SELECT
                                "inlineCheckboxSingleSelect" -> FilterType.INLINE_CHECKBOX_SINGLE_SELECT
                                "inlineCheckboxMultiSelect" -> FilterType.INLINE_CHECKBOX_MULTI_SELECT
                                "checkboxMultiSelectBlock" -> FilterType.CHECKBOX_MULTI_SELECT_BLOCK
                                "inlineSlider" -> FilterType.INLINE_SLIDER
                                "accordionCheckboxSingleSelectBlock" -> FilterType.ACCORDION_CHECKBOX_SINGLE_SELECT_BLOCK
                                "checkboxSingleSelectBlock" -> FilterType.CHECKBOX_SINGLE_SELECT_BLOCK
                                else -> FilterType.CHECKBOX_MULTI_SELECT
                            }
                        )
                    }
                }.filterNotNull()
            )
            val filters: ArrayList<Filter2> = ArrayList(filtersTemp.filterNotNull())

            // Rebuilt filters are keyed by their position in filters, so the write-back below puts
            // each one in place of its original and keeps the list order.
            val filter2: TreeMap<Int, Filter2> = TreeMap()
            for (i: IndexedValue<Filter2> in filters.withIndex()) {
                val filter = i.value
                when (filter.type) {

                    FilterType.ACCORDION_CHECKBOX_SINGLE_SELECT_BLOCK,
                    FilterType.ACCORDION_CHECKBOX_MULTI_SELECT_BLOCK -> {
                        /* group the items by block, one accordion title per block in ascending block order */
                        val accordionItemsBlocks = TreeMap<Int, MutableList<FilterItemAccordionItem>>()
                        // Because the TreeMap is keyed by block number, blocks come out in
                        // ascending order whatever order the items arrive in. Items inside a block
                        // keep their original order: blocks 2, 1, 2 become block 1 with one item,
                        // then block 2 with two.
                        for (filterItem in (filter.items as Collection<FilterItem>)) {
                            if (!accordionItemsBlocks.containsKey(filterItem.block)) {
                                accordionItemsBlocks[filterItem.block] = ArrayList()
                            }
                            accordionItemsBlocks[filterItem.block]?.add(
                                FilterItemAccordionItem(
                                    filterItem.id,
                                    filterItem.filterId,
                                    filterItem.caption,
                                    filterItem.selected,
                                    filterItem.title,
                                    filterItem.subtitle,
                                    filterItem.block,
                                    filterItem.order
                                )
                            )
                        }
                        var items = ArrayList<FilterItem>()

                        // Each block's title is taken from its first item, and "Alle" is passed
                        // alongside. A filter with no items ends up with an empty item list.
                        for (list in accordionItemsBlocks.values ) {
                            items.add(
                                FilterItemAccordionTitle(
                                    filter.id,
                                    list.first().title,
                                    "Alle",
                                    list,
                                    false,
                                    OptionKind.NONE
                                )
                            )
                        }

                        val parent =
                            Filter2(
                                filter.id,
                                filter.name,
                                filter.title,
                                items,
                                filter.type
                            )
                        filter2[i.index] = parent
                    }

                    FilterType.INLINE_CHECKBOX_MULTI_SELECT -> {
                        val items = java.util.ArrayList<FilterItem>()
                        // an "Alle" option precedes the filter's own items
                        items.add(
                            FilterItem(
                                -1,
                                filter.id,
                                "Alle",
                                false,
                                "",
                                "",
                                0,
                                0
                            )
                        )
                        // The filter's own items follow the added "Alle" entry unchanged, so its
                        // id of -1 sets it apart from the real items.
                        items.addAll(filter.items as Collection<FilterItem>)

                        filter2[i.index] = Filter2(
                            filter.id,
                            filter.name,
                            filter.title,
                            items,
                            filter.type
                        )
                    }

                    else -> {
                    }
                }
            }

            if (filter2.isNotEmpty()) for ((key, value) in filter2) {
                filters[key] = value
            }
            cache = filters
        }
        return cache as ArrayList<Filter2>
    }

    suspend fun loadCategoryWithDeals(filters: FilterListMap): FlightDealCategory? {
        return dealsFetcher.loadNextPage(filters)?.let { deals ->
            FlightDealCategory(
                id = 0,
                count = deals.filteredCount ?: 0,
                filter = filters,
                items = mapDeals(deals)
            )
        }
    }

    /** The first page of deals for these filters, asked without the deals tab's pager, which keeps its place. */
    suspend fun loadFirstPage(filters: FilterListMap): FlightDealCategory? {
        val result = dealService.fetchDeals(filters, sizeLimit, 0)
        return result.deals?.takeIf { result.status == ResultStatus.OK }?.let { deals ->
            FlightDealCategory(id = 0, count = deals.filteredCount ?: 0, filter = filters, items = mapDeals(deals))
        }
    }

    /**
     * Both a null and an empty tinyId come back as null, so callers only have to check for null.
     */
    suspend fun loadDealId(deal: FlightDeal2): String? =
        dealService.fetchDeeplink(deal.id).tinyId.let {
            if (it == null || it.isEmpty()) null
            else it
        }

}
