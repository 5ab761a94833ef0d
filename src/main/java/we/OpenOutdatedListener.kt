package we

import android.content.Context
import android.content.DialogInterface
import de.zalmebex.android.hotelkit.ui.bookmarks.BookmarksFragment
import ge.Bookmark

/** Opens the hotel's details of an outdated bookmark all the same. */
class OpenOutdatedListener(private val fragment: BookmarksFragment, private val context: Context, private val bookmark: Bookmark) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = fragment.openHotelDetails(context, bookmark)
}
