package app.ui.chart

/** What the route content screen loads: the price diagrams or the destination's text. */
enum class ContentDataType { DIAGRAM_DATA, LOCATION_DATA }
