/*
 * Holds one string per locale key, read from JSON names such as "de_DE" or "nl_NL". Each is
 * nullable and defaults to null, so a missing locale stays null.
 */
package de.zalmebex.android.core.services.deals

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Label(
        @Json(name = "de_DE") val de: String? = null,
        @Json(name = "en_GB") val en: String? = null,
        @Json(name = "de_AT") val at: String? = null,
        @Json(name = "es_ES") val es: String? = null,
        @Json(name = "fr_FR") val fr: String? = null,
        @Json(name = "it_IT") val it: String? = null,
        @Json(name = "nl_NL") val nl: String? = null
)
