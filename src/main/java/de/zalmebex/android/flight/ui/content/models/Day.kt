/*
 * Holds one day's prices; Moshi fills lowestPrice from the JSON key "loessPrice".
 */
package de.zalmebex.android.flight.ui.content.models

import com.squareup.moshi.Json

data class Day(val day: Int, @Json(name = "loessPrice") val lowestPrice: Int, val percentPrice: Double)
