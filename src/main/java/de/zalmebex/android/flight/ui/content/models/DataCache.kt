package de.zalmebex.android.flight.ui.content.models

class DataCache {

    /**
     * This is null until setDiagramContent is called. Only this class can assign it.
     */
    var parsedChartData: ParsedChartData? = null
        private set

    // Held in a private field so the public setter below keeps its non-null signature.
    private var cachedTextContent: List<TextContent>? = null

    /**
     * This is null until setTextContent is called.
     */
    val textContent: List<TextContent>?
        get() = cachedTextContent

    fun setDiagramContent(parsedChartData: ParsedChartData) {
        this.parsedChartData = parsedChartData
    }

    fun setTextContent(textContent: List<TextContent>) {
        this.cachedTextContent = textContent
    }
}
