/*
 * Each list entry reports its type: 0 hotel, 1 label, 2 deal banner.
 */
package de.zalmebex.android.hotelkit.models

interface HotelListItem {
    val listItemType: Int

    companion object {
        const val HOTEL = 0
        const val LABEL = 1
        const val DEAL_BANNER = 2
    }
}
