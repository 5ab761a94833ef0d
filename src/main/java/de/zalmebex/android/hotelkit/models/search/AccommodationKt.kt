/*
 * Lists the names of every item in every filter, keeping the order of the filters.
 */
package de.zalmebex.android.hotelkit.models.search

fun Accommodation.getFilterItemNames() : List<String> {
    val allFilterItems = mutableListOf<FilterItem>()
    filters.forEach {
        allFilterItems.addAll(it.filterItems)
    }
    return allFilterItems.map {
        it.name
    }
}
