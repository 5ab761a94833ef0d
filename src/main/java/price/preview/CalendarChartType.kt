package price.preview

/** Which calendar chart a price-preview request fills. */
enum class CalendarChartType {
    OPTIONAL_CHART,
    RETURN_CHART
}
