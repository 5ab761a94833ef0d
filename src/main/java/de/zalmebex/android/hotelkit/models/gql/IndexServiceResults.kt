/*
 * Holds two nullable counts and a nullable list of accommodation ids, all defaulting to null.
 */
package de.zalmebex.android.hotelkit.models.gql

data class IndexServiceResults(
    val total: Int? = null,
    val size: Int? = null,
    val accommodationIds: List<Int>? = null
)
