package bookmarks

import android.os.Bundle
import androidx.navigation.NavArgs
import de.zalmebex.android.hotelkit.models.SearchParameters

/** Arguments of the sheet that bookmarks a hotel. */
data class AddBookmarkArgs(
    val hotelId: Int,
    val isPackage: Boolean = false,
    val searchParams: SearchParameters? = null
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putInt("hotelId", hotelId)
        putBoolean("isPackage", isPackage)
        putSerializable("searchParams", searchParams)
    }

    companion object {
        /** Throws where an argument without a default is missing. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddBookmarkArgs {
            bundle.classLoader = AddBookmarkArgs::class.java.classLoader
            return AddBookmarkArgs(
                if (bundle.containsKey("hotelId")) bundle.getInt("hotelId") else throw IllegalArgumentException("Required argument \"hotelId\" is missing"),
                if (bundle.containsKey("isPackage")) bundle.getBoolean("isPackage") else false,
                if (bundle.containsKey("searchParams")) bundle.getSerializable("searchParams") as SearchParameters? else null
            )
        }
    }
}
