package tracking

/**
 * How a filter slider was used (flight/deals/DealsActionLambda kinds 8 and 9 hand it to the view's usage listener):
 * moved below its maximum, or moved back to the maximum, which clears the filter.
 */
enum class FilterUsage { USED, RETURNED_TO_MAX }
