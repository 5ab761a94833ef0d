/*
 * Parcelable category that pairs a name with item strings; its text form leaves the name out.
 */
package de.zalmebex.android.hotelkit.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class EquipmentCategory(
    val name: String,
    val items: List<String>
) : Parcelable {
    /**
     * Joins items with ", " between them, e.g. [a, b] gives "a, b"; an empty list gives "".
     */
    override fun toString(): String {
        var joinedItems = ""
        for (part in items) {
            if (joinedItems.isNotEmpty()) {
                joinedItems += ", "
            }
            joinedItems += part
        }
        return "$joinedItems"
    }
}
