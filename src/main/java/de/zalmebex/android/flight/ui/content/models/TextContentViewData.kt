/*
 * Pairs a location header with the text blocks listed after it.
 */
package de.zalmebex.android.flight.ui.content.models

data class TextContentViewData(
    val location: LocationContent,
    val content: List<TextContent>
)
