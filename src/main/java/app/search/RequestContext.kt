package app.search

import de.zalmebex.android.flight.ui.search.models.Search

/**
 * What one search run carries from request to request: the search, the server's id of it (sid),
 * the index of the next offer to fetch (last), the protocol step and the short id (tinyId).
 */
class RequestContext(@JvmField val search: Search) {
    var sid: String? = null
    var last = 0
    var state = RequestState.INIT
    var tinyId: String? = null
}
