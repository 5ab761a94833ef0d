/*
 * Carries a status code, tinyId and sid; @Keep stops minification from removing or renaming it.
 */
package de.zalmebex.android.hotelkit.models.search

import androidx.annotation.Keep

@Keep
data class SearchInitResponse(val status: Int, val tinyId: String, val sid: Int)
