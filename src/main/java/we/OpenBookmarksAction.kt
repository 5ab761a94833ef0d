package we

import android.os.Bundle
import androidx.navigation.NavDirections
import de.zalmebex.android.flight.R
import de.zalmebex.android.hotelkit.ui.bookmarks.EditBookmarkFragmentArgs

/** Opens the given bookmarks in the bookmark editor. */
class OpenBookmarksAction(private val bookmarkIds: IntArray) : NavDirections {
    override fun getActionId(): Int = R.id.editBookmarkFragment
    override fun getArguments(): Bundle = EditBookmarkFragmentArgs(bookmarkIds).toBundle()
}
