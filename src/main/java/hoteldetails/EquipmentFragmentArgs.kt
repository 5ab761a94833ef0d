package hoteldetails

import android.os.Bundle
import androidx.navigation.NavArgs
import de.zalmebex.android.hotelkit.models.EquipmentCategory

/** Arguments of the hotel equipment screen. */
data class EquipmentFragmentArgs(
    val equipmentCategories: Array<EquipmentCategory>
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putParcelableArray("equipmentCategories", equipmentCategories)
    }

    companion object {
        /** Throws where an argument without a default is missing. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): EquipmentFragmentArgs {
            bundle.classLoader = EquipmentFragmentArgs::class.java.classLoader
            return EquipmentFragmentArgs(
                requireNotNull(bundle.getParcelableArray("equipmentCategories")?.map { it as EquipmentCategory }?.toTypedArray()) { "Argument \"equipmentCategories\" is missing or null" }
            )
        }
    }
}
