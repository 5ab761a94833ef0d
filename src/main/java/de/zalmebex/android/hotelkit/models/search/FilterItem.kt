/*
 * Describes one selectable filter option with its priority, its category type and an optional URL
 * name.
 */
package de.zalmebex.android.hotelkit.models.search

data class FilterItem(
    val name: String,
    val priority: Int,
    val type: Type,
    val urlName: String?
) {

    enum class Type {
        OFFER,
        ACCOMMODATIONTYPE,
        TAG,
        LOCATION
    }

    companion object {
        const val FILTER_ITEM_NAME_CANCELLATION = "Kostenlose Stornierung"
    }
}
