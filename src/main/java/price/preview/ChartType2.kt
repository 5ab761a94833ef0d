package price.preview

/** Which calendar chart a price-preview request fills. */
enum class ChartType2 {
    OPTIONAL_CHART,
    RETURN_CHART
}
