package app.common

import de.zalmebex.android.flight.ui.search.models.Search

/**
 * The title of a bookmarked flight's row: its route, e.g. "BER – MUC", "BER – MUC – BER" for a
 * return flight or "BER – MUC, VIE – BER" when it returns from elsewhere. Empty return airports
 * mean one way.
 */
fun buildRouteLabel(search: Search, outOrigin: String, outDestination: String, retOrigin: String, retDestination: String): String =
    when {
        retOrigin.isEmpty() && retDestination.isEmpty() -> "$outOrigin – $outDestination"
        retOrigin == outDestination && retDestination == outOrigin -> "$outOrigin – $outDestination – $retDestination"
        else -> "$outOrigin – $outDestination, $retOrigin – $retDestination"
    }
