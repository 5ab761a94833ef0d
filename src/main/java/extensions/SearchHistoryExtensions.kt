package extensions

import ge.SearchHistoryItem

/** A search with a start airport was a package search. */
fun isPackageSearch(item: SearchHistoryItem): Boolean = item.startAirportIata != null
