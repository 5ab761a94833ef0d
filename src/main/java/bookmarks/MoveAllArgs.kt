package bookmarks

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the sheet that moves all bookmarks of a hotel. */
data class MoveAllArgs(
    val id: Int
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putInt("id", id)
    }

    companion object {
        /** Throws where an argument without a default is missing. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): MoveAllArgs {
            bundle.classLoader = MoveAllArgs::class.java.classLoader
            return MoveAllArgs(
                if (bundle.containsKey("id")) bundle.getInt("id") else throw IllegalArgumentException("Required argument \"id\" is missing")
            )
        }
    }
}
