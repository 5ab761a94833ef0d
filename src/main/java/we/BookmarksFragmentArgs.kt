package we

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of a bookmark list screen. */
data class BookmarksFragmentArgs(
    val id: Int
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putInt("id", id)
    }

    companion object {
        /** Throws where an argument without a default is missing. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): BookmarksFragmentArgs {
            bundle.classLoader = BookmarksFragmentArgs::class.java.classLoader
            return BookmarksFragmentArgs(
                if (bundle.containsKey("id")) bundle.getInt("id") else throw IllegalArgumentException("Required argument \"id\" is missing")
            )
        }
    }
}
