package hoteldetails

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the offers tab: where the details were opened from. */
data class DetailsOffersFragmentArgs(
    val origin: String? = null
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putString("origin", origin)
    }

    companion object {
        /** Throws where an argument without a default is missing. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): DetailsOffersFragmentArgs {
            bundle.classLoader = DetailsOffersFragmentArgs::class.java.classLoader
            return DetailsOffersFragmentArgs(
                if (bundle.containsKey("origin")) bundle.getString("origin") else null
            )
        }
    }
}
