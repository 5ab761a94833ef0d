/*
 * Deal banner list entry holding optional to and percent strings.
 */
package de.zalmebex.android.hotelkit.models

class DealsViewData(
    val to: String? = null,
    val percent: String? = null
) : HotelListItem {
    override val listItemType: Int = HotelListItem.DEAL_BANNER
}
