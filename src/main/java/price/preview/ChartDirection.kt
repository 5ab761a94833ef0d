package price.preview

/** The leg whose dates a price-preview request asks about. */
enum class ChartDirection {
    OUTBOUND,
    RETURN
}
