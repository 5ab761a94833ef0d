/*
 * Carries two counts, total and size, alongside a mutable list of accommodation ids.
 */
package de.zalmebex.android.hotelkit.models.websocket

data class IndexCatalog(
    val total: Int,
    val size: Int,
    val accommodationIds: ArrayList<Int>
)
