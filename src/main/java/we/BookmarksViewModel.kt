package we

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import bookmarks.DbHandler
import bookmarks.EventBus
import ge.Bookmark
import java.util.concurrent.Executors

/** The bookmarks of one list, as the list screen shows them (BookmarkListMapper hands them in). */
class BookmarksViewModel(application: Application) : AndroidViewModel(application) {
    val dbHandler = DbHandler(application)
    val eventBus = EventBus()
    val bookmarks = MutableLiveData<List<Bookmark>>(emptyList())
    private val selected = mutableSetOf<Int>()

    fun getBookmark(position: Int): Bookmark? = bookmarks.value?.getOrNull(position)

    fun deleteBookmark(id: Int) {
        val executor = Executors.newSingleThreadExecutor()
        executor.execute { dbHandler.database.accessDao.removeById(id) }
        executor.shutdown()
    }

    /** Drops the deleted bookmark from the shown list and from the selection. */
    fun onBookmarkDeleted(bookmark: Bookmark) {
        selected.remove(bookmark.id)
        bookmarks.value = bookmarks.value.orEmpty().filter { it.id != bookmark.id }
    }

    fun clearSelection() = selected.clear()
}
