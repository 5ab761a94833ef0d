/*
 * Holds one image's URL, null when the JSON omits it.
 */
package de.zalmebex.android.core.services.deals

import com.squareup.moshi.Json

data class Image(
    @Json(name = "url") val url: String? = null
)
