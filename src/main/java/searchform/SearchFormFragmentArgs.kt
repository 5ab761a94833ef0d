package searchform

import android.os.Bundle
import androidx.navigation.NavArgs
import de.zalmebex.android.hotelkit.models.Location

/** Arguments of the hotel search form. */
data class SearchFormFragmentArgs(
    val location: Location? = null,
    val checkIn: String? = null,
    val checkOut: String? = null,
    val adults: Int = 0,
    val children: Int = 0,
    val rooms: Int = 0
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putSerializable("location", location)
        putString("checkIn", checkIn)
        putString("checkOut", checkOut)
        putInt("adults", adults)
        putInt("children", children)
        putInt("rooms", rooms)
    }

    /** From the argument map that a caller fills by name. */
    constructor(arguments: Map<String, Any?>) : this(
        arguments["location"] as Location?,
        arguments["checkIn"] as String?,
        arguments["checkOut"] as String?,
        arguments["adults"] as Int? ?: 0,
        arguments["children"] as Int? ?: 0,
        arguments["rooms"] as Int? ?: 0
    )

    companion object {
        /** Throws where an argument without a default is missing. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchFormFragmentArgs {
            bundle.classLoader = SearchFormFragmentArgs::class.java.classLoader
            return SearchFormFragmentArgs(
                if (bundle.containsKey("location")) bundle.getSerializable("location") as Location? else null,
                if (bundle.containsKey("checkIn")) bundle.getString("checkIn") else null,
                if (bundle.containsKey("checkOut")) bundle.getString("checkOut") else null,
                if (bundle.containsKey("adults")) bundle.getInt("adults") else 0,
                if (bundle.containsKey("children")) bundle.getInt("children") else 0,
                if (bundle.containsKey("rooms")) bundle.getInt("rooms") else 0
            )
        }
    }
}
