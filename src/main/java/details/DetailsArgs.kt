package details

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the hotel details: the hotel, the search it was found in, and how it was opened. */
data class DetailsArgs(
    val hotelId: Int,
    val hotelName: String? = null,
    val cityId: Int = 0,
    val cityName: String? = null,
    val countryName: String? = null,
    val countryCode: String? = null,
    val checkIn: String? = null,
    val checkOut: String? = null,
    val adults: Int = 1,
    val children: Int = 0,
    val childrenage: String? = null,
    val rooms: Int = 1,
    val isDeal: Boolean = false,
    val isPackage: Boolean = false,
    val tab: Int = 0,
    val trackedFrom: String? = null
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putInt("hotelId", hotelId)
        putString("hotelName", hotelName)
        putInt("cityId", cityId)
        putString("cityName", cityName)
        putString("countryName", countryName)
        putString("countryCode", countryCode)
        putString("checkIn", checkIn)
        putString("checkOut", checkOut)
        putInt("adults", adults)
        putInt("children", children)
        putString("childrenage", childrenage)
        putInt("rooms", rooms)
        putBoolean("isDeal", isDeal)
        putBoolean("isPackage", isPackage)
        putInt("tab", tab)
        putString("trackedFrom", trackedFrom)
    }

    companion object {
        /** Throws where an argument without a default is missing. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): DetailsArgs {
            bundle.classLoader = DetailsArgs::class.java.classLoader
            return DetailsArgs(
                if (bundle.containsKey("hotelId")) bundle.getInt("hotelId") else throw IllegalArgumentException("Required argument \"hotelId\" is missing"),
                if (bundle.containsKey("hotelName")) bundle.getString("hotelName") else null,
                if (bundle.containsKey("cityId")) bundle.getInt("cityId") else 0,
                if (bundle.containsKey("cityName")) bundle.getString("cityName") else null,
                if (bundle.containsKey("countryName")) bundle.getString("countryName") else null,
                if (bundle.containsKey("countryCode")) bundle.getString("countryCode") else null,
                if (bundle.containsKey("checkIn")) bundle.getString("checkIn") else null,
                if (bundle.containsKey("checkOut")) bundle.getString("checkOut") else null,
                if (bundle.containsKey("adults")) bundle.getInt("adults") else 1,
                if (bundle.containsKey("children")) bundle.getInt("children") else 0,
                if (bundle.containsKey("childrenage")) bundle.getString("childrenage") else null,
                if (bundle.containsKey("rooms")) bundle.getInt("rooms") else 1,
                if (bundle.containsKey("isDeal")) bundle.getBoolean("isDeal") else false,
                if (bundle.containsKey("isPackage")) bundle.getBoolean("isPackage") else false,
                if (bundle.containsKey("tab")) bundle.getInt("tab") else 0,
                if (bundle.containsKey("trackedFrom")) bundle.getString("trackedFrom") else null
            )
        }
    }
}
