package calendar

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the bookmark calendar: the bookmark dates, as ISO text. */
data class BookmarksCalendarFragmentArgs(
    val checkIn: String? = null,
    val checkOut: String? = null
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putString("checkIn", checkIn)
        putString("checkOut", checkOut)
    }

    companion object {
        /** Throws where an argument without a default is missing. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): BookmarksCalendarFragmentArgs {
            bundle.classLoader = BookmarksCalendarFragmentArgs::class.java.classLoader
            return BookmarksCalendarFragmentArgs(
                if (bundle.containsKey("checkIn")) bundle.getString("checkIn") else null,
                if (bundle.containsKey("checkOut")) bundle.getString("checkOut") else null
            )
        }
    }
}
