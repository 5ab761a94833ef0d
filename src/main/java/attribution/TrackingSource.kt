package attribution

/** Where the flight of a leadout was found: the search form, the results list or the deals. */
enum class TrackingSource { SEARCHFORM, RESULTS, DEALS, NOT_TRACKED }
