/*
 * Holds a title with an ordered list of text strings for one content block.
 */
package de.zalmebex.android.flight.ui.content.models

data class TextContent(
    val title: String,
    val content: List<String>
)
