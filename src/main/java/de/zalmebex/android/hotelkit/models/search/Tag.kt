package de.zalmebex.android.hotelkit.models.search

/**
 * A feature that hotels of a search result carry; categoryId names its TagCategory.
 */
data class Tag(
    val id: Int,
    val name: String,
    val categoryId: Int,
    val pagePriority: Int,
)
