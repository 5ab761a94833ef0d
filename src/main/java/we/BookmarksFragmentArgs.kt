package we

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of a bookmark list screen: the list id, under the name the watchlist hands it on (HotelWatchlistArgs "bookmarkListId"). */
data class BookmarksFragmentArgs(
    val id: Int
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putInt("bookmarkListId", id)
    }

    companion object {
        /** Throws where an argument without a default is missing. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): BookmarksFragmentArgs {
            bundle.classLoader = BookmarksFragmentArgs::class.java.classLoader
            return BookmarksFragmentArgs(
                if (bundle.containsKey("bookmarkListId")) bundle.getInt("bookmarkListId") else throw IllegalArgumentException("Required argument \"bookmarkListId\" is missing")
            )
        }
    }
}
