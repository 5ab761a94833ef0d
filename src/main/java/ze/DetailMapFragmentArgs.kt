package ze

import android.os.Bundle
import androidx.navigation.NavArgs
import de.zalmebex.android.hotelkit.models.SingleHotelLocation

/** Arguments of the details map. */
data class DetailMapFragmentArgs(
    val hotelLocation: SingleHotelLocation? = null
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putSerializable("hotelLocation", hotelLocation)
    }

    companion object {
        /** Throws where an argument without a default is missing. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): DetailMapFragmentArgs {
            bundle.classLoader = DetailMapFragmentArgs::class.java.classLoader
            return DetailMapFragmentArgs(
                if (bundle.containsKey("hotelLocation")) bundle.getSerializable("hotelLocation") as SingleHotelLocation? else null
            )
        }
    }
}
