package de.zalmebex.android.hotelkit.ui.bookmarks

/** Posted after bookmarks were deleted or moved, so that the lists reload. */
class BookmarksChanged
