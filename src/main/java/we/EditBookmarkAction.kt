package we

import android.os.Bundle
import androidx.navigation.NavDirections
import de.zalmebex.android.flight.R
import de.zalmebex.android.hotelkit.ui.bookmarks.EditBookmarkFragmentArgs

/** Opens one bookmark of the list listId in the bookmark editor. */
class EditBookmarkAction(private val bookmarkId: Int, private val listId: Int) : NavDirections {
    override fun getActionId(): Int = R.id.editBookmarkFragment
    override fun getArguments(): Bundle = EditBookmarkFragmentArgs(intArrayOf(bookmarkId)).toBundle().apply { putInt("listId", listId) }
}
