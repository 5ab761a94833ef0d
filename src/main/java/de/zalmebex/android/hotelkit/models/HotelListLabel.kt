/*
 * List entry with no data whose type is always LABEL.
 */
package de.zalmebex.android.hotelkit.models

class HotelListLabel : HotelListItem {
    override val listItemType: Int = HotelListItem.LABEL
}
