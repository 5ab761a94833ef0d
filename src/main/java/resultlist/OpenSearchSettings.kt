package resultlist

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import de.zalmebex.android.flight.R

/** Opens the result filter and sort screen; the caller puts "isPackage". */
class OpenSearchSettings : NavDirections {
    val argumentMap = HashMap<String, Any?>()

    override fun getActionId(): Int = R.id.hotelFilterFragment
    override fun getArguments(): Bundle = bundleOf(*argumentMap.toList().toTypedArray())
}
