package de.zalmebex.android.hotelkit.ui.bookmarks

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the bookmark editor. */
data class EditBookmarkFragmentArgs(
    val bookmarkIds: IntArray
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putIntArray("bookmarkIds", bookmarkIds)
    }

    companion object {
        /** Throws where an argument without a default is missing. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditBookmarkFragmentArgs {
            bundle.classLoader = EditBookmarkFragmentArgs::class.java.classLoader
            return EditBookmarkFragmentArgs(
                requireNotNull(bundle.getIntArray("bookmarkIds")) { "Argument \"bookmarkIds\" is missing or null" }
            )
        }
    }
}
