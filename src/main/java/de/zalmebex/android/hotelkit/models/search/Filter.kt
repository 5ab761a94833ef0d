/*
 * Groups filter items under a name, with a priority and an OR or AND selection method.
 */
package de.zalmebex.android.hotelkit.models.search

data class Filter(
    val name: String,
    val selectionMethod: SelectionMethod,
    val priority: Int,
    val filterItems: List<FilterItem>
) {
    enum class SelectionMethod {
        OR,
        AND
    }
}
