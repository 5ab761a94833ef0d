package we

import android.content.DialogInterface
import de.zalmebex.android.hotelkit.ui.bookmarks.BookmarksChanged
import de.zalmebex.android.hotelkit.ui.bookmarks.BookmarksFragment
import ge.Bookmark

/** Deletes the outdated bookmark that the dialog asked about. */
class DeleteConfirmListener(private val fragment: BookmarksFragment, private val bookmark: Bookmark) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.bookmarksViewModel.deleteBookmark(bookmark.id)
        fragment.bookmarksViewModel.onBookmarkDeleted(bookmark)
        fragment.bookmarksViewModel.eventBus.post(BookmarksChanged())
    }
}
