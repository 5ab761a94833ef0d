package price.preview

/** Outcome of a price-preview request. */
sealed class ChartResult

class ChartSuccess(val entries: List<PriceEntry>) : ChartResult()

class ChartError(val error: Throwable) : ChartResult()
