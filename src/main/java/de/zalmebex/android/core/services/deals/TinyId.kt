/*
 * Wraps a single nullable tinyId string that defaults to null.
 */
package de.zalmebex.android.core.services.deals

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TinyId(val tinyId: String? = null)
