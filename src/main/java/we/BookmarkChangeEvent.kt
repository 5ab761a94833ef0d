package we

/** A change made to a bookmark on the list screen; kind 0: removed from the last seen hotels, 2: shared. */
data class BookmarkChangeEvent(val kind: Int)
