/*
 * Moshi-serializable holder for an optional deep-link string, defaulting to null.
 */
package de.zalmebex.android.core.services.deals

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Deeplink(val deepLink: String? = null)
