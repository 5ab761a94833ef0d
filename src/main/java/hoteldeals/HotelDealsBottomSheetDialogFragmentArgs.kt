package hoteldeals

import android.os.Bundle
import androidx.navigation.NavArgs
import de.zalmebex.android.core.ui.deals.models.hotel.HotelDealCategory

/** Arguments of the hotel deals sheet. */
data class HotelDealsBottomSheetDialogFragmentArgs(
    val hotelDealCategory: HotelDealCategory
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putParcelable("hotelDealCategory", hotelDealCategory)
    }

    companion object {
        /** Throws where an argument without a default is missing. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): HotelDealsBottomSheetDialogFragmentArgs {
            bundle.classLoader = HotelDealsBottomSheetDialogFragmentArgs::class.java.classLoader
            return HotelDealsBottomSheetDialogFragmentArgs(
                requireNotNull(bundle.getParcelable<HotelDealCategory>("hotelDealCategory")) { "Argument \"hotelDealCategory\" is missing or null" }
            )
        }
    }
}
