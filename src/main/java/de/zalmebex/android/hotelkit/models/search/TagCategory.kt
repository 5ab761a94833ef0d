/*
 * Holds a tag category's id, name and page priority.
 */
package de.zalmebex.android.hotelkit.models.search

data class TagCategory (
    val id: Int,
    val name: String,
    val pagePriority: Int,
)
