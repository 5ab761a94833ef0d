package resultlist

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import de.zalmebex.android.flight.R

/** Opens a hotel of the result list in the details screen; the caller puts the details' arguments (DetailsArgs' keys). */
class HotelDeeplinkDetailsTracker : NavDirections {
    val argumentMap = HashMap<String, Any?>()

    override fun getActionId(): Int = R.id.details
    override fun getArguments(): Bundle = bundleOf(*argumentMap.toList().toTypedArray())
}
