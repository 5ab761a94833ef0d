package bookmarks

import android.os.Bundle
import androidx.core.os.bundleOf

/** Arguments of the hotel_watchlist destination (the hotel bookmark list screen), given as a map of argument names to values. */
data class HotelWatchlistArgs(
    val arguments: Map<String, Any>
) {
    fun toBundle(): Bundle = bundleOf(*arguments.toList().toTypedArray())
}
