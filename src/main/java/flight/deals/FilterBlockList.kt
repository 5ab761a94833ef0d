/*
 * Turns one filter block's items into display entries for the filter view model and gathers
 * selected items for deal loading. refreshBlock finds blocks by id, builds entries in a layout
 * chosen by the type's ordinal, and publishes them with a status event. collectSelected feeds each
 * selected item through addSelected, grouping them under a lower-cased block name. The static
 * clearSelections resets a block before items are selected again.
 */
package flight.deals

import app.status.StatusEvent as FilterDialogEvent
import app.ui.chart.ContentItem as GroupHeaderItem
import app.filter.OptionKind as AccordionSelection
import app.filter.Filter2 as FilterBlock
import app.filter.FilterItem
import app.filter.FilterItemAccordionTitle
import app.filter.FilterItemHolder as FilterListEntry
import app.filter.FilterType
import app.filter.FilterListMap as SelectedFilters
import app.locale.ValueProvider as ListItem
import java.util.Locale
import java.util.TreeMap

/**
 * List of [FilterBlock]s. [FilterBlockList] collects the selected filter items and publishes the
 * items of a block to the [DealsFilterViewModel].
 */
class FilterBlockList(
    val filterViewModel: DealsFilterViewModel,
    blocks: List<FilterBlock>,
) : ArrayList<FilterBlock>(blocks) {
    /**
     * Scans every block rather than stopping at the first match, so if two blocks share an id the
     * later one's entries win; with no match nothing is published.
     */
    fun refreshBlock(blockId: Int) {
        for (block in this) {
            if (block.id != blockId) continue
            when (block.type.ordinal) {
                // items grouped by their group index, each group under its header
                5 -> {
                    // The TreeMap orders groups by ascending group index whatever the item order,
                    // e.g. items with indices 3, 1, 3 give group 1 first, then group 3 with both
                    // items.
                    val groups = TreeMap<Int, MutableList<FilterItem>>()
                    for (item in block.items) {
                        val groupIndex = item.block
                        if (!groups.containsKey(groupIndex)) {
                            groups[groupIndex] = ArrayList()
                        }
                        groups[groupIndex]!!.add(item)
                    }
                    val entries = ArrayList<ListItem>()
                    for (key in groups.keys) {
                        val group = groups[key]!!
                        // The header title comes from the group's first item in block order, taken
                        // before the group is sorted by id.
                        entries.add(GroupHeaderItem(group.first().title))
                        if (group.size > 1) {
                            group.sortWith(compareBy<FilterItem> { it.id })
                        }
                        for (item in group) {
                            entries.add(FilterListEntry(item))
                        }
                    }
                    filterViewModel.filterResults.value = entries
                    filterViewModel.statusLiveData.value = FilterDialogEvent(2, null, block.title, true)
                }

                // accordion titles, followed by their children when expanded
                7, 8 -> {
                    val entries = ArrayList<ListItem>()
                    for (item in block.items) {
                        // Every item of these block types must be an accordion title, or this cast
                        // throws; collapsed titles add only their own entry.
                        val title = item as FilterItemAccordionTitle
                        entries.add(FilterListEntry(item))
                        if (title.expanded) {
                            for (child in title.items) {
                                entries.add(FilterListEntry(child))
                            }
                        }
                    }
                    filterViewModel.filterResults.value = entries
                    filterViewModel.statusLiveData.value = FilterDialogEvent(2, null, block.title, true)
                }

                else -> {
                    val entries = block.items
                        .sortedWith(compareBy<FilterItem> { it.caption })
                        .map { FilterListEntry(it) }
                    filterViewModel.filterResults.value = entries
                    filterViewModel.statusLiveData.value = FilterDialogEvent(2, null, block.title, true)
                }
            }
        }
    }

    /**
     * Collects the selected items of all blocks as pairs of item id and label, keyed by the
     * lower-cased block name. Children of accordion titles are collected, the titles themselves are not.
     */
    fun collectSelected(): SelectedFilters = SelectedFilters().apply {
        // The label is needed because inside apply the receiver this is the new map, not the block
        // list.
        for (block in this@FilterBlockList) {
            for (item in block.items)
                when (item) {
                    is FilterItemAccordionTitle ->
                        for (child in item.items)
                            if (child.selected) addSelected(block.name, child.id, child.caption)
                    else ->
                        if (item.selected) addSelected(block.name, item.id, item.caption)
                }
        }
    }

    private fun SelectedFilters.addSelected(name: String, filterItemId: Int, label: String) {
        // Lower-casing with Locale.ROOT merges block names that differ only in case: selected
        // items in blocks 'Category' and 'category' both land under 'category', in block order.
        val normalized = name.lowercase(Locale.ROOT)
        if (containsKey(normalized)) {

            val existingList = get(normalized)!!
            // The stored list is copied into a new mutable list and the entry replaced, so the old
            // value is not mutated; duplicate pairs are kept.
            val updatedList = mutableListOf(*existingList.toTypedArray())
            updatedList.add(Pair(filterItemId, label))
            set(normalized, updatedList)

        } else {
            set(normalized, listOf(Pair(filterItemId, label)))
        }
    }

    companion object {
        /**
         * Set all selected states of the block's items to false
         */
        @JvmStatic
        fun clearSelections(block: FilterBlock) {
            for (item in block.items) {
                // For accordion multi-select blocks every item must be an accordion title; its
                // selection becomes NONE and each child is deselected. Other block types clear
                // only the item's own flag and leave any children as they are.
                if (block.type == FilterType.ACCORDION_CHECKBOX_MULTI_SELECT_BLOCK) {
                    val title = item as FilterItemAccordionTitle
                    title.selection = AccordionSelection.NONE
                    item.selected = false
                    for (child in title.items) {
                        child.selected = false
                    }
                }
                item.selected = false
            }
        }
    }
}
