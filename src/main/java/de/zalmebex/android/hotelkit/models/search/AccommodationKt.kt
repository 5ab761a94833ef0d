package de.zalmebex.android.hotelkit.models.search

import of.v_2

/**
 * Flattens every filter's items into one list of names, keeping filter order.
 */
fun Accommodation.getFilterItemNames() : List<String> {
    val allFilterItems = mutableListOf<FilterItem>()
    filters.forEach {
        allFilterItems.addAll(it.filterItems)
    }
    return v_2.T(allFilterItems.map {
        it.name
    })
}
