package app.search.labels

/**
 * The share SearchShareHelper last built: its [subject] and [text], the screen it was started
 * from and whether it shares one flight or the search (ShareAppChoiceReceiver tracks both).
 */
class ShareContent(
    val subject: String,
    val text: String,
    val source: RouteInfo,
    val kind: ShareKind,
)

/** What a share carries: one flight (a price and its label) or the whole search. */
enum class ShareKind { FLIGHT, SEARCH }

/** The screen a share or a saved search comes from. */
enum class RouteInfo { RESULT, OFFER_VIEW, SHOP, WATCHLIST }
