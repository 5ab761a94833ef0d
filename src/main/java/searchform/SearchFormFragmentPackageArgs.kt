package searchform

import android.os.Bundle
import androidx.navigation.NavArgs
import de.zalmebex.android.hotelkit.models.Location

/** Arguments of the package search form. */
data class SearchFormFragmentPackageArgs(
    val location: Location? = null,
    val checkIn: String? = null,
    val checkOut: String? = null,
    val numberAdults: Int = 0,
    val numberChildren: Int = 0,
    val numberRooms: Int = 0
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putSerializable("location", location)
        putString("checkIn", checkIn)
        putString("checkOut", checkOut)
        putInt("numberAdults", numberAdults)
        putInt("numberChildren", numberChildren)
        putInt("numberRooms", numberRooms)
    }

    companion object {
        /** Throws where an argument without a default is missing. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchFormFragmentPackageArgs {
            bundle.classLoader = SearchFormFragmentPackageArgs::class.java.classLoader
            return SearchFormFragmentPackageArgs(
                if (bundle.containsKey("location")) bundle.getSerializable("location") as Location? else null,
                if (bundle.containsKey("checkIn")) bundle.getString("checkIn") else null,
                if (bundle.containsKey("checkOut")) bundle.getString("checkOut") else null,
                if (bundle.containsKey("numberAdults")) bundle.getInt("numberAdults") else 0,
                if (bundle.containsKey("numberChildren")) bundle.getInt("numberChildren") else 0,
                if (bundle.containsKey("numberRooms")) bundle.getInt("numberRooms") else 0
            )
        }
    }
}
