package bookmarks

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the sheet that moves one bookmark. */
data class MoveBookmarkArgs(
    val listId: Int
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putInt("listId", listId)
    }

    companion object {
        /** Throws where an argument without a default is missing. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): MoveBookmarkArgs {
            bundle.classLoader = MoveBookmarkArgs::class.java.classLoader
            return MoveBookmarkArgs(
                if (bundle.containsKey("listId")) bundle.getInt("listId") else throw IllegalArgumentException("Required argument \"listId\" is missing")
            )
        }
    }
}
