/*
 * Pairs an optional accommodation list with offers; toString prints only the sizes, showing null
 * when accommodations are absent.
 */
package de.zalmebex.android.hotelkit.models.search

data class SearchResult(
    val accommodations: List<Accommodation>?,
    val offers: List<Offer>
) {

    override fun toString(): String {
        return "SearchResult(accommodations.size=${accommodations?.size}, offers.size=${offers.size})"
    }
}
