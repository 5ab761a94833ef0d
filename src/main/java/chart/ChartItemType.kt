package chart

/** The sections of a route's price content, in the order the content screen lists them. */
enum class ChartItemType {
    DAYS_BEFORE_FLIGHT,
    PRICE_MONTH,
    PRICE_WEEKDAY,
    BEST_AIRLINE,
    DIRECTFLIGHTS,
    BEST_CONNECTION
}
