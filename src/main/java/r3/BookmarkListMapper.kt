package r3

import android.content.Context
import ge.Bookmark
import we.BookmarksViewModel

/** Takes the list's bookmarks from the database into the view model, which the adapter reads by position. */
class BookmarkListMapper(private val viewModel: BookmarksViewModel, private val context: Context) : (List<Bookmark>) -> List<Bookmark> {
    override fun invoke(bookmarks: List<Bookmark>): List<Bookmark> {
        viewModel.bookmarks.value = bookmarks
        return bookmarks
    }
}
