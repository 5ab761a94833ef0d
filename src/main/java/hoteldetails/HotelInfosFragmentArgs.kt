package hoteldetails

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the hotel information screen. */
data class HotelInfosFragmentArgs(
    val infoText: String
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putString("infoText", infoText)
    }

    companion object {
        /** Throws where an argument without a default is missing. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): HotelInfosFragmentArgs {
            bundle.classLoader = HotelInfosFragmentArgs::class.java.classLoader
            return HotelInfosFragmentArgs(
                requireNotNull(bundle.getString("infoText")) { "Argument \"infoText\" is missing or null" }
            )
        }
    }
}
